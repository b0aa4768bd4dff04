/*
 * Stand-in for Umeng analytics (com.umeng.umsdk:common, which fails bytecode verification under
 * Robolectric): page and session reports are taken and dropped.
 */
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {
    public enum PageMode { AUTO, MANUAL, LEGACY_AUTO, LEGACY_MANUAL }

    /**
     * The mode is ignored here, unlike in Umeng's SDK, where it chooses how page views are
     * collected.
     */
    public static void setPageCollectionMode(PageMode mode) {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
