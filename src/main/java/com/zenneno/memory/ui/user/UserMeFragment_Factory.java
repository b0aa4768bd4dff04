package com.zenneno.memory.ui.user;

import dagger.internal.Factory;

/**
 * Builds a new UserMeFragment on every get, while create returns one shared factory held in a
 * holder class that loads it on first use.
 */
public final class UserMeFragment_Factory implements Factory<UserMeFragment> {
  public static UserMeFragment_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static UserMeFragment newInstance() {
    return new UserMeFragment();
  }

  @Override
  public UserMeFragment get() {
    return newInstance();
  }

  private static final class InstanceHolder {
    private static final UserMeFragment_Factory INSTANCE = new UserMeFragment_Factory();
  }
}
