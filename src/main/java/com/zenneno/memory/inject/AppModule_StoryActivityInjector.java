/*
 * Declares a PerActivity-scoped AndroidInjector subcomponent for StoryActivity with a nested
 * factory; the class only namespaces these interfaces and cannot be instantiated.
 */
package com.zenneno.memory.inject;

import com.zenneno.memory.ui.story.StoryActivity;

import dagger.android.AndroidInjector;

public abstract class AppModule_StoryActivityInjector {
    private AppModule_StoryActivityInjector() {
    }

    @PerActivity
    public interface StoryActivitySubcomponent extends AndroidInjector<StoryActivity> {
        interface Factory extends AndroidInjector.Factory<StoryActivity> {
        }
    }
}
