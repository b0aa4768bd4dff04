/*
 * Hosts a Cocos2d-x scene for one memorial's grave. createIntent serializes the memorial and
 * access token to JSON and keeps it in a static field. The script side reads that JSON back
 * through sendMsgWithParam, which also handles toolbar toggling and alerts. When newer data
 * replaces older data, a restart flag travels in the intent. onCreate, or onNewIntent followed by
 * onResume, then evaluates the script's restart() on the GL thread. Back and any menu item move
 * the task to the background instead of finishing.
 */
package com.zenneno.memory.ui.memorial;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.zenneno.memory.R;
import com.zenneno.memory.model.GraveData;
import com.zenneno.memory.util.AlertUtils;
import com.zenneno.memory.util.JsonUtil;

import io.swagger.client.model.Memorial;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class GraveActivity extends Cocos2dxActivity {
    private static final String INTENT_GRAVE_VIEW = "com.zenneno.memory.intent.grave.activity";
    private static final String EXTRA_GRAVE_NEED_RESTART = "com.zenneno.memory.extra.grave.needrestart";

    /**
     * Latest memorial JSON, shared between createIntent and the script bridge. It is null until
     * createIntent has run in this process.
     */
    private static String data;
    /**
     * Set by onNewIntent and acted on in onResume. restart() clears it, so each flagged intent
     * triggers one restart.
     */
    private boolean needRestart = false;

    public static Intent createIntent(Memorial memorial, String accessToken) {
        Intent intent = new Intent(INTENT_GRAVE_VIEW);

        GraveData graveData = new GraveData();
        graveData.memorial = memorial;
        graveData.accessToken = accessToken;

        // Example: on the first call data is null, so no extra is added. On a later call for
        // another memorial, data is already set, so the intent gets the restart extra, and then
        // data is overwritten with the new JSON.
        String dataStr = JsonUtil.toJsonString(graveData);

        // 如果之前已有游戏数据，标识游戏需要重启加载最新数据。
        if (data != null)
            intent.putExtra(EXTRA_GRAVE_NEED_RESTART, true);

        // This assignment comes after the null check so that the check sees the previous value.
        data = dataStr;
        return intent;
    }

    private void restart() {
        needRestart = false;

        // The script call is queued onto the GL thread instead of running on the caller's thread.
        runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString("restart();");
            }
        });
    }

    /**
     * Script-to-Java entry point, matched by function name regardless of case. It returns the JSON
     * for get_memorial_param, "unsupported" for unknown names and "ok" otherwise. UI work is
     * posted with runOnUiThread. The cast assumes the current Cocos context is this activity.
     */
    public static String sendMsgWithParam(final String function, final String param) {
        System.out.println(function);
        final GraveActivity activity = (GraveActivity)getContext();

        if (function.equalsIgnoreCase("toggle_fullscreen")) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ActionBar actionBar = activity.getSupportActionBar();
                    if (actionBar.isShowing())
                        actionBar.hide();
                    else
                        actionBar.show();
                }
            });
        } else if (function.equalsIgnoreCase("get_memorial_param")) {
            // Null if createIntent has not run in this process.
            return data;
        } else if (function.equalsIgnoreCase("show_alert") || function.equalsIgnoreCase("need_update")) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    AlertUtils.showAlert(getContext(), param);
                }
            });
        } else if (function.equalsIgnoreCase("need_login")) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    AlertUtils.showNeedLogin(activity);
                }
            });
        } else {
            return "unsupported";
        }

        return "ok";
    }

    @Override
    public void onBackPressed() {
        // 退到后台而不结束activity
        moveTaskToBack(true);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        setEnableVirtualButton(false);

        super.onCreate(bundle);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        // The toolbar is inflated into the Cocos frame layout so it sits over the game view. It
        // starts hidden, and toggle_fullscreen shows or hides it.
        getLayoutInflater().inflate(R.layout.toolbar, this.mFrameLayout, true);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);
        actionBar.hide();

        // Null when the intent carries no restart extra.
        Boolean needRestart = (Boolean) getIntent().getSerializableExtra(EXTRA_GRAVE_NEED_RESTART);
        if (needRestart != null && needRestart)
            restart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onNewIntent (Intent intent) {
        super.onNewIntent(intent);

        // Only the flag is recorded here. Android calls onResume after onNewIntent, and onResume
        // performs the restart.
        needRestart = intent.getBooleanExtra(EXTRA_GRAVE_NEED_RESTART, false);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every item, including home/up, sends the task back without finishing the activity.
        moveTaskToBack(true);
        return true;
    }

    @Override
    public void onPause() {
        super.onPause();
        Cocos2dxHelper.pauseBackgroundMusic();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The toolbar is hidden again on every resume, even if the script had shown it.
        getSupportActionBar().hide();
        Cocos2dxHelper.resumeBackgroundMusic();

        if (needRestart)
            restart();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public Activity getActivity() {
        return this;
    }
}
