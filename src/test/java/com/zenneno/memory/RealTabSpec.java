package com.zenneno.memory;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;

/** Lets the real TabHost.TabSpec run, with RealTabHost (robolectric.properties). */
@Implements(TabHost.TabSpec.class)
public class RealTabSpec {
}
