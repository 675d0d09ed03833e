/*
 * When called, posts a PlayBackFragment event with an empty payload on the default EventBus.
 */
package britetec.com.xinghuo_daying2.ui

import com.example.libxhnet.EventMsg2
import org.greenrobot.eventbus.EventBus

object UpdateLambda3 : () -> Unit {
    override fun invoke() {
        EventBus.getDefault().post(EventMsg2("PlayBackFragment", ""))
    }
}
