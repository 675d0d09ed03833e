package com.pelvivel.appcommon.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

/**
 * One progress dialog at a time with a message: showMprogressDialog (back cancels it),
 * showProgressNo (cannot be cancelled) and onDesMprogressDialog to close it.
 */
public class MProgressDialogUtils {

    private static ProgressDialog progressDialog;

    public static void showMprogressDialog(Context context, String message) {
        show(context, message, true);
    }

    public static void showProgressNo(Context context, String message) {
        show(context, message, false);
    }

    private static void show(Context context, String message, boolean cancelable) {
        onDesMprogressDialog();
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage(message);
        progressDialog.setCancelable(cancelable);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
    }

    public static void onDesMprogressDialog() {
        if (progressDialog != null) {
            try {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            } catch (RuntimeException ignored) {
                // the window's activity is already gone
            }
            progressDialog = null;
        }
    }
}
