/*
 * Turns on collection for a paragraph-choice question and undoes CollectParagraphChoiceOff. It
 * shows a toast, selects the collection icon and passes "1" to setCollection.
 */
package britetec.com.xinghuo_daying2.ui.tiku1

import android.widget.ImageView
import android.widget.Toast
import com.pelvivel.appcommon.base.BaseV4Fragment
import britetec.com.xinghuo_daying2.R

/**
 * 作用:段落选择试题：点击了收藏
 */
class CollectParagraphChoiceOn(private val activity: TikuExamActivity, private val fragment: BaseV4Fragment) : () -> Unit {
    /**
     * The fragment argument must be a TikuParagraphChoiceFragment, or the cast throws.
     */
    override fun invoke() {
        Toast.makeText(activity, "收藏成功", Toast.LENGTH_SHORT).show()
        activity.findViewById<ImageView>(R.id.iv_collection).isSelected = true
        (fragment as TikuParagraphChoiceFragment).setCollection("1")
    }
}
