/*
 * Dagger factory that builds a new PostEditorFragment on every get() or create(); getInstance()
 * returns one shared factory, created lazily by the holder class.
 */
package com.zenneno.memory.ui.post;

import dagger.internal.Factory;

public final class PostEditorFragment_Factory implements Factory<PostEditorFragment> {
    @Override
    public PostEditorFragment get() {
        return create();
    }

    public static PostEditorFragment_Factory getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public static PostEditorFragment create() {
        return new PostEditorFragment();
    }

    private static final class SingletonHolder {
        private static final PostEditorFragment_Factory INSTANCE = new PostEditorFragment_Factory();
    }
}
