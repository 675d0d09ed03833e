/*
 * Wraps the word-study endpoints of Biz1Api in one presenter that the screen calls and that
 * answers through BeiCiView. Every public method follows the same sequence: it builds a Retrofit
 * service with Re.build using the presenter's identifier, enqueues an asynchronous call, and
 * passes the outcome to either view.onSuccess or view.onFail. Before touching the view, every
 * callback checks hasView(), so a reply that arrives after the view has gone is dropped. Most
 * endpoints return an XHDataBase envelope whose results.body is forwarded. userCollectComment
 * reads an XHResults2 envelope with data and msg instead.
 */
package com.example.libxhnet.newapi.ipresenter

import com.alibaba.fastjson.JSONObject
import com.example.libxhnet.Re
import com.example.libxhnet.XHDataBase
import com.example.libxhnet.XHResults2
import com.example.libxhnet.newapi.iapi.Biz1Api
import com.example.libxhnet.newapi.ibean.BeiCiBean
import com.example.libxhnet.newapi.ibean.CollectBean
import com.example.libxhnet.newapi.ibean.CollectCommentBean
import com.example.libxhnet.newapi.ibean.JcWordListBean
import com.example.libxhnet.newapi.ibean.RememberWordBean
import com.example.libxhnet.newapi.ibean.UserJcNoTipBean
import com.example.libxhnet.newapi.ibean.WordDetailBean
import com.example.libxhnet.newapi.ibean.WordExplanatoryBean
import com.example.libxhnet.newapi.ibean.WordListBeanB
import com.example.libxhnet.newapi.iview.BeiCiView
import com.pelvivel.libutils.libmvp.Presenter
import com.pelvivel.libutils.libretrofit.BanbenUtils
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Keeps no fields of its own, so the calls it starts run independently. Replies can reach the view
 * in any order if several requests are in flight at once.
 */
class BeiCiPresenter : Presenter<BeiCiView>() {
    /**
     * Sends wordClassifyKey to bWordStart and delivers the returned BeiCiBean body to the view.
     * The same response handling is repeated in most methods below.
     */
    fun bWordStart(wordClassifyKey: String) {
        // A new service proxy is built for each request. The identifier passed along is inherited
        // from Presenter.
        Re.build(Biz1Api::class.java, identifier).bWordStart(wordClassifyKey).enqueue(object : Callback<XHDataBase<BeiCiBean>?> {
            override fun onResponse(call: Call<XHDataBase<BeiCiBean>?>, response: Response<XHDataBase<BeiCiBean>?>) {
                // Returns before any view call when no view is attached, so neither onSuccess nor
                // onFail fires in that case.
                if (!hasView()) return
                // Retrofit leaves body() null for non-2xx statuses or an empty reply. The view
                // then gets the HTTP reason phrase, for example "Internal Server Error" for a 500
                // over HTTP/1.1.
                if (response.body() == null) {
                    view.onFail(response.message())
                    return
                }
                // A parsed envelope whose results.body is null counts as a failure, and the
                // server's results.msg becomes the error text. This is the only place a
                // server-side message reaches the view on this path.
                if ((response.body() as XHDataBase<*>)!!.results.body == null) {
                    view.onFail((response.body() as XHDataBase<*>)!!.results.msg)
                    return
                }
                // Re-reads the body already checked above. By this point both body and
                // results.body are non-null, so onSuccess always runs here.
                val xhResults = response.body() as XHDataBase<*>?
                if (xhResults != null) {
                    if (xhResults.results != null) {
                        view.onSuccess(xhResults.results.body)
                    }
                }
                // Runs only on the success path; the early returns above leave the call as it is.
                call.cancel()
            }

            // Transport failures such as timeouts or no connection end here. The Throwable is not
            // shown; the view gets the fixed network tip from BanbenUtils.
            override fun onFailure(call: Call<XHDataBase<BeiCiBean>?>, t: Throwable) {
                if (!hasView()) return
                view.onFail(BanbenUtils.getInstance().net_tips)
                call.cancel()
            }
        })
    }

    /**
     * Requests one study word by wordClassifyKey and key. The reply has the same BeiCiBean shape
     * as bWordStart, and the handling is identical.
     */
    fun getStudyWord(wordClassifyKey: String, key: String) {
        Re.build(Biz1Api::class.java, identifier).getStudyWord(wordClassifyKey, key).enqueue(object : Callback<XHDataBase<BeiCiBean>?> {
            override fun onResponse(call: Call<XHDataBase<BeiCiBean>?>, response: Response<XHDataBase<BeiCiBean>?>) {
                if (!hasView()) return
                if (response.body() == null) {
                    view.onFail(response.message())
                    return
                }
                if ((response.body() as XHDataBase<*>)!!.results.body == null) {
                    view.onFail((response.body() as XHDataBase<*>)!!.results.msg)
                    return
                }
                val xhResults = response.body() as XHDataBase<*>?
                if (xhResults != null) {
                    if (xhResults.results != null) {
                        view.onSuccess(xhResults.results.body)
                    }
                }
                call.cancel()
            }

            override fun onFailure(call: Call<XHDataBase<BeiCiBean>?>, t: Throwable) {
                if (!hasView()) return
                view.onFail(BanbenUtils.getInstance().net_tips)
                call.cancel()
            }
        })
    }

    /**
     * Reports a word as not known through noKnowWord. The view receives a WordDetailBean body, so
     * onSuccess can carry different bean types depending on which method was called.
     */
    fun noKnowWord(wordClassifyKey: String, key: String) {
        Re.build(Biz1Api::class.java, identifier).noKnowWord(wordClassifyKey, key).enqueue(object : Callback<XHDataBase<WordDetailBean>?> {
            override fun onResponse(call: Call<XHDataBase<WordDetailBean>?>, response: Response<XHDataBase<WordDetailBean>?>) {
                if (!hasView()) return
                if (response.body() == null) {
                    view.onFail(response.message())
                    return
                }
                if ((response.body() as XHDataBase<*>)!!.results.body == null) {
                    view.onFail((response.body() as XHDataBase<*>)!!.results.msg)
                    return
                }
                val xhResults = response.body() as XHDataBase<*>?
                if (xhResults != null) {
                    if (xhResults.results != null) {
                        view.onSuccess(xhResults.results.body)
                    }
                }
                call.cancel()
            }

            override fun onFailure(call: Call<XHDataBase<WordDetailBean>?>, t: Throwable) {
                if (!hasView()) return
                view.onFail(BanbenUtils.getInstance().net_tips)
                call.cancel()
            }
        })
    }

    /**
     * Posts the outcome of remembering a word as a JSON body rather than as separate parameters.
     * All four values are sent as JSON strings exactly as given.
     */
    fun rememberWordResult(wordClassifyKey: String, key: String, state: String, flag: String) {
        // Uses a fastjson JSONObject as a map, so setting the same key twice keeps only the last
        // value.
        val jsonObject = JSONObject()
        jsonObject["wordClassifyKey"] = wordClassifyKey
        jsonObject["key"] = key
        jsonObject["state"] = state
        jsonObject["flag"] = flag
        // Serializes the object and labels it application/json with UTF-8, so non-ASCII word text
        // keeps its characters in the request.
        val create = RequestBody.create("application/json;charset=utf-8".toMediaTypeOrNull(), jsonObject.toString())
        Re.build(Biz1Api::class.java, identifier).rememberWordResult(create!!).enqueue(object : Callback<XHDataBase<RememberWordBean>?> {
            override fun onResponse(call: Call<XHDataBase<RememberWordBean>?>, response: Response<XHDataBase<RememberWordBean>?>) {
                if (!hasView()) return
                if (response.body() == null) {
                    view.onFail(response.message())
                    return
                }
                if ((response.body() as XHDataBase<*>)!!.results.body == null) {
                    view.onFail((response.body() as XHDataBase<*>)!!.results.msg)
                    return
                }
                val xhResults = response.body() as XHDataBase<*>?
                if (xhResults != null) {
                    if (xhResults.results != null) {
                        view.onSuccess(xhResults.results.body)
                    }
                }
                call.cancel()
            }

            override fun onFailure(call: Call<XHDataBase<RememberWordBean>?>, t: Throwable) {
                if (!hasView()) return
                view.onFail(BanbenUtils.getInstance().net_tips)
                call.cancel()
            }
        })
    }

    /**
     * Unlike the methods above, this one does not treat a null results.body as a failure.
     */
    fun wordExplanatory(type: String) {
        Re.build(Biz1Api::class.java, identifier).wordExplanatory(type).enqueue(object : Callback<XHDataBase<WordExplanatoryBean>?> {
            override fun onResponse(call: Call<XHDataBase<WordExplanatoryBean>?>, response: Response<XHDataBase<WordExplanatoryBean>?>) {
                if (!hasView()) return
                if (response.body() == null) {
                    view.onFail(response.message())
                    return
                }
                // If results.body is null, onSuccess is called with null. A view handling this
                // reply must therefore accept null.
                val xhResults = response.body() as XHDataBase<*>?
                if (xhResults != null) {
                    if (xhResults.results != null) {
                        view.onSuccess(xhResults.results.body)
                    }
                }
                call.cancel()
            }

            override fun onFailure(call: Call<XHDataBase<WordExplanatoryBean>?>, t: Throwable) {
                if (!hasView()) return
                view.onFail(BanbenUtils.getInstance().net_tips)
                call.cancel()
            }
        })
    }

    /**
     * Passes the caller's map straight to userCollect, so the keys sent are whatever the caller
     * put in. No null-body check is made here.
     */
    fun userCollect(body: HashMap<String, String>) {
        Re.build(Biz1Api::class.java, identifier).userCollect(body).enqueue(object : Callback<XHDataBase<CollectBean>?> {
            override fun onResponse(call: Call<XHDataBase<CollectBean>?>, response: Response<XHDataBase<CollectBean>?>) {
                if (!hasView()) return
                if (response.body() == null) {
                    view.onFail(response.message())
                    return
                }
                val xhResults = response.body() as XHDataBase<*>?
                if (xhResults != null) {
                    if (xhResults.results != null) {
                        // Forwards the whole results object rather than results.body. The view
                        // receives the envelope's inner wrapper for this call, unlike every other
                        // XHDataBase method here.
                        view.onSuccess(xhResults.results)
                    }
                }
                call.cancel()
            }

            override fun onFailure(call: Call<XHDataBase<CollectBean>?>, t: Throwable) {
                if (!hasView()) return
                view.onFail(BanbenUtils.getInstance().net_tips)
                call.cancel()
            }
        })
    }

    /**
     * Loads a study list by three string filters and delivers a WordListBeanB body. A null body
     * becomes an onFail with the server message.
     */
    fun userStydyList(wordClassifyKey: String, classifyCatalogRelationKey: String, type: String) {
        Re.build(Biz1Api::class.java, identifier).userStydyList(wordClassifyKey, classifyCatalogRelationKey, type).enqueue(object : Callback<XHDataBase<WordListBeanB>?> {
            override fun onResponse(call: Call<XHDataBase<WordListBeanB>?>, response: Response<XHDataBase<WordListBeanB>?>) {
                if (!hasView()) return
                if (response.body() == null) {
                    view.onFail(response.message())
                    return
                }
                if ((response.body() as XHDataBase<*>)!!.results.body == null) {
                    view.onFail((response.body() as XHDataBase<*>)!!.results.msg)
                    return
                }
                val xhResults = response.body() as XHDataBase<*>?
                if (xhResults != null) {
                    if (xhResults.results != null) {
                        view.onSuccess(xhResults.results.body)
                    }
                }
                call.cancel()
            }

            override fun onFailure(call: Call<XHDataBase<WordListBeanB>?>, t: Throwable) {
                if (!hasView()) return
                view.onFail(BanbenUtils.getInstance().net_tips)
                call.cancel()
            }
        })
    }

    /**
     * 评论收藏
     */
    fun userCollectComment(wordClassifyKey: String, key: String, content: String) {
        // Builds the comment payload from wordClassifyKey, key and content. The request body is
        // sent through userCollectCommentA, not userCollect.
        val jsonObject = JSONObject()
        jsonObject["wordClassifyKey"] = wordClassifyKey
        jsonObject["key"] = key
        jsonObject["content"] = content
        val create = RequestBody.create("application/json;charset=utf-8".toMediaTypeOrNull(), jsonObject.toString())
        // This endpoint replies with XHResults2, a flatter envelope where the payload is in data
        // and the error text in msg. Both sit directly on the body rather than under results.
        Re.build(Biz1Api::class.java, identifier).userCollectCommentA(create!!).enqueue(object : Callback<XHResults2<CollectCommentBean>?> {
            override fun onResponse(call: Call<XHResults2<CollectCommentBean>?>, response: Response<XHResults2<CollectCommentBean>?>) {
                if (!hasView()) return
                if (response.body() == null) {
                    view.onFail(response.message())
                    return
                }
                // A null data field is reported as a failure carrying msg, mirroring the
                // results.body check used for XHDataBase replies.
                if ((response.body() as XHResults2<*>)!!.data == null) {
                    view.onFail((response.body() as XHResults2<*>)!!.msg)
                    return
                }
                val xhResults = response.body() as XHResults2<*>?
                if (xhResults != null) {
                    if (xhResults.data != null) {
                        // Casts data to CollectCommentBean before handing it over. This is the
                        // only method that passes a cast value instead of the raw body.
                        view.onSuccess(xhResults.data as CollectCommentBean)
                    }
                }
                call.cancel()
            }

            override fun onFailure(call: Call<XHResults2<CollectCommentBean>?>, t: Throwable) {
                if (!hasView()) return
                view.onFail(BanbenUtils.getInstance().net_tips)
                call.cancel()
            }
        })
    }

    /**
     * Fetches the Jc word list for a word key and delivers a JcWordListBean body. The success and
     * failure handling are the same as for bWordStart.
     */
    fun userJcWordList(wordClassifyKey: String, key: String) {
        Re.build(Biz1Api::class.java, identifier).userJcWordList(wordClassifyKey, key).enqueue(object : Callback<XHDataBase<JcWordListBean>?> {
            override fun onResponse(call: Call<XHDataBase<JcWordListBean>?>, response: Response<XHDataBase<JcWordListBean>?>) {
                if (!hasView()) return
                if (response.body() == null) {
                    view.onFail(response.message())
                    return
                }
                if ((response.body() as XHDataBase<*>)!!.results.body == null) {
                    view.onFail((response.body() as XHDataBase<*>)!!.results.msg)
                    return
                }
                val xhResults = response.body() as XHDataBase<*>?
                if (xhResults != null) {
                    if (xhResults.results != null) {
                        view.onSuccess(xhResults.results.body)
                    }
                }
                call.cancel()
            }

            override fun onFailure(call: Call<XHDataBase<JcWordListBean>?>, t: Throwable) {
                if (!hasView()) return
                view.onFail(BanbenUtils.getInstance().net_tips)
                call.cancel()
            }
        })
    }

    /**
     * Sends wordClassifyKey and flag to userJcNoTip. The view gets the UserJcNoTipBean body, or
     * the server message when that body is null.
     */
    fun userJcNoTip(wordClassifyKey: String, flag: String) {
        Re.build(Biz1Api::class.java, identifier).userJcNoTip(wordClassifyKey, flag).enqueue(object : Callback<XHDataBase<UserJcNoTipBean>?> {
            override fun onResponse(call: Call<XHDataBase<UserJcNoTipBean>?>, response: Response<XHDataBase<UserJcNoTipBean>?>) {
                if (!hasView()) return
                if (response.body() == null) {
                    view.onFail(response.message())
                    return
                }
                if ((response.body() as XHDataBase<*>)!!.results.body == null) {
                    view.onFail((response.body() as XHDataBase<*>)!!.results.msg)
                    return
                }
                val xhResults = response.body() as XHDataBase<*>?
                if (xhResults != null) {
                    if (xhResults.results != null) {
                        view.onSuccess(xhResults.results.body)
                    }
                }
                call.cancel()
            }

            override fun onFailure(call: Call<XHDataBase<UserJcNoTipBean>?>, t: Throwable) {
                if (!hasView()) return
                view.onFail(BanbenUtils.getInstance().net_tips)
                call.cancel()
            }
        })
    }

    /**
     * Marks today's plan with the given flag. The reply uses the BeiCiBean type also returned by
     * bWordStart and getStudyWord, so the view may receive the same bean type from three different
     * requests.
     */
    fun todayPlanOver(wordClassifyKey: String, flag: String) {
        Re.build(Biz1Api::class.java, identifier).todayPlanOver(wordClassifyKey, flag).enqueue(object : Callback<XHDataBase<BeiCiBean>?> {
            override fun onResponse(call: Call<XHDataBase<BeiCiBean>?>, response: Response<XHDataBase<BeiCiBean>?>) {
                if (!hasView()) return
                if (response.body() == null) {
                    view.onFail(response.message())
                    return
                }
                if ((response.body() as XHDataBase<*>)!!.results.body == null) {
                    view.onFail((response.body() as XHDataBase<*>)!!.results.msg)
                    return
                }
                val xhResults = response.body() as XHDataBase<*>?
                if (xhResults != null) {
                    if (xhResults.results != null) {
                        view.onSuccess(xhResults.results.body)
                    }
                }
                call.cancel()
            }

            override fun onFailure(call: Call<XHDataBase<BeiCiBean>?>, t: Throwable) {
                if (!hasView()) return
                view.onFail(BanbenUtils.getInstance().net_tips)
                call.cancel()
            }
        })
    }
}
