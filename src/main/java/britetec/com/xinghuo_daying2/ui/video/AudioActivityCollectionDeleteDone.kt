/*
 * Callback run after a collection delete; it posts one EventBus message so subscribers can
 * refresh.
 */
package britetec.com.xinghuo_daying2.ui.video

import com.example.libxhnet.EventMsg
import org.greenrobot.eventbus.EventBus

/**
 * 删除收藏完成回调
 */
internal object AudioActivityCollectionDeleteDone : (() -> Unit) {
    override fun invoke() {
        EventBus.getDefault().post(EventMsg("ScjFragment1Item2_refresh", 10086))
    }
}
