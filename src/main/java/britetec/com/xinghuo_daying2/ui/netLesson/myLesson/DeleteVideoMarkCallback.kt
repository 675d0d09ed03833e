/*
 * Takes an XHResults with a body of any type and passes only its msg string to onNext. The body is
 * not read.
 */
package britetec.com.xinghuo_daying2.ui.netLesson.myLesson

import com.example.libxhnet.XHResults

internal class DeleteVideoMarkCallback(private val onNext: (String) -> Unit) : (XHResults<*>) -> Unit {
    override fun invoke(it: XHResults<*>) = onNext(it.msg)
}
