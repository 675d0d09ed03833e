/*
 * Takes the Exam out of an XHResults response and hands only that body to the given callback.
 */
package britetec.com.xinghuo_daying.base

import com.example.libxhnet.oldapi.bean.Exam
import britetec.com.xinghuo_daying.net.XHResults

internal class GetUserPracticeStateOnNext(val onNext: (Exam) -> Unit) : (XHResults<Exam>) -> Unit{
    override fun invoke(results: XHResults<Exam>) {
        onNext(results.body)
    }
}
