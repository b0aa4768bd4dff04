/*
 * Declares a PerActivity-scoped AndroidInjector subcomponent for SearchResultActivity and the
 * factory that creates it; the enclosing class only groups these types and is never instantiated.
 */
package com.zenneno.memory.inject;

import com.zenneno.memory.ui.main.SearchResultActivity;

import dagger.android.AndroidInjector;

public abstract class AppModule_SearchResultActivityActivityInjector {
    private AppModule_SearchResultActivityActivityInjector() {
    }

    @PerActivity
    public interface SearchResultActivitySubcomponent extends AndroidInjector<SearchResultActivity> {
        interface Factory extends AndroidInjector.Factory<SearchResultActivity> {
        }
    }
}
