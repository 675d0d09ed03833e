/*
 * Extends FunctionCallBack and, after the base handling of each minimize, copies the isVote flag
 * into the activity. onClose only defers to the base class.
 */
package britetec.com.xinghuo_daying2.ui.cc

import com.bokecc.livemodule.live.function.FunctionCallBack
import britetec.com.xinghuo_daying.ui.cc.GoodsLiveActivity

class FunctionCallBackImpl(private val activity: GoodsLiveActivity) : FunctionCallBack() {
    override fun onMinimize(isVote: Boolean) {
        super.onMinimize(isVote)
        activity.isVote = isVote
    }

    override fun onClose() {
        super.onClose()
    }

}
