/*
 * Scan screen on QRCodeCameraScanActivity1 with its own layout; after super.initUI() it wires a
 * history link and a photo button. The photo button requests the permission that matches the
 * Android version and hands startPickPhoto to PermissionUtlis.checkPermissions as its callback,
 * while onActivityResult just defers to the base class.
 */
package com.example.libxhsaoma.new1

import android.Manifest
import android.content.Intent
import android.os.Build
import android.os.Bundle
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ToastUtils
import com.example.libxhsaoma.R
import com.example.libxhutils.utils.PermissionUtlis

/**
 * 打开新的页面扫一扫
 */
class QRCodeAct1 : QRCodeCameraScanActivity1() {

    override fun getLayoutId(): Int {
        return R.layout.qrcode_scan_activity
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }

    override fun initUI() {
        super.initUI()
        val act = this@QRCodeAct1
        // ll_scan_history is nullable; the !! throws if it is still null here.
        ll_scan_history!!.setOnClickListener {
            // Implicit intent: the action is the app package name plus a fixed suffix, and
            // startActivity throws if no activity handles it.
            val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.ScanHistoryActivity")
            startActivity(intent)
        }
        btn_photo.setOnClickListener {
            // Android 13 and later need READ_MEDIA_IMAGES; older versions ask for both external
            // storage permissions.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                PermissionUtlis.checkPermissions(
                    act,
                    arrayOf(Manifest.permission.READ_MEDIA_IMAGES)
                ) { startPickPhoto() }
            } else {
                PermissionUtlis.checkPermissions(act, arrayOf(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE
                )) { startPickPhoto() }
            }
        }

    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    private fun handlerResult(resultCode: Int, data: Intent) {
        // Code 0 reads a string list extra, 1 toasts an error extra, 2 toasts a fixed message;
        // other codes do nothing.
        if (resultCode == 0) {
            val results = data.getStringArrayListExtra("INTENT_KEY_RESULT_SUCCESS")
            val builder = StringBuilder()
            for (i in results!!.indices) {
                builder.append(results[i])
                if (i == 0) {
                    val str = builder.toString()
                }
            }
        } else if (resultCode == 1) {
            ToastUtils.showLong(data.getStringExtra("INTENT_KEY_RESULT_ERROR")!!)
        } else if (resultCode == 2) {
            ToastUtils.showLong("\u53d6\u6d88\u626b\u7801")
        }
    }

}
