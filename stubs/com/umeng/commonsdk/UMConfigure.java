/*
 * Stand-in for Umeng's common SDK (com.umeng.umsdk:common). The served AAR fails bytecode
 * verification under Robolectric (VerifyError: Expecting a stackmap frame), so the app's calls land
 * here: nothing is collected or sent. init gives the device an id of its own, kept in the app's
 * preferences, as the SDK's device id.
 */
package com.umeng.commonsdk;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    private static final String PREFS = "umeng_stand_in";

    /**
     * The flag is ignored here, while Umeng's SDK switches its own logging with it.
     */
    public static void setLogEnabled(boolean enabled) {
    }

    public static void preInit(Context context, String appKey, String channel) {
    }

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        if (!prefs.contains("umid")) {
            prefs.edit().putString("umid", UUID.randomUUID().toString()).apply();
        }
    }

    /** The id that init gave this device, or null before init. */
    public static String getUMIDString(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString("umid", null);
    }
}
