package com.zenneno.memory.ui.user;

import l.a;

/**
 * Writes the injected providers and presenter straight into the activity's package-visible fields.
 * Each call overwrites the previous value.
 */
public final class UserActivity_MembersInjector {
  public static void injectMeFragment(UserActivity instance, a<UserMeFragment> meFragmentProvider) {
    instance.meFragmentProvider = meFragmentProvider;
  }

  public static void injectMeMessageFragment(UserActivity instance,
      a<UserMeMessageFragment> meMessageFragmentProvider) {
    instance.meMessageFragmentProvider = meMessageFragmentProvider;
  }

  public static void injectMessageFragment(UserActivity instance,
      a<UserMessageFragment> messageFragmentProvider) {
    instance.messageFragmentProvider = messageFragmentProvider;
  }

  public static void injectUserFragment(UserActivity instance,
      a<UserFragment> userFragmentProvider) {
    instance.userFragmentProvider = userFragmentProvider;
  }

  public static void injectPostListFragment(UserActivity instance,
      a<UserPostListFragment> postListFragmentProvider) {
    instance.postListFragmentProvider = postListFragmentProvider;
  }

  /**
   * This presenter is the instance the activity later hands to its fragments through getPresenter.
   */
  public static void injectPresenter(UserActivity instance, UserPresenter presenter) {
    instance.presenter = presenter;
  }
}
