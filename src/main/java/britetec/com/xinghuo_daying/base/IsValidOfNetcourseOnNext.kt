/*
 * Maps the isValid entry of a string-map response to a Boolean for the callback.
 */
package britetec.com.xinghuo_daying.base

import britetec.com.xinghuo_daying.net.XHResults

internal class IsValidOfNetcourseOnNext(val onNext: (Boolean) -> Unit) : (XHResults<Map<String, String>>) -> Unit {
    override fun invoke(results: XHResults<Map<String, String>>) {
        when (results.body["isValid"]) {
            "0" -> {
                onNext(false)
            }
            "1" -> {
                onNext(true)
            }
            else -> onNext(false)
        }
    }
}
