/*
 * Dagger factory for MemorialQuickCreateFragment. It needs no dependencies, so one shared factory
 * builds a new fragment on every get().
 */
package com.zenneno.memory.ui.memorial;

import dagger.internal.Factory;

public final class MemorialQuickCreateFragment_Factory implements Factory<MemorialQuickCreateFragment> {
  @Override
  public MemorialQuickCreateFragment get() {
    return newInstance();
  }

  public static MemorialQuickCreateFragment_Factory create() {
    // Returns the single factory held by the nested holder class, which is created the first time
    // it is used.
    return InstanceHolder.INSTANCE;
  }

  public static MemorialQuickCreateFragment newInstance() {
    // A new fragment on every call. Fragments are never shared.
    return new MemorialQuickCreateFragment();
  }

  private static final class InstanceHolder {
    private static final MemorialQuickCreateFragment_Factory INSTANCE =
        new MemorialQuickCreateFragment_Factory();
  }
}
