/*
 * Unwraps a scan record response and passes only its body list of scans to onNext.
 */
package com.pelvivel.appcommon.base

import com.example.libxhnet.XHResults
import com.example.libxhnet.oldapi.bean.Scan

/** 扫描记录响应 */
internal class QrCodeRecordResultHandler(private val onNext: (List<Scan>) -> Unit) : (XHResults<out List<Scan>>) -> Unit {
    override fun invoke(it: XHResults<out List<Scan>>) {
        onNext(it.body)
    }
}
