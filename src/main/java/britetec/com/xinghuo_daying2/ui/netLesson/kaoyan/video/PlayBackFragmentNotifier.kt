/*
 * Posts an EventMsg2 tagged PlayBackFragment, with an empty second value, on the default EventBus,
 * whatever recordBack holds.
 */
package britetec.com.xinghuo_daying2.ui.netLesson.kaoyan.video

import com.example.libxhnet.EventMsg2
import org.greenrobot.eventbus.EventBus

object PlayBackFragmentNotifier : (Boolean) -> Unit {

    override fun invoke(recordBack: Boolean) {
        EventBus.getDefault().post(EventMsg2("PlayBackFragment", ""))
    }
}
