package com.zenneno.memory.ui.story;

import l.a;

/**
 * Writes the activity's injected fields directly, which is why they are package-private. These
 * must run before onCreate, which uses the presenter at once.
 */
public final class StoryActivity_MembersInjector {

    public static void injectEventListProvider(StoryActivity instance,
                                               a<EventListFragment> eventListProvider) {
        instance.eventListProvider = eventListProvider;
    }

    public static void injectCommentProvider(StoryActivity instance,
                                             a<StoryEventCommentFragment> commentFragmentProvider) {
        instance.commentFragmentProvider = commentFragmentProvider;
    }

    public static void injectEditorProvider(StoryActivity instance,
                                            a<StoryEventEditorFragment> editorFragmentProvider) {
        instance.editorFragmentProvider = editorFragmentProvider;
    }

    public static void injectPresenter(StoryActivity instance,
                                       StoryPresenter presenter) {
        instance.presenter = presenter;
    }

}
