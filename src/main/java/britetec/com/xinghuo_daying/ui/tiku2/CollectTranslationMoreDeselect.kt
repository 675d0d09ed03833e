/*
 * Clears the collected state of a translation-more question by unselecting the collection icon and
 * setting the fragment's collection flag to "0". The fragment must be a
 * TikuTranslationMoreFragmentErrorAndCollect, or the cast throws.
 */
package britetec.com.xinghuo_daying.ui.tiku2

import britetec.com.xinghuo_daying2.ui.tiku2.TikuExamErrorAndCollectActivity1
import android.widget.ImageView

import britetec.com.xinghuo_daying.R
import com.pelvivel.appcommon.base.BaseV4Fragment
import britetec.com.xinghuo_daying2.ui.tiku2.fragment.TikuTranslationMoreFragmentErrorAndCollect

private class CollectTranslationMoreDeselect(private val activity: TikuExamErrorAndCollectActivity1, private val fragment: BaseV4Fragment): () -> Unit {
    override fun invoke() {
        // The !! throws if the layout has no iv_collection view.
        activity.findViewById<ImageView>(R.id.iv_collection)!!.isSelected = false
        (fragment as TikuTranslationMoreFragmentErrorAndCollect).collection = "0"
    }
}
