/*
 * Undoes a collection for the translate-and-writing grading fragment by deselecting the shared
 * collection icon and then setting the fragment's collection flag to "0".
 */
package britetec.com.xinghuo_daying2.ui.tiku1

import android.widget.ImageView
import com.pelvivel.appcommon.base.BaseV4Fragment
import britetec.com.xinghuo_daying2.R
import britetec.com.xinghuo_daying2.ui.tiku1.pigai.TikuPiGaiTranslateAndWritingFragment

internal class CollectCancelPiGaiTranslateWriting(
    private val activity: TikuExamParsingActivity,
    private val fragment: BaseV4Fragment
) : () -> Unit {
    /**
     * Unlike the success counterpart, this shows no toast.
     */
    override fun invoke() {
        activity.findViewById<ImageView>(R.id.iv_collection).isSelected = false
        (fragment as TikuPiGaiTranslateAndWritingFragment).collection = "0"
    }
}
