/*
 * Fetches banner advert data for the AdView that is attached to this presenter. getAdvertisingInfo
 * builds an AdApi service through Re with the presenter's identifier and enqueues the request. The
 * callbacks run later, and each one first checks hasView() so the view is not used after it
 * detaches. A failure passes the shared network tip to onFail. A response reaches onSuccess only
 * when the body, its results and results.body are all present.
 */
package com.example.libxhnet.newapi.ipresenter

import com.example.libxhnet.Re
import com.example.libxhnet.XHDataBase
import com.example.libxhnet.newapi.iapi.AdApi
import com.example.libxhnet.newapi.iview.AdView
import com.example.libxhnet.oldapi.bean.Advert
import com.pelvivel.libutils.libmvp.Presenter
import com.pelvivel.libutils.libretrofit.BanbenUtils
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class AdPresenter : Presenter<AdView<Advert>>() {
    /*
     * 获得banner广告信息
     * */
    fun getAdvertisingInfo(goodKey: String = "", type: String = "") {
        Re.build(
            AdApi::class.java,
            identifier
        )
            .getAdvertisingInfo(goodKey, type).enqueue(object : Callback<XHDataBase<Advert>> {
                override fun onFailure(call: Call<XHDataBase<Advert>>, t: Throwable) {
                    if (!hasView()) return
                    view.onFail(BanbenUtils.getInstance().net_tips)
                    call.cancel()
                }

                override fun onResponse(
                    call: Call<XHDataBase<Advert>>,
                    response: Response<XHDataBase<Advert>>
                ) {
                    if (!hasView()) return
                    // A missing body, results or inner body ends the call without telling the view
                    // anything.
                    val base = response.body() as XHDataBase<*>?
                    if (base == null) {
                        call.cancel()
                        return
                    }
                    val results = base.results
                    if (null == results) {
                        call.cancel()
                        return
                    }
                    if (null == results.body) {
                        call.cancel()
                        return
                    }
                    val body = results.body as Advert
                    // An advert with an empty img is dropped silently, so neither onSuccess nor
                    // onFail is called.
                    if (body.img.isNotEmpty()) {
                        view.onSuccess(body)
                    }
                    call.cancel()
                }
            })
    }
}
