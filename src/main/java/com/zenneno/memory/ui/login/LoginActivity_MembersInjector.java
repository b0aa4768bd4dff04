/*
 * Copies injected values into LoginActivity's package-visible fields: one setter each for the
 * presenter and the two lazy fragment holders.
 */
package com.zenneno.memory.ui.login;

import dagger.Lazy;

public final class LoginActivity_MembersInjector {
  public static void injectPresenter(LoginActivity instance, LoginPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectPhoneFragment(LoginActivity instance,
      Lazy<LoginPhoneFragment> phoneFragmentProvider) {
    instance.phoneFragmentProvider = phoneFragmentProvider;
  }

  public static void injectMainFragment(LoginActivity instance,
      Lazy<LoginMainFragment> mainFragmentProvider) {
    instance.mainFragmentProvider = mainFragmentProvider;
  }
}
