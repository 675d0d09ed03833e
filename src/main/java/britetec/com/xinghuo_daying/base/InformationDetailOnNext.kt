/*
 * Passes the string map carried in an XHResults body to the callback, with no key lookup or
 * change.
 */
package britetec.com.xinghuo_daying.base

import britetec.com.xinghuo_daying.net.XHResults

internal class InformationDetailOnNext(val onNext: (Map<String, String>) -> Unit) : (XHResults<Map<String, String>>) -> Unit {
    override fun invoke(results: XHResults<Map<String, String>>) {
        onNext(results.body)
    }
}
