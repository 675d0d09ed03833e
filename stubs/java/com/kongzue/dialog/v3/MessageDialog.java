// Stand-in for Kongzue DialogV3's MessageDialog: a plain AlertDialog with the title, message and
// the OK/cancel buttons; OK hands the tap to the listener.
package com.kongzue.dialog.v3;

import android.app.AlertDialog;
import android.content.Context;

import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;

public class MessageDialog extends BaseDialog {
    private final AlertDialog dialog;
    private OnDialogButtonClickListener okListener;

    private MessageDialog(Context context, CharSequence title, CharSequence message, CharSequence ok, CharSequence cancel) {
        dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(ok, null)
                .setNegativeButton(cancel, (d, w) -> d.dismiss())
                .create();
        dialog.setOnShowListener(d -> dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> {
            if (okListener == null || !okListener.onClick(this, v)) {
                dialog.dismiss();
            }
        }));
    }

    public static MessageDialog show(Context context, CharSequence title, CharSequence message, CharSequence ok, CharSequence cancel) {
        MessageDialog messageDialog = new MessageDialog(context, title, message, ok, cancel);
        messageDialog.dialog.show();
        return messageDialog;
    }

    public MessageDialog setOnOkButtonClickListener(OnDialogButtonClickListener listener) {
        this.okListener = listener;
        return this;
    }

    @Override
    public void doDismiss() {
        dialog.dismiss();
    }
}
