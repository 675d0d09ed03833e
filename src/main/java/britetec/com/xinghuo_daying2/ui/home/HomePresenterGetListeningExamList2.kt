/*
 * Receives an XHResults of ListeningList and calls onNext with its body, leaving every other
 * result field unread.
 */
package britetec.com.xinghuo_daying2.ui.home

import com.example.libxhnet.XHResults
import com.example.libxhnet.oldapi.bean.ListeningList

internal class HomePresenterGetListeningExamList2(private val onNext:(ListeningList)->Unit):(XHResults<ListeningList>)->Unit{
    override fun invoke(p1: XHResults<ListeningList>) {
        onNext(p1.body)
    }

}
