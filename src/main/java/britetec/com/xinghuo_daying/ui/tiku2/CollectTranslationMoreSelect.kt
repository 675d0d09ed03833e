/*
 * Marks a translation-more question as collected. It shows a short success toast, selects the
 * activity's collection icon and sets the fragment's collection flag to "1". The fragment must be
 * a TikuTranslationMoreFragmentErrorAndCollect, or the cast throws.
 */
package britetec.com.xinghuo_daying.ui.tiku2

import britetec.com.xinghuo_daying2.ui.tiku2.TikuExamErrorAndCollectActivity1
import android.widget.ImageView
import android.widget.Toast

import britetec.com.xinghuo_daying.R
import com.pelvivel.appcommon.base.BaseV4Fragment
import britetec.com.xinghuo_daying2.ui.tiku2.fragment.TikuTranslationMoreFragmentErrorAndCollect

private class CollectTranslationMoreSelect(private val activity: TikuExamErrorAndCollectActivity1, private val fragment: BaseV4Fragment): () -> Unit {
    override fun invoke() {
        Toast.makeText(activity, "收藏成功", Toast.LENGTH_SHORT).show()
        // The !! throws if the layout has no iv_collection view.
        activity.findViewById<ImageView>(R.id.iv_collection)!!.isSelected = true
        (fragment as TikuTranslationMoreFragmentErrorAndCollect).collection = "1"
    }
}
