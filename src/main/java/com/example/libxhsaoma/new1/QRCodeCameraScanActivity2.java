/*
 * Runs a barcode camera screen: the base camera class feeds frames to an analyzer that accepts all
 * ML Kit formats, and onScanResultCallback freezes the preview and marks each code it found. A
 * single code is returned at once. With several codes, the user taps a marker, and back or close
 * returns to live scanning. A photo picked from the gallery is decoded and returned through the
 * same result path. Every exit goes through setResult and the onresults hook, with 0 for success
 * and 2 for cancel, and the static methods reach the current instance through a weak reference set
 * in initUI.
 */
package com.example.libxhsaoma.new1;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.libxhsaoma.R;
import com.pelvivel.libmlkitscanner.utils.StatusBarUtil;
import com.pelvivel.libutils.app.MyLogUtil;
import com.google.mlkit.vision.barcode.common.Barcode;
import com.king.mlkit.vision.barcode.BarcodeDecoder;
import com.king.mlkit.vision.barcode.analyze.BarcodeScanningAnalyzer;
import com.king.mlkit.vision.barcode.utils.PointUtils;
import com.king.mlkit.vision.camera.AnalyzeResult;
import com.king.mlkit.vision.camera.CameraScan;
import com.king.mlkit.vision.camera.analyze.Analyzer;
import com.king.mlkit.vision.camera.config.ResolutionCameraConfig;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * <pre>
 *     desc   : 扫码界面Activity
 * </pre>
 */
public abstract class QRCodeCameraScanActivity2 extends BaseCameraScanActivity1<List<Barcode>> {
    /**
     * Request codes told apart in onActivityResult: REQUEST_CODE_PHOTO answers the gallery pick,
     * and REQUEST_CODE_SCAN_CODE carries a scan result read with CameraScan.parseScanResult.
     */
    public static final int REQUEST_CODE_PHOTO = 11111;
    public static final int REQUEST_CODE_REQUEST_EXTERNAL_STORAGE = 22222;
    public static final int REQUEST_CODE_SCAN_CODE = 33333;

    protected ViewfinderView viewfinderView;
    protected View fakeStatusBar;
    protected LinearLayout btn_scan_light;
    protected TextView tv_tips1;
    protected TextView tv_tips2;
    protected TextView tv_tips22;
    protected RelativeLayout btn_close;
    protected LinearLayout ll_scan_history;
    protected LinearLayout btn_photo;
    protected View ivFlashlight;
    protected TextView ivFlashlight2;
    protected ImageView ivResult;

    /**
     * Set in initUI to the latest instance so the static helpers below can act on it. It is weak
     * so the static field does not hold a finished activity, and the helpers do nothing while it
     * is unset or cleared.
     */
    private static WeakReference<QRCodeCameraScanActivity2> sActivityRef;

    /**
     * Viewfinder-coordinate centers of the codes from the latest scan, replaced on each result;
     * more than one entry while points are showing means the screen is waiting for the user to
     * pick a code.
     */
    private List<Point> points;

    @Override
    public int getLayoutId() {
        return R.layout.qrcode_scan_activity;
    }

    @Override
    public void onBackPressed() {
        // With several markers on screen, back leaves the pick state: it clears the frozen frame,
        // restores the scanner, resumes analysis and brings back the idle tips and buttons.
        // Otherwise it cancels with result code 2 before the normal back handling.
        if (viewfinderView.isShowPoints() && points.size() > 1) {
            ivResult.setImageResource(0);
            viewfinderView.showScanner();
            getCameraScan().setAnalyzeImage(true);
            tv_tips1.setVisibility(View.GONE);
            tv_tips2.setVisibility(View.VISIBLE);
            tv_tips22.setVisibility(View.GONE);
            ll_scan_history.setVisibility(View.VISIBLE);
            btn_photo.setVisibility(View.VISIBLE);
        } else {
            closeScanPage();
            super.onBackPressed();
        }
    }

    /**
     * Same reset to live scanning as back and close, but it never cancels when the pick state is
     * not showing.
     */
    private void quxiao_diandian() {
        if (viewfinderView.isShowPoints() && points.size() > 1) {
            ivResult.setImageResource(0);
            viewfinderView.showScanner();
            getCameraScan().setAnalyzeImage(true);
            tv_tips1.setVisibility(View.GONE);
            tv_tips2.setVisibility(View.VISIBLE);
            tv_tips22.setVisibility(View.GONE);
            ll_scan_history.setVisibility(View.VISIBLE);
            btn_photo.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initUI() {
        // Assigned first because initStatusBar reads it and the static helpers route through it.
        sActivityRef = new WeakReference<>(this);
        viewfinderView = (ViewfinderView) findViewById(R.id.viewfinderView);
        viewfinderView.setLaserStyle(ViewfinderView.LaserStyle.IMAGE);
        fakeStatusBar = findViewById(R.id.fakeStatusBar);
        btn_scan_light = findViewById(R.id.btn_scan_light);
        tv_tips1 = findViewById(R.id.tv_tips1);
        tv_tips2 = findViewById(R.id.tv_tips2);
        tv_tips22 = findViewById(R.id.tv_tips22);
        ivFlashlight = findViewById(R.id.ivFlashlight);
        ivFlashlight2 = findViewById(R.id.tv_scan_light);
        ivResult = findViewById(R.id.ivResult);
        btn_close = findViewById(R.id.btn_close);
        ll_scan_history = findViewById(R.id.ll_scan_history);
        btn_photo = findViewById(R.id.btn_photo);
        // Starting tip state: only tv_tips2 with the history and photo buttons, the same state the
        // reset paths restore.
        tv_tips1.setVisibility(View.GONE);
        tv_tips2.setVisibility(View.VISIBLE);
        tv_tips22.setVisibility(View.GONE);
        ll_scan_history.setVisibility(View.VISIBLE);
        btn_photo.setVisibility(View.VISIBLE);
        btn_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Close mirrors back: it leaves the multi-code pick state if shown, else finishes
                // with the cancel result.
                if (viewfinderView.isShowPoints() && points.size() > 1) {
                    ivResult.setImageResource(0);
                    viewfinderView.showScanner();
                    getCameraScan().setAnalyzeImage(true);
                    tv_tips1.setVisibility(View.GONE);
                    tv_tips2.setVisibility(View.VISIBLE);
                    tv_tips22.setVisibility(View.GONE);
                    ll_scan_history.setVisibility(View.VISIBLE);
                    btn_photo.setVisibility(View.VISIBLE);
                } else {
                    QRCodeCameraScanActivity2.closeScanPage();
                }

            }
        });
        btn_scan_light.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                QRCodeCameraScanActivity2.onClickFlashlight();
            }
        });

        super.initUI();
        initStatusBar();

    }

    /**
     * 初始化StatusBar
     */
    private void initStatusBar() {
        // On KitKat and later the window draws under a transparent status bar, so the spacer view
        // takes the bar's height to keep content below it; earlier versions get a zero-height
        // spacer.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            StatusBarUtil.setTransparentForWindow(this);
            int statusBarHeight = StatusBarUtil.getStatusBarHeight(sActivityRef.get());
            Log.e("======", "statusBarHeight--" + statusBarHeight);
            ViewGroup.LayoutParams layoutParams = fakeStatusBar.getLayoutParams();
            layoutParams.height = statusBarHeight;
            fakeStatusBar.setLayoutParams(layoutParams);
            fakeStatusBar.setBackgroundColor(Color.parseColor("#00000000"));
        } else {
            ViewGroup.LayoutParams layoutParams = fakeStatusBar.getLayoutParams();
            layoutParams.height = 0;
            fakeStatusBar.setLayoutParams(layoutParams);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK returns are handled; a cancelled pick or scan leaves the screen as it is.
        if (resultCode == RESULT_OK) {
            //选择照片的返回
            if (requestCode == REQUEST_CODE_PHOTO) {
                processPhoto(data);
            }
            //选择扫码结果
            if (requestCode == REQUEST_CODE_SCAN_CODE) {
                processScanResult(data);
            }
        }
    }


    /**
     * 结束当前界面并返回扫码结果
     *
     * @param result 扫码结果
     */
    private void finishSuccess(String result) {
        // Wraps one value in a one-element list so both success paths share one result format.
        ArrayList<String> list = new ArrayList<>();
        list.add(result);
        finishSuccess(list);
    }


    /**
     * 结束当前界面并返回扫码结果
     *
     * @param result
     */
    private void finishSuccess(ArrayList<String> result) {
        // The list goes out as a serializable extra under INTENT_KEY_RESULT_SUCCESS, and the same
        // list and code go to onresults.
        Intent intent = new Intent();
        intent.putExtra("INTENT_KEY_RESULT_SUCCESS", result);
        // 成功的结果码为0
        setResult(0, intent);

        onresults(0, result);
        finishFinal();

    }

    /**
     * 解析扫码结果
     *
     * @param intent
     */
    private void processScanResult(Intent intent) {
        String value = CameraScan.parseScanResult(intent);
        finishSuccess(value);
    }

    /**
     * 取出条码内容并返回
     *
     * @param result
     */
    private void setresultdata(List<Barcode> result) {

        // Raw values keep the order of the given list, so one barcode gives a one-element result.
        ArrayList<String> list = new ArrayList<>();
        for (Barcode barcode : result) {
            String value = barcode.getRawValue();
            Log.e("======QRCodeAct1", "value:" + value);
            list.add(value);
        }
        finishSuccess(list);
    }

    /**
     * 处理选择的照片的二维码
     *
     * @param data
     */
    private void processPhoto(Intent data) {
        // Any exception from reading the picked image, such as a null Intent or an unreadable Uri,
        // is caught and its message is shown in a toast.
        try {
            // 1.Intent
            Uri uri = data.getData();
            // 2.Bitmap
            Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
            BarcodeDecoder.process(bitmap, new Analyzer.OnAnalyzeListener<List<Barcode>>() {
                @Override
                public void onSuccess(List<Barcode> result) {
                    // A decode that finds no codes is reported in a toast and the screen stays
                    // open; a non-empty list ends the screen with every decoded value.
                    if (result != null && result.size() > 0) {
                        setresultdata(result);
                    } else {
                        Log.d("processPhoto", "result is null");
                        Toast.makeText(QRCodeCameraScanActivity2.this, "result is null", Toast.LENGTH_LONG).show();
                    }
                }

                @Override
                public void onFailure() {
                    Log.d("processPhoto", "onFailure");
                    Toast.makeText(QRCodeCameraScanActivity2.this, "未识别到二维码", Toast.LENGTH_LONG).show();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_LONG).show();
        }

    }

    public void getImageFromAlbum() {
        // Opens an image picker; the chosen Uri comes back in onActivityResult under
        // REQUEST_CODE_PHOTO and is passed to processPhoto.
        Intent i = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        i.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(i, REQUEST_CODE_PHOTO);


    }


    public static void startPickPhoto() {
        if (sActivityRef != null && sActivityRef.get() != null) {
            sActivityRef.get().getImageFromAlbum();
        }
    }

    public static void onClickFlashlight() {
        if (sActivityRef != null && sActivityRef.get() != null) {
            sActivityRef.get().toggleTorchState();
        }
    }

    protected void toggleTorchState() {
        if (getCameraScan() != null) {
            // Reads the current torch state, sets the opposite and mirrors it in ivFlashlight's
            // selected state; without a camera scan nothing happens.
            boolean isTorch = getCameraScan().isTorchEnabled();
            getCameraScan().enableTorch(!isTorch);
            if (ivFlashlight != null) {
                ivFlashlight.setSelected(!isTorch);
            }
        }
    }

    public static void closeScanPage() {
        if (sActivityRef != null && sActivityRef.get() != null) {
            sActivityRef.get().finishCancle();
        }
    }

    private void finishCancle() {

        // 取消的结果码为2
        setResult(2, new Intent());

        onresults(2, new ArrayList<String>());
        finishFinal();

    }

    /**
     * Light-sensor listener with a gap between its thresholds: at 45 lux or less the flashlight
     * hint is shown, at 450 lux or more it is hidden, and a reading such as 200 lux leaves it as
     * it was. Changes are posted 100 ms later on the decor view, so they run on the UI thread.
     */
    private SensorEventListener listener = new SensorEventListener() {

        @Override
        public void onSensorChanged(final SensorEvent event) {
            MyLogUtil.e("wdawdwwwdw", event.values[0] + "");
            float lux = event.values[0];
            if (ivFlashlight != null) {
                if (lux <= TOO_DARK_LUX) {
                    getWindow().getDecorView().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ivFlashlight.setVisibility(View.VISIBLE);
                            ivFlashlight2.setVisibility(View.VISIBLE);
                        }
                    }, 100);

                } else if (lux >= BRIGHT_ENOUGH_LUX) {
                    getWindow().getDecorView().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ivFlashlight.setVisibility(View.GONE);
                            ivFlashlight2.setVisibility(View.GONE);
                        }
                    }, 100);

                }
            }

        }

        @Override
        public void onAccuracyChanged(final Sensor sensor, int accuracy) {
        }
    };
    private SensorManager sensorManager;
    protected BrightnessObserver brightnessObserver;

    @Override
    public void onScanResultCallback(AnalyzeResult<List<Barcode>> result) {
        // 停止分析
        getCameraScan().setAnalyzeImage(false);
        // 返回分析结果
        List<Barcode> results = result.getResult();
        // Shows the current preview frame as a still image while analysis is stopped, so the
        // markers stay over the frame they came from.
        ivResult.setImageBitmap(previewView.getBitmap());
        points = new ArrayList<>();
        //找出所有的点点
        for (Barcode barcode : results) {
            // Each bounding-box center is scaled from the analyzed bitmap's size to the
            // viewfinder's size so its marker lands over the code on screen.
            Point point = PointUtils.transform(barcode.getBoundingBox().centerX(),
                    barcode.getBoundingBox().centerY(), result.getBitmap().getWidth(),
                    result.getBitmap().getHeight(), viewfinderView.getWidth(), viewfinderView.getHeight());
            points.add(point);
        }

        // A tap returns only the code at that index; the indices line up with points because both
        // lists are built in the same order.
        viewfinderView.setOnItemClickListener(new ViewfinderView.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                List<Barcode> result = new ArrayList<>();
                result.add(results.get(position));
                setresultdata(result);
            }
        });
        viewfinderView.showResultPoints(points);

        // One code finishes at once; with several, the tips switch to the pick prompt and the
        // screen waits for a tap, back or close.
        if (results.size() == 1) {
            tv_tips1.setVisibility(View.GONE);
            tv_tips2.setVisibility(View.VISIBLE);
            tv_tips22.setVisibility(View.GONE);
            setresultdata(results);
        } else {
            tv_tips1.setVisibility(View.VISIBLE);
            tv_tips22.setVisibility(View.VISIBLE);
            tv_tips2.setVisibility(View.GONE);
        }

        // The history, photo and flashlight buttons are hidden in both cases.
        ll_scan_history.setVisibility(View.GONE);
        btn_photo.setVisibility(View.GONE);
        btn_scan_light.setVisibility(View.GONE);
    }

    @Override
    public Resources getResources() {
        // Applies a default Configuration on every call, so values such as font scale go back to
        // their defaults for resource lookup.
        Resources res = super.getResources();
        Configuration config = new Configuration();
        config.setToDefaults();
        res.updateConfiguration(config, res.getDisplayMetrics());
        return res;
    }

    /**
     * Lux thresholds for the sensor listener; a reading between them keeps the current flashlight
     * hint.
     */
    private static final float TOO_DARK_LUX = 45f;
    private static final float BRIGHT_ENOUGH_LUX = 450f;

    @Override
    public void onScanResultFailure() {
        super.onScanResultFailure();

    }

    private void finishFinal() {
    }

    /**
     * Hook for subclasses. It is called after setResult, with 0 and the decoded values on success,
     * or with 2 and an empty list on cancel.
     */
    protected void onresults(int code, ArrayList<String> result) {
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
        super.onPointerCaptureChanged(hasCapture);
    }

    @Override
    public void initCameraScan() {
        super.initCameraScan();
        // Binds btn_scan_light as the flashlight view, turns the beep off, keeps vibration on and
        // uses a resolution-first camera config.
        getCameraScan()
                .bindFlashlightView(btn_scan_light)
                // 播放成功提示音
                .setPlayBeep(false)
                //是否震动
                .setVibrate(true)
                //设置相机配置，分辨率优先
                .setCameraConfig(new ResolutionCameraConfig(this));
    }

    @Override
    public Analyzer<List<Barcode>> createAnalyzer() {
        //选择支持的码制，可识别所有码制
        return new BarcodeScanningAnalyzer(Barcode.FORMAT_ALL_FORMATS);
    }
}
