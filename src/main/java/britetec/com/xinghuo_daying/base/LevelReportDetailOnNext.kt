/*
 * Wraps a LevelReportDetail callback so it can consume an XHResults response, receiving only the
 * body field.
 */
package britetec.com.xinghuo_daying.base

import com.example.libxhnet.oldapi.bean.LevelReportDetail
import britetec.com.xinghuo_daying.net.XHResults

internal class LevelReportDetailOnNext(val onNext: (LevelReportDetail) -> Unit) : (XHResults<LevelReportDetail>) -> Unit {
    override fun invoke(results: XHResults<LevelReportDetail>) {
        onNext(results.body)
    }
}
