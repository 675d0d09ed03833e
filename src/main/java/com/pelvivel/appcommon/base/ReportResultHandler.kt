/*
 * Unwraps a report response and hands only its body to onNext.
 */
package com.pelvivel.appcommon.base

import com.example.libxhnet.XHResults
import com.example.libxhnet.oldapi.bean.Report

/** 报告响应 */
internal class ReportResultHandler(private val onNext: (Report) -> Unit) : (XHResults<Report>) -> Unit {
    override fun invoke(it: XHResults<Report>) {
        onNext(it.body)
    }
}
