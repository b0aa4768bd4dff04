/*
 * Starts the Umeng SDK in two steps. onLaunch stores the application context and pre-initialises
 * with the key and channel. setup, called later from an activity, does the full init, sets page
 * collection to legacy auto mode and starts ShareUtils. getDeviceId reads the analytics id through
 * the context that onLaunch stored.
 */
package com.zenneno.memory.model;

import android.app.Activity;
import android.content.Context;

import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.zenneno.memory.App;
import com.zenneno.memory.util.ShareUtils;

/**
 * Umeng analytics and share set-up. At launch the SDK is only pre-initialised, which collects
 * nothing; setup does the full start once the user has accepted the privacy terms.
 */
public class UmengApi {
    private static final String APP_KEY = "YOUR_UMENG_APP_KEY";
    private static final String CHANNEL = "default";

    /**
     * Only onLaunch sets this; setup works with its own local context and leaves it alone, so
     * getDeviceId returns null until onLaunch has run.
     */
    private static Context context;

    public static void onLaunch(App app) {
        context = app;
        // Logging is switched off before preInit, so the pre-initialisation writes no SDK log
        // either.
        UMConfigure.setLogEnabled(false);
        UMConfigure.preInit(app, APP_KEY, CHANNEL);
    }

    /**
     * Starts analytics (activities are reported by BaseActivity's onResume and onPause) and the
     * share and social sign-in platforms.
     */
    public static void setup(Activity activity) {
        Context context = activity.getApplicationContext();
        UMConfigure.init(context, APP_KEY, CHANNEL, UMConfigure.DEVICE_TYPE_PHONE, null);
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.LEGACY_AUTO);
        ShareUtils.init(context);
    }

    /**
     * The device's analytics id, or null until analytics has started and the id is known.
     */
    static String getDeviceId() {
        return context == null ? null : UMConfigure.getUMIDString(context);
    }

    /**
     * The update check of the old Umeng SDK (its update agent) is not part of the common SDK, and
     * the server's API has no version call, so there is nothing to ask here: the app keeps its
     * version.
     */
    public static void checkUpdate(Activity activity) {
    }
}
