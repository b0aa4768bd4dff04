/*
 * Assigns a DispatchingAndroidInjector to an App's package-visible injector field, which
 * androidInjector later returns.
 */
package com.zenneno.memory;

import dagger.android.DispatchingAndroidInjector;

public final class App_MembersInjector {
  public static void injectInjector(App instance, DispatchingAndroidInjector<Object> injector) {
    instance.injector = injector;
  }
}
