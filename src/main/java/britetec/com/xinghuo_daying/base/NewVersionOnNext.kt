/*
 * Adapts a NewVersion callback to accept XHResults<NewVersion>, handing it just the result's body
 * on each call.
 */
package britetec.com.xinghuo_daying.base

import com.example.libxhnet.oldapi.bean.NewVersion
import britetec.com.xinghuo_daying.net.XHResults

class NewVersionOnNext (private val onNext: (NewVersion) -> Unit) : (XHResults<NewVersion>) -> Unit {
    override fun invoke(result: XHResults<NewVersion>) {
        onNext(result.body)
    }
}
