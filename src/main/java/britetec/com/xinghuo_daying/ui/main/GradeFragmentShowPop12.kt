/*
 * Builds the first popup dialog from the advert image, with GradeFragmentPopDismiss as its click
 * action and a no-op close action. It stores the dialog on the fragment's popDialog1 and shows it.
 */
package britetec.com.xinghuo_daying.ui.main

import com.example.libxhnet.oldapi.bean.Advert
import britetec.com.xinghuo_daying.ui.dialog.PopDialog

internal class GradeFragmentShowPop12(private val fragment: GradeFragment2,private val advert: Advert,private val key: String) : Function0<kotlin.Unit>{

    override fun invoke(): kotlin.Unit {
        fragment.popDialog1 = PopDialog(fragment.requireContext(),advert.img,GradeFragmentPopDismiss(fragment,advert,key), GradeFragmentPop12CloseAction)
        // The dialog is stored before show, so it replaces any earlier popDialog1 reference.
        fragment.popDialog1!!.show()
        return kotlin.Unit
    }
}
