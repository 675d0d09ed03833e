/*
 * Reads the whole response body as GB18030 text and passes the resulting string to onNext.
 */
package com.pelvivel.appcommon.base

import java.nio.charset.Charset

import okhttp3.ResponseBody

class LrcNext constructor(private val onNext: (String) -> Unit) : (ResponseBody) -> Unit {
    override fun invoke(it: ResponseBody) {
        val source = it.source()
        try {
            val charset = Charset.forName("GB18030")
            onNext.invoke(source.readString(charset))
        } catch (e: Exception) {
            e.printStackTrace()
            // The exception is logged and then rethrown, so the caller's error path still receives
            // it.
            throw e
        }
    }

}
