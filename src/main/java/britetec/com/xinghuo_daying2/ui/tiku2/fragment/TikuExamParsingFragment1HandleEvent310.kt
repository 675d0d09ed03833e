/*
 * Handles an un-favorite for a TikuPiGaiTranslationMoreFragment1 child: it deselects the
 * collection icon and sets that child's collection property to "0", with no toast.
 */
package britetec.com.xinghuo_daying2.ui.tiku2.fragment

import android.widget.ImageView
import com.pelvivel.appcommon.base.BaseV4Fragment
import britetec.com.xinghuo_daying2.R
import britetec.com.xinghuo_daying2.ui.tiku2.pigai.TikuPiGaiTranslationMoreFragment1

internal class TikuExamParsingFragment1HandleEvent310(
        private val parsingFragment: TikuExamParsingFragment1,
        private val fragment: BaseV4Fragment
) : Function0<Unit> {
        override fun invoke() {
            // This needs a live view, because of view!!; fragment must be a
            // TikuPiGaiTranslationMoreFragment1 or the cast below throws.
            parsingFragment.view!!.findViewById<ImageView>(R.id.iv_collection).isSelected = false
            (fragment as TikuPiGaiTranslationMoreFragment1).collection = "0"
        }
}
