/*
 * Keeps the ushow callback as onNext and calls it with the SupportWrongWord body of each result
 * passed in.
 */
package britetec.com.xinghuo_daying.base

import com.example.libxhnet.oldapi.bean.SupportWrongWord
import britetec.com.xinghuo_daying.net.XHResults

class SupportWrongWordOnNext(ushow: (SupportWrongWord) -> Unit) : (XHResults<SupportWrongWord>) -> Unit {

    private val onNext = ushow
    override fun invoke(result: XHResults<SupportWrongWord>) {
        onNext(result.body)
    }
}
