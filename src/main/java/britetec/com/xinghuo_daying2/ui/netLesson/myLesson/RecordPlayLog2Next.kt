/*
 * Runs the no-argument callback for each result, ignoring the XHResults value and its body.
 */
package britetec.com.xinghuo_daying2.ui.netLesson.myLesson

import com.example.libxhnet.XHResults

internal class RecordPlayLog2Next(private val onNext: ()->Unit): (XHResults<Any?>)->Unit {
    override fun invoke(p1: XHResults<Any?>) {
        onNext()
    }

}
