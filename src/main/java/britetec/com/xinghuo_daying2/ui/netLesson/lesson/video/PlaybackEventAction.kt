/*
 * Posts an EventMsg2 built from "PlayBackFragment" and an empty string to the default EventBus.
 */
package britetec.com.xinghuo_daying2.ui.netLesson.lesson.video

import com.example.libxhnet.EventMsg2
import org.greenrobot.eventbus.EventBus

private object PlaybackEventAction : (Boolean) -> Unit {

    override fun invoke(playback: Boolean) {
        EventBus.getDefault().post(EventMsg2("PlayBackFragment", ""))
    }
}
