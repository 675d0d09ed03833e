/*
 * Click action for the advert in PopDialog2: it logs an advert view, opens the banner detail
 * tagged with the popup key, then requests a coupon exchange.
 */
package britetec.com.xinghuo_daying.ui.main

import android.app.Dialog

import com.example.libxhnet.oldapi.bean.Advert


internal class GradeFragment1AdvertDialogClick(
    private val fragment: GradeFragment1,
    private val advert: Advert,
    private val key: String
) : Function1<Dialog?, Unit> {
    override fun invoke(dialog: Dialog?) {
        fragment.presenter.advertisingPv(advert.keys)
        fragment.toBannerDetail(advert, "广告弹窗$key", "1号")
        // The exchange result goes to GradeFragment1CouponCallback, which ignores it.
        fragment.presenter.batchExchangeCoupon(mutableMapOf("keys" to advert.keys), GradeFragment1CouponCallback)
    }
}
