/*
 * Static helpers that set each injected StoryActivity field directly, one method per field. They
 * write package-private fields, so they only work from this package. The presenter must be set
 * before onCreate calls setView on it.
 */
package com.zenneno.memory.ui.story;

import dagger.Lazy;

public final class StoryActivity_MembersInjector {

    public static void injectEventListProvider(StoryActivity instance,
                                               Lazy<EventListFragment> eventListProvider) {
        instance.eventListProvider = eventListProvider;
    }

    public static void injectCommentProvider(StoryActivity instance,
                                             Lazy<StoryEventCommentFragment> commentFragmentProvider) {
        instance.commentFragmentProvider = commentFragmentProvider;
    }

    public static void injectEditorProvider(StoryActivity instance,
                                            Lazy<StoryEventEditorFragment> editorFragmentProvider) {
        instance.editorFragmentProvider = editorFragmentProvider;
    }

    public static void injectPresenter(StoryActivity instance,
                                       StoryPresenter presenter) {
        instance.presenter = presenter;
    }

}
