package com.pelvivel.libglide47.base;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;

/**
 * An ImageView that loads its picture with Glide, showing the placeholder until the picture arrives.
 */
public class GlideImageView extends AppCompatImageView {

    public GlideImageView(Context context) {
        super(context);
    }

    public GlideImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public GlideImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void loadImage(String url, int placeholderResId) {
        Glide.with(this).load(url).placeholder(placeholderResId).into(this);
    }

    public void loadLocalImage(int resId, int placeholderResId) {
        Glide.with(this).load(resId).placeholder(placeholderResId).into(this);
    }
}
