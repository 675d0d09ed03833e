/*
 * Builds and shows a PopDialog2 for the advert. AdvertDialogAction is the first callback and the
 * empty DialogNoOpAction is the second.
 */
package britetec.com.xinghuo_daying.ui.main

import com.example.libxhnet.oldapi.bean.Advert

import britetec.com.xinghuo_daying.ui.dialog.PopDialog2

internal class ShowAdDialogAction(private val fragment: BookStoreFragment, private val advert: Advert, ) : Function0<Unit> {
    override fun invoke() {
        PopDialog2(fragment.requireContext(), advert,
                AdvertDialogAction(fragment, advert),
                DialogNoOpAction,
        ).show()
    }
}
