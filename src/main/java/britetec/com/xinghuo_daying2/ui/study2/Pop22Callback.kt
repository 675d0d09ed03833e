/*
 * Callback for PopX2View whose confirm and cancel hooks both do nothing.
 */
package britetec.com.xinghuo_daying2.ui.study2

import com.pelvivel.appcommon.xpop1.PopX2View

class Pop22Callback : PopX2View.OnCallBack {
    override fun queding() {
    }

    override fun quxiao() {

    }
}
