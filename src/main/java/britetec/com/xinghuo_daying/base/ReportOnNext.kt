/*
 * Keeps the ushow callback as onNext and calls it with the Report body of each result passed in.
 */
package britetec.com.xinghuo_daying.base

import com.example.libxhnet.oldapi.bean.Report
import britetec.com.xinghuo_daying.net.XHResults

class ReportOnNext(ushow: (Report) -> Unit) : (XHResults<Report>) -> Unit {

    private val onNext = ushow
    override fun invoke(result: XHResults<Report>) {
        onNext(result.body)
    }
}
