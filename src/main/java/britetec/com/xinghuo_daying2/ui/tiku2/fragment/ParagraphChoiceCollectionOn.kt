/*
 * Marks a paragraph choice page as collected, both on the shared iv_collection icon and through
 * setCollection("1").
 */
package britetec.com.xinghuo_daying2.ui.tiku2.fragment

import android.widget.ImageView
import com.pelvivel.appcommon.base.BaseV4Fragment
import britetec.com.xinghuo_daying2.R

internal class ParagraphChoiceCollectionOn(
    private val fragment: TikuExam2Fragment,
    private val target: BaseV4Fragment,
) : () -> Unit {
    override fun invoke() {
        // Throws if the exam fragment has no view, or if target is not a
        // TikuParagraphChoiceFragment1.
        fragment.view!!.findViewById<ImageView>(R.id.iv_collection).isSelected = true
        (target as TikuParagraphChoiceFragment1).setCollection("1")
    }
}
