/*
 * Base activity that reports how long each visible span of a book page lasted. onResume stamps the
 * start time, and onPause sends the elapsed seconds with the book and catalog keys through the
 * presenter. Both extras are read lazily from the launching intent.
 */
package britetec.com.xinghuo_daying2.ui.vocabulary

import com.example.libxhnet.oldapi.bean.EBookParam
import com.pelvivel.appcommon.base.BasePresenter
import com.pelvivel.appcommon.base.LifeActivity

abstract class VocabularyLifeActivity<P : BasePresenter> : LifeActivity<P>() {
    /**
     * Reset on every resume and after each report, so each pause measures only the latest span.
     */
    private var startTime = 0L

    companion object {
        val EBOOK_PARAM = "EBookParam"

    }

    val bookParam: EBookParam? by lazy {
        intent.getSerializableExtra(EBOOK_PARAM) as? EBookParam
    }
    val isTime by lazy {
        intent.getStringExtra("isTime") ?: ""
    }

    override fun onResume() {
        super.onResume()
        startTime = System.currentTimeMillis()
    }

    override fun onPause() {
        // Any non-empty isTime extra turns reporting off entirely.
        if (isTime.isEmpty()){
            val endTime = System.currentTimeMillis()
            bookParam?.bookKey?.let {
                if (it.isNotEmpty()) {
                    // Elapsed time is rounded up to whole seconds and sent as a Double string, so
                    // 2500 ms becomes "3.0".
                    val hashMapOf =
                        hashMapOf<String, String>(
                            "bussinessKey" to (bookParam?.bookKey ?: ""),
                            "time" to Math.ceil((endTime - startTime) / (1000.0))
                                .toString(),
                            "catalogKey" to (bookParam?.catalogKey ?: "")
                        )
                    presenter.postRecordDduration(hashMapOf) {
                    }
                }
            }
            startTime = endTime
        }
        super.onPause()
    }
}
