// Plain stand-in for the StickerCamera camera (com.stickercamera.app, embedded in the app, not
// served by any registry here). The real camera screen takes or picks a photo and posts a
// PhotoEvent with its Uri on EventBus. This stand-in opens nothing and delivers no photo; a test
// that needs one posts new PhotoEvent(uri) on EventBus.getDefault() itself.
package com.stickercamera.app.camera;

import android.content.Context;
import android.util.Log;

public class CameraLauncher {
    private static final CameraLauncher INSTANCE = new CameraLauncher();

    public static CameraLauncher getInstance() {
        return INSTANCE;
    }

    public void openCamera(Context context) {
        Log.d("CameraLauncher", "no camera here; no photo is delivered");
    }
}
