package britetec.com.xinghuo_daying.ui.netLesson.kaoyan.exam

import android.widget.ImageView

import britetec.com.xinghuo_daying.R
import britetec.com.xinghuo_daying.base.BaseV4Fragment

/**
 * Clears the collected state; "0" is the opposite of the "1" set when selecting.
 */
internal class KaoyanExamActivityCollectionDeselected(
    private val activity: KaoyanExamActivity,
    private val fragment: BaseV4Fragment,
) : () -> Unit {
    override fun invoke() {
        activity.findViewById<ImageView>(R.id.iv_collection).isSelected = false
        (fragment as KaoyanSingleChoiceFragment).collection = "0"
    }
}
