/*
 * Fetches lesson data for a video key and passes the NetLesson to a LessonView1, or the net_tips
 * text to onFail when the call fails or the payload is absent or of another type.
 */
package com.example.libxhnet.newapi.ipresenter

import com.example.libxhnet.Re
import com.example.libxhnet.XHDataBase
import com.example.libxhnet.newapi.iapi.AdApi
import com.example.libxhnet.newapi.iview.LessonView1
import com.example.libxhnet.oldapi.bean.NetLesson
import com.pelvivel.libutils.libmvp.Presenter
import com.pelvivel.libutils.libretrofit.BanbenUtils
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class LessonPresenter1 : Presenter<LessonView1>() {
    /**
     * The key defaults to an empty string and is passed unchanged to AdApi.getMTCloudUrl.
     */
    fun getMTCloudUrl(videoKey: String = "") {
        Re.build(AdApi::class.java, getIdentifier()).getMTCloudUrl(videoKey)
            .enqueue(object : Callback<XHDataBase<NetLesson>?> {
                override fun onResponse(
                    call: Call<XHDataBase<NetLesson>?>,
                    response: Response<XHDataBase<NetLesson>?>
                ) {
                    if (!hasView()) return
                    // A null body or results sends nothing to the view, not even onFail. The
                    // payload that is not a NetLesson is reported through onFail.
                    if (response.body() != null && response.body()!!.getResults() != null) {
                        // The safe cast gives null both for a null getBody() and for a value of
                        // another type, so either case lands in the onFail branch below.
                        val lesson = response.body()!!.getResults()!!.getBody() as? NetLesson
                        if (lesson != null) {
                            view.onSuccess(lesson)
                        } else {
                            view.onFail(BanbenUtils.getInstance().net_tips)
                        }
                    }
                    call.cancel()
                }

                // Network or conversion failures report the shared net_tips text and drop the
                // Throwable.
                override fun onFailure(call: Call<XHDataBase<NetLesson>?>, t: Throwable) {
                    if (!hasView()) return
                    view.onFail(BanbenUtils.getInstance().net_tips)
                    call.cancel()
                }
            })
    }

}
