/*
 * Turns off collection for a translation or writing question. It deselects the collection icon and
 * sets the fragment's collection to "0".
 */
package britetec.com.xinghuo_daying2.ui.tiku1

import android.widget.ImageView
import com.pelvivel.appcommon.base.BaseV4Fragment
import britetec.com.xinghuo_daying2.R

class CollectTranslateAndWritingOff(private val activity: TikuExamActivity, private val fragment: BaseV4Fragment) : () -> Unit {
    /**
     * The fragment must be a TikuTranslateAndWritingFragment, or the cast throws.
     */
    override fun invoke() {
        activity.findViewById<ImageView>(R.id.iv_collection).isSelected = false
        (fragment as TikuTranslateAndWritingFragment).collection = "0"
    }
}
