/*
 * Static data-binding adapters that let layout expressions pass drawable resource ids and color
 * ints to image sources, relative compound drawables and view backgrounds. The three
 * compound-drawable setters share one path: skip a zero id, load the drawable through the view's
 * context, size it with setIntrinsicBounds, then replace one slot while passing the other three
 * back unchanged.
 */
package britetec.com.xinghuo_daying.utils;

import android.databinding.BindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * databinding 属性扩展适配器
 */

public class BindAdapter {

    @BindingAdapter("android:src")
    public static void setSrc(ImageView view, int resource) {
        // Unlike the other adapters, there is no zero check here, so every value goes straight to
        // ContextCompat.
        view.setImageDrawable(ContextCompat.getDrawable(view.getContext(), resource));
    }

    @BindingAdapter("android:drawableStart")
    public static void setDrawableStart(TextView view, int resource) {
        if (resource == 0) {
            return;
        }

        Drawable drawable = ContextCompat.getDrawable(view.getContext(), resource);

        setIntrinsicBounds(drawable);

        // The array is ordered start, top, end, bottom, so index 0 is start and index 3 is bottom,
        // which no adapter here replaces.
        Drawable[] drawables = view.getCompoundDrawablesRelative();
        view.setCompoundDrawablesRelative(drawable, drawables[1], drawables[2], drawables[3]);
    }

    @BindingAdapter("android:drawableTop")
    public static void setDrawableTop(TextView view, int resource) {
        if (resource == 0) {
            return;
        }

        Drawable drawable = ContextCompat.getDrawable(view.getContext(), resource);

        setIntrinsicBounds(drawable);

        Drawable[] drawables = view.getCompoundDrawablesRelative();
        view.setCompoundDrawablesRelative(drawables[0], drawable, drawables[2], drawables[3]);
    }

    @BindingAdapter("android:drawableEnd")
    public static void setDrawableEnd(TextView view, int resource) {
        if (resource == 0) {
            return;
        }

        Drawable drawable = ContextCompat.getDrawable(view.getContext(), resource);

        setIntrinsicBounds(drawable);

        Drawable[] drawables = view.getCompoundDrawablesRelative();
        view.setCompoundDrawablesRelative(drawables[0], drawables[1], drawable, drawables[3]);
    }

    @BindingAdapter("android:background")
    public static void setBackground(View view, int color) {
        // Zero keeps whatever background the view already has, so the fully transparent color int
        // 0 cannot be applied through this adapter.
        if (color == 0) {
            return;
        }

        view.setBackgroundColor(color);
    }

    /**
     * setCompoundDrawablesRelative draws with the bounds a drawable already has, so each one is
     * sized to its intrinsic width and height first; a null drawable is passed through with no
     * bounds set.
     */
    private static void setIntrinsicBounds(Drawable drawable) {
        if (drawable != null) {
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }
    }
}
