/*
 * Callback view receiving a Report on success or failure text.
 */
package com.example.libxhnet.newapi.iview

import com.example.libxhnet.oldapi.bean.Report
import com.pelvivel.libutils.libmvp.IView

interface ReportView : IView {
    fun onSuccess(data: Report)
    fun onFail(str: String)
}
