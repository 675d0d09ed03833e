/*
 * Strips the XHResults wrapper and passes its LevelReportDetail body to onNext as it stands.
 */
package com.pelvivel.appcommon.base

import com.example.libxhnet.XHResults
import com.example.libxhnet.oldapi.bean.LevelReportDetail

class LevelReportDetailNext(private val onNext: (LevelReportDetail) -> Unit) :
    (XHResults<LevelReportDetail>) -> Unit {
    override fun invoke(it: XHResults<LevelReportDetail>) {
        onNext.invoke(it.body)
    }
}
