/*
 * Forwards the string map in an XHResults body, unchanged, to the publicly readable onNext
 * callback.
 */
package britetec.com.xinghuo_daying.base

import britetec.com.xinghuo_daying.net.XHResults

class ShowExamTabOnNext(val onNext: (Map<String, String>) -> Unit) : (XHResults<Map<String, String>>) -> Unit {

    override fun invoke(result: XHResults<Map<String, String>>) {
        onNext.invoke(result.body)
    }

}
