/*
 * Turns on collection for a TikuTranslationMoreFragment question. It shows a success toast,
 * selects the activity's collection icon and sets the fragment's collection flag to "1".
 */
package britetec.com.xinghuo_daying2.ui.tiku1

import android.widget.ImageView
import android.widget.Toast
import com.pelvivel.appcommon.base.BaseV4Fragment
import britetec.com.xinghuo_daying2.R
import britetec.com.xinghuo_daying2.ui.tiku1.fragments.TikuTranslationMoreFragment

class CollectTranslationMoreOn(private val activity: TikuExamActivity, private val fragment: BaseV4Fragment) : () -> Unit {
    /**
     * The fragment is cast unchecked, so any other fragment type throws here.
     */
    override fun invoke() {
        Toast.makeText(activity, "收藏成功", Toast.LENGTH_SHORT).show()
        activity.findViewById<ImageView>(R.id.iv_collection).isSelected = true
        (fragment as TikuTranslationMoreFragment).collection = "1"
    }
}
