/*
 * Turns a string-map callback into an XHResults handler that passes along only the result's body.
 */
package britetec.com.xinghuo_daying.base

import britetec.com.xinghuo_daying.net.XHResults

class GetAliCheckedNext(private val onNext: (Map<String, String>) -> Unit) : (XHResults<Map<String, String>>) -> Unit {
    override fun invoke(result: XHResults<Map<String, String>>) {
        onNext(result.body)
    }
}
