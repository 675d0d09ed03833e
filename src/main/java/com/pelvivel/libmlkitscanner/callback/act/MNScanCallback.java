package com.pelvivel.libmlkitscanner.callback.act;

import android.content.Intent;

/** Receives the result of a scan screen started by ScanManager1. */
public interface MNScanCallback {
    void onActivityResult(int resultCode, Intent data);
}
