/*
 * Turns a WrongWordHome callback into a handler for XHResults responses, and each call passes the
 * body straight through.
 */
package britetec.com.xinghuo_daying.base

import com.example.libxhnet.oldapi.bean.WrongWordHome
import britetec.com.xinghuo_daying.net.XHResults

internal class GetWrongWordHomeOnNext(val onNext: (WrongWordHome) -> Unit) : (XHResults<WrongWordHome>) -> Unit {
    override fun invoke(results: XHResults<WrongWordHome>) {
        onNext(results.body)
    }
}
