/*
 * Click handler for the second popup. It reports an advert view for the advert's keys, opens the
 * banner detail, then requests a batch coupon exchange for those same keys.
 */
package britetec.com.xinghuo_daying.ui.main

import android.app.Dialog
import com.example.libxhnet.oldapi.bean.Advert

internal class GradeFragmentPopupAction(private val fragment: GradeFragment2,private val advert: Advert,private val key: String) : Function1<Dialog?, kotlin.Unit>{

    override fun invoke(dialog: Dialog?): kotlin.Unit {
        fragment.presenter.advertisingPv(advert.keys)
        fragment.toBannerDetail(advert, "广告弹窗" + key, "1号")
        // The exchange result goes to GradeFragmentCouponIgnore, so nothing is done with it here.
        fragment.presenter.batchExchangeCoupon(mutableMapOf("keys" to advert.keys), GradeFragmentCouponIgnore)
        return kotlin.Unit
    }
}
