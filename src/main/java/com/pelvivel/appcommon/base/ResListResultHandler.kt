/*
 * Unwraps a resource list response and passes only its body to onNext.
 */
package com.pelvivel.appcommon.base

import com.example.libxhnet.XHResults
import com.example.libxhnet.oldapi.bean.ScanRes

/** 资源列表响应 */
internal class ResListResultHandler(private val onNext: (ScanRes) -> Unit) : (XHResults<ScanRes>)-> Unit {
    override fun invoke(it: XHResults<ScanRes>) {
        onNext(it.body)
    }
}
