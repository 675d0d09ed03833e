/*
 * Presenter for profile, evaluation and vocabulary-school requests. Each method passes an API call
 * to an inherited subscribe helper and forwards the result to the caller's onNext lambda.
 */
package com.example.appxhmy

import com.alibaba.fastjson.JSONObject
import com.example.libxhbase.OnProgress
import com.example.libxhnet.BASE_URL
import com.example.libxhnet.XHResults
import com.example.libxhnet.oldapi.bean.Eval
import com.example.libxhnet.oldapi.bean.HomePageInfo
import com.example.libxhnet.oldapi.bean.VocabularySchool
import com.pelvivel.appcommon.base.BasePresenter

import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody

class MinePresenter(progress: OnProgress) :
    BasePresenter(progress) {

    fun updated(onNext: (HomePageInfo) -> Unit) {
        sub(
            getApi()
                .getHomePageProfile(), {
                // Only the response body reaches the caller, not the surrounding envelope.
                onNext(it.body)
            })
    }

    fun updated2(url:String,key1:String,onNext: (HomePageInfo) -> Unit){

        // No separator is inserted, so BASE_URL must end with a slash for this path to join
        // correctly.
        val base ="${BASE_URL}v1/customer/profile"
        val obj = JSONObject()
        obj.put("key1",key1)
        // The request body is a JSON object with a single field, key1, sent as UTF-8 JSON.
        val body = RequestBody.create(
            "application/json;charset=utf-8".toMediaTypeOrNull(),
            obj.toString()
        )
        subXHResults2(getApi().getHomePageProfile2(base,body),{
            onNext(it)
        })
    }

    /**
     * Unlike the other methods, this one hands the caller the whole XHResults envelope rather than
     * only its body.
     */
    fun userEvalList(page:Int, onNext: (XHResults<List<Eval>>) -> Unit) {
        sub(
            getApi()
                .userEvalList(page)
        ) { res ->
            onNext(res)
        }
    }

    fun getUserVocabularySchoolList(onNext: (List<VocabularySchool>) -> Unit) {
        sub(getApi().getUserVocabularySchoolList()) {
            onNext(it.body)
        }
    }
}
