package com.pelvivel.appcommon.HtmlText2;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

/**
 * Loads the pictures of an HtmlText2 text; the page decides how (e.g. with Glide).
 */
public interface HtmlImageLoader2 {

    /**
     * Loads url and reports the bitmap, or the failure, to callback.
     */
    void loadImage(String url, Callback callback);

    /**
     * Shown while a picture loads.
     */
    Drawable getDefaultDrawable();

    /**
     * Shown when a picture failed to load.
     */
    Drawable getErrorDrawable();

    /**
     * The widest a picture may be shown (px); wider pictures are scaled down.
     */
    int getMaxWidth();

    /**
     * True scales every picture to getMaxWidth().
     */
    boolean fitWidth();

    interface Callback {
        void onLoadComplete(Bitmap bitmap);

        void onLoadFailed();
    }
}
