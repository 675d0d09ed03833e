/*
 * Scan screen that clears the stored shortcut scan result on setup. On a scan result it posts the
 * first result through EventBus, saves it under the same MMKV key and closes with a slide-down
 * exit. The login redirect, history link and permission-gated photo picking match the other scan
 * activity but use QRCodeCameraScanActivity2.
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
import com.pelvivel.libutils.data.MmkvUtils
import org.greenrobot.eventbus.EventBus
import britetec.com.xinghuo_daying.R
import britetec.com.xinghuo_daying.base.EventMsg2
import britetec.com.xinghuo_daying.ui.common.login.LoginActivity
import britetec.com.xinghuo_daying.utlis.PermissionUtlis

/**
 * 扫描二维码
 */
class QRCodeAct2 : QRCodeCameraScanActivity2() {
    /**
     * Holds the first result of the latest successful scan; this value is what gets posted and
     * stored.
     */
    var aaaa = ""
    override val layoutId: Int
       get() = R.layout.qrcode_scan_activity

    override fun finish() {
        super.finish()
        ActivityUtils.getActivityList().size
        // Runs after super.finish() so the exit slides out toward the bottom with no enter
        // animation.
        overridePendingTransition(0, R.anim.anim_bottom_out)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (!SpUtil.isLogin) {
            startActivity(Intent(this, LoginActivity::class.java))
        }


        val size = ActivityUtils.getActivityList().size
    }

    override fun initUI() {
        super.initUI()
        // Clears the shared key so a value left by an earlier scan is not read as this scan's
        // result.
        MmkvUtils.getInstance().set_common("快捷键返回扫码结果", "") // 清空
        ll_scan_history!!.setOnClickListener {
            startActivity(Intent(AppUtils.getAppPackageName() + ".hs.act.ScanHistoryActivity"))
        }
        btn_photo.setOnClickListener {

            //android13以上
            if (Build.VERSION.SDK_INT >= 33) {
                PermissionUtlis.checkPermissions(ActivityUtils.getTopActivity(), arrayOf(
                    Manifest.permission.READ_MEDIA_VIDEO,
                    Manifest.permission.READ_MEDIA_AUDIO,
                    Manifest.permission.READ_MEDIA_IMAGES)) {
                    QRCodeCameraScanActivity2.startPickPhoto()
                }
            } else {
                PermissionUtlis.checkPermissions(ActivityUtils.getTopActivity(), arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    QRCodeCameraScanActivity2.startPickPhoto()
                }
            }

        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    //扫码结果（String） 转换扫码结果（String）
    override fun onresults(resultSuccess: Int, results: ArrayList<String>?) {
        // The base class always receives code 0, while handlerResult gets the real code to decide
        // whether to post, toast or close.
        super.onresults(0, results) //直接回调ok

        handlerResult(resultSuccess, results)
    }

    private fun handlerResult(resultCode: Int, results: ArrayList<String>?) {
        // Code 0 posts and stores the result, then closes; 2 shows a cancel toast and closes; any
        // other code leaves the screen open.
        if (resultCode == 0) {
            //成功
            val resultStr = StringBuilder()
            // For results ["x","y"], aaaa becomes "x". With an empty list, aaaa keeps its previous
            // value, which is "" on a fresh screen.
            for (i in 0 until results!!.size) {
                resultStr.append(results[i])
                // 只取第一条结果
                if (i == 0) {
                    aaaa = resultStr.toString()
                }
            }



            EventBus.getDefault().post(EventMsg2("返回扫码结果", aaaa))
            MmkvUtils.getInstance().set_common("快捷键返回扫码结果", aaaa)


            finish() //   finish该扫码页面
        } else if (resultCode == 2) {
            ToastUtils.showLong("取消扫码")
            finish()
        }

    }

}
