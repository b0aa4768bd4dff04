/*
 * Dagger-style factory for LoginMainFragment: one shared factory object held in a lazily loaded
 * holder class, and a new fragment on every get.
 */
package com.zenneno.memory.ui.login;

import dagger.internal.Factory;

public final class LoginMainFragment_Factory implements Factory<LoginMainFragment> {
  public static LoginMainFragment_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static LoginMainFragment newInstance() {
    return new LoginMainFragment();
  }

  @Override
  public LoginMainFragment get() {
    return newInstance();
  }

  private static final class InstanceHolder {
    private static final LoginMainFragment_Factory INSTANCE = new LoginMainFragment_Factory();
  }
}
