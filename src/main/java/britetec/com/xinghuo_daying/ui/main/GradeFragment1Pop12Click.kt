/*
 * Click action for PopDialog in the first popup slot: it dismisses the dialog, logs an advert view
 * by key and opens the banner detail.
 */
package britetec.com.xinghuo_daying.ui.main

import android.app.Dialog

import com.example.libxhnet.oldapi.bean.Advert


internal class GradeFragment1Pop12Click(
    private val fragment: GradeFragment1,
    private val advert: Advert,
    private val key: String
) : Function1<Dialog?, Unit> {
    override fun invoke(dialog: Dialog?) {
        // dialog!! throws if PopDialog passes a null dialog.
        dialog!!.dismiss()
        fragment.presenter.advertisingPv(advert.key)
        fragment.toBannerDetail(advert, "广告弹窗$key", "1号")
    }
}
