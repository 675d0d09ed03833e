// Stand-in for ZLoading (com.zyao89.view.zloading), not served by any registry: only the members this app calls.
package com.zyao89.view.zloading;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

/**
 * A waiting dialog showing its hint text. The builder calls set up the dialog; create() makes it and
 * show()/dismiss() put it up and take it down.
 */
public class ZLoadingDialog {

    private final Context context;
    private Dialog dialog;
    private String hintText = "";

    public ZLoadingDialog(Context context) {
        this.context = context;
    }

    public ZLoadingDialog setLoadingBuilder(Z_TYPE type) {
        return this;
    }

    public ZLoadingDialog setLoadingColor(int color) {
        return this;
    }

    public ZLoadingDialog setHintText(String text) {
        this.hintText = text;
        return this;
    }

    public Dialog create() {
        dialog = new Dialog(context);
        TextView hint = new TextView(context);
        hint.setText(hintText);
        hint.setPadding(48, 48, 48, 48);
        dialog.setContentView(hint);
        return dialog;
    }

    public void show() {
        if (dialog == null) {
            create();
        }
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
