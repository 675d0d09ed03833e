/*
 * Selects the collection icon and sets the KaoyanSingleChoiceFragment's collection flag to "1", so
 * both stay in step.
 */
package britetec.com.xinghuo_daying.ui.netLesson.kaoyan.exam

import britetec.com.xinghuo_daying2.ui.netLesson.kaoyan.exam.KaoyanExamActivity
import britetec.com.xinghuo_daying2.ui.netLesson.kaoyan.exam.KaoyanSingleChoiceFragment
import android.widget.ImageView

import britetec.com.xinghuo_daying.R
import com.pelvivel.appcommon.base.BaseV4Fragment

internal class KaoyanExamActivityCollectionSelected(
    private val activity: KaoyanExamActivity,
    private val fragment: BaseV4Fragment,
) : () -> Unit {
    /**
     * The view update and the cast happen in that order, so a wrong fragment type throws after the
     * icon is already selected.
     */
    override fun invoke() {
        activity.findViewById<ImageView>(R.id.iv_collection).isSelected = true
        (fragment as KaoyanSingleChoiceFragment).collection = "1"
    }
}
