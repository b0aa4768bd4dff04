/*
 * Dagger factory for MemorialTabFragment. One shared factory, held in a lazily loaded nested
 * class, creates a new fragment on every get().
 */
package com.zenneno.memory.ui.memorial;

import dagger.internal.Factory;

public final class MemorialTabFragment_Factory implements Factory<MemorialTabFragment> {
  @Override
  public MemorialTabFragment get() {
    return newInstance();
  }

  public static MemorialTabFragment_Factory create() {
    // Every call returns the same holder instance.
    return InstanceHolder.INSTANCE;
  }

  public static MemorialTabFragment newInstance() {
    return new MemorialTabFragment();
  }

  private static final class InstanceHolder {
    /**
     * Created when the holder class is first loaded.
     */
    private static final MemorialTabFragment_Factory INSTANCE = new MemorialTabFragment_Factory();
  }
}
