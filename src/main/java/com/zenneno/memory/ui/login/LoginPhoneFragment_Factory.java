/*
 * Dagger-style factory for LoginPhoneFragment: one shared factory object in a lazily loaded holder
 * class, and a new fragment on every get.
 */
package com.zenneno.memory.ui.login;

import dagger.internal.Factory;

public final class LoginPhoneFragment_Factory implements Factory<LoginPhoneFragment> {
  public static LoginPhoneFragment_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static LoginPhoneFragment newInstance() {
    return new LoginPhoneFragment();
  }

  @Override
  public LoginPhoneFragment get() {
    return newInstance();
  }

  private static final class InstanceHolder {
    private static final LoginPhoneFragment_Factory INSTANCE = new LoginPhoneFragment_Factory();
  }
}
