/*
 * Receives an XHResults of WordList and forwards just its body to the callback supplied at
 * construction.
 */
package britetec.com.xinghuo_daying.base

import com.example.libxhnet.oldapi.bean.WordList
import britetec.com.xinghuo_daying.net.XHResults

internal class GetWordsOnNext(val onNext: (WordList) -> Unit) : (XHResults<WordList>) -> Unit {
    override fun invoke(results: XHResults<WordList>) {
        onNext(results.body)
    }
}
