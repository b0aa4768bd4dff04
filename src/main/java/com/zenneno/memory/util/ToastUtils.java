/*
 * Wraps Toast so callers need one line. The resource overload resolves the string and delegates to
 * the text overload. The error overload logs the throwable at debug level, then shows the resource
 * message.
 */
package com.zenneno.memory.util;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.widget.Toast;

/**
 * Shows short messages as toasts. Nothing is shown without a context (a detached fragment).
 */
public class ToastUtils {
    private static final String TAG = "ToastUtils";

    public static void show(Context context, String message) {
        if (context == null) return;
        // Every message uses LENGTH_LONG, whichever overload was called.
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }

    public static void show(Context context, int resId) {
        if (context == null) return;
        show(context, context.getString(resId));
    }

    /**
     * Shows the message for resId; the failure itself is only logged.
     */
    public static void show(Activity activity, Throwable e, int resId) {
        Log.d(TAG, "showing error " + resId, e);
        // With a null activity the error is still logged, but nothing is shown.
        show(activity, resId);
    }
}
