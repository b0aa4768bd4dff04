// Plain stand-in for Cocos2d-x's Cocos2dxActivity (org.cocos2dx.lib; the engine is not served by any
// registry here). As the app's modified copy, it is an AppCompat activity (GraveActivity uses its
// action bar). It shows an empty frame (mFrameLayout) where the engine would draw its scene; no
// scene runs, so the script never calls back.
package org.cocos2dx.lib;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Shows only a black FrameLayout with no GL surface, and runOnGLThread runs tasks on the UI
 * thread, whereas Cocos2d-x queues them on its GL surface view's render thread.
 */
public class Cocos2dxActivity extends AppCompatActivity {
    private static Context sContext;

    /** The frame that holds the game view; subclasses add their views over it. */
    protected FrameLayout mFrameLayout;
    private boolean enableVirtualButton = true;

    /** The activity the engine runs in, as the engine's static callbacks reach it. */
    public static Context getContext() {
        return sContext;
    }

    public Activity getActivity() {
        return this;
    }

    /** False hides the navigation bar while the scene shows (set before onCreate). */
    public void setEnableVirtualButton(boolean enable) {
        this.enableVirtualButton = enable;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sContext = this;
        mFrameLayout = new FrameLayout(this);
        mFrameLayout.setBackgroundColor(Color.BLACK);
        setContentView(mFrameLayout);
        if (!enableVirtualButton) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        sContext = this;
    }

    /** Runs the task where the engine's scripts run; without an engine thread, on the UI thread. */
    public void runOnGLThread(Runnable task) {
        runOnUiThread(task);
    }
}
