/*
 * Gives access to the private "code" preferences file and two of its key names. It saves editor
 * changes with apply where available and falls back to commit otherwise.
 */
package com.zenneno.memory.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

public class PreferenceUtils {
	public static final String RENDER_MARKDOWN = "renderMarkdown";
	public static final String WRAP = "wrap";

	public static SharedPreferences getCodePreferences(Context context) {
		return context.getSharedPreferences("code", Context.MODE_PRIVATE);
	}

	private static boolean isEditorApplyAvailable() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD;
	}

	/**
	 * apply writes to disk in the background; commit writes synchronously.
	 */
	public static void save(SharedPreferences.Editor editor) {
    	if (isEditorApplyAvailable()) {
    		editor.apply();
    	} else {
    		editor.commit();
    	}
    }
}
