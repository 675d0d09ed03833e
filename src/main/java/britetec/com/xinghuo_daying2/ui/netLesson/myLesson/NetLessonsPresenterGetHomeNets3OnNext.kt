/*
 * Wraps a no-argument callback as a handler for any XHResults, ignoring the result and only
 * signalling completion.
 */
package britetec.com.xinghuo_daying2.ui.netLesson.myLesson

import com.example.libxhnet.XHResults

class NetLessonsPresenterGetHomeNets3OnNext
constructor(val onNext:()->Unit):(XHResults<*>)->Unit{
    override fun invoke(p1: XHResults<*>) {
        onNext.invoke()
    }
}
