// Stand-in for the MLKit scanner wrapper's BaseCameraScan (com.king.mlkit.vision), not served by any registry: only the constructor this app calls; no camera or decoder runs.
package com.king.mlkit.vision.camera;

import androidx.activity.ComponentActivity;
import androidx.camera.view.PreviewView;

/**
 * The library's implementation of CameraScan, bound to a screen and its preview view. This
 * stand-in keeps neither and behaves as CameraScan.
 */
public class BaseCameraScan<T> extends CameraScan<T> {

    public BaseCameraScan(ComponentActivity activity, PreviewView previewView) {
    }
}
