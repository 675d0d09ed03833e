package com.pelvivel.appcommon.base

import com.pelvivel.appcommon.shence.SaUtil
import kotlin.jvm.internal.Ref

/**
 * num1 is read when the result arrives, so a count of 1 reports a first attempt and any other
 * value a retry.
 */
private class BasePresenterGetLrc1OnNext constructor(private val url: String,private val num1: Ref.IntRef,private val cdnName: String,private val onNext: (String?) -> Unit): (String?) -> Unit {
    override fun invoke(it: String?) {
        // Report the successful CDN request (first attempt or retry) before passing the result on
        SaUtil.saCDNRequest(url, if (num1.element == 1) "首次请求" else "重试请求", "成功", cdnName,"")
        onNext.invoke(it)
    }
}
