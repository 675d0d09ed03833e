/*
 * Confirms a successful collection for a paragraph-choice question with a toast, the icon
 * selected, and "1" passed to setCollection.
 */
package britetec.com.xinghuo_daying2.ui.tiku1

import android.widget.ImageView
import android.widget.Toast
import com.pelvivel.appcommon.base.BaseV4Fragment
import britetec.com.xinghuo_daying2.R

internal class CollectSuccessParagraph(
    private val activity: TikuExamParsingActivity,
    private val fragment: BaseV4Fragment
) : () -> Unit {
    override fun invoke() {
        Toast.makeText(activity, "收藏成功", Toast.LENGTH_SHORT).show()
        // The icon's selected state mirrors the flag: "1" and selected here, "0" and deselected in
        // the cancel counterpart.
        activity.findViewById<ImageView>(R.id.iv_collection).isSelected = true
        (fragment as TikuParagraphChoiceFragment).setCollection("1")
    }
}
