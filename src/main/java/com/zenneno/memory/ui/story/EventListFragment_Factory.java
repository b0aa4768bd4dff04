/*
 * Dagger factory whose get() builds a new EventListFragment on every call; the single shared
 * factory is created lazily by the holder class on the first getInstance call.
 */
package com.zenneno.memory.ui.story;

import dagger.internal.Factory;

public final class EventListFragment_Factory implements Factory<EventListFragment> {
  public static EventListFragment_Factory getInstance() {
    return InstanceHolder.INSTANCE;
  }

  public static EventListFragment create() {
    return new EventListFragment();
  }

  @Override
  public EventListFragment get() {
    return create();
  }

  private static final class InstanceHolder {
    private static final EventListFragment_Factory INSTANCE = new EventListFragment_Factory();
  }
}
