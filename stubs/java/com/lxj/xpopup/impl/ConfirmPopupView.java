// Stand-in for the XPopup library (com.lxj.xpopup), not served by any registry: only the members this app calls.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;

/**
 * A centred box with a title, a message and cancel / confirm buttons (cancel hidden when asked).
 * With a bind layout, that layout is used and its views tv_title, tv_content, tv_cancel and
 * tv_confirm (when present) get the texts and the clicks; otherwise a plain box is built.
 */
public class ConfirmPopupView extends CenterPopupView {
    private final CharSequence title;
    private final CharSequence content;
    private final CharSequence cancelText;
    private final CharSequence confirmText;
    private final OnConfirmListener confirmListener;
    private final OnCancelListener cancelListener;
    private final boolean isHideCancel;
    private final int bindLayoutId;

    public ConfirmPopupView(Context context, CharSequence title, CharSequence content, CharSequence cancelText,
                            CharSequence confirmText, OnConfirmListener confirmListener,
                            OnCancelListener cancelListener, boolean isHideCancel, int bindLayoutId) {
        super(context);
        this.title = title;
        this.content = content;
        this.cancelText = cancelText;
        this.confirmText = confirmText;
        this.confirmListener = confirmListener;
        this.cancelListener = cancelListener;
        this.isHideCancel = isHideCancel;
        this.bindLayoutId = bindLayoutId;
    }

    private View.OnClickListener cancelClick() {
        return v -> {
            if (cancelListener != null) {
                cancelListener.onCancel();
            }
            dismiss();
        };
    }

    private View.OnClickListener confirmClick() {
        // Dismisses even when popupInfo.autoDismiss is false, unlike XPopup, whose confirm click
        // closes the popup only when autoDismiss is set (this stub's list popup does check it).
        return v -> {
            if (confirmListener != null) {
                confirmListener.onConfirm();
            }
            dismiss();
        };
    }

    private TextView find(View root, String name) {
        int id = getResources().getIdentifier(name, "id", getContext().getPackageName());
        View view = id == 0 ? null : root.findViewById(id);
        return view instanceof TextView ? (TextView) view : null;
    }

    @Override
    protected View createImplView(ViewGroup parent) {
        Context context = getContext();
        if (bindLayoutId != 0) {
            View root = LayoutInflater.from(context).inflate(bindLayoutId, parent, false);
            TextView titleView = find(root, "tv_title");
            TextView contentView = find(root, "tv_content");
            TextView cancelView = find(root, "tv_cancel");
            TextView confirmView = find(root, "tv_confirm");
            if (titleView != null) titleView.setText(title);
            if (contentView != null) contentView.setText(content);
            if (cancelView != null) {
                cancelView.setText(cancelText);
                cancelView.setOnClickListener(cancelClick());
                cancelView.setVisibility(isHideCancel ? View.GONE : View.VISIBLE);
            }
            if (confirmView != null) {
                confirmView.setText(confirmText);
                confirmView.setOnClickListener(confirmClick());
            }
            return root;
        }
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
        LinearLayout buttons = new LinearLayout(context);
        buttons.setGravity(Gravity.END);
        if (!isHideCancel) {
            Button cancel = new Button(context);
            cancel.setText(cancelText);
            cancel.setOnClickListener(cancelClick());
            buttons.addView(cancel);
        }
        Button confirm = new Button(context);
        confirm.setText(confirmText);
        confirm.setOnClickListener(confirmClick());
        buttons.addView(confirm);
        box.addView(buttons);
        return box;
    }
}
