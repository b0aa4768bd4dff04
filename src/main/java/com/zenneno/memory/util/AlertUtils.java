/*
 * Shows modal alert dialogs built with LightAlertDialog: untitled and titled alerts with a single
 * confirm button, plus a sign-in prompt that opens LoginActivity. The resource-id overloads look
 * up their strings and pass them to the String overloads, which build the dialogs. Every builder
 * returns early when the activity is finishing, so no dialog is shown on a window that is closing.
 */
package com.zenneno.memory.util;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.zenneno.memory.R;
import com.zenneno.memory.ui.component.LightAlertDialog;
import com.zenneno.memory.ui.login.LoginActivity;

public class AlertUtils {
    public static void showAlert(Context context, int msgResId) {
        showAlert(context,context.getResources().getString(msgResId),null);
    }

    public static void showAlert(Context context, int msgResId, Runnable confirmCallback) {
        showAlert(context,context.getResources().getString(msgResId),confirmCallback);
    }

    public static void showAlert(Context context, String msg) {
        showAlert(context,msg,null);
    }

    /**
     * The context must be an Activity, because it is cast to check isFinishing. When a callback is
     * given, the dialog is made non-cancelable, so the only way out is the confirm button and the
     * callback always runs. With no callback, back or an outside tap just dismisses the dialog.
     */
    public static void showAlert(Context context, String msg, Runnable confirmCallback) {
        if(((Activity)context).isFinishing())return;

        AlertDialog.Builder builder = LightAlertDialog.Builder.create(context)
                .setTitle("")
                .setMessage(msg)
                .setIconAttribute(android.R.attr.alertDialogIcon)
                .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                if(confirmCallback != null) {
                    confirmCallback.run();
                }
            }
        });

        if(confirmCallback != null) {
            builder.setCancelable(false);
        }

        builder.show();
    }


    public static void showAlert(Context context, int titleId, int msgResId, Runnable confirmCallback) {
        String msg = context.getResources().getString(msgResId);
        showAlert(context, context.getResources().getString(titleId), msg, confirmCallback);
    }

    /**
     * Unlike the untitled variant, this one stays cancelable even when a callback is given, so
     * dismissing it with back skips the callback.
     */
    public static void showAlert(Context context, String title, String msg, Runnable confirmCallback) {
        if(((Activity)context).isFinishing())return;

        AlertDialog.Builder builder = LightAlertDialog
                .Builder.create(context)
                .setTitle(title)
                .setMessage(msg)
                .setIconAttribute(android.R.attr.alertDialogIcon)
                .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        if(confirmCallback != null) {
                            confirmCallback.run();
                        }
                    }
                });

        builder.show();
    }

    public static void showNeedLogin(Activity activity) {
        if(activity.isFinishing())return;

        // The prompt is non-cancelable, so the user must choose login, which starts LoginActivity
        // from this activity, or cancel, whose null listener only dismisses the dialog.
        LightAlertDialog.Builder.create(activity)
                .setTitle(R.string.signin_to_continue)
                .setMessage(R.string.signin_prize)
                .setIconAttribute(android.R.attr.alertDialogIcon)
                .setCancelable(false)
                .setPositiveButton(R.string.login, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        LoginActivity.start(activity);
                    }
                })
                .setNegativeButton(R.string.cancel,null)
                .show();
    }
}
