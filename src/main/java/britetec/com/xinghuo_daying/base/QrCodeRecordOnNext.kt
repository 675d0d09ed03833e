/*
 * Adapts a callback over a list of Scan to accept the wrapped result, passing on only the body.
 */
package britetec.com.xinghuo_daying.base

import com.example.libxhnet.oldapi.bean.Scan
import britetec.com.xinghuo_daying.net.XHResults

class QrCodeRecordOnNext(private val onNext: (List<Scan>) -> Unit) : (XHResults<List<Scan>>) -> Unit {
    override fun invoke(result: XHResults<List<Scan>>) {
        onNext(result.body)
    }

}
