/*
 * Makes two ad-related requests for an AdView1. tastIntegral fetches a string map for an integral
 * banner, and advertisingPv reports a page view for an advert key. Each method builds an AdApi
 * service via Re with the presenter's identifier and enqueues the call. In the callbacks, each
 * method returns at once if no view is attached. A network failure in either method shows the
 * shared network tip through onFail, and every callback path cancels the call before finishing.
 */
package com.example.libxhnet.newapi.ipresenter

import com.example.libxhnet.Re
import com.example.libxhnet.XHDataBase
import com.example.libxhnet.newapi.iapi.AdApi
import com.example.libxhnet.newapi.iview.AdView1
import com.pelvivel.libutils.libmvp.Presenter
import com.pelvivel.libutils.libretrofit.BanbenUtils
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class AdPresenter1 : Presenter<AdView1>() {
    /*
     * 积分关键key 积分banner的key 不需要传参
     * */
    fun tastIntegral(type: String = "", text: String = "") {
        Re.build(
            AdApi::class.java, identifier
        )
            .tastBannerIntegral(type, text).enqueue(object : Callback<XHDataBase<Map<String, String>>> {
                override fun onFailure(call: Call<XHDataBase<Map<String, String>>>, t: Throwable) {
                    if (!hasView()) return
                    view.onFail(BanbenUtils.getInstance().net_tips)
                    call.cancel()
                }

                override fun onResponse(
                    call: Call<XHDataBase<Map<String, String>>>,
                    response: Response<XHDataBase<Map<String, String>>>
                ) {
                    if (!hasView()) return
                    val base = response.body()
                    if (base == null) {
                        call.cancel()
                        return
                    }
                    // Only code 100 counts as success. Any other code, like a null body, ends
                    // quietly without calling the view.
                    if (base.code != 100) {
                        call.cancel()
                        return
                    }
                    // The map body is cast to MutableMap and handed to the view as-is.
                    view.onSuccess(base.results.body as MutableMap<String, String>)
                    call.cancel()
                }
            })
    }

    /**
     * PV接口
     */
    fun advertisingPv(key: String = "") {
        Re.build(
            AdApi::class.java, identifier
        )
            .advertisingPv(key).enqueue(object : Callback<XHDataBase<Map<String, String>>> {
                override fun onFailure(call: Call<XHDataBase<Map<String, String>>>, t: Throwable) {
                    if (!hasView()) return
                    view.onFail(BanbenUtils.getInstance().net_tips)
                    call.cancel()
                }

                override fun onResponse(
                    call: Call<XHDataBase<Map<String, String>>>,
                    response: Response<XHDataBase<Map<String, String>>>
                ) {
                    // The PV response is ignored. Any HTTP response, including one with an error
                    // status, is treated the same way, and the view is not notified.
                    if (!hasView()) return
                    call.cancel()
                }
            })
    }
}
