/*
 * Adapts an AudioCallBack to a ResourceInfo callback by passing each resource straight to the
 * event's function.
 */
package britetec.com.xinghuo_daying.ui.video

import com.example.libxhnet.oldapi.bean.ResourceInfo
import britetec.com.xinghuo_daying.base.AudioCallBack

private class AudioActivityCallBacks5(
        private val event: AudioCallBack
) : (ResourceInfo) -> Unit {
    override fun invoke(p1: ResourceInfo) {
        event.function.invoke(p1)
    }

}
