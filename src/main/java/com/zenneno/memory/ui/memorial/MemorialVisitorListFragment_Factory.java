/*
 * Dagger factory for MemorialVisitorListFragment: create returns one shared factory kept in a
 * holder class, and each get call builds a new fragment through the injectable no-argument
 * constructor.
 */
package com.zenneno.memory.ui.memorial;

import dagger.internal.Factory;

public final class MemorialVisitorListFragment_Factory implements Factory<MemorialVisitorListFragment> {
  public static MemorialVisitorListFragment_Factory create() {
    return MemorialVisitorListFragment_Factory.MemorialFactoryHolder.INSTANCE;
  }

  public static MemorialVisitorListFragment newInstance() {
    return new MemorialVisitorListFragment();
  }

  @Override
  public MemorialVisitorListFragment get() {
    return newInstance();
  }

  private static final class MemorialFactoryHolder {
    private static final MemorialVisitorListFragment_Factory INSTANCE = new MemorialVisitorListFragment_Factory();
  }
}
