// Stand-in for the MLKit scanner wrapper (com.king.mlkit.vision), not served by any registry: only the members this app calls; no camera or decoder runs.
package com.king.mlkit.vision.camera.config;

import android.content.Context;

public class ResolutionCameraConfig extends CameraConfig {

    public ResolutionCameraConfig(Context context) {
    }
}
