/*
 * Unwraps a newest version response and hands only its body on to onNext.
 */
package com.pelvivel.appcommon.base

import com.example.libxhnet.XHResults
import com.example.libxhnet.oldapi.bean.NewVersion

/** 最新版本信息响应 */
internal class NewVersionResultHandler(private val onNext: (NewVersion) -> Unit) : (XHResults<NewVersion>) -> Unit {
    override fun invoke(it: XHResults<NewVersion>) {
        onNext(it.body)
    }
}
