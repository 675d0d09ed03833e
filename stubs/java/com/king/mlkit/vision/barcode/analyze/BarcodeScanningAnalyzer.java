// Stand-in for the MLKit scanner wrapper (com.king.mlkit.vision), not served by any registry: only the members this app calls; no camera or decoder runs.
package com.king.mlkit.vision.barcode.analyze;

import com.google.mlkit.vision.barcode.common.Barcode;
import com.king.mlkit.vision.camera.analyze.Analyzer;

import java.util.List;

public class BarcodeScanningAnalyzer implements Analyzer<List<Barcode>> {

    public BarcodeScanningAnalyzer(int... formats) {
    }
}
