// Stand-in for LargeImageView (com.shizhefei.view.largeimage), not served by any registry: only the members this app calls.
package com.shizhefei.view.largeimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.ImageView;

import com.shizhefei.view.largeimage.factory.BitmapDecoderFactory;

/**
 * Shows a possibly very large picture at the view's width: the picture is decoded scaled down (by a power of two)
 * to no more than twice the screen width, then drawn full width at its own aspect ratio.
 */
public class LargeImageView extends ImageView {
    public LargeImageView(Context context) {
        this(context, null);
    }

    public LargeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setAdjustViewBounds(true);
        setScaleType(ScaleType.FIT_CENTER);
    }

    /** A picture that is already decoded is shown as it is. */
    public void setImage(Bitmap bitmap) {
        setImageBitmap(bitmap);
    }

    public void setImage(BitmapDecoderFactory factory) {
        try {
            int[] size = factory.getImageInfo();
            int target = 2 * getResources().getDisplayMetrics().widthPixels;
            int sample = 1;
            while (size[0] / (sample * 2) >= target) {
                sample *= 2;
            }
            Bitmap bitmap = factory.decode(sample);
            setImageBitmap(bitmap);
        } catch (Exception e) {
            Log.w("LargeImageView", "cannot decode image", e);
        }
    }
}
