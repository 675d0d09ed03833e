/*
 * Live function callback that keeps the base behaviour and records on the activity whether the
 * minimized panel was a vote.
 */
package britetec.com.xinghuo_daying2.ui.cc

import com.bokecc.livemodule.live.function.FunctionCallBack
import britetec.com.xinghuo_daying.ui.cc.LiveCCActivity

class LiveCCFunctionCallBack(private val activity: LiveCCActivity)  : FunctionCallBack(){
    override fun onMinimize(isVote: Boolean) {
        super.onMinimize(isVote)
        activity.isVote = isVote
    }

    override fun onClose() {
        super.onClose()
    }
}
