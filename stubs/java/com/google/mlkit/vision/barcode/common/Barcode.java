// Stand-in for Google ML Kit barcode scanning (com.google.mlkit.vision.barcode.common.Barcode), served only by
// Google's Maven: only the members this app calls.
package com.google.mlkit.vision.barcode.common;

import android.graphics.Rect;

public class Barcode {

    public static final int FORMAT_ALL_FORMATS = 0xFFFF;

    private final String rawValue;
    private final Rect boundingBox;

    public Barcode(String rawValue, Rect boundingBox) {
        this.rawValue = rawValue;
        this.boundingBox = boundingBox;
    }

    public String getRawValue() {
        return rawValue;
    }

    public Rect getBoundingBox() {
        return boundingBox;
    }
}
