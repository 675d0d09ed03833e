/*
 * Turns a login-check response into a Boolean: true only when the body maps "isValid" to exactly
 * "1"; any other value or a missing key gives false.
 */
package britetec.com.xinghuo_daying.base

import britetec.com.xinghuo_daying.net.XHResults

private class BasePresenterCheckLogin1(private val onNext: (Boolean) -> Unit)
    : (XHResults<Map<String, String>>) -> Unit {

    override fun invoke(it: XHResults<Map<String, String>>) {
        if (it.body["isValid"] == "1") {
            onNext(true)
        } else {
            onNext(false)
        }
    }
}
