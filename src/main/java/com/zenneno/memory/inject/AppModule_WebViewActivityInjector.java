/*
 * Declares a PerActivity-scoped AndroidInjector subcomponent for WebViewActivity and the factory
 * that builds it; the private constructor leaves the class as a namespace only.
 */
package com.zenneno.memory.inject;

import com.zenneno.memory.ui.component.WebViewActivity;

import dagger.android.AndroidInjector;

public abstract class AppModule_WebViewActivityInjector {
    private AppModule_WebViewActivityInjector() {
    }

    @PerActivity
    public interface WebViewActivitySubcomponent extends AndroidInjector<WebViewActivity> {
        interface Factory extends AndroidInjector.Factory<WebViewActivity> {
        }
    }
}
