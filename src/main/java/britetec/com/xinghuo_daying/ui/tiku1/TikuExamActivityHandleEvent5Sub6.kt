/*
 * Undoes the collected state for a TikuParagraphChoiceFragment page, without a toast. It deselects
 * the collection icon and passes "0" to setCollection. Any other fragment type makes the cast
 * throw.
 */
package britetec.com.xinghuo_daying.ui.tiku1

import britetec.com.xinghuo_daying2.ui.tiku1.TikuExamActivity
import britetec.com.xinghuo_daying2.ui.tiku1.TikuParagraphChoiceFragment
import android.widget.ImageView

import kotlin.jvm.functions.Function0

import britetec.com.xinghuo_daying.R
import com.pelvivel.appcommon.base.BaseV4Fragment

class TikuExamActivityHandleEvent5Sub6(
        private val activity: TikuExamActivity,
        private val fragment: BaseV4Fragment
) : Function0<Unit> {
    override fun invoke() {
        activity.findViewById<ImageView>(R.id.iv_collection).isSelected = false
        (fragment as TikuParagraphChoiceFragment).setCollection("0")
    }
}
