/*
 * Turns off collection for the current choice question by clearing the collection icon and setting
 * the fragment's flag to "0".
 */
package britetec.com.xinghuo_daying2.ui.tiku1

import android.widget.ImageView
import com.pelvivel.appcommon.base.BaseV4Fragment
import britetec.com.xinghuo_daying2.R

class CollectChoiceOff(private val activity: TikuExamActivity, private val fragment: BaseV4Fragment) : () -> Unit {
    /**
     * The fragment must be a TikuChoiceFragment, or the cast throws.
     */
    override fun invoke() {
        activity.findViewById<ImageView>(R.id.iv_collection).isSelected = false
        (fragment as TikuChoiceFragment).collection = "0"
    }
}
