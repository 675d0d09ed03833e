/*
 * Builds a confirm dialog entirely in code: a vertical layout with a message TextView and two
 * buttons, each of which sends 0 or 1 to the Callback. setContent fills in the message and returns
 * the dialog, so it can be chained before show().
 */
package com.pelvivel.libupdateapp.customview;

import android.app.Dialog;
import android.content.Context;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvivel.libupdateapp.feature.Callback;

/** The update library's confirm dialog: its content with 取消 (callback 0) and 确定 (callback 1); either closes it. */
public class ConfirmDialog extends Dialog {
    private final TextView content;

    public ConfirmDialog(Context context, Callback callback) {
        super(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        content = new TextView(context);
        root.addView(content);
        // Value 0 makes the 取消 button and value 1 the 确定 button, added in that order below the
        // text; answer copies the loop variable because the lambda needs an effectively final
        // value.
        for (int value = 0; value < 2; value++) {
            Button button = new Button(context);
            button.setText(value == 1 ? "确定" : "取消");
            final int answer = value;
            button.setOnClickListener(v -> {
                // The dialog is dismissed before the callback is told, whichever button was
                // tapped.
                dismiss();
                callback.callback(answer);
            });
            root.addView(button);
        }
        setContentView(root);
    }

    public ConfirmDialog setContent(String text) {
        content.setText(text);
        return this;
    }
}
