package britetec.com.xinghuo_daying2.ui.scan

import android.os.Bundle
import com.pelvivel.appcommon.webviews.PostActivity

/**
 * A scanned vocabulary code (PostActivity's scan, hs.act.ScanWordsActivity): the words of its grade ("gradeKey"),
 * the H5 page "scanWords".
 */
class ScanWordsActivity : PostActivity() {

    private fun x(name: String) = intent.getStringExtra(name) ?: ""

    override fun onCreate(savedInstanceState: Bundle?) {
        if (intent.getStringExtra(URL) == null) {
            intent.putExtra(URL, "scanWords?gradeKey=${x("gradeKey")}")
        }
        super.onCreate(savedInstanceState)
    }
}
