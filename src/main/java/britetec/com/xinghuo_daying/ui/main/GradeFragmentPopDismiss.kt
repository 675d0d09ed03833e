/*
 * Click handler for the first popup dialog. It dismisses the dialog, reports an advert view by the
 * advert's key, and opens the banner detail labelled with key. dialog!! throws on a null dialog.
 */
package britetec.com.xinghuo_daying.ui.main

import android.app.Dialog
import com.example.libxhnet.oldapi.bean.Advert

internal class GradeFragmentPopDismiss(private val fragment: GradeFragment2,private val advert:Advert,private val key: String) : Function1<Dialog?, Unit>{

    override fun invoke(dialog: Dialog?) {
        dialog!!.dismiss()
        fragment.presenter.advertisingPv(advert.key)
        fragment.toBannerDetail(advert, "广告弹窗" + key, "1号")
    }
}
