/*
 * Forwards the AssembleTeam body of an XHResults response to the stored callback; nothing else in
 * the wrapper is passed on.
 */
package britetec.com.xinghuo_daying.base

import com.example.libxhnet.oldapi.bean.AssembleTeam
import britetec.com.xinghuo_daying.net.XHResults

internal class GoodsInfoAfterPayOnNext(val onNext: (AssembleTeam) -> Unit) : (XHResults<AssembleTeam>) -> Unit {
    override fun invoke(results: XHResults<AssembleTeam>) {
        onNext(results.body)
    }
}
