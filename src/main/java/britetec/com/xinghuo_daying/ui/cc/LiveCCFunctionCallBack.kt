/*
 * A function-area callback. After the base class handles a minimize, it stores on the activity
 * whether the minimized function was a vote; onClose only defers to the base class.
 */
package britetec.com.xinghuo_daying.ui.cc

import com.bokecc.livemodule.live.function.FunctionCallBack

//功能区回调
class LiveCCFunctionCallBack constructor(private val activity: LiveCCActivity) : FunctionCallBack() {
    override fun onMinimize(isVote: Boolean) {
        super.onMinimize(isVote)
        activity.isVote = isVote
    }

    override fun onClose() {
        super.onClose()
    }
}
