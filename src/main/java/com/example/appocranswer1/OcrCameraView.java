/*
 * A RelativeLayout that can act as the orientation callback of the CameraX orientation listener.
 * Each of its three constructors calls the matching superclass constructor and then initView, so
 * any setup placed there runs whichever constructor is used, including layout inflation.
 */
package com.example.appocranswer1;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import coms.luck.lib.camerax.listener.CameraXOrientationEventListener;

public class OcrCameraView extends RelativeLayout implements CameraXOrientationEventListener.OnOrientationChangedListener {

    public OcrCameraView(Context context) {
        super(context);
        initView();
    }

    public OcrCameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public OcrCameraView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
    }

    @Override
    public void onOrientationChanged(int orientation) {

    }
}
