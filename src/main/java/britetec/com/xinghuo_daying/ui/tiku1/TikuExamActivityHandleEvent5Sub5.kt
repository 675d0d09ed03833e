/*
 * Applies a successful collect action to a TikuParagraphChoiceFragment page. It shows a success
 * toast, selects the collection icon and passes "1" to the fragment's setCollection. The fragment
 * must be of that type, otherwise the cast throws ClassCastException.
 */
package britetec.com.xinghuo_daying.ui.tiku1

import britetec.com.xinghuo_daying2.ui.tiku1.TikuExamActivity
import britetec.com.xinghuo_daying2.ui.tiku1.TikuParagraphChoiceFragment
import android.widget.ImageView
import android.widget.Toast

import kotlin.jvm.functions.Function0

import britetec.com.xinghuo_daying.R
import com.pelvivel.appcommon.base.BaseV4Fragment

class TikuExamActivityHandleEvent5Sub5(
        private val activity: TikuExamActivity,
        private val fragment: BaseV4Fragment
) : Function0<Unit> {
    override fun invoke() {
        Toast.makeText(activity, "收藏成功", Toast.LENGTH_SHORT).show()
        activity.findViewById<ImageView>(R.id.iv_collection).isSelected = true
        (fragment as TikuParagraphChoiceFragment).setCollection("1")
    }
}
