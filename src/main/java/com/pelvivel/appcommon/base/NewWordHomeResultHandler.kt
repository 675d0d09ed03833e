/*
 * Unwraps the home new-word response from XHResults and hands only its body to onNext.
 */
package com.pelvivel.appcommon.base

import com.example.libxhnet.XHResults
import com.example.libxhnet.oldapi.bean.NewWordHome

/** 首页新词（API）响应 */
internal class NewWordHomeResultHandler(private val onNext: (NewWordHome) -> Unit) : (XHResults<NewWordHome>) -> Unit {
    override fun invoke(it: XHResults<NewWordHome>) {
        onNext(it.body)
    }
}
