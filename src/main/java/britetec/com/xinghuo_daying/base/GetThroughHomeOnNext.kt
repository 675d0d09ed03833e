/*
 * Wraps a ThroughHome callback as a function over XHResults, taking out the body before passing it
 * on.
 */
package britetec.com.xinghuo_daying.base

import com.example.libxhnet.oldapi.bean.ThroughHome
import britetec.com.xinghuo_daying.net.XHResults

internal class GetThroughHomeOnNext(val onNext: (ThroughHome) -> Unit) : (XHResults<ThroughHome>) -> Unit {
    override fun invoke(results: XHResults<ThroughHome>) {
        onNext(results.body)
    }
}
