package com.example.libxhsaoma.new1;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.camera.view.PreviewView;

import com.example.libxhsaoma.R;
import com.king.mlkit.vision.camera.BaseCameraScan;
import com.king.mlkit.vision.camera.CameraScan;
import com.king.mlkit.vision.camera.analyze.Analyzer;

/**
 * Base of the scan screens: shows getLayoutId() (which holds a PreviewView with id previewView),
 * sets up the camera scan with the subclass's analyzer and starts the camera; results come to
 * onScanResultCallback. The camera is released when the screen goes.
 */
public abstract class BaseCameraScanActivity1<T> extends AppCompatActivity implements CameraScan.OnScanResultCallback<T> {

    protected PreviewView previewView;
    private CameraScan<T> mCameraScan;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        initUI();
    }

    public abstract int getLayoutId();

    public void initUI() {
        previewView = findViewById(R.id.previewView);
        initCameraScan();
        mCameraScan.startCamera();
    }

    public void initCameraScan() {
        mCameraScan = new BaseCameraScan<T>(this, previewView);
        mCameraScan.setAnalyzer(createAnalyzer());
        mCameraScan.setOnScanResultCallback(this);
    }

    public CameraScan<T> getCameraScan() {
        return mCameraScan;
    }

    public abstract Analyzer<T> createAnalyzer();

    @Override
    public void onScanResultFailure() {
    }

    @Override
    protected void onDestroy() {
        if (mCameraScan != null) {
            mCameraScan.release();
        }
        super.onDestroy();
    }
}
