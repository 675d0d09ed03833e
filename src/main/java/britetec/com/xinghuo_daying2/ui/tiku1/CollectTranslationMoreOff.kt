/*
 * Turns off collection for a TikuTranslationMoreFragment question. It deselects the activity's
 * collection icon and sets the fragment's collection flag to "0".
 */
package britetec.com.xinghuo_daying2.ui.tiku1

import android.widget.ImageView
import com.pelvivel.appcommon.base.BaseV4Fragment
import britetec.com.xinghuo_daying2.R
import britetec.com.xinghuo_daying2.ui.tiku1.fragments.TikuTranslationMoreFragment

class CollectTranslationMoreOff(private val activity: TikuExamActivity, private val fragment: BaseV4Fragment) : () -> Unit {
    /**
     * The fragment is cast unchecked, so any other fragment type throws here.
     */
    override fun invoke() {
        activity.findViewById<ImageView>(R.id.iv_collection).isSelected = false
        (fragment as TikuTranslationMoreFragment).collection = "0"
    }
}
