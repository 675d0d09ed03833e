/*
 * Click action for PopDialog. It dismisses the dialog, logs a view with advert.key, and opens the
 * banner detail tagged "悬浮球".
 */
package britetec.com.xinghuo_daying.ui.main

import android.app.Dialog

import com.example.libxhnet.oldapi.bean.Advert

internal class PopAdvertDismissAction(private val fragment: BookStoreFragment, private val advert: Advert, ) : Function1<Dialog, Unit> {
    override fun invoke(p1: Dialog) {
        p1.dismiss()
        fragment.presenter.advertisingPv(advert.key)
        fragment.toBannerDetail(advert, "悬浮球")
    }
}
