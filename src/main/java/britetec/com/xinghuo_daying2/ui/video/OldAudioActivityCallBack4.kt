/*
 * Adapts an AudioCallBack to a ResourceInfo callback: each received ResourceInfo is handed
 * straight to the event's function.
 */
package britetec.com.xinghuo_daying2.ui.video

import com.example.libxhnet.AudioCallBack
import com.example.libxhnet.oldapi.bean.ResourceInfo

class OldAudioActivityCallBack4(private val event: AudioCallBack) : (ResourceInfo) -> Unit {
    override fun invoke(resourceInfo: ResourceInfo) {
        event.function.invoke(resourceInfo)
    }

}
