/*
 * Removes a paragraph-choice question from the collection. It deselects the activity's
 * iv_collection icon and passes "0" to the TikuParagraphChoiceFragment's setCollection, without
 * showing any toast.
 */
package britetec.com.xinghuo_daying.ui.tiku1

import britetec.com.xinghuo_daying2.ui.tiku1.TikuExamParsingActivity
import britetec.com.xinghuo_daying2.ui.tiku1.TikuParagraphChoiceFragment
import android.widget.ImageView
import britetec.com.xinghuo_daying.R
import com.pelvivel.appcommon.base.BaseV4Fragment

class UncollectParagraphChoice(
    private val activity: TikuExamParsingActivity,
    private val fragment: BaseV4Fragment
) : () -> Unit {

    override fun invoke() {
        activity.findViewById<ImageView>(R.id.iv_collection).isSelected = false
        (fragment as TikuParagraphChoiceFragment).setCollection("0")
    }
}
