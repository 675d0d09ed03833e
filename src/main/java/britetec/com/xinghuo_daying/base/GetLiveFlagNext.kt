/*
 * Turns a LiveFlag callback into an XHResults handler that gives it the result's body alone.
 */
package britetec.com.xinghuo_daying.base

import com.example.libxhnet.oldapi.bean.LiveFlag

import britetec.com.xinghuo_daying.net.XHResults

class GetLiveFlagNext(private val onNext: (LiveFlag) -> Unit) : (XHResults<LiveFlag>) -> Unit {
    override fun invoke(result: XHResults<LiveFlag>) {
        onNext(result.body)
    }
}
