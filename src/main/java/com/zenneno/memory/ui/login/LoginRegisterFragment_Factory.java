/*
 * Dagger-style factory whose get and static create both build a new LoginRegisterFragment on each
 * call.
 */
package com.zenneno.memory.ui.login;

import dagger.internal.Factory;

public final class LoginRegisterFragment_Factory implements Factory<LoginRegisterFragment> {
  @Override
  public LoginRegisterFragment get() {
    return create();
  }

  public static LoginRegisterFragment create() {
    return new LoginRegisterFragment();
  }
}
