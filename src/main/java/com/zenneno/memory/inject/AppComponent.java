/*
 * Singleton-scoped interface exposing one method that injects dependencies into the App instance.
 */
package com.zenneno.memory.inject;

import com.zenneno.memory.App;

import javax.inject.Singleton;

@Singleton
public interface AppComponent {

    void inject(App app);
}
