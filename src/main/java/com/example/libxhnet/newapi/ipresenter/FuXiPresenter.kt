/*
 * Issues five review requests through the Biz1Api service that Re.build creates with the
 * presenter's identifier. The string arguments go straight to the matching API method, with no
 * parameter map. Every reply is expected in an XHDataBase envelope and is handled the same way.
 * results.body goes to FuXiView.onSuccess, results.msg or the HTTP status message goes to onFail,
 * and transport errors produce the net_tips text. Callbacks return early when hasView is false,
 * and the class holds no fields, so nothing carries over between calls.
 */
package com.example.libxhnet.newapi.ipresenter

import com.example.libxhnet.newapi.ibean.SaveUserfxReviewBean
import com.example.libxhnet.newapi.ibean.UserReviewListBean
import com.example.libxhnet.newapi.ibean.UserReviewWordBean
import com.example.libxhnet.newapi.ibean.UserReviewljStartBean
import com.example.libxhnet.newapi.ibean.UserSpecialOtherCsBean
import com.example.libxhnet.Re
import com.example.libxhnet.XHDataBase
import com.example.libxhnet.newapi.iapi.Biz1Api
import com.example.libxhnet.newapi.iview.FuXiView
import com.pelvivel.libutils.libmvp.Presenter
import com.pelvivel.libutils.libretrofit.BanbenUtils
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class FuXiPresenter : Presenter<FuXiView>() {
    fun userSpecialOtherCs(flag: String) {
        // The flag is forwarded unchanged as the only argument, and unlike the BeiKaoPresenter
        // methods, no map is built.
        Re.build(Biz1Api::class.java, identifier).userSpecialOtherCs(flag).enqueue(object :
            Callback<XHDataBase<UserSpecialOtherCsBean>> {
            override fun onResponse(call: Call<XHDataBase<UserSpecialOtherCsBean>>, response: Response<XHDataBase<UserSpecialOtherCsBean>>) {
                // Returning here leaves the reply undelivered when the view has detached before
                // the response arrived.
                if (!hasView()) {
                    return
                }
                // A null body, which Retrofit gives for non-2xx status codes, sends
                // response.message() to onFail. A parsed body whose results.body is null sends the
                // server's results.msg instead.
                if (response.body() != null) {
                    if ((response.body() as XHDataBase<*>).results.body != null) {
                        view.onSuccess((response.body() as XHDataBase<*>?)?.results?.body)
                    }else{
                        view.onFail((response.body() as XHDataBase<*>).results.msg)
                        return
                    }
                } else {
                    view.onFail(response.message())
                    return
                }
                // This is reached only after onSuccess, because the two onFail branches return
                // first.
                call.cancel()
            }

            // Network and conversion failures land here. The Throwable is discarded, and the view
            // sees the generic net_tips string from BanbenUtils.
            override fun onFailure(call: Call<XHDataBase<UserSpecialOtherCsBean>>, t: Throwable) {
                if (!hasView()) {
                    return
                }
                view.onFail(BanbenUtils.getInstance().net_tips)
                call.cancel()
            }
        })
    }
    /** 复习列表*/
    fun userReviewList(wordClassifyKey: String, timeFlag: String) {
        // Both strings are passed by position, so the order wordClassifyKey, timeFlag must match
        // the Biz1Api.userReviewList signature, and a swap would still compile.
        Re.build(Biz1Api::class.java, identifier).userReviewList(wordClassifyKey,timeFlag).enqueue(object :
            Callback<XHDataBase<UserReviewListBean>> {
            override fun onResponse(call: Call<XHDataBase<UserReviewListBean>>, response: Response<XHDataBase<UserReviewListBean>>) {
                if (!hasView()) {
                    return
                }
                if (response.body() != null) {
                    if ((response.body() as XHDataBase<*>).results.body != null) {
                        view.onSuccess((response.body() as XHDataBase<*>?)?.results?.body)
                    }else{
                        view.onFail((response.body() as XHDataBase<*>).results.msg)
                        return
                    }
                } else {
                    view.onFail(response.message())
                    return
                }
                call.cancel()
            }

            override fun onFailure(call: Call<XHDataBase<UserReviewListBean>>, t: Throwable) {
                if (!hasView()) {
                    return
                }
                view.onFail(BanbenUtils.getInstance().net_tips)
                call.cancel()
            }
        })
    }

    fun userReviewljStart(wordClassifyKey: String, flag: String) {
        // The envelope is handled the same way as in userSpecialOtherCs, and wordClassifyKey and
        // flag are forwarded in that order.
        Re.build(Biz1Api::class.java, identifier).userReviewljStart(wordClassifyKey,flag).enqueue(object :
            Callback<XHDataBase<UserReviewljStartBean>> {
            override fun onResponse(call: Call<XHDataBase<UserReviewljStartBean>>, response: Response<XHDataBase<UserReviewljStartBean>>) {
                if (!hasView()) {
                    return
                }
                if (response.body() != null) {
                    if ((response.body() as XHDataBase<*>).results.body != null) {
                        view.onSuccess((response.body() as XHDataBase<*>?)?.results?.body)
                    }else{
                        view.onFail((response.body() as XHDataBase<*>).results.msg)
                        return
                    }
                } else {
                    view.onFail(response.message())
                    return
                }
                call.cancel()
            }

            override fun onFailure(call: Call<XHDataBase<UserReviewljStartBean>>, t: Throwable) {
                if (!hasView()) {
                    return
                }
                view.onFail(BanbenUtils.getInstance().net_tips)
                call.cancel()
            }
        })
    }
   /** 保存复习词条进度*/
    fun saveUserfxReview(wordClassifyKey: String, number: String, timeFlag: String) {
        // Three strings go to saveUserfxReview in the order wordClassifyKey, number, timeFlag.
        // Because number is a String, a count such as 12 must be passed as "12".
        Re.build(Biz1Api::class.java, identifier).saveUserfxReview(wordClassifyKey,number,timeFlag).enqueue(object :
            Callback<XHDataBase<SaveUserfxReviewBean>> {
            override fun onResponse(call: Call<XHDataBase<SaveUserfxReviewBean>>, response: Response<XHDataBase<SaveUserfxReviewBean>>) {
                if (!hasView()) {
                    return
                }
                if (response.body() != null) {
                    if ((response.body() as XHDataBase<*>).results.body != null) {
                        // Even a save counts as success only when results.body is non-null, and an
                        // empty body reports results.msg through onFail.
                        view.onSuccess((response.body() as XHDataBase<*>?)?.results?.body)
                    }else{
                        view.onFail((response.body() as XHDataBase<*>).results.msg)
                        return
                    }
                } else {
                    view.onFail(response.message())
                    return
                }
                call.cancel()
            }

            override fun onFailure(call: Call<XHDataBase<SaveUserfxReviewBean>>, t: Throwable) {
                if (!hasView()) {
                    return
                }
                view.onFail(BanbenUtils.getInstance().net_tips)
                call.cancel()
            }
        })
    }
    /** 复习词组*/
    fun userReviewWord(wordClassifyKey: String, key: String, flag: String) {
        // wordClassifyKey, key and flag are forwarded unchanged and in that order, and the reply
        // is a UserReviewWordBean envelope.
        Re.build(Biz1Api::class.java, identifier).userReviewWord(wordClassifyKey,key,flag).enqueue(object :
            Callback<XHDataBase<UserReviewWordBean>> {
            override fun onResponse(call: Call<XHDataBase<UserReviewWordBean>>, response: Response<XHDataBase<UserReviewWordBean>>) {
                if (!hasView()) {
                    return
                }
                if (response.body() != null) {
                    if ((response.body() as XHDataBase<*>).results.body != null) {
                        view.onSuccess((response.body() as XHDataBase<*>?)?.results?.body)
                    }else{
                        view.onFail((response.body() as XHDataBase<*>).results.msg)
                        return
                    }
                } else {
                    view.onFail(response.message())
                    return
                }
                call.cancel()
            }

            override fun onFailure(call: Call<XHDataBase<UserReviewWordBean>>, t: Throwable) {
                if (!hasView()) {
                    return
                }
                // Every onFailure in this class reports the same net_tips text, so the message
                // alone does not show which of the five requests failed.
                view.onFail(BanbenUtils.getInstance().net_tips)
                call.cancel()
            }
        })
    }
}
