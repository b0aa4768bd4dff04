// Stand-in for Umeng share's share panel (com.umeng.socialize.ShareAction; not served by any registry
// here). No platform is reachable from this build: open() shows no panel and reports through the
// callback's onError that the link could not be shared (no platform was chosen, so it is null).
package com.umeng.socialize;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {
    private UMShareListener callback;

    public ShareAction(Activity activity) {
    }

    /**
     * The link is dropped here, while Umeng's ShareAction keeps it as the content to share.
     */
    public ShareAction withMedia(UMWeb web) {
        return this;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... platforms) {
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    public void open() {
        if (callback != null) {
            callback.onError(null, new UnsupportedOperationException("sharing is not available"));
        }
    }
}
