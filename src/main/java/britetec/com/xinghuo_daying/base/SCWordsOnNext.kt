/*
 * Keeps the ushow callback as onNext and calls it with the WordSCList body of every result passed
 * to invoke.
 */
package britetec.com.xinghuo_daying.base

import com.example.libxhnet.oldapi.bean.WordSCList
import britetec.com.xinghuo_daying.net.XHResults

class SCWordsOnNext(ushow: (WordSCList) -> Unit) : (XHResults<WordSCList>) -> Unit {

    private val onNext = ushow
    override fun invoke(result: XHResults<WordSCList>) {
        onNext(result.body)
    }
}
