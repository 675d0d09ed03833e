// Stand-in for the QR scanner library's CaptureActivity (cn.hugo.android.scanner), not served by any registry.
package cn.hugo.android.scanner;

import android.app.Activity;
import android.os.Bundle;

/**
 * The scan screen. There is no camera here, so nothing is scanned: it closes at once without a
 * result (RESULT_CANCELED); a real scan would hand its text back in the "scan_result" extra.
 */
public class CaptureActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
