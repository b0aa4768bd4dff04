/*
 * Declares a PerActivity-scoped AndroidInjector subcomponent for MemorialActivity and its factory;
 * the private constructor keeps this holder class from being instantiated.
 */
package com.zenneno.memory.inject;

import com.zenneno.memory.ui.memorial.MemorialActivity;

import dagger.android.AndroidInjector;

public abstract class AppModule_MemorialActivityInjector {
    private AppModule_MemorialActivityInjector() {
    }

    @PerActivity
    public interface MemorialActivitySubcomponent extends AndroidInjector<MemorialActivity> {
        interface Factory extends AndroidInjector.Factory<MemorialActivity> {
        }
    }
}
