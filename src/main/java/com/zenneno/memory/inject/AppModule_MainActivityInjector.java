/*
 * Holds the PerActivity-scoped Dagger Android subcomponent for MainActivity, with a nested factory
 * producing its AndroidInjector; the class itself is never instantiated.
 */
package com.zenneno.memory.inject;

import com.zenneno.memory.ui.main.MainActivity;

import dagger.android.AndroidInjector;

public abstract class AppModule_MainActivityInjector {
    private AppModule_MainActivityInjector() {
    }

    @PerActivity
    public interface MainActivitySubcomponent extends AndroidInjector<MainActivity> {
        interface Factory extends AndroidInjector.Factory<MainActivity> {
        }

    }
}
