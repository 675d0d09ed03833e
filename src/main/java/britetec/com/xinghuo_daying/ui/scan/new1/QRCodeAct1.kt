/*
 * Scan screen that sends a logged-out user to the login screen, links to scan history, and asks
 * for media or storage permissions by Android version before photo picking starts through
 * QRCodeCameraScanActivity1. handlerResult turns a result code plus intent extras into an EventBus
 * message or a toast.
 */
package britetec.com.xinghuo_daying.ui.scan.new1

import android.Manifest
import android.content.Intent
import android.os.Build
import android.os.Bundle
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ToastUtils
import com.example.libxhnet.SpUtil
import org.greenrobot.eventbus.EventBus
import britetec.com.xinghuo_daying.R
import britetec.com.xinghuo_daying.base.EventMsg2
import britetec.com.xinghuo_daying.ui.common.login.LoginActivity
import britetec.com.xinghuo_daying.utlis.PermissionUtlis

/**
 * 扫描二维码
 */
class QRCodeAct1 : QRCodeCameraScanActivity1() {

    override val layoutId: Int
       get() = R.layout.qrcode_scan_activity

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The login screen is started on top, but this activity is not finished, so it stays
        // beneath it.
        if (!SpUtil.isLogin) {
            startActivity(Intent(this, LoginActivity::class.java))
        }
    }
    override fun initUI() {
        super.initUI()

        ll_scan_history!!.setOnClickListener {
            // The history screen is reached by an implicit intent whose action is the app package
            // name plus a fixed suffix, so a matching intent filter must be declared for it.
            startActivity(Intent(AppUtils.getAppPackageName() + ".hs.act.ScanHistoryActivity"))
        }
        btn_photo.setOnClickListener {

            //android13以上
            if (Build.VERSION.SDK_INT >= 33) {
                PermissionUtlis.checkPermissions(ActivityUtils.getTopActivity(), arrayOf(
                    Manifest.permission.READ_MEDIA_VIDEO,
                    Manifest.permission.READ_MEDIA_AUDIO,
                    Manifest.permission.READ_MEDIA_IMAGES)) {
                    QRCodeCameraScanActivity1.startPickPhoto()
                }
            } else {
                PermissionUtlis.checkPermissions(ActivityUtils.getTopActivity(), arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    QRCodeCameraScanActivity1.startPickPhoto()
                }
            }

        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    private fun handlerResult(resultCode: Int, data: Intent) {
        // Codes are 0 for success, 1 for an error with a message extra, and 2 for cancelled; any
        // other code does nothing.
        if (resultCode == 0) {
            //成功
            val result = data.getStringArrayListExtra("INTENT_KEY_RESULT_SUCCESS")
            val resultStr = StringBuilder()
            var resultResult: String = ""
            // Only the first entry is kept: for ["a","b"] the builder ends as "ab" but
            // resultResult is "a". An empty list posts "", and the list extra must be present.
            for (i in 0 until result!!.size){
                resultStr.append(result[i])
                // 只取第一条结果
                if (i == 0) {
                    resultResult = resultStr.toString()
                }
            }
            EventBus.getDefault().post(EventMsg2("返回扫码结果", resultResult))
        } else if (resultCode == 1) {
            //错误
            val errorResule = data.getStringExtra("INTENT_KEY_RESULT_ERROR")!!
            ToastUtils.showLong(errorResule)
        } else if (resultCode == 2) {
            ToastUtils.showLong("取消扫码")
        }

    }

}
