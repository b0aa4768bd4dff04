/*
 * Holds the PerActivity-scoped AndroidInjector subcomponent for SettingActivity and its factory;
 * the private constructor keeps this holder class from being instantiated.
 */
package com.zenneno.memory.inject;

import com.zenneno.memory.ui.main.SettingActivity;

import dagger.android.AndroidInjector;

public abstract class AppModule_SettingActivityInjector {
    private AppModule_SettingActivityInjector() {
    }

    @PerActivity
    public interface SettingActivitySubcomponent extends AndroidInjector<SettingActivity> {
        interface Factory extends AndroidInjector.Factory<SettingActivity> {
        }
    }
}
