/*
 * Callback view with three outcomes: nullable ScanResult, a no-data string, or error text.
 */
package com.example.libxhnet.newapi.iview

import com.example.libxhnet.oldapi.bean.ScanResult
import com.pelvivel.libutils.libmvp.IView

interface Fsaoma2View : IView {
    fun OnFsaoma2jiSuccess(bean: ScanResult?)
    fun OnFsaoma2jiNodata(bean: String)
    fun OnFsaoma2jiFail(errorMsg: String)
}
