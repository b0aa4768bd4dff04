/*
 * Dagger factory for UserMessageFragment: create returns one shared factory instance, and each get
 * builds a new fragment.
 */
package com.zenneno.memory.ui.user;

import dagger.internal.Factory;

public final class UserMessageFragment_Factory implements Factory<UserMessageFragment> {
  @Override
  public UserMessageFragment get() {
    return newInstance();
  }

  public static UserMessageFragment_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static UserMessageFragment newInstance() {
    return new UserMessageFragment();
  }

  private static final class InstanceHolder {
    private static final UserMessageFragment_Factory INSTANCE = new UserMessageFragment_Factory();
  }
}
