/*
 * getHash normalises an identity and hashes it through StrUtils.toMD5Hex. getAvatarUrl appends
 * that hash to the fixed base with a fallback-image parameter.
 */
package com.zenneno.memory.util;

import android.text.TextUtils;

import java.util.Locale;

/**
 * Gravatar avatar addresses: the MD5 hex of the trimmed, lower-cased identity, and the image URL
 * for such a hash. A missing identity gives a null hash and a null hash a null URL.
 */
public class GravatarUtils {
    private static final String URL_BASE = "https://secure.gravatar.com/avatar/";

    public static String getHash(String identity) {
        if (TextUtils.isEmpty(identity)) return null;
        return StrUtils.toMD5Hex(identity.trim().toLowerCase(Locale.US));
    }

    public static String getAvatarUrl(String hash) {
        // An empty hash is treated like null, so a URL with nothing after the base is never
        // produced.
        if (TextUtils.isEmpty(hash)) return null;
        // d=identicon: Gravatar draws a pattern for hashes that have no picture
        return URL_BASE + hash + "?d=identicon";
    }
}
