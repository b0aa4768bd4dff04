package com.zenneno.memory.ui.login;

import l.a;

public final class LoginActivity_MembersInjector {
  public static void injectPresenter(LoginActivity instance, LoginPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectPhoneFragment(LoginActivity instance,
      a<LoginPhoneFragment> phoneFragmentProvider) {
    instance.phoneFragmentProvider = phoneFragmentProvider;
  }

  public static void injectMainFragment(LoginActivity instance,
      a<LoginMainFragment> mainFragmentProvider) {
    instance.mainFragmentProvider = mainFragmentProvider;
  }
}
