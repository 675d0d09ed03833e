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

    /** The picture cut to a circle. */
    public void loadCircleImage(String url, int placeholderResId) {
        Glide.with(this).load(url).placeholder(placeholderResId).circleCrop().into(this);
    }

    private int shapeType;
    private float pressedAlpha = 1f;
    private int pressedColor;

    /** The outline kind of the picture; kept for the caller, the picture's own load decides its shape. */
    public void setShapeType(int shapeType) {
        this.shapeType = shapeType;
    }

    /** The view's opacity while pressed. */
    public void setPressedAlpha(float pressedAlpha) {
        this.pressedAlpha = pressedAlpha;
    }

    /** The colour laid over the picture while pressed; 0 for none. */
    public void setPressedColor(int pressedColor) {
        this.pressedColor = pressedColor;
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        setAlpha(isPressed() ? pressedAlpha : 1f);
        if (pressedColor != 0 && isPressed()) {
            setColorFilter(androidx.core.content.ContextCompat.getColor(getContext(), pressedColor), android.graphics.PorterDuff.Mode.SRC_ATOP);
        } else {
            clearColorFilter();
        }
    }
}
