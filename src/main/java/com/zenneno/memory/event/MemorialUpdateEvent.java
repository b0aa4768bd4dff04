/*
 * Event carrying a public, mutable Uri for an updated memorial, null until assigned.
 */
package com.zenneno.memory.event;

import android.net.Uri;

public class MemorialUpdateEvent {

    public Uri uri;
}
