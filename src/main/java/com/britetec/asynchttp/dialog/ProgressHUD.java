/*
 * Builds and shows a plain dialog in code: a centred vertical layout with a progress spinner over
 * an optional message. show() takes over the caller's indeterminate, cancelable and
 * cancel-listener settings and returns the dialog already on screen, so the caller keeps it to
 * dismiss later.
 */
package com.britetec.asynchttp.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The library's progress dialog: a spinner with a message (ListenActivity's show(context, message,
 * indeterminate, cancelable, cancelListener) and dismiss()).
 */
public class ProgressHUD extends Dialog {

    public ProgressHUD(Context context) {
        super(context);
    }

    public static ProgressHUD show(Context context, CharSequence message, boolean indeterminate,
                                   boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        ProgressHUD dialog = new ProgressHUD(context);
        // Window features must be requested before setContentView, so this comes first.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        ProgressBar progressBar = new ProgressBar(context);
        progressBar.setIndeterminate(indeterminate);
        layout.addView(progressBar);
        TextView messageView = new TextView(context);
        // A null or empty message hides the text view, leaving only the spinner.
        if (message == null || message.length() == 0) {
            messageView.setVisibility(TextView.GONE);
        } else {
            messageView.setText(message);
        }
        layout.addView(messageView);
        dialog.setContentView(layout);
        dialog.setCancelable(cancelable);
        dialog.setOnCancelListener(cancelListener);
        dialog.show();
        return dialog;
    }
}
