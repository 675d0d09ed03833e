package britetec.com.xinghuo_daying.ui.scan;

import com.journeyapps.barcodescanner.CaptureActivity;

/**
 * 二维码扫描页：IntentIntegrator.setCaptureActivity 打开的扫码界面，结果由 IntentIntegrator 带回
 */
public class ScanActivity extends CaptureActivity {
}
