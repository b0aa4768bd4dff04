/*
 * Declares the AndroidInjector subcomponent for NavigationDrawerFragment, scoped with the
 * PerActivity annotation even though it targets a fragment, plus its factory; the holder class
 * cannot be instantiated.
 */
package com.zenneno.memory.inject;

import com.zenneno.memory.ui.component.nav.NavigationDrawerFragment;

import dagger.android.AndroidInjector;

public abstract class AppModule_NavigationDrawerFragmentInjector {
    private AppModule_NavigationDrawerFragmentInjector() {
    }

    @PerActivity
    public interface NavigationDrawerFragmentSubcomponent extends AndroidInjector<NavigationDrawerFragment> {
        interface Factory extends AndroidInjector.Factory<NavigationDrawerFragment> {
        }
    }
}
