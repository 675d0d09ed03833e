/*
 * Keeps the ushow callback as onNext and calls it with the ScanRes body of each result it
 * receives.
 */
package britetec.com.xinghuo_daying.base

import com.example.libxhnet.oldapi.bean.ScanRes
import britetec.com.xinghuo_daying.net.XHResults

class ResListOnNext(ushow: (ScanRes) -> Unit) : (XHResults<ScanRes>) -> Unit {

    private val onNext = ushow
    override fun invoke(result: XHResults<ScanRes>) {
        onNext(result.body)
    }
}
