/*
 * Reacts to a room status update for the goods float. State "1" shows the float, or updates it if
 * it is already showing, and tags it with the current key. The flag passed is false while the
 * order fragment is visible and true otherwise. Other states leave the float unchanged.
 */
package britetec.com.xinghuo_daying2.ui.cc

import com.example.libxhnet.oldapi.bean.PopGoodBean

import kotlin.jvm.internal.Ref
import britetec.com.xinghuo_daying.ui.cc.LiveCCActivity

class LiveCCRoomStatusCallback(private val activity: LiveCCActivity,
                               private val key: Ref.ObjectRef<String>) : (PopGoodBean) -> Unit {
    override fun invoke(it: PopGoodBean) {
        if (it.state == "1") {//显示浮窗
            //判断是否显示订单
            if (activity.goodFloatingView.isShowing) {
                if (activity.goodOrderFragment != null && activity.goodOrderFragment!!.isVisible) {
                    activity.goodFloatingView.setPopGoodBean(it,false)
                }else{
                    activity.goodFloatingView.setPopGoodBean(it,true)
                }
                // The key is read from the shared ref at call time, not when the callback was
                // built.
                activity.goodFloatingView.setKey(key.element)
            } else {
                if (activity.goodOrderFragment != null && activity.goodOrderFragment!!.isVisible) {
                    activity.goodFloatingView.show(activity.mRoot,it,false)
                }else{
                    activity.goodFloatingView.show(activity.mRoot,it,true)
                }
                activity.goodFloatingView.setKey(key.element)
            }
        }
    }
}
