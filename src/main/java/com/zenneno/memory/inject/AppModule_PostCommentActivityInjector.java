/*
 * Holds the PerActivity-scoped AndroidInjector subcomponent for PostCommentActivity together with
 * its factory; the private constructor leaves the class as a namespace only.
 */
package com.zenneno.memory.inject;

import com.zenneno.memory.ui.post.PostCommentActivity;

import dagger.android.AndroidInjector;

public abstract class AppModule_PostCommentActivityInjector {
    private AppModule_PostCommentActivityInjector() {
    }

    @PerActivity
    public interface PostCommentActivitySubcomponent extends AndroidInjector<PostCommentActivity> {
        interface Factory extends AndroidInjector.Factory<PostCommentActivity> {
        }
    }
}
