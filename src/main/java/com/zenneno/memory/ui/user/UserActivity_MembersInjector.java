/*
 * Static setters assign each injected field of UserActivity: the presenter and the five lazy
 * fragment holders. They write the fields directly, so those fields must stay non-private and in
 * this package. Each call simply overwrites its field, so the order of the calls does not matter.
 */
package com.zenneno.memory.ui.user;

import dagger.Lazy;

public final class UserActivity_MembersInjector {
  public static void injectMeFragment(UserActivity instance, Lazy<UserMeFragment> meFragmentProvider) {
    instance.meFragmentProvider = meFragmentProvider;
  }

  public static void injectMeMessageFragment(UserActivity instance,
      Lazy<UserMeMessageFragment> meMessageFragmentProvider) {
    instance.meMessageFragmentProvider = meMessageFragmentProvider;
  }

  public static void injectMessageFragment(UserActivity instance,
      Lazy<UserMessageFragment> messageFragmentProvider) {
    instance.messageFragmentProvider = messageFragmentProvider;
  }

  public static void injectUserFragment(UserActivity instance,
      Lazy<UserFragment> userFragmentProvider) {
    instance.userFragmentProvider = userFragmentProvider;
  }

  public static void injectPostListFragment(UserActivity instance,
      Lazy<UserPostListFragment> postListFragmentProvider) {
    instance.postListFragmentProvider = postListFragmentProvider;
  }

  public static void injectPresenter(UserActivity instance, UserPresenter presenter) {
    instance.presenter = presenter;
  }
}
