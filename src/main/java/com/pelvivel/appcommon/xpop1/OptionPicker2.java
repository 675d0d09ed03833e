/*
 * Builds a bottom-sheet dialog entirely in code: a white vertical column holding a 48 dp header
 * row with the option wheel below it. The constructor wires both header buttons to read the
 * wheel's position and item, pass them to the listener, and then dismiss. setData,
 * setDefaultPosition and setBodyHeight forward to the wheel. The window's width, bottom gravity
 * and transparent background are set only in show(), and again on each call.
 */
package com.pelvivel.appcommon.xpop1;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.github.gzuliyujiang.wheelpicker.widget.OptionWheelLayout;

import java.util.List;

/**
 * Bottom option picker: a title between cancel and OK over one option wheel. Cancel reports the
 * wheel's current option through oncancel, OK through onOptionPicked; both close the picker.
 */
public class OptionPicker2 extends Dialog {
    private final TextView titleView;
    private final OptionWheelLayout wheelLayout;
    private final LinearLayout body;
    private OnOptionPickedListener2 onOptionPickedListener;
    /**
     * Width in pixels (or a LayoutParams constant), stored until show() applies it to the window;
     * MATCH_PARENT makes the sheet span the screen by default.
     */
    private int bodyWidth = ViewGroup.LayoutParams.MATCH_PARENT;

    public OptionPicker2(Activity activity) {
        super(activity);
        // Must come before setContentView below; the dialog window then has no title bar above the
        // picker.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        body = new LinearLayout(activity);
        body.setOrientation(LinearLayout.VERTICAL);
        body.setBackgroundColor(Color.WHITE);

        RelativeLayout header = new RelativeLayout(activity);
        // One pixel height shared by the header row and its three children; at density 2.0 it is
        // 96 px.
        int headerHeight = dp(48);
        TextView cancelView = button("取消", Color.parseColor("#FF8D95A1"));
        RelativeLayout.LayoutParams cancelLp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, headerHeight);
        // Cancel sits at the start edge, the title is centred across the whole header and OK sits
        // at the end edge; in a right-to-left layout start and end swap.
        cancelLp.addRule(RelativeLayout.ALIGN_PARENT_START);
        header.addView(cancelView, cancelLp);
        titleView = new TextView(activity);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        titleView.setTextColor(Color.parseColor("#FF333333"));
        titleView.setGravity(Gravity.CENTER);
        RelativeLayout.LayoutParams titleLp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, headerHeight);
        titleLp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        header.addView(titleView, titleLp);
        TextView okView = button("确定", Color.parseColor("#FF2E7CF6"));
        RelativeLayout.LayoutParams okLp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, headerHeight);
        okLp.addRule(RelativeLayout.ALIGN_PARENT_END);
        header.addView(okView, okLp);
        body.addView(header, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, headerHeight));

        wheelLayout = new OptionWheelLayout(activity);
        // The wheel gets LinearLayout params here, and setBodyHeight later changes their height in
        // place.
        body.addView(wheelLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(body);

        // Both handlers read the wheel at click time and look up the item by that position; with
        // no listener set, a click only closes the dialog.
        cancelView.setOnClickListener(v -> {
            if (onOptionPickedListener != null) {
                int position = wheelLayout.getWheelView().getValue();
                onOptionPickedListener.oncancel(position, wheelLayout.getWheelView().getItem(position));
            }
            dismiss();
        });
        okView.setOnClickListener(v -> {
            if (onOptionPickedListener != null) {
                int position = wheelLayout.getWheelView().getValue();
                onOptionPickedListener.onOptionPicked(position, wheelLayout.getWheelView().getItem(position));
            }
            dismiss();
        });
    }

    private TextView button(String text, int color) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setTextColor(color);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        view.setGravity(Gravity.CENTER);
        view.setPadding(dp(16), 0, dp(16), 0);
        return view;
    }

    private int dp(float value) {
        // Rounds dp to whole pixels by adding 0.5 before the int cast: at density 1.5, dp(15) is
        // 22.5 + 0.5 = 23 px.
        return (int) (value * getContext().getResources().getDisplayMetrics().density + 0.5f);
    }

    /** Height of the wheel, in dp. */
    public void setBodyHeight(int heightDp) {
        // Changes the wheel's own params rather than the window's, so it works before or after
        // show(); the window is laid out with WRAP_CONTENT height and follows the wheel.
        ViewGroup.LayoutParams lp = wheelLayout.getLayoutParams();
        lp.height = dp(heightDp);
        wheelLayout.setLayoutParams(lp);
    }

    /** Width of the picker, in px. */
    public void setBodyWidth(int widthPx) {
        // Only stored; show() hands it to the window, so a change made while showing takes effect
        // on the next show().
        bodyWidth = widthPx;
    }

    public TextView getTitleView() {
        return titleView;
    }

    public void setOnOptionPickedListener(OnOptionPickedListener2 listener) {
        onOptionPickedListener = listener;
    }

    public void setData(List<?> data) {
        wheelLayout.setData(data);
    }

    public void setDefaultPosition(int position) {
        wheelLayout.setDefaultPosition(position);
    }

    @Override
    public void show() {
        // Window settings are applied after super.show() on every call, so width and bottom
        // gravity hold each time the picker opens; the transparent window background leaves only
        // the white body visible.
        super.show();
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(bodyWidth, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }
}
