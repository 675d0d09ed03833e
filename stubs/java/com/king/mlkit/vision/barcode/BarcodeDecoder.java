// Stand-in for the MLKit scanner wrapper (com.king.mlkit.vision), not served by any registry: only the members this app calls; no camera or decoder runs.
package com.king.mlkit.vision.barcode;

import android.graphics.Bitmap;

import com.google.mlkit.vision.barcode.common.Barcode;
import com.king.mlkit.vision.camera.analyze.Analyzer;

import java.util.List;

public class BarcodeDecoder {

    /** No decoder is present here: every picture reads as holding no code. */
    public static void process(Bitmap bitmap, Analyzer.OnAnalyzeListener<List<Barcode>> listener) {
        listener.onFailure();
    }
}
