/*
 * Builds the second popup dialog from the whole advert. GradeFragmentPopupAction handles its click
 * and GradeFragmentPopupCloseAction its close. The dialog is stored on the fragment's popDialog2
 * and then shown.
 */
package britetec.com.xinghuo_daying.ui.main

import com.example.libxhnet.oldapi.bean.Advert
import britetec.com.xinghuo_daying.ui.dialog.PopDialog2

internal class GradeFragmentShowPopup(private val fragment: GradeFragment2,private val advert: Advert,private val key: String) : Function0<kotlin.Unit>{

    override fun invoke(): kotlin.Unit {
        fragment.popDialog2 = PopDialog2(
            fragment.requireContext(), advert,GradeFragmentPopupAction(fragment,advert,key), GradeFragmentPopupCloseAction
        )
        // requireContext above throws if the fragment is detached, so the dialog is never built
        // without a context.
        fragment.popDialog2!!.show()
        return kotlin.Unit
    }
}
