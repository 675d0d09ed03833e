// Stand-in for the XPopup library (com.lxj.xpopup), not served by any registry: only the members this app calls.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;

/** A centred spinner with an optional title, shown while something loads. */
public class LoadingPopupView extends CenterPopupView {
    private final CharSequence title;

    public LoadingPopupView(Context context, CharSequence title) {
        super(context);
        this.title = title;
    }

    @Override
    protected View createImplView(ViewGroup parent) {
        Context context = getContext();
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20,
                context.getResources().getDisplayMetrics());
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        box.setPadding(pad, pad, pad, pad);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.parseColor("#CC000000"));
        bg.setCornerRadius(pad / 2f);
        box.setBackground(bg);
        box.addView(new ProgressBar(context));
        // The title is read only when the view is built, so it cannot change while the popup
        // shows, unlike the library's LoadingPopupView, whose setTitle() updates the shown text.
        if (!TextUtils.isEmpty(title)) {
            TextView text = new TextView(context);
            text.setText(title);
            text.setTextColor(Color.WHITE);
            text.setPadding(0, pad / 2, 0, 0);
            box.addView(text);
        }
        box.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return box;
    }
}
