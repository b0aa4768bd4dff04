/*
 * Holds a PerActivity-scoped Dagger Android subcomponent for LoginActivity and the factory that
 * builds its AndroidInjector, inside a class that cannot be instantiated.
 */
package com.zenneno.memory.inject;

import com.zenneno.memory.ui.login.LoginActivity;

import dagger.android.AndroidInjector;

public abstract class AppModule_LoginActivityInjector {
    private AppModule_LoginActivityInjector() {
    }

    @PerActivity
    public interface LoginActivitySubcomponent extends AndroidInjector<LoginActivity> {
        interface Factory extends AndroidInjector.Factory<LoginActivity> {
        }
    }
}
