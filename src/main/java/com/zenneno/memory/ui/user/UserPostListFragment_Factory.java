/*
 * Dagger factory for UserPostListFragment: create returns one shared factory instance, and each
 * get builds a new fragment with the injectable constructor.
 */
package com.zenneno.memory.ui.user;

import dagger.internal.Factory;

public final class UserPostListFragment_Factory implements Factory<UserPostListFragment> {
  @Override
  public UserPostListFragment get() {
    return newInstance();
  }

  public static UserPostListFragment_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static UserPostListFragment newInstance() {
    return new UserPostListFragment();
  }

  private static final class InstanceHolder {
    private static final UserPostListFragment_Factory INSTANCE = new UserPostListFragment_Factory();
  }
}
