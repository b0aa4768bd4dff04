/*
 * Wrapper whose nested Builder fixes the theme of AppCompat alert dialogs.
 */
package com.zenneno.memory.ui.component;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

/**
 * Alert dialogs in the light AppCompat theme, whatever the theme of the context.
 */
public class LightAlertDialog {

    /**
     * Builder of a light alert dialog.
     */
    public static class Builder extends AlertDialog.Builder {

        /**
         * Create a light alert dialog builder
         *
         * @param context
         * @return builder
         */
        public static Builder create(final Context context) {
            return new Builder(context);
        }

        /**
         * Private, so create is the only way to get a builder.
         */
        private Builder(final Context context) {
            // The explicit theme id gives the dialog Theme_AppCompat_Light_Dialog_Alert even when
            // the context's own theme is dark.
            super(context, androidx.appcompat.R.style.Theme_AppCompat_Light_Dialog_Alert);
        }
    }
}
