/*
 * Static Android helpers for the default display, dp-to-pixel conversion, a hashed device
 * identifier, a fixed version label and hiding the soft keyboard. The View and Context overloads
 * only pull the Context or Resources out of their argument and call the Resources or Context
 * version, so each conversion is done in one place.
 */
package com.zenneno.memory.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

public class SystemUtils {

    public static Display getDisplay(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        return wm.getDefaultDisplay();
    }

    public static Display getDisplay(View view) {
        return getDisplay(view.getContext());
    }

    public static int getDisplayWidth(Context context) {
        Display display = getDisplay(context);
        // Width in pixels of the default display, from the Display.getWidth call.
        return display.getWidth();
    }

    public static int getDisplayWidth(View view) {
        return getDisplayWidth(view.getContext());
    }

    public static int getIntPixels(Context context, int dp) {
        Resources resources = context.getResources();
        return getIntPixels(resources, dp);
    }

    public static int getIntPixels(Resources resources, int dp) {
        // Adds 0.5 and floors, rounding half up: 10dp at density 1.5 is 15.0, giving 15, and 3dp
        // is 4.5, giving 5.
        return (int) Math.floor(getPixels(resources, dp) + 0.5f);
    }

    public static int getIntPixels(View view, int dp) {
        Resources resources = view.getResources();
        return getIntPixels(resources, dp);
    }

    public static float getPixels(Resources resources, int dp) {
        DisplayMetrics metrics = resources.getDisplayMetrics();
        // Scales dp by the display density, e.g. 10dp at density 2.0 is 20.0 px; the float is left
        // unrounded.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics);
    }

    public static float getPixels(View view, int dp) {
        Resources resources = view.getResources();
        return getPixels(resources, dp);
    }

    public static String getUniqueId(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

        StringBuilder builder = new StringBuilder();

        // Concatenates device id, subscriber id, SIM serial and ANDROID_ID; a null part appends
        // the text "null", and if a call throws, e.g. for lack of phone permission, the parts
        // already appended are kept and the rest skipped.
        if (tm != null) {
            try {
                builder.append(tm.getDeviceId());
                builder.append(tm.getSubscriberId());
                builder.append(tm.getSimSerialNumber());
                builder.append(Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
            } catch (Throwable e) {
                Log.e("memory", "filed to get phone info.", e);
            }
        }

        // Hashing gives a 32-character lowercase hex id however long the joined text is.
        return StrUtils.toMD5Hex(builder.toString());
    }

    public static String getVersion() {
        // Fixed label "1.10(12)", not read from the package.
        return "1.10(" + String.valueOf(12) + ")";
    }

    /**
     * Uses the focused view's window token and does nothing when no view has focus.
     */
    public static void hideSoftInput(Activity activity) {
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(
                Context.INPUT_METHOD_SERVICE);
        View view=activity.getCurrentFocus();
        if (inputMethodManager!=null && view!=null)
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(),
                    0);
    }

    /**
     * Hides the keyboard for the given view's window; view must be non-null.
     */
    public static void hideSoftInput(Context context, View view) {
        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(
                Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager!=null)
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(),
                    0);
    }
}
