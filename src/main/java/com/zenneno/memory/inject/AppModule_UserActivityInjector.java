/*
 * Holds the PerActivity-scoped AndroidInjector subcomponent for UserActivity and its factory,
 * inside a class whose private constructor prevents instances.
 */
package com.zenneno.memory.inject;

import com.zenneno.memory.ui.user.UserActivity;

import dagger.android.AndroidInjector;

public abstract class AppModule_UserActivityInjector {
    private AppModule_UserActivityInjector() {
    }

    @PerActivity
    public interface UserActivitySubcomponent extends AndroidInjector<UserActivity> {
        interface Factory extends AndroidInjector.Factory<UserActivity> {
        }
    }
}
