/*
 * Clears the collection icon and sets the collection flag to "0", like the choice version, but for
 * a KaoyanSingleChoiceFragment.
 */
package britetec.com.xinghuo_daying.ui.netLesson.kaoyan.exam

import britetec.com.xinghuo_daying2.ui.netLesson.kaoyan.exam.KaoyanExamActivity
import britetec.com.xinghuo_daying2.ui.netLesson.kaoyan.exam.KaoyanSingleChoiceFragment
import android.widget.ImageView

import britetec.com.xinghuo_daying.R
import com.pelvivel.appcommon.base.BaseV4Fragment

internal class KaoyanExamActivityCollectionDeselected(
    private val activity: KaoyanExamActivity,
    private val fragment: BaseV4Fragment,
) : () -> Unit {
    /**
     * Works only with KaoyanSingleChoiceFragment; any other fragment makes the cast throw after
     * the icon has already been deselected.
     */
    override fun invoke() {
        activity.findViewById<ImageView>(R.id.iv_collection).isSelected = false
        (fragment as KaoyanSingleChoiceFragment).collection = "0"
    }
}
