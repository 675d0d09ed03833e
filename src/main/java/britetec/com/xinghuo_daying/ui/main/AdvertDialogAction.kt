/*
 * Handles a tap in the advert dialog. It logs a view with the advert's keys, opens the banner
 * detail tagged "悬浮球", then requests a coupon exchange and ignores the result.
 */
package britetec.com.xinghuo_daying.ui.main

import android.app.Dialog

import com.example.libxhnet.oldapi.bean.Advert

internal class AdvertDialogAction(private val fragment: BookStoreFragment, private val advert: Advert, ) : Function1<Dialog, Unit> {
    override fun invoke(p1: Dialog) {
        // The same advert.keys value feeds both the view count and the "keys" entry of the
        // exchange request.
        fragment.presenter.advertisingPv(advert.keys)
        fragment.toBannerDetail(advert, "悬浮球")
        fragment.presenter.batchExchangeCoupon(mutableMapOf(
            "keys" to advert.keys
        ), BatchExchangeIgnoreResult)
    }
}
