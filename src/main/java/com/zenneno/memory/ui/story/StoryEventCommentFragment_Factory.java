/*
 * Dagger factory whose get() builds a new StoryEventCommentFragment on each call; the single
 * shared factory comes from a holder class that is initialised on the first getInstance call.
 */
package com.zenneno.memory.ui.story;

import dagger.internal.Factory;

public final class StoryEventCommentFragment_Factory implements Factory<StoryEventCommentFragment> {
    public static StoryEventCommentFragment_Factory getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public static StoryEventCommentFragment create() {
        return new StoryEventCommentFragment();
    }

    @Override
    public StoryEventCommentFragment get() {
        return create();
    }

    private static final class InstanceHolder {
        private static final StoryEventCommentFragment_Factory INSTANCE = new StoryEventCommentFragment_Factory();
    }
}
