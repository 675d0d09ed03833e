/*
 * Builds PopDialog with the advert image, wiring GradeFragment1Pop12Click for clicks and an empty
 * second callback. It stores the dialog in popDialog1, then shows it.
 */
package britetec.com.xinghuo_daying.ui.main

import com.example.libxhnet.oldapi.bean.Advert


import britetec.com.xinghuo_daying.ui.dialog.PopDialog

internal class GradeFragment1ShowPop1(
    private val fragment: GradeFragment1,
    private val advert: Advert,
    private val key: String
) : Function0<Unit> {
    override fun invoke() {
        fragment.popDialog1 = PopDialog(
            fragment.requireContext(),
            advert.img,
            GradeFragment1Pop12Click(fragment, advert, key),
            GradeFragment1SetPop12NoOp
        )
        fragment.popDialog1!!.show()
    }
}
