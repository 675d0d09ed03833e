/*
 * Resolves a scanned QR code by sending it to the support/getKeyByQrCode address, then reports
 * back to Fsaoma2View through one of three callbacks. OnFsaoma2jiSuccess receives a parsed body,
 * OnFsaoma2jiNodata receives the HTTP message when the body is null, and OnFsaoma2jiFail receives
 * the net_tips text on a transport error.
 */
package com.example.libxhnet.newapi.ipresenter

import com.example.libxhnet.BASE_URL
import com.example.libxhnet.Re
import com.example.libxhnet.XHDataBase
import com.example.libxhnet.newapi.iapi.Biz1Api
import com.example.libxhnet.newapi.iview.Fsaoma2View
import com.example.libxhnet.oldapi.bean.ScanResult
import com.pelvivel.libutils.libmvp.Presenter
import com.pelvivel.libutils.libretrofit.BanbenUtils
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class Fsaoma2Presenter : Presenter<Fsaoma2View>() {
    fun getsaoma2( qrcode: String) {
        val params: java.util.HashMap<String, String> = java.util.HashMap()
        params["qrcode"]= qrcode.toString()
        // The full URL is passed with each call, and no separator is added between BASE_URL and
        // "support/getKeyByQrCode", so BASE_URL must end with a slash.
        Re.build(Biz1Api::class.java, identifier).getsaoma2("${BASE_URL}support/getKeyByQrCode",params)
            .enqueue(object :
                Callback<XHDataBase<ScanResult>> {
            override fun onResponse(call: Call<XHDataBase<ScanResult>>, response: Response<XHDataBase<ScanResult>>) {
                if (!hasView()) {
                    return
                }
                if (response.body() != null) {
                    // The cast is to a nullable ScanResult, so an envelope without a body still
                    // reaches the success callback, carrying null.
                    view!!.OnFsaoma2jiSuccess((response.body() as XHDataBase<*>).results.body as ScanResult?)
                } else {
                    view!!.OnFsaoma2jiNodata(response.message())
                    return
                }
                call.cancel()
            }

            override fun onFailure(call: Call<XHDataBase<ScanResult>>, t: Throwable) {
                if (!hasView()) {
                    return
                }
                view!!.OnFsaoma2jiFail(BanbenUtils.getInstance().net_tips)
                call.cancel()
            }
        })
    }
}
