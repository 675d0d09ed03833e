/*
 * Turns on collection for a choice question. It shows a success toast, selects the collection icon
 * and sets the fragment's collection flag to "1".
 */
package britetec.com.xinghuo_daying2.ui.tiku1

import android.widget.ImageView
import android.widget.Toast
import com.pelvivel.appcommon.base.BaseV4Fragment
import britetec.com.xinghuo_daying2.R

class CollectChoiceOn(private val activity: TikuExamActivity, private val fragment: BaseV4Fragment) : () -> Unit {
    /**
     * The toast appears before the state changes. The fragment must be a TikuChoiceFragment, or
     * the cast throws.
     */
    override fun invoke() {
        Toast.makeText(activity, "收藏成功", Toast.LENGTH_SHORT).show()
        activity.findViewById<ImageView>(R.id.iv_collection).isSelected = true
        (fragment as TikuChoiceFragment).collection = "1"
    }
}
