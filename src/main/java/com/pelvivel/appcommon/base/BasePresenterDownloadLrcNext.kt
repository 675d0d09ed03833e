/*
 * Reads the whole response body as GB18030 text and hands the string to onNext, or calls onError
 * instead.
 */
package com.pelvivel.appcommon.base

import java.nio.charset.Charset
import okhttp3.ResponseBody

class BasePresenterDownloadLrcNext (private val onNext: (String)->Unit, private val onError: ()->Unit) : Function1<ResponseBody, kotlin.Unit>{
    override fun invoke(it: ResponseBody) {
        val source = it.source()
        try {
            val charset = Charset.forName("GB18030")
            // An exception thrown inside onNext is caught here too, so onError can still run.
            onNext(source.readString(charset))
        }catch (e:Exception){
            e.printStackTrace()
            onError()
        }
    }
}
