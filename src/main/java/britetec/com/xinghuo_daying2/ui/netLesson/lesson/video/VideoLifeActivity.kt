/*
 * Times each foreground stretch of the video screen from onResume to onPause. When the isTime
 * extra is absent and the book key is non-empty, it posts that stretch as whole seconds, with the
 * book and catalog keys, through the presenter.
 */
package britetec.com.xinghuo_daying2.ui.netLesson.lesson.video

import com.example.libxhnet.oldapi.bean.EBookParam
import com.pelvivel.appcommon.base.BasePresenter
import com.pelvivel.appcommon.base.LifeDragViewActivity

import kotlin.math.ceil

/**
 * 视频Activity基类
 */
abstract class VideoLifeActivity<P : BasePresenter> : LifeDragViewActivity<P>() {

    companion object {
        val EBOOK_PARAM = "EBookParam"
    }

    /**
     * Null when the extra is missing or is not an EBookParam.
     */
    val bookParam by lazy { intent.getSerializableExtra(EBOOK_PARAM) as? EBookParam }
    val isTime by lazy { intent.getStringExtra("isTime") ?: "" }

    private var startTime: Long = 0L

    override fun onResume() {
        super.onResume()
        startTime = System.currentTimeMillis()
    }

    override fun onPause() {
        if (isTime.isEmpty()) {
            val stopTime = System.currentTimeMillis()

            if (!bookParam?.bookKey.isNullOrEmpty()) {
                val dataParam = hashMapOf<String, String>()
                dataParam["bussinessKey"] = bookParam?.bookKey ?: ""
                // Rounds up to whole seconds: 2500 ms gives 2.5, then ceil gives 3.0, which is
                // sent as the string "3.0".
                dataParam["time"] = ceil(
                    (stopTime - startTime) / 1000.0
                ).toString()
                dataParam["catalogKey"] = bookParam?.catalogKey ?: ""
                presenter.postRecordDduration(dataParam) {}
            }
            // Restarts the count even when nothing was posted.
            startTime = stopTime
        }
        super.onPause()
    }
}
