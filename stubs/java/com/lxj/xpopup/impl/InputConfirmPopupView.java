// Stand-in for the XPopup library (com.lxj.xpopup), not served by any registry: only the members this app calls.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.interfaces.OnInputConfirmListener;

/** A centred box with a title, a message, one text field and cancel / confirm buttons. */
public class InputConfirmPopupView extends CenterPopupView {
    private final CharSequence title;
    private final CharSequence content;
    private final CharSequence inputContent;
    private final CharSequence hint;
    private final OnInputConfirmListener listener;

    public InputConfirmPopupView(Context context, CharSequence title, CharSequence content,
                                 CharSequence inputContent, CharSequence hint, OnInputConfirmListener listener) {
        super(context);
        this.title = title;
        this.content = content;
        this.inputContent = inputContent;
        this.hint = hint;
        this.listener = listener;
    }

    @Override
    protected View createImplView(ViewGroup parent) {
        Context context = getContext();
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setBackgroundColor(Color.WHITE);
        box.setPadding(pad, pad, pad, pad);
        box.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        TextView titleView = new TextView(context);
        titleView.setText(title);
        titleView.setTextSize(18);
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        titleView.setGravity(Gravity.CENTER);
        box.addView(titleView);

        if (!TextUtils.isEmpty(content)) {
            TextView contentView = new TextView(context);
            contentView.setText(content);
            contentView.setPadding(0, pad / 2, 0, pad / 2);
            box.addView(contentView);
        }

        final EditText input = new EditText(context);
        input.setText(inputContent);
        input.setHint(hint);
        if (inputContent != null) {
            input.setSelection(inputContent.length());
        }
        box.addView(input);

        LinearLayout buttons = new LinearLayout(context);
        buttons.setGravity(Gravity.END);
        Button cancel = new Button(context);
        cancel.setText("取消");
        cancel.setOnClickListener(v -> dismiss());
        Button confirm = new Button(context);
        confirm.setText("确定");
        // Always dismisses after reporting the text, unlike XPopup, whose confirm click closes the
        // popup only when popupInfo.autoDismiss is set.
        confirm.setOnClickListener(v -> {
            if (listener != null) {
                listener.onConfirm(input.getText().toString());
            }
            dismiss();
        });
        buttons.addView(cancel);
        buttons.addView(confirm);
        box.addView(buttons);
        return box;
    }
}
