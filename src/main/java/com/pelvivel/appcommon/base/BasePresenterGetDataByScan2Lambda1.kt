/*
 * Unwraps an XHResults<ScanResult> and hands only its body to onNext; the rest of the wrapper is
 * dropped here.
 */
package com.pelvivel.appcommon.base

import com.example.libxhnet.XHResults
import com.example.libxhnet.oldapi.bean.ScanResult

internal class BasePresenterGetDataByScan2Lambda1(
    private val onNext: (ScanResult) -> Unit,
) : Function1<XHResults<ScanResult>, Unit> {
    override fun invoke(p1: XHResults<ScanResult>) {
         onNext(p1.body)
    }
}
