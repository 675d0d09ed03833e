/*
 * Routes to an OCR answer screen based on the answer state: "0" opens the main screen, "1" the
 * edit screen and "2" the report screen. Each is started by an implicit intent whose action is the
 * app package name plus a fixed suffix. Every screen gets the scan key, and the edit and report
 * screens also get paperKey and the user practise key as "key2". Any other state starts nothing.
 */
package britetec.com.xinghuo_daying2.ui

import android.content.Intent
import com.blankj.utilcode.util.AppUtils
import com.example.libxhnet.oldapi.bean.AnswerInfo
import com.example.libxhnet.oldapi.bean.ScanResult

internal class OcrAnswerStateCallback(private val scanResult: ScanResult, private val activity: MainActivity) : (AnswerInfo) -> Unit {
    override fun invoke(it: AnswerInfo) {
        when (it.state) {
            "0" -> {
                val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.OcrAnswerMainActivity")
                intent.putExtra("key", scanResult.key.toString())
                activity.startActivity(intent)
            }
            "1" -> {
                val intent2 = Intent(AppUtils.getAppPackageName() + ".hs.act.OcrAnswerEditActivity")
                intent2.putExtra("key", scanResult.key.toString())
                intent2.putExtra("paperKey", it.paperKey)
                intent2.putExtra("key2", it.userPractiseKey)
                activity.startActivity(intent2)
            }
            "2" -> {
                val intent3 = Intent(AppUtils.getAppPackageName() + ".hs.act.OcrAnswerReportActivity")
                intent3.putExtra("key", scanResult.key.toString())
                intent3.putExtra("paperKey", it.paperKey)
                intent3.putExtra("key2", it.userPractiseKey)
                activity.startActivity(intent3)
            }
        }
    }
}
