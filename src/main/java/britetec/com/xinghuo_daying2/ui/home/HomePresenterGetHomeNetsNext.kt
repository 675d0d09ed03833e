/*
 * Reads the list of Lesson from an XHResults body and hands the whole list to onNext unchanged.
 */
package britetec.com.xinghuo_daying2.ui.home

import com.example.libxhnet.XHResults
import com.example.libxhnet.oldapi.bean.Lesson

internal class HomePresenterGetHomeNetsNext(private val onNext:(List<Lesson>)->Unit):(XHResults<List<Lesson>>)->Unit{
    override fun invoke(p1: XHResults<List<Lesson>>) {
        onNext(p1.body)
    }

}
