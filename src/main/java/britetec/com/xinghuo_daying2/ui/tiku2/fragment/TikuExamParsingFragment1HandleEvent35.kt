/*
 * Handles a successful favorite for a TikuParagraphChoiceFragment1 child: it shows a toast,
 * selects the collection icon, and passes "1" to that child's setCollection.
 */
package britetec.com.xinghuo_daying2.ui.tiku2.fragment

import android.widget.ImageView
import android.widget.Toast
import com.pelvivel.appcommon.base.BaseV4Fragment
import britetec.com.xinghuo_daying2.R

internal class TikuExamParsingFragment1HandleEvent35(
        private val parsingFragment: TikuExamParsingFragment1,
        private val fragment: BaseV4Fragment
) : Function0<Unit> {
        override fun invoke() {
            Toast.makeText(parsingFragment.requireActivity(), "收藏成功", Toast.LENGTH_SHORT).show()
            // The parsing fragment's view must still exist, because view!! throws otherwise;
            // fragment must be a TikuParagraphChoiceFragment1 for the cast below.
            parsingFragment.view!!.findViewById<ImageView>(R.id.iv_collection).isSelected = true
            (fragment as TikuParagraphChoiceFragment1).setCollection("1")
        }
}
