package britetec.com.xinghuo_daying2.ui.scan

import android.os.Bundle
import com.example.libxhnet.SpUtil
import com.pelvivel.appcommon.webviews.PostActivity

/**
 * The scanner's 扫码记录 (QRCodeAct1/2, hs.act.ScanHistoryActivity): the signed-in user's scanned codes,
 * the H5 page "scanRecord".
 */
class ScanHistoryActivity : PostActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        if (intent.getStringExtra(URL) == null) {
            intent.putExtra(URL, "scanRecord?userKey=${SpUtil.getUser().userId ?: ""}")
        }
        super.onCreate(savedInstanceState)
    }
}
