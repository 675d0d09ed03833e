/*
 * Marks a choice question as collected. It shows a short confirmation toast, selects the
 * activity's iv_collection icon so that it renders its selected state, and then sets the
 * fragment's collection flag to "1".
 */
package britetec.com.xinghuo_daying.ui.tiku1

import britetec.com.xinghuo_daying2.ui.tiku1.TikuChoiceFragment
import britetec.com.xinghuo_daying2.ui.tiku1.TikuExamParsingActivity
import android.widget.ImageView
import android.widget.Toast
import britetec.com.xinghuo_daying.R
import com.pelvivel.appcommon.base.BaseV4Fragment

class CollectChoice(
    private val activity: TikuExamParsingActivity,
    private val fragment: BaseV4Fragment
) : () -> Unit {

    override fun invoke() {
        Toast.makeText(activity, "收藏成功", Toast.LENGTH_SHORT).show()
        activity.findViewById<ImageView>(R.id.iv_collection).isSelected = true
        (fragment as TikuChoiceFragment).collection = "1"
    }
}
