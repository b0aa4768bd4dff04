/*
 * Supplies MemorialFollowerListFragment instances for dependency injection. get and newInstance
 * each return a new fragment built by the no-argument constructor, while create returns one shared
 * factory held in a lazily loaded holder class.
 */
package com.zenneno.memory.ui.memorial;

import dagger.internal.Factory;

public final class MemorialFollowerListFragment_Factory implements Factory<MemorialFollowerListFragment> {
  @Override
  public MemorialFollowerListFragment get() {
    return newInstance();
  }

  public static MemorialFollowerListFragment_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static MemorialFollowerListFragment newInstance() {
    return new MemorialFollowerListFragment();
  }

  private static final class InstanceHolder {
    private static final MemorialFollowerListFragment_Factory INSTANCE = new MemorialFollowerListFragment_Factory();
  }
}
