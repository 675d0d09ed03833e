/*
 * When called, posts the same empty-payload PlayBackFragment event that UpdateLambda3 posts.
 */
package britetec.com.xinghuo_daying2.ui

import com.example.libxhnet.EventMsg2
import org.greenrobot.eventbus.EventBus

object UpdateLambda4 : () -> Unit {
    override fun invoke() {
        EventBus.getDefault().post(EventMsg2("PlayBackFragment", ""))

    }
}
