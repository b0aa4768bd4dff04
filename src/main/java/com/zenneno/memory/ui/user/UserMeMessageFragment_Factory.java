/*
 * Dagger factory for UserMeMessageFragment: create hands out one shared factory instance, and
 * every get builds a new fragment with the no-argument constructor.
 */
package com.zenneno.memory.ui.user;

import dagger.internal.Factory;

public final class UserMeMessageFragment_Factory implements Factory<UserMeMessageFragment> {
  @Override
  public UserMeMessageFragment get() {
    return newInstance();
  }

  public static UserMeMessageFragment_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static UserMeMessageFragment newInstance() {
    return new UserMeMessageFragment();
  }

  /**
   * Holder idiom: INSTANCE is built by class initialization on the first call to create, with no
   * explicit locking.
   */
  private static final class InstanceHolder {
    private static final UserMeMessageFragment_Factory INSTANCE = new UserMeMessageFragment_Factory();
  }
}
