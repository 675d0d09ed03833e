/*
 * Forwards the string map inside an XHResults response body to the callback, with no key lookup.
 */
package britetec.com.xinghuo_daying.base

import britetec.com.xinghuo_daying.net.XHResults

internal class RandomCodeOnNext(val onNext: (Map<String, String>) -> Unit) : (XHResults<Map<String, String>>) -> Unit {
    override fun invoke(results: XHResults<Map<String, String>>) {
        onNext(results.body)
    }
}
