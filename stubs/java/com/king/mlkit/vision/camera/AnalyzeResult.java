// Stand-in for the MLKit scanner wrapper (com.king.mlkit.vision), not served by any registry: only the members this app calls; no camera or decoder runs.
package com.king.mlkit.vision.camera;

import android.graphics.Bitmap;

public class AnalyzeResult<T> {

    private final Bitmap bitmap;
    private final T result;

    public AnalyzeResult(Bitmap bitmap, T result) {
        this.bitmap = bitmap;
        this.result = result;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public T getResult() {
        return result;
    }
}
