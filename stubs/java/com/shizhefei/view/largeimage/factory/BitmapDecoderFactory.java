// Stand-in for LargeImageView (com.shizhefei.view.largeimage), not served by any registry: only the members this app calls.
package com.shizhefei.view.largeimage.factory;

import android.graphics.Bitmap;

/** Where a LargeImageView gets its picture from. */
public interface BitmapDecoderFactory {
    /** The picture's size in px: {width, height}. */
    int[] getImageInfo() throws Exception;

    /** The picture, scaled down by inSampleSize (a power of two). */
    Bitmap decode(int inSampleSize) throws Exception;
}
