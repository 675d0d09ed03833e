/*
 * Handles a successful favorite for a TikuPiGaiTranslateAndWritingFragment1 child: it shows a
 * toast, selects the collection icon, and sets that child's collection to "1".
 */
package britetec.com.xinghuo_daying2.ui.tiku2.fragment

import android.widget.ImageView
import android.widget.Toast
import com.pelvivel.appcommon.base.BaseV4Fragment
import britetec.com.xinghuo_daying2.R
import britetec.com.xinghuo_daying2.ui.tiku2.pigai.TikuPiGaiTranslateAndWritingFragment1

internal class TikuExamParsingFragment1HandleEvent31(
        private val parsingFragment: TikuExamParsingFragment1,
        private val fragment: BaseV4Fragment
) : Function0<Unit> {
        override fun invoke() {
            Toast.makeText(parsingFragment.requireActivity(), "收藏成功", Toast.LENGTH_SHORT).show()
            // The parsing fragment's view must still exist, because view!! throws otherwise;
            // fragment must also be a TikuPiGaiTranslateAndWritingFragment1 for the cast below.
            parsingFragment.view!!.findViewById<ImageView>(R.id.iv_collection).isSelected = true
            (fragment as TikuPiGaiTranslateAndWritingFragment1).setCollection("1")
        }
}
