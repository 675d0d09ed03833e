/*
 * Hands the string-to-string map body of an XHResults response to the wrapped callback, with no
 * copying or filtering.
 */
package britetec.com.xinghuo_daying2.ui.netLesson.myLesson

import com.example.libxhnet.XHResults

internal class RecordLiveScoreNext (private val onNext: (Map<String, String>) -> Unit) : (XHResults<Map<String, String>>) -> Unit{
    override fun invoke(p1: XHResults<Map<String, String>>) {
        onNext(p1.body)
    }
}
