// Stand-in for Umeng social sign-in (com.umeng.socialize.UMShareAPI; not served by any registry
// here). No platform sign-in service is reachable from this build, so getPlatformInfo reports the
// platform unavailable through onError and never hands out a token.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class UMShareAPI {
    private static final UMShareAPI INSTANCE = new UMShareAPI();

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    /** Reports, at once, that the platform's sign-in is not available. */
    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        listener.onStart(platform);
        listener.onError(platform, 0,
                new UnsupportedOperationException(platform + " sign-in is not available"));
    }

    /** No platform screen is started, so no result is waited for. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
