package com.example.libxhsaoma.new1;

import android.content.Intent;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.pelvivel.libmlkitscanner.callback.act.MNScanCallback;

/**
 * Opens the scanner screen (QRCodeAct2) and hands its result to the callback. The scanner answers
 * with result code 0 and the texts in "INTENT_KEY_RESULT_SUCCESS", 1 and the message in
 * "INTENT_KEY_RESULT_ERROR", or 2 when the user cancels; leaving it with Back gives code 0 and no
 * data. The result comes back through a fragment without a view added to the activity for the
 * time of the scan.
 */
public final class ScanManager1 {

    /**
     * Named by class name so that starting a scan does not load the camera screen's classes.
     */
    private static final String SCANNER_ACTIVITY = "com.example.libxhsaoma.new1.QRCodeAct2";
    private static final String FRAGMENT_TAG = "ScanManager1.result";
    private static final int REQUEST_CODE = 0x5ca1;

    private ScanManager1() {
    }

    public static void startScan(FragmentActivity activity, MNScanCallback callback) {
        FragmentManager fm = activity.getSupportFragmentManager();
        ResultFragment fragment = new ResultFragment();
        fragment.callback = callback;
        fm.beginTransaction().add(fragment, FRAGMENT_TAG).commitNowAllowingStateLoss();
        Intent intent = new Intent().setClassName(activity, SCANNER_ACTIVITY);
        fragment.startActivityForResult(intent, REQUEST_CODE);
    }

    /**
     * Receives the scanner's result, passes it on and removes itself.
     */
    public static class ResultFragment extends Fragment {

        private MNScanCallback callback;

        @Override
        public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            if (requestCode != REQUEST_CODE) {
                return;
            }
            MNScanCallback cb = callback;
            callback = null;
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (cb != null) {
                cb.onActivityResult(resultCode, data);
            }
        }
    }
}
