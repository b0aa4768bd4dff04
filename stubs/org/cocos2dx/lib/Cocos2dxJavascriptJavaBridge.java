// Plain stand-in for Cocos2d-x's Cocos2dxJavascriptJavaBridge (org.cocos2dx.lib): runs a line of the
// scene's script. No script engine runs here, so nothing is evaluated.
package org.cocos2dx.lib;

import android.util.Log;

/**
 * Logs and returns 0 here; Cocos2d-x's native evalString runs the script.
 */
public class Cocos2dxJavascriptJavaBridge {
    /** Returns 0: nothing was evaluated. */
    public static int evalString(String script) {
        Log.d("Cocos2dxJavascriptJavaBridge", "no script engine; not evaluated: " + script);
        return 0;
    }
}
