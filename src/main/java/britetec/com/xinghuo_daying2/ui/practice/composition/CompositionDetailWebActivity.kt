package britetec.com.xinghuo_daying2.ui.practice.composition

import android.os.Bundle
import com.example.libxhnet.SpUtil
import com.pelvivel.appcommon.webviews.PostActivity

/**
 * The composition (writing practice) page. Its callers give the practice key, its evaluation key and the title;
 * the page is the practice's web page "composition/detail", loaded by PostActivity like the other H5 pages.
 */
class CompositionDetailWebActivity : PostActivity() {

    companion object {
        const val PRACTISE_KEY = "practisekey"
        const val EVAL_KEY = "evalKey"
        const val TITLE = "title"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        if (intent.getStringExtra(URL) == null) {
            intent.putExtra(URL, "composition/detail?userKey=${SpUtil.getUser().userId}" +
                    "&practiseKey=${intent.getStringExtra(PRACTISE_KEY) ?: ""}&evalKey=${intent.getStringExtra(EVAL_KEY) ?: ""}")
        }
        super.onCreate(savedInstanceState)
    }
}
