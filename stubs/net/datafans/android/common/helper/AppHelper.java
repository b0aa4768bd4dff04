// Stand-in for the datafans android-common AppHelper (net.datafans.android.common.helper, a library
// no registry serves here): the app's cache directories.
package net.datafans.android.common.helper;

import android.content.Context;

import java.io.File;

public class AppHelper {
    /**
     * The path of the directory name in the app's cache (the external cache when there is one);
     * the directory itself is not created.
     */
    public static String getCacheDir(Context context, String name) {
        File base = context.getExternalCacheDir();
        if (base == null) {
            base = context.getCacheDir();
        }
        return new File(base, name).getAbsolutePath();
    }
}
