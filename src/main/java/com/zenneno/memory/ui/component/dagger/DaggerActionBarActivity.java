package com.zenneno.memory.ui.component.dagger;

import dagger.android.support.DaggerAppCompatActivity;

/**
 * AppCompat activity with a support action bar that injects itself in onCreate through the App's
 * injector. Each subclass needs its own entry in DaggerAppComponent's injector map, which also hands
 * it the dispatching injector for its fragments.
 */
public abstract class DaggerActionBarActivity extends DaggerAppCompatActivity {
}
