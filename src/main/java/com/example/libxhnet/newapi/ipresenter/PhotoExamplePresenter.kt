/*
 * Loads example data for photo-based paper scoring and passes the PaperEvalExample to a
 * PhotoExampleView, checking first for an HTTP body and then for a results body before calling
 * onSuccess.
 */
package com.example.libxhnet.newapi.ipresenter

import com.example.libxhnet.oldapi.bean.PaperEvalExample
import com.example.libxhnet.Re
import com.example.libxhnet.XHDataBase
import com.example.libxhnet.newapi.iapi.Biz1Api
import com.example.libxhnet.newapi.iview.PhotoExampleView
import com.pelvivel.libutils.libmvp.Presenter
import com.pelvivel.libutils.libretrofit.BanbenUtils
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PhotoExamplePresenter : Presenter<PhotoExampleView>() {

    /**
     * 图片评分
     */
    fun paperEvalExample() {
        // No entries are added, so paperEvalExample is called with an empty map.
        val map: MutableMap<String?, String?> = HashMap<String?, String?>()

        Re.build(Biz1Api::class.java, getIdentifier()).paperEvalExample(map)
            .enqueue(object : Callback<XHDataBase<PaperEvalExample>?> {
                override fun onResponse(
                    call: Call<XHDataBase<PaperEvalExample>?>,
                    response: Response<XHDataBase<PaperEvalExample>?>
                ) {
                    if (!hasView()) return
                    if (response.body() == null) {
                        view.onFail(response.message())
                        return
                    } else if (response.body()!!.getResults()?.getBody() == null) {
                        // A results object without a body passes its msg to the view; if that msg
                        // is also null, the HTTP reason phrase is used.
                        view.onFail(response.body()!!.getResults()?.getMsg() ?: response.message())
                        return
                    }
                    if (response.body() != null && response.body()!!.getResults() != null) {
                        view.onSuccess(response.body()!!.getResults()!!.getBody()!!)
                    }
                    // Reached only after onSuccess; the early returns above skip cancelling.
                    call.cancel()
                }

                override fun onFailure(call: Call<XHDataBase<PaperEvalExample>?>, t: Throwable) {
                    if (!hasView()) return
                    // Transport failures report the shared net_tips text.
                    view.onFail(BanbenUtils.getInstance().net_tips)
                    call.cancel()
                }
            })
    }

}
