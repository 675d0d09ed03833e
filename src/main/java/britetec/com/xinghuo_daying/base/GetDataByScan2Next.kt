/*
 * Adapts a ScanResult callback to an XHResults handler that gives it only the result's body.
 */
package britetec.com.xinghuo_daying.base

import com.example.libxhnet.oldapi.bean.ScanResult

import britetec.com.xinghuo_daying.net.XHResults

class GetDataByScan2Next(private val onNext: (ScanResult) -> Unit) : (XHResults<ScanResult>) -> Unit {
    override fun invoke(result: XHResults<ScanResult>) {
        onNext(result.body)
    }
}
