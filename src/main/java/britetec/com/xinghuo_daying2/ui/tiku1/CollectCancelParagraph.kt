/*
 * Undoes a collection for a paragraph-choice question by deselecting the collection icon and
 * passing "0" to the fragment's setCollection setter.
 */
package britetec.com.xinghuo_daying2.ui.tiku1

import android.widget.ImageView
import com.pelvivel.appcommon.base.BaseV4Fragment
import britetec.com.xinghuo_daying2.R

/**
 * The cast throws ClassCastException if a different fragment type is passed.
 */
internal class CollectCancelParagraph(
    private val activity: TikuExamParsingActivity,
    private val fragment: BaseV4Fragment
) : () -> Unit {
    override fun invoke() {
        activity.findViewById<ImageView>(R.id.iv_collection).isSelected = false
        (fragment as TikuParagraphChoiceFragment).setCollection("0")
    }
}
