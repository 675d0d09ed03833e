/*
 * Builds PopDialog2 for the advert with GradeFragment1AdvertDialogClick and an empty second
 * action. It stores the dialog in the fragment's popDialog2 before showing it, and requireContext
 * throws if the fragment is detached.
 */
package britetec.com.xinghuo_daying.ui.main

import com.example.libxhnet.oldapi.bean.Advert


import britetec.com.xinghuo_daying.ui.dialog.PopDialog2

internal class GradeFragment1ShowPopDialog(
    private val fragment: GradeFragment1,
    private val advert: Advert,
    private val key: String
) : Function0<Unit> {
    override fun invoke() {
        fragment.popDialog2 = PopDialog2(
            fragment.requireContext(),
            advert,
            GradeFragment1AdvertDialogClick(fragment, advert, key),
            GradeFragment1DismissAction
        )
        fragment.popDialog2!!.show()
    }
}
