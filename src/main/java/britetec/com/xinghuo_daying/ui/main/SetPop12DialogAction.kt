/*
 * Shows a PopDialog with the advert's image. The first callback dismisses the dialog and opens the
 * advert, and the second does nothing.
 */
package britetec.com.xinghuo_daying.ui.main

import com.example.libxhnet.oldapi.bean.Advert

import britetec.com.xinghuo_daying.ui.dialog.PopDialog

internal class SetPop12DialogAction(private val fragment: BookStoreFragment, private val advert: Advert, ) : Function0<Unit> {
    override fun invoke() {
        PopDialog(fragment.requireContext(), advert.img,
                PopAdvertDismissAction(fragment, advert),
                PopNoOpAction,
        ).show()
    }
}
