// Stand-in for the local ZXing scanner fork (com.zxing.google.zxing.integration.android), not served by any registry: only the members this app calls.
package com.zxing.google.zxing.integration.android;

import android.app.Activity;
import android.content.Intent;

/** Reads a scan screen's result: the scanned text comes back in the "SCAN_RESULT" extra. */
public class IntentIntegrator {

    public static IntentResult parseActivityResult(int requestCode, int resultCode, Intent intent) {
        if (resultCode != Activity.RESULT_OK || intent == null) {
            return null;
        }
        return new IntentResult(intent.getStringExtra("SCAN_RESULT"));
    }
}
