/*
 * Stores the uploadSCWords callback as onNext and calls it with the string-map body of each
 * XHResults passed in.
 */
package britetec.com.xinghuo_daying.base

import britetec.com.xinghuo_daying.net.XHResults

class TenectJSOnNext(uploadSCWords: (Map<String, String>) -> Unit) : (XHResults<Map<String, String>>) -> Unit {

    private val onNext = uploadSCWords
    override fun invoke(result: XHResults<Map<String, String>>) {
        onNext(result.body)
    }
}
