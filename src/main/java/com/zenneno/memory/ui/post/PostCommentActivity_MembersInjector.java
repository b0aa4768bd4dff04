/*
 * Dagger member-injection helpers for PostCommentActivity: each static method writes one injected
 * value straight into the matching field, so those fields must be visible within the package.
 */
package com.zenneno.memory.ui.post;

import dagger.Lazy;

public final class PostCommentActivity_MembersInjector {

    public static void injectCommentFragment(PostCommentActivity instance,
            Lazy<PostCommentFragment> commentFragmentProvider) {
        instance.commentFragmentProvider = commentFragmentProvider;
    }

    public static void injectEditorFragment(PostCommentActivity instance,
            Lazy<PostEditorFragment> editorFragmentProvider) {
        instance.editorFragmentProvider = editorFragmentProvider;
    }

    public static void injectPresenter(PostCommentActivity instance, PostPresenter presenter) {
        instance.presenter = presenter;
    }
}
