// Stand-in for the MLKit scanner wrapper (com.king.mlkit.vision), not served by any registry: only the members this app calls; no camera or decoder runs.
package com.king.mlkit.vision.camera;

import android.content.Intent;
import android.view.View;

import com.king.mlkit.vision.camera.analyze.Analyzer;
import com.king.mlkit.vision.camera.config.CameraConfig;

/**
 * The camera side of a scan screen. This stand-in opens no camera: it keeps its settings and the
 * torch state, and never delivers a result.
 */
public class CameraScan<T> {

    public static final String SCAN_RESULT = "SCAN_RESULT";

    private boolean analyzeImage = true;
    private boolean torchEnabled;
    private View flashlightView;
    private Analyzer<T> analyzer;
    private OnScanResultCallback<T> callback;

    public interface OnScanResultCallback<T> {

        void onScanResultCallback(AnalyzeResult<T> result);

        default void onScanResultFailure() {
        }
    }

    public static String parseScanResult(Intent data) {
        return data != null ? data.getStringExtra(SCAN_RESULT) : null;
    }

    public CameraScan<T> setAnalyzer(Analyzer<T> analyzer) {
        this.analyzer = analyzer;
        return this;
    }

    public CameraScan<T> setOnScanResultCallback(OnScanResultCallback<T> callback) {
        this.callback = callback;
        return this;
    }

    public CameraScan<T> setAnalyzeImage(boolean analyze) {
        this.analyzeImage = analyze;
        return this;
    }

    public CameraScan<T> bindFlashlightView(View view) {
        this.flashlightView = view;
        return this;
    }

    public CameraScan<T> setPlayBeep(boolean playBeep) {
        return this;
    }

    public CameraScan<T> setVibrate(boolean vibrate) {
        return this;
    }

    public CameraScan<T> setCameraConfig(CameraConfig config) {
        return this;
    }

    public boolean isTorchEnabled() {
        return torchEnabled;
    }

    public void enableTorch(boolean torch) {
        torchEnabled = torch;
        if (flashlightView != null) {
            flashlightView.setSelected(torch);
        }
    }

    public void startCamera() {
    }

    public void release() {
    }
}
