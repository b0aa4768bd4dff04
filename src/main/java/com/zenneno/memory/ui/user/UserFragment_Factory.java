/*
 * Builds a new UserFragment on every get, while create returns one shared factory held in a holder
 * class that loads it on first use.
 */
package com.zenneno.memory.ui.user;

import dagger.internal.Factory;

public final class UserFragment_Factory implements Factory<UserFragment> {
  public static UserFragment_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static UserFragment newInstance() {
    return new UserFragment();
  }

  @Override
  public UserFragment get() {
    return newInstance();
  }

  private static final class InstanceHolder {
    private static final UserFragment_Factory INSTANCE = new UserFragment_Factory();
  }
}
