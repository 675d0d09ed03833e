/*
 * Stores the ushow callback as the private onNext field and calls it with the body of each
 * XHResults<QuestionPayplan> received.
 */
package britetec.com.xinghuo_daying.base

import com.example.libxhnet.oldapi.bean.QuestionPayplan
import britetec.com.xinghuo_daying.net.XHResults

class QuestionPayplanOnNext(ushow: (QuestionPayplan) -> Unit) : (XHResults<QuestionPayplan>) -> Unit {

    private val onNext = ushow
    override fun invoke(result: XHResults<QuestionPayplan>) {
        onNext(result.body)
    }
}
