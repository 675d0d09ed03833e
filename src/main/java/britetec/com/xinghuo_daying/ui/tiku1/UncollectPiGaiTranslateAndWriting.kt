/*
 * Removes a translate-and-writing question from the collection. It deselects the activity's
 * iv_collection icon and sets the TikuPiGaiTranslateAndWritingFragment's collection flag to "0",
 * without showing any toast.
 */
package britetec.com.xinghuo_daying.ui.tiku1

import britetec.com.xinghuo_daying2.ui.tiku1.TikuExamParsingActivity
import android.widget.ImageView
import britetec.com.xinghuo_daying.R
import com.pelvivel.appcommon.base.BaseV4Fragment
import britetec.com.xinghuo_daying2.ui.tiku1.pigai.TikuPiGaiTranslateAndWritingFragment

class UncollectPiGaiTranslateAndWriting(
    private val activity: TikuExamParsingActivity,
    private val fragment: BaseV4Fragment
) : () -> Unit {

    override fun invoke() {
        activity.findViewById<ImageView>(R.id.iv_collection).isSelected = false
        (fragment as TikuPiGaiTranslateAndWritingFragment).collection = "0"
    }
}
