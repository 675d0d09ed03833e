/*
 * Adapts a callback over FtkBeanCom2 of FeedbackQuestion2 to an XHResults handler of the same body
 * type, forwarding the body unchanged and ignoring the rest of the result.
 */
package britetec.com.xinghuo_daying.base

import com.example.libxhnet.newapi.ibean.FtkBeanCom2
import com.example.libxhnet.oldapi.bean.FeedbackQuestion2

import britetec.com.xinghuo_daying.net.XHResults

class GetDictInfo11Next(private val onNext: (FtkBeanCom2<FeedbackQuestion2>) -> Unit) : (XHResults<FtkBeanCom2<FeedbackQuestion2>>) -> Unit {
    override fun invoke(result: XHResults<FtkBeanCom2<FeedbackQuestion2>>) {
        onNext(result.body)
    }
}
