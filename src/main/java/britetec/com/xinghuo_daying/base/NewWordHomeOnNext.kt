/*
 * Adapts a NewWordHome callback to accept XHResults<NewWordHome>, handing it only the body of each
 * result.
 */
package britetec.com.xinghuo_daying.base

import com.example.libxhnet.oldapi.bean.NewWordHome
import britetec.com.xinghuo_daying.net.XHResults

class NewWordHomeOnNext (private val onNext: (NewWordHome) -> Unit) : (XHResults<NewWordHome>) -> Unit {
    override fun invoke(result: XHResults<NewWordHome>) {
        onNext(result.body)
    }
}
