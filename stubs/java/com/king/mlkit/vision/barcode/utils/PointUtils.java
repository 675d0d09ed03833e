// Stand-in for the MLKit scanner wrapper (com.king.mlkit.vision), not served by any registry: only the members this app calls; no camera or decoder runs.
package com.king.mlkit.vision.barcode.utils;

import android.graphics.Point;

public class PointUtils {

    /** Maps a point of a picture of the first size onto a view of the second size (scaled to fill it). */
    public static Point transform(int x, int y, int srcWidth, int srcHeight, int destWidth, int destHeight) {
        float scale = Math.max((float) destWidth / srcWidth, (float) destHeight / srcHeight);
        float offsetX = (destWidth - srcWidth * scale) / 2;
        float offsetY = (destHeight - srcHeight * scale) / 2;
        return new Point((int) (x * scale + offsetX), (int) (y * scale + offsetY));
    }
}
