/*
 * Dagger factory for the editor fragment. create always returns one shared factory, while get and
 * newInstance build a new fragment on every call.
 */
package com.zenneno.memory.ui.story;

import dagger.internal.Factory;

public final class StoryEventEditorFragment_Factory implements Factory<StoryEventEditorFragment> {
  @Override
  public StoryEventEditorFragment get() {
    return newInstance();
  }

  public static StoryEventEditorFragment_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static StoryEventEditorFragment newInstance() {
    return new StoryEventEditorFragment();
  }

  /**
   * Holder class whose INSTANCE is initialised by the JVM the first time create reads it.
   */
  private static final class InstanceHolder {
    private static final StoryEventEditorFragment_Factory INSTANCE = new StoryEventEditorFragment_Factory();
  }
}
