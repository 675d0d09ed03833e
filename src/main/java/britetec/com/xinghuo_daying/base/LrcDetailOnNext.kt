/*
 * Adapts a callback taking LrcData into one taking XHResults<LrcData>, passing on only the
 * result's body.
 */
package britetec.com.xinghuo_daying.base

import com.example.libxhnet.oldapi.bean.LrcData
import britetec.com.xinghuo_daying.net.XHResults

class LrcDetailOnNext(private val onNext: (LrcData) -> Unit) : (XHResults<LrcData>) -> Unit {

    override fun invoke(reslt: XHResults<LrcData>) {
        onNext(reslt.body)

    }
}
