package britetec.com.xinghuo_daying.ui.netLesson.kaoyan.exam

import android.widget.ImageView

import britetec.com.xinghuo_daying.R
import britetec.com.xinghuo_daying.base.BaseV4Fragment

/**
 * Clears the collected state on a KaoyanChoiceFragment, setting "0" where selection sets "1".
 */
internal class KaoyanExamActivityChoiceCollectionDeselected(
    private val activity: KaoyanExamActivity,
    private val fragment: BaseV4Fragment,
) : () -> Unit {
    override fun invoke() {
        activity.findViewById<ImageView>(R.id.iv_collection).isSelected = false
        (fragment as KaoyanChoiceFragment).collection = "0"
    }
}
