/*
 * Supplies MemorialEditPeopleFragment instances for dependency injection. get and newInstance each
 * return a new fragment built by the no-argument constructor, while create returns one shared
 * factory held in a lazily loaded holder class.
 */
package com.zenneno.memory.ui.memorial;

import dagger.internal.Factory;

public final class MemorialEditPeopleFragment_Factory implements Factory<MemorialEditPeopleFragment> {
  @Override
  public MemorialEditPeopleFragment get() {
    return newInstance();
  }

  public static MemorialEditPeopleFragment_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static MemorialEditPeopleFragment newInstance() {
    return new MemorialEditPeopleFragment();
  }

  private static final class InstanceHolder {
    private static final MemorialEditPeopleFragment_Factory INSTANCE = new MemorialEditPeopleFragment_Factory();
  }
}
