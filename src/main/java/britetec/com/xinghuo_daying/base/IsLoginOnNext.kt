/*
 * Turns a string-map response into a Boolean for the callback: true only when isValid is exactly
 * "1".
 */
package britetec.com.xinghuo_daying.base

import britetec.com.xinghuo_daying.net.XHResults

internal class IsLoginOnNext(val onNext: (Boolean) -> Unit) : (XHResults<Map<String, String>>) -> Unit {
    override fun invoke(results: XHResults<Map<String, String>>) {
        onNext("1" == results.body["isValid"])
    }
}
