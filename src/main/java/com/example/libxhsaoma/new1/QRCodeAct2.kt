/*
 * Scan screen on QRCodeCameraScanActivity2 that hands its result back and closes. initUI clears a
 * stored MMKV value, then wires a history link and a permission-gated photo picker. On code 0 from
 * onresults, the first scanned string goes out as a SaomaBean on EventBus and into MMKV before
 * finish(); code 2 toasts and finishes.
 */
package com.example.libxhsaoma.new1

import android.Manifest
import android.content.Intent
import android.os.Build
import android.os.Bundle
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ToastUtils
import com.example.libxhsaoma.R
import com.example.libxhutils.utils.PermissionUtlis
import com.pelvivel.libutils.data.MmkvUtils
import org.greenrobot.eventbus.EventBus

/**
 * 打开新的页面扫一扫
 */
class QRCodeAct2 : QRCodeCameraScanActivity2() {
    /**
     * First string of the last successful scan; starts empty.
     */
    var scanResult: String = ""

    // 所有返回上一页
    override fun finish() {
        super.finish()
        // Called after super.finish(), so anim_bottom_out becomes this screen's exit, with no
        // enter animation.
        if (ActivityUtils.getActivityList().size >= 1) {
            overridePendingTransition(0, R.anim.anim_bottom_out)
        } else {
            overridePendingTransition(0, R.anim.anim_bottom_out)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.qrcode_scan_activity
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (ActivityUtils.getActivityList().size >= 1) {
        } else {
        }
    }

    override fun initUI() {
        super.initUI()
        // Resets the key to empty each time initUI runs, so an earlier scan's value does not
        // linger.
        MmkvUtils.getInstance().set_common("\u5feb\u6377\u952e\u8fd4\u56de\u626b\u7801\u7ed3\u679c", "")
        ll_scan_history!!.setOnClickListener {
            val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.ScanHistoryActivity")
            startActivity(intent)
        }
        btn_photo.setOnClickListener {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // Same version split as QRCodeAct1, but the check runs against
                // ActivityUtils.getTopActivity().
                PermissionUtlis.checkPermissions(ActivityUtils.getTopActivity(),
                    arrayOf(Manifest.permission.READ_MEDIA_IMAGES)
                ) { startPickPhoto() }
            } else {
                PermissionUtlis.checkPermissions(ActivityUtils.getTopActivity(),
                    arrayOf(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE)) { startPickPhoto() }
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

    override fun onresults(resultSuccess: Int, results: ArrayList<String>?) {
        // The base class always gets 0; handlerResult gets the code as reported.
        super.onresults(0, results)
        handlerResult(resultSuccess, results)
    }


    private fun handlerResult(resultCode: Int, results: ArrayList<String>?) {
        // Only codes 0 and 2 act; any other code, 1 included, leaves the screen open with no
        // message.
        if (resultCode == 0) {
            val builder = StringBuilder()
            // For code 0, results must not be null or the !! throws.
            for (i in results!!.indices) {
                builder.append(results[i])
                // Only the first entry is kept. For ["A","B"], scanResult becomes "A". An empty list
                // leaves scanResult unchanged.
                if (i == 0) {
                    scanResult = builder.toString()
                }
            }
            EventBus.getDefault().post(SaomaBean("\u8fd4\u56de\u626b\u7801\u7ed3\u679c", scanResult))
            // Same key cleared in initUI, written after the post and before finish().
            MmkvUtils.getInstance().set_common("\u5feb\u6377\u952e\u8fd4\u56de\u626b\u7801\u7ed3\u679c", scanResult)
            finish()
        } else if (resultCode == 2) {
            ToastUtils.showLong("\u53d6\u6d88\u626b\u7801")
            finish()
        }
    }

}
