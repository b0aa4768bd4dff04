package com.zenneno.memory.ui.memorial;

import l.b.c;

/**
 * create() always returns one shared factory, while get() builds a new fragment on every call.
 */
public final class MemorialFollowerListFragment_Factory implements c<MemorialFollowerListFragment> {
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
