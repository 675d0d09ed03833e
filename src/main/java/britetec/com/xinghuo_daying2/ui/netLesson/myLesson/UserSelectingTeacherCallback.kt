/*
 * Accepts an XHResults with any payload and hands only its msg text to the onNext lambda.
 */
package britetec.com.xinghuo_daying2.ui.netLesson.myLesson

import com.example.libxhnet.XHResults

class UserSelectingTeacherCallback(
    private val onNext: (String) -> Unit) : Function1<XHResults<out Any>, Unit> {

    override fun invoke(t: XHResults<out Any>) {
        onNext.invoke(t.msg)

    }
}
