package britetec.com.xinghuo_daying2.ui.scan

import android.os.Bundle
import com.pelvivel.appcommon.webviews.PostActivity

/**
 * A scanned evaluation code of words (PostActivity's scan, hs.act.NewWordEvaActivity): the word evaluation's page with
 * the keys the scan gave, at "wordEva".
 */
class NewWordEvaActivity : PostActivity() {

    private fun x(name: String) = intent.getStringExtra(name) ?: ""

    override fun onCreate(savedInstanceState: Bundle?) {
        if (intent.getStringExtra(URL) == null) {
            intent.putExtra(URL, "wordEva?key=${x("key")}&evaExKey=${x("evaExKey")}&targetKey=${x("targetKey")}&scanKey=${x("scanKey")}" +
                    "&palceId=${x("palceId")}&scanType=${x("scanType")}&power=${x("power")}")
        }
        super.onCreate(savedInstanceState)
    }
}
