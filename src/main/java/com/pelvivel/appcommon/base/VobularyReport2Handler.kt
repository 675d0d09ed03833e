/*
 * Passes the Report body of each XHResults to the callback, the same way VobularyReportHandler
 * does.
 */
package com.pelvivel.appcommon.base

import com.example.libxhnet.XHResults
import com.example.libxhnet.oldapi.bean.Report

internal class VobularyReport2Handler(
        private val onNext: (Report) -> Unit
) : (XHResults<Report>) -> Unit {
    override operator fun invoke(it: XHResults<Report>): Unit = onNext.invoke(it.body)
}
