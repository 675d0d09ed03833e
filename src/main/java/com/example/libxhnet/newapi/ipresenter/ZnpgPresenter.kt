/*
 * Fetches several kinds of data over the network and hands each result to a ZnpgView. Every public
 * method fills a parameter map or JSON body, gets a Biz1Api service from Re.build with
 * getIdentifier(), and enqueues the call without blocking. Each callback follows the same order:
 * stop if no view is attached, report a missing body, report a missing payload with the server's
 * msg, and otherwise call onSuccess. Two response wrappers are used: XHDataBase keeps the payload
 * and msg under results, while XHResults2 keeps data and msg at the top level. The only state the
 * calls share is the attached view, which may change between sending a request and getting its
 * reply.
 */
package com.example.libxhnet.newapi.ipresenter

import com.example.libxhnet.newapi.ibean.FtkBean2
import com.example.libxhnet.newapi.ibean.ZnpgBean
import com.example.libxhnet.newapi.ibean.ZnpgNoticeBean
import com.alibaba.fastjson.JSONObject
import com.example.libxhnet.GATE_WAY_BASE_URL
import com.example.libxhnet.Re
import com.example.libxhnet.XHDataBase
import com.example.libxhnet.XHResults2
import com.example.libxhnet.newapi.iapi.Biz1Api
import com.example.libxhnet.newapi.ibean.CorrectionHistoryListBean
import com.example.libxhnet.newapi.ibean.PhotographAndTextCountBean
import com.example.libxhnet.newapi.iview.ZnpgView
import com.pelvivel.libutils.libmvp.Presenter
import com.pelvivel.libutils.libretrofit.BanbenUtils
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Holds no fields of its own, so requests may overlap, and the view gets onSuccess or onFail in
 * whatever order the replies arrive.
 */
class ZnpgPresenter : Presenter<ZnpgView>() {

    /**
     * Passes type and isAll to the service unchanged; a successful reply gives the view a list of
     * FtkBean2.
     */
    fun getDictInfo(type: String,isAll:String) {
        val base = Biz1Api::class.java
        Re.build(base, getIdentifier()).getDictInfo(type,isAll).enqueue(object : Callback<XHDataBase<List<FtkBean2>>> {


            override fun onResponse(call: Call<XHDataBase<List<FtkBean2>>>, response: Response<XHDataBase<List<FtkBean2>>>) {
                // A reply can arrive after the view has detached; returning here means no view
                // call is made and the call is not cancelled.
                if (!hasView()) {
                    return
                }
                // Retrofit leaves body() null for non-2xx replies or an empty body, so the view
                // gets the HTTP status text instead of a server message.
                if (response.body() == null) {
                    view.onFail(response.message())
                    return
                }
                // A parsed wrapper whose results.body is null counts as a server-side failure, and
                // its msg is shown to the view.
                if ((response.body() as XHDataBase<*>).results.body == null) {
                    view.onFail((response.body() as XHDataBase<*>).results.msg)
                    return
                }
                // The star-projected cast means the payload reaches onSuccess with its type
                // argument unchecked, so the view decides which bean it has received.
                val results = (response.body() as XHDataBase<*>?)?.results
                if (results != null) {
                    view.onSuccess(results.body)
                }
                // Only the success path reaches this cancel; the early returns above skip it.
                call.cancel()

            }

            override fun onFailure(call: Call<XHDataBase<List<FtkBean2>>>, t: Throwable) {
                if (!hasView()) {
                    return
                }
                // Failures where no reply is received (no connection, timeout, conversion error)
                // all show the same net_tips text, and the Throwable is dropped.
                view.onFail(BanbenUtils.getInstance().net_tips)
                call.cancel()
            }

        })
    }

    /**
     * Sends gradeKey as the only map entry; an empty string is still sent as a key.
     */
    fun templateList(gradeKey:String) {
        val map: MutableMap<String, String> = HashMap()
        map["gradeKey"] = gradeKey
        val base = Biz1Api::class.java
        Re.build(base, getIdentifier()).templateList(map).enqueue(object : Callback<XHDataBase<ZnpgBean>> {


            override fun onResponse(call: Call<XHDataBase<ZnpgBean>>, response: Response<XHDataBase<ZnpgBean>>) {
                if (!hasView()) {
                    return
                }
                if (response.body() == null) {
                    view.onFail(response.message())
                    return
                }
                if ((response.body() as XHDataBase<*>).results.body == null) {
                    view.onFail((response.body() as XHDataBase<*>).results.msg)
                    return
                }
                val results = (response.body() as XHDataBase<*>?)?.results
                if (results != null) {
                    view.onSuccess(results.body)
                }
                call.cancel()

            }

            override fun onFailure(call: Call<XHDataBase<ZnpgBean>>, t: Throwable) {
                if (!hasView()) {
                    return
                }
                view.onFail(BanbenUtils.getInstance().net_tips)
                call.cancel()
            }

        })
    }

    /**
     * Sends an empty map, so the request carries no parameters, and reads the reply through the
     * XHDataBase wrapper.
     */
    fun photographAndTextCount() {
        val map: MutableMap<String, String> = HashMap()
        val base = Biz1Api::class.java
        Re.build(base, getIdentifier()).photographAndTextCount(map).enqueue(object : Callback<XHDataBase<PhotographAndTextCountBean>> {

            override fun onResponse(call: Call<XHDataBase<PhotographAndTextCountBean>>, response: Response<XHDataBase<PhotographAndTextCountBean>>) {
                if (!hasView()) {
                    return
                }
                if (response.body() == null) {
                    view.onFail(response.message())
                    return
                }
                if ((response.body() as XHDataBase<*>).results.body == null) {
                    view.onFail((response.body() as XHDataBase<*>).results.msg)
                    return
                }
                val results = (response.body() as XHDataBase<*>?)?.results
                if (results != null) {
                    view.onSuccess(results.body)
                }
                call.cancel()
            }

            override fun onFailure(call: Call<XHDataBase<PhotographAndTextCountBean>>, t: Throwable) {
                if (!hasView()) {
                    return
                }
                view.onFail(BanbenUtils.getInstance().net_tips)
                call.cancel()
            }

        })
    }
    /**
     * Uses the same empty map as photographAndTextCount but the XHResults2 wrapper, so the success
     * checks read data and msg at the top level.
     */
    fun photographAndTextCount2() {
        val map: Map<String, String> = HashMap()
        val base = Biz1Api::class.java
        Re.build(base, getIdentifier()).photographAndTextCount2(map).enqueue(object : Callback<XHResults2<PhotographAndTextCountBean>> {

            override fun onResponse(call: Call<XHResults2<PhotographAndTextCountBean>>, response: Response<XHResults2<PhotographAndTextCountBean>>) {
                if (!hasView()) {
                    return
                }
                if (response.body() == null) {
                    view.onFail(response.message())
                    return
                }
                if ((response.body() as XHResults2<*>).data == null) {
                    view.onFail((response.body() as XHResults2<*>).msg)
                    return
                }
                // Casting to the concrete bean gives the view a typed object, unlike the
                // XHDataBase methods, which pass the payload on untyped.
                val body = (response.body() as XHResults2<*>?)?.data as PhotographAndTextCountBean?
                if (body != null) {
                    view.onSuccess(body)
                }
                call.cancel()
            }

            override fun onFailure(call: Call<XHResults2<PhotographAndTextCountBean>>, t: Throwable) {
                if (!hasView()) {
                    return
                }
                view.onFail(BanbenUtils.getInstance().net_tips)
                call.cancel()
            }

        })
    }
    /**
     * Callers that pass no argument send type "2"; any other value is passed through as given.
     */
    fun getCommonDataDetailByType(type: String = "2") {
        val map: MutableMap<String, String> = HashMap()
        map["type"] = type
        val base = Biz1Api::class.java
        Re.build(base, getIdentifier()).getCommonDataDetailByType(map).enqueue(object : Callback<XHDataBase<ZnpgNoticeBean>> {


            override fun onResponse(call: Call<XHDataBase<ZnpgNoticeBean>>, response: Response<XHDataBase<ZnpgNoticeBean>>) {
                if (!hasView()) {
                    return
                }
                if (response.body() == null) {
                    view.onFail(response.message())
                    return
                }
                if ((response.body() as XHDataBase<*>).results.body == null) {
                    view.onFail((response.body() as XHDataBase<*>).results.msg)
                    return
                }
                val results = (response.body() as XHDataBase<*>?)?.results
                if (results != null) {
                    view.onSuccess(results.body)
                }
                call.cancel()

            }

            override fun onFailure(call: Call<XHDataBase<ZnpgNoticeBean>>, t: Throwable) {
                if (!hasView()) {
                    return
                }
                view.onFail(BanbenUtils.getInstance().net_tips)
                call.cancel()
            }

        })
    }
    /**
     * Sends the same single type entry as getCommonDataDetailByType, defaulting to "2", but the
     * reply is a CorrectionHistoryListBean list.
     */
    fun correctionHistory(type: String = "2") {
        val map: MutableMap<String, String> = HashMap()
        map["type"] = type
        val base = Biz1Api::class.java
        Re.build(base, getIdentifier()).correctionHistory(map).enqueue(object : Callback<XHDataBase<CorrectionHistoryListBean>> {


            override fun onResponse(call: Call<XHDataBase<CorrectionHistoryListBean>>, response: Response<XHDataBase<CorrectionHistoryListBean>>) {
                if (!hasView()) {
                    return
                }
                if (response.body() == null) {
                    view.onFail(response.message())
                    return
                }
                if ((response.body() as XHDataBase<*>).results.body == null) {
                    view.onFail((response.body() as XHDataBase<*>).results.msg)
                    return
                }
                val results = (response.body() as XHDataBase<*>?)?.results
                if (results != null) {
                    view.onSuccess(results.body)
                }
                call.cancel()

            }

            override fun onFailure(call: Call<XHDataBase<CorrectionHistoryListBean>>, t: Throwable) {
                if (!hasView()) {
                    return
                }
                view.onFail(BanbenUtils.getInstance().net_tips)
                call.cancel()
            }

        })
    }
    /**
     * Unlike the other methods, this one posts a JSON body to a full URL built here from
     * GATE_WAY_BASE_URL and a fixed path.
     */
    fun correctionHistory2(entryType: String = "", netCourseKey: String = "") {
        val url = GATE_WAY_BASE_URL + "spark-market/collegeQuick/v1/photograph/history"
        val jsonObject = JSONObject()
        // Empty defaults are still written, so a call with no arguments sends
        // {"entryType":"","netCourseKey":""} and does not leave the keys out.
        jsonObject["entryType"] = entryType
        jsonObject["netCourseKey"] = netCourseKey
        // toMediaTypeOrNull returns null for a string it cannot parse; this literal parses, so the
        // body is labelled as UTF-8 JSON.
        val requestBody = RequestBody.create("application/json;charset=utf-8".toMediaTypeOrNull(), jsonObject.toString())
        val base = Biz1Api::class.java
        // The URL built above is passed to the service together with the body, so this request
        // does not rely on a fixed path in Biz1Api.
        Re.build(base, getIdentifier()).correctionHistory2(url, requestBody).enqueue(object : Callback<XHResults2<CorrectionHistoryListBean>> {


            override fun onResponse(call: Call<XHResults2<CorrectionHistoryListBean>>, response: Response<XHResults2<CorrectionHistoryListBean>>) {
                if (!hasView()) {
                    return
                }
                // This callback checks for a missing body first. An empty body reports
                // response.message(), the HTTP status text, rather than a server msg.
                if (response.body() == null) {
                    view.onFail(response.message())
                    return
                }
                // A reply that parses but has null data counts as a server failure, and its
                // top-level msg goes to the view.
                if ((response.body() as XHResults2<*>).data == null) {
                    view.onFail((response.body() as XHResults2<*>).msg)
                    return
                }
                // This check mirrors the one on data above, so in practice onSuccess always gets a
                // non-null list here.
                val body = (response.body() as XHResults2<*>?)?.data as CorrectionHistoryListBean?
                if (body != null) {
                    view.onSuccess(body)
                }
                call.cancel()

            }

            // Uses the same handling as the other onFailure callbacks: it shows the generic
            // network text and cancels the call.
            override fun onFailure(call: Call<XHResults2<CorrectionHistoryListBean>>, t: Throwable) {
                if (!hasView()) {
                    return
                }
                view.onFail(BanbenUtils.getInstance().net_tips)
                call.cancel()
            }

        })
    }




}
