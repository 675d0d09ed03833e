/*
 * Marks the current question as not collected. It clears the selected state of the activity's
 * collection icon and sets the KaoyanChoiceFragment's collection flag to "0", so the icon and the
 * fragment agree.
 */
package britetec.com.xinghuo_daying.ui.netLesson.kaoyan.exam

import britetec.com.xinghuo_daying2.ui.netLesson.kaoyan.exam.KaoyanChoiceFragment
import britetec.com.xinghuo_daying2.ui.netLesson.kaoyan.exam.KaoyanExamActivity
import android.widget.ImageView

import britetec.com.xinghuo_daying.R
import com.pelvivel.appcommon.base.BaseV4Fragment

internal class KaoyanExamActivityChoiceCollectionDeselected(
    private val activity: KaoyanExamActivity,
    private val fragment: BaseV4Fragment,
) : () -> Unit {
    /**
     * The fragment is cast to KaoyanChoiceFragment, so passing any other fragment type throws
     * ClassCastException before the flag is written.
     */
    override fun invoke() {
        activity.findViewById<ImageView>(R.id.iv_collection).isSelected = false
        (fragment as KaoyanChoiceFragment).collection = "0"
    }
}
