package com.example.appznpg1.jietu;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;

/**
 * Builds the share picture of the writing-template screen: a top bar, the whole scrolled content
 * of a NestedScrollView and a bottom image stacked on one bitmap (ActznpgShare1),
 * as ShuiyinUtils3 does with a LinearLayout in the middle.
 */
public class ShuiyinUtils4 {

    private static volatile ShuiyinUtils4 instance;

    private final Context context;

    private ShuiyinUtils4(Context context) {
        this.context = context.getApplicationContext();
    }

    public static ShuiyinUtils4 getInstance(Context context) {
        if (instance == null) {
            synchronized (ShuiyinUtils4.class) {
                if (instance == null) {
                    instance = new ShuiyinUtils4(context);
                }
            }
        }
        return instance;
    }

    /**
     * One bitmap of top, middle (its full scrolled content) and bottom stacked in that order, as
     * wide as the widest, on the colour backgroundColorRes; middleBackgroundRes is laid under the
     * middle part. A view that has not been laid out is measured at its content size first.
     */
    public Bitmap mergeBitmapTopBottomByScrollView2(int backgroundColorRes, RelativeLayout top, NestedScrollView middle,
                                                    int middleBackgroundRes, ImageView bottom) {
        middle.setBackgroundResource(middleBackgroundRes);
        View[] views = {top, middle, bottom};
        int width = 1;
        int height = 0;
        for (View view : views) {
            layout(view);
            width = Math.max(width, view.getWidth());
            height += heightOf(view);
        }
        Bitmap bitmap = Bitmap.createBitmap(width, Math.max(height, 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(ContextCompat.getColor(context, backgroundColorRes));
        int y = 0;
        for (View view : views) {
            canvas.save();
            canvas.translate(0, y);
            view.draw(canvas);
            canvas.restore();
            y += heightOf(view);
        }
        return bitmap;
    }

    /** A scroll view counts with the full height of its content, any other view with its own. */
    private int heightOf(View view) {
        if (view instanceof NestedScrollView) {
            NestedScrollView scrollView = (NestedScrollView) view;
            int height = 0;
            for (int i = 0; i < scrollView.getChildCount(); i++) {
                height += scrollView.getChildAt(i).getHeight();
            }
            return height;
        }
        return view.getHeight();
    }

    private void layout(View view) {
        if (view.getWidth() == 0 || view.getHeight() == 0) {
            int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            view.measure(unspecified, unspecified);
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        }
    }
}
