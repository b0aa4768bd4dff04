/*
 * Supplies MemorialEditFragment instances for dependency injection. get and newInstance each
 * return a new fragment built by the no-argument constructor, while create returns one shared
 * factory held in a lazily loaded holder class.
 */
package com.zenneno.memory.ui.memorial;

import dagger.internal.Factory;

public final class MemorialEditFragment_Factory implements Factory<MemorialEditFragment> {
  @Override
  public MemorialEditFragment get() {
    return newInstance();
  }

  public static MemorialEditFragment_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static MemorialEditFragment newInstance() {
    return new MemorialEditFragment();
  }

  private static final class InstanceHolder {
    private static final MemorialEditFragment_Factory INSTANCE = new MemorialEditFragment_Factory();
  }
}
