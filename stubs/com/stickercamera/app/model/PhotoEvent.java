// Stand-in for StickerCamera's photo event (com.stickercamera.app.model): posted on EventBus with the
// Uri of the photo taken or picked.
package com.stickercamera.app.model;

import android.net.Uri;

public class PhotoEvent {
    private final Uri uri;

    public PhotoEvent(Uri uri) {
        this.uri = uri;
    }

    public Uri getUri() {
        return uri;
    }
}
