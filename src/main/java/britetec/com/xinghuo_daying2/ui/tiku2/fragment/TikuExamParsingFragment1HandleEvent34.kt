/*
 * Handles an un-favorite for a TikuChoiceFragment1 child: it deselects the collection icon and
 * passes "0" to setCollection, showing no toast.
 */
package britetec.com.xinghuo_daying2.ui.tiku2.fragment

import android.widget.ImageView
import com.pelvivel.appcommon.base.BaseV4Fragment
import britetec.com.xinghuo_daying2.R

internal class TikuExamParsingFragment1HandleEvent34(
        private val parsingFragment: TikuExamParsingFragment1,
        private val fragment: BaseV4Fragment
) : Function0<Unit> {
        override fun invoke() {
            // view!! and the cast below both throw if the view is gone or fragment is another
            // type.
            parsingFragment.view!!.findViewById<ImageView>(R.id.iv_collection).isSelected = false
            (fragment as TikuChoiceFragment1).setCollection("0")
        }
}
