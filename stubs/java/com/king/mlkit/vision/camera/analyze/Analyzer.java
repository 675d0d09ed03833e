// Stand-in for the MLKit scanner wrapper (com.king.mlkit.vision), not served by any registry: only the members this app calls; no camera or decoder runs.
package com.king.mlkit.vision.camera.analyze;

public interface Analyzer<T> {

    interface OnAnalyzeListener<T> {

        void onSuccess(T result);

        void onFailure();
    }
}
