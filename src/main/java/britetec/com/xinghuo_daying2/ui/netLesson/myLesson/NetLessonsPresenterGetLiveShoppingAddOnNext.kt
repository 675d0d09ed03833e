/*
 * Forwards the msg string of any XHResults to the wrapped callback, ignoring the body.
 */
package britetec.com.xinghuo_daying2.ui.netLesson.myLesson

import com.example.libxhnet.XHResults

class NetLessonsPresenterGetLiveShoppingAddOnNext
constructor(val onNext: (String) -> Unit) : (XHResults<*>) -> Unit {
    override fun invoke(it: XHResults<*>) {
        // Because only msg is read, the star-projected payload type never matters here, so one
        // instance can serve results of any body type.
        onNext.invoke(it.msg)
    }

}
