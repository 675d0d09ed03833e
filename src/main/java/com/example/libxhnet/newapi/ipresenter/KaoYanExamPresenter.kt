/*
 * Asks the server for exam word lists, submits word answers, and loads past-paper metadata and
 * detail, handing each result to an attached KaoYanExamView. Each of the four methods builds a
 * Biz1Api client through Re.build with this presenter's getIdentifier(), enqueues an asynchronous
 * Retrofit call and handles the reply in an anonymous Callback. Three of them send a one-entry map
 * under "key", while the submit method sends its request object as given. All four callbacks check
 * in the same order: first for an attached view, then for an HTTP body, then for a results body,
 * with onFail carrying the best message available and onSuccess the unwrapped payload.
 */
package com.example.libxhnet.newapi.ipresenter

import com.example.libxhnet.newapi.ibean.KaoYanExamBean
import com.example.libxhnet.newapi.ibean.KaoYanPracticeDetailBean
import com.example.libxhnet.newapi.ibean.KaoYanPracticeInfoBean
import com.example.libxhnet.newapi.ibean.KaoYanSubmitBean
import com.example.libxhnet.Re
import com.example.libxhnet.XHDataBase
import com.example.libxhnet.newapi.iapi.Biz1Api
import com.example.libxhnet.newapi.ibean.KaoYanAnswerSubmit
import com.example.libxhnet.newapi.iview.KaoYanExamView
import com.pelvivel.libutils.libmvp.Presenter
import com.pelvivel.libutils.libretrofit.BanbenUtils
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * 考研真题本地词语list
 */
class KaoYanExamPresenter : Presenter<KaoYanExamView>() {
    /**
     * Requests the word list for one key; on success the KaoYanExamBean body goes to
     * view.onSuccess, otherwise a message goes to view.onFail.
     */
    fun wordList(key: String) {
        // The key is sent as the single "key" entry of a string map passed to Biz1Api.wordList.
        val map: MutableMap<String?, String?> = HashMap<String?, String?>()
        map.put("key", key)
        Re.build(Biz1Api::class.java, getIdentifier()).wordList(map)
            .enqueue(object : Callback<XHDataBase<KaoYanExamBean>?> {
                override fun onResponse(
                    call: Call<XHDataBase<KaoYanExamBean>?>,
                    response: Response<XHDataBase<KaoYanExamBean>?>
                ) {
                    // Returns before touching view when no view is attached, so a response that
                    // arrives after detach is dropped and the call is not cancelled.
                    if (!hasView()) return
                    // A missing body, for example after a non-2xx HTTP status, fails with the HTTP
                    // reason phrase from response.message().
                    if (response.body() == null) {
                        view.onFail(response.message())
                        return
                    } else if (response.body()!!.getResults()?.getBody() == null) {
                        // Example: a body whose results is null gives null for both getBody() and
                        // getMsg(), so the view receives response.message(); a results object with
                        // a msg but no body passes that msg on instead.
                        view.onFail(response.body()!!.getResults()?.getMsg() ?: response.message())
                        return
                    }
                    // Given the two checks above, this condition holds here, so a response that
                    // gets this far ends in onSuccess with the non-null body.
                    if (response.body() != null && response.body()!!.getResults() != null) {
                        view.onSuccess(response.body()!!.getResults()!!.getBody()!!)
                    }
                    // Cancels the finished call; the early returns above leave this step out.
                    call.cancel()
                }

                // Transport failures such as no connection, a timeout or a body that cannot be
                // converted ignore the Throwable and show the shared net_tips text.
                override fun onFailure(call: Call<XHDataBase<KaoYanExamBean>?>, t: Throwable) {
                    if (!hasView()) return
                    view.onFail(BanbenUtils.getInstance().net_tips)
                    call.cancel()
                }
            })
    }

    /**
     * Posts the KaoYanAnswerSubmit as given and delivers the KaoYanSubmitBean reply by the same
     * checks as wordList.
     */
    fun wordSubmit(answerSubmit: KaoYanAnswerSubmit) {
        Re.build(Biz1Api::class.java, getIdentifier()).wordSubmit(answerSubmit)
            .enqueue(object : Callback<XHDataBase<KaoYanSubmitBean>?> {
                override fun onResponse(
                    call: Call<XHDataBase<KaoYanSubmitBean>?>,
                    response: Response<XHDataBase<KaoYanSubmitBean>?>
                ) {
                    if (!hasView()) return
                    if (response.body() == null) {
                        view.onFail(response.message())
                        return
                    } else if (response.body()!!.getResults()?.getBody() == null) {
                        view.onFail(response.body()!!.getResults()?.getMsg() ?: response.message())
                        return
                    }
                    if (response.body() != null && response.body()!!.getResults() != null) {
                        view.onSuccess(response.body()!!.getResults()!!.getBody()!!)
                    }
                    call.cancel()
                }

                override fun onFailure(call: Call<XHDataBase<KaoYanSubmitBean>?>, t: Throwable) {
                    if (!hasView()) return
                    view.onFail(BanbenUtils.getInstance().net_tips)
                    call.cancel()
                }
            })
    }

    /**
     * 真题元数据
     */
    fun practiceInfo(key: String) {
        // Fetches metadata for a past paper by key; the request map and result handling match
        // wordList, with KaoYanPracticeInfoBean as the payload.
        val map: MutableMap<String?, String?> = HashMap<String?, String?>()
        map.put("key", key)
        Re.build(Biz1Api::class.java, getIdentifier()).practiceInfo(map)
            .enqueue(object : Callback<XHDataBase<KaoYanPracticeInfoBean>?> {
                override fun onResponse(
                    call: Call<XHDataBase<KaoYanPracticeInfoBean>?>,
                    response: Response<XHDataBase<KaoYanPracticeInfoBean>?>
                ) {
                    if (!hasView()) return
                    if (response.body() == null) {
                        view.onFail(response.message())
                        return
                    } else if (response.body()!!.getResults()?.getBody() == null) {
                        view.onFail(response.body()!!.getResults()?.getMsg() ?: response.message())
                        return
                    }
                    if (response.body() != null && response.body()!!.getResults() != null) {
                        view.onSuccess(response.body()!!.getResults()!!.getBody()!!)
                    }
                    call.cancel()
                }

                override fun onFailure(call: Call<XHDataBase<KaoYanPracticeInfoBean>?>, t: Throwable) {
                    if (!hasView()) return
                    view.onFail(BanbenUtils.getInstance().net_tips)
                    call.cancel()
                }
            })
    }

    /**
     * 考研真题详情
     */
    fun practiceDetail(key: String) {
        // Fetches the detail of a past paper by key, handled like practiceInfo but delivering a
        // KaoYanPracticeDetailBean.
        val map: MutableMap<String?, String?> = HashMap<String?, String?>()
        map.put("key", key)
        Re.build(Biz1Api::class.java, getIdentifier()).practiceDetail(map)
            .enqueue(object : Callback<XHDataBase<KaoYanPracticeDetailBean>?> {
                override fun onResponse(
                    call: Call<XHDataBase<KaoYanPracticeDetailBean>?>,
                    response: Response<XHDataBase<KaoYanPracticeDetailBean>?>
                ) {
                    if (!hasView()) return
                    if (response.body() == null) {
                        view.onFail(response.message())
                        return
                    } else if (response.body()!!.getResults()?.getBody() == null) {
                        view.onFail(response.body()!!.getResults()?.getMsg() ?: response.message())
                        return
                    }
                    if (response.body() != null && response.body()!!.getResults() != null) {
                        view.onSuccess(response.body()!!.getResults()!!.getBody()!!)
                    }
                    call.cancel()
                }

                override fun onFailure(call: Call<XHDataBase<KaoYanPracticeDetailBean>?>, t: Throwable) {
                    if (!hasView()) return
                    view.onFail(BanbenUtils.getInstance().net_tips)
                    call.cancel()
                }
            })
    }
}
