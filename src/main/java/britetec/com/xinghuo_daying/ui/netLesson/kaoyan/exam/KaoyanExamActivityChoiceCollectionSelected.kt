/*
 * Marks the current question as collected. It selects the activity's collection icon and sets the
 * KaoyanChoiceFragment's collection flag to "1", the counterpart of the deselect callback.
 */
package britetec.com.xinghuo_daying.ui.netLesson.kaoyan.exam

import britetec.com.xinghuo_daying2.ui.netLesson.kaoyan.exam.KaoyanChoiceFragment
import britetec.com.xinghuo_daying2.ui.netLesson.kaoyan.exam.KaoyanExamActivity
import android.widget.ImageView

import britetec.com.xinghuo_daying.R
import com.pelvivel.appcommon.base.BaseV4Fragment

internal class KaoyanExamActivityChoiceCollectionSelected(
    private val activity: KaoyanExamActivity,
    private val fragment: BaseV4Fragment,
) : () -> Unit {
    /**
     * The icon changes first; the cast then throws ClassCastException if the fragment is not a
     * KaoyanChoiceFragment, leaving the icon selected but the flag unchanged.
     */
    override fun invoke() {
        activity.findViewById<ImageView>(R.id.iv_collection).isSelected = true
        (fragment as KaoyanChoiceFragment).collection = "1"
    }
}
