/*
 * Platform web view subclass that only adds a static availability probe, which touches the cookie
 * manager and turns any exception into false with a warning in the log.
 */
package com.zenneno.memory.ui.component;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.webkit.CookieManager;

/**
 * Web view of the app's pages.
 */
public class WebView extends android.webkit.WebView {

    public WebView(Context context) {
        super(context);
    }

    public WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Checks that the system web view can be loaded. It is missing on some devices and is
     * unavailable while it is being updated; then creating a web view or the cookie manager throws.
     *
     * @param context
     * @return true when web pages can be shown
     */
    public static boolean checkWebViewAvailable(Context context) {
        try {
            // The returned instance is not kept; only whether the call throws decides the result.
            CookieManager.getInstance();
            return true;
        } catch (Exception e) {
            Log.w("WebView", "web view not available", e);
            return false;
        }
    }
}
