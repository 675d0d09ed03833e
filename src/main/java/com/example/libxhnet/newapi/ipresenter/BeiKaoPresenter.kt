/*
 * Sends four exam-list requests through the Biz1Api service that Re.build creates with the
 * presenter's identifier, and reports each outcome to the attached BeiKaoView through onSuccess or
 * onFail. Each method puts its arguments into a string map, enqueues the call and handles the
 * reply in an anonymous Retrofit callback. Two methods expect an XHDataBase envelope and succeed
 * only when results.body is present. The other two expect XHResults2 and forward its data. Every
 * callback first checks hasView, so a reply that arrives after the view is gone is dropped.
 */
package com.example.libxhnet.newapi.ipresenter

import com.example.libxhnet.newapi.ibean.BeiKaoBean
import com.example.libxhnet.newapi.ibean.BeiKaoLabelBean
import com.example.libxhnet.newapi.ibean.FtkBeanCom2
import com.example.libxhnet.Re
import com.example.libxhnet.XHDataBase
import com.example.libxhnet.XHResults2
import com.example.libxhnet.newapi.iapi.Biz1Api
import com.example.libxhnet.newapi.iview.BeiKaoView
import com.pelvivel.libutils.libmvp.Presenter
import com.pelvivel.libutils.libretrofit.BanbenUtils
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class BeiKaoPresenter : Presenter<BeiKaoView>() {
    /**
     * 备考考试列表
     */
    fun prepareExamineList(gradeKey:String){
        // The map holds a single entry: a gradeKey of "g7" becomes {gradeKey=g7} for
        // prepareExamineList, because toString on a String returns the same value.
        val params: java.util.HashMap<String, String> = java.util.HashMap()
        params["gradeKey"]= gradeKey.toString()
        Re.build(Biz1Api::class.java, identifier).prepareExamineList(params).enqueue(object :
            Callback<XHDataBase<BeiKaoBean>> {
            override fun onResponse(call: Call<XHDataBase<BeiKaoBean>>, response: Response<XHDataBase<BeiKaoBean>>) {
                if (!hasView()) {
                    return
                }
                // There are three outcomes. A parsed body with a non-null results.body goes to
                // onSuccess. A parsed body with a null results.body sends results.msg to onFail. A
                // null body, which Retrofit returns for non-2xx responses, sends the HTTP status
                // message to onFail.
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
                // Only the success branch reaches cancel, because both onFail branches return
                // before it.
                call.cancel()
            }

            // Transport and conversion errors land here. The Throwable is not passed on, and the
            // view gets the shared net_tips text from the BanbenUtils singleton.
            override fun onFailure(call: Call<XHDataBase<BeiKaoBean>>, t: Throwable) {
                if (!hasView()) {
                    return
                }
                view.onFail(BanbenUtils.getInstance().net_tips)
                call.cancel()
            }
        })
    }

    fun prepareExamineList2(gradeKey:String){
        val params: java.util.HashMap<String, String> = java.util.HashMap()
        params["gradeKey"]= gradeKey.toString()
        // This uses the same request key as prepareExamineList, but the reply is XHResults2
        // wrapping FtkBeanCom2 of BeiKaoLabelBean.
        Re.build(Biz1Api::class.java, identifier).prepareExamineList2(params).enqueue(object :
            Callback<XHResults2<FtkBeanCom2<BeiKaoLabelBean>>> {
            override fun onResponse(call: Call<XHResults2<FtkBeanCom2<BeiKaoLabelBean>>>, response: Response<XHResults2<FtkBeanCom2<BeiKaoLabelBean>>>) {
                if (!hasView()) {
                    return
                }
                // Any non-null body counts as success, and its data goes to onSuccess without the
                // results.body null check that the XHDataBase methods apply.
                if (response.body() != null) {
                    view.onSuccess((response.body() as XHResults2<*>).data)
                } else {
                    view.onFail(response.message())
                    return
                }
                call.cancel()
            }

            override fun onFailure(call: Call<XHResults2<FtkBeanCom2<BeiKaoLabelBean>>>, t: Throwable) {
                if (!hasView()) {
                    return
                }
                view.onFail(BanbenUtils.getInstance().net_tips)
                call.cancel()
            }
        })
    }

    fun getExamineDataList(gradeKey:String,key:String){
        val params: java.util.HashMap<String, String> = java.util.HashMap()
        // The two arguments go out under other names: getExamineDataList("g1", "k2") builds
        // {id1=g1, id2=k2}.
        params["id1"]= gradeKey.toString()
        params["id2"] = key.toString()
        Re.build(Biz1Api::class.java, identifier).getExamineDataList(params).enqueue(object :
            Callback<XHDataBase<BeiKaoBean>> {
            override fun onResponse(call: Call<XHDataBase<BeiKaoBean>>, response: Response<XHDataBase<BeiKaoBean>>) {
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

            override fun onFailure(call: Call<XHDataBase<BeiKaoBean>>, t: Throwable) {
                if (!hasView()) {
                    return
                }
                view.onFail(BanbenUtils.getInstance().net_tips)
                call.cancel()
            }
        })
    }

    fun getExamineDataList2(gradeKey:String){
        val params: java.util.HashMap<String, String> = java.util.HashMap()
        // Here gradeKey is sent as "recommendSpaceKey", so "s3" builds {recommendSpaceKey=s3}, and
        // the reply type is XHResults2<BeiKaoBean>.
        params["recommendSpaceKey"] = gradeKey
        Re.build(Biz1Api::class.java, identifier).getExamineDataList2(params).enqueue(object :
            Callback<XHResults2<BeiKaoBean>> {
            override fun onResponse(call: Call<XHResults2<BeiKaoBean>>, response: Response<XHResults2<BeiKaoBean>>) {
                if (!hasView()) {
                    return
                }
                // As in prepareExamineList2, only a null body goes to onFail, and the data is
                // forwarded without a check.
                if (response.body() != null) {
                    view.onSuccess((response.body() as XHResults2<*>).data)
                } else {
                    view.onFail(response.message())
                    return
                }
                call.cancel()
            }

            override fun onFailure(call: Call<XHResults2<BeiKaoBean>>, t: Throwable) {
                if (!hasView()) {
                    return
                }
                view.onFail(BanbenUtils.getInstance().net_tips)
                call.cancel()
            }
        })
    }
}
