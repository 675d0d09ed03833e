/*
 * Turns a callback over a read-only Eval list into an XHResults handler that forwards the body.
 */
package britetec.com.xinghuo_daying.base

import com.example.libxhnet.oldapi.bean.Eval

import britetec.com.xinghuo_daying.net.XHResults

class GetEvalByScanNext(private val onNext: (List<Eval>) -> Unit) : (XHResults<List<Eval>>) -> Unit {
    override fun invoke(result: XHResults<List<Eval>>) {
        onNext(result.body)
    }
}
