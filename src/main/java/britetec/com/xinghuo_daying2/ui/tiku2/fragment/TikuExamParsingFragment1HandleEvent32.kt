/*
 * Handles an un-favorite for a TikuPiGaiTranslateAndWritingFragment1 child: it deselects the
 * collection icon and passes "0" to setCollection, with no toast.
 */
package britetec.com.xinghuo_daying2.ui.tiku2.fragment

import android.widget.ImageView
import com.pelvivel.appcommon.base.BaseV4Fragment
import britetec.com.xinghuo_daying2.R
import britetec.com.xinghuo_daying2.ui.tiku2.pigai.TikuPiGaiTranslateAndWritingFragment1

internal class TikuExamParsingFragment1HandleEvent32(
        private val parsingFragment: TikuExamParsingFragment1,
        private val fragment: BaseV4Fragment
) : Function0<Unit> {
        override fun invoke() {
            // The icon state and the child's flag are set together, so the two stay in step; the
            // cast below throws for any other fragment type.
            parsingFragment.view!!.findViewById<ImageView>(R.id.iv_collection).isSelected = false
            (fragment as TikuPiGaiTranslateAndWritingFragment1).setCollection("0")
        }
}
