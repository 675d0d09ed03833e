/*
 * Forwards the home new-word result to onNext as it is, with no unwrapping.
 */
package com.pelvivel.appcommon.base

import com.example.libxhnet.oldapi.bean.NewWordHome

/** 首页新词（API2）响应 */
internal class NewWordHome2ResultHandler(private val onNext: (NewWordHome) -> Unit) : (NewWordHome) -> Unit {
    override fun invoke(it: NewWordHome) {
        onNext(it)
    }
}
