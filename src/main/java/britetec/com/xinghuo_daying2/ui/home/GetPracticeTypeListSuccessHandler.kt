/*
 * Unwraps an XHResults reply and hands only its PracticeTypeList body to the given callback.
 */
package britetec.com.xinghuo_daying2.ui.home

import com.example.libxhnet.XHResults
import com.example.libxhnet.oldapi.bean.PracticeTypeList

class GetPracticeTypeListSuccessHandler(private val onNext: (PracticeTypeList) -> Unit) : (XHResults<PracticeTypeList>) -> Unit {
    override fun invoke(it: XHResults<PracticeTypeList>) {
        onNext(it.body)
    }
}
