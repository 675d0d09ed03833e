/*
 * Unwraps an XHResults reply and hands only its WelfareInfo body to the given callback.
 */
package britetec.com.xinghuo_daying2.ui.home

import com.example.libxhnet.XHResults
import com.example.libxhnet.oldapi.bean.WelfareInfo

class GetWelfareInfo1SuccessHandler(private val onNext: (WelfareInfo) -> Unit) : (XHResults<WelfareInfo>) -> Unit {
    override fun invoke(it: XHResults<WelfareInfo>) {
        onNext(it.body)
    }
}
