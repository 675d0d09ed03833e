/*
 * Adapts an AudioCallBack to a no-argument callback that calls the event's function with null.
 */
package britetec.com.xinghuo_daying2.ui.video

import com.example.libxhnet.AudioCallBack

class OldAudioActivityCallBack6(private val event: AudioCallBack) : () -> Unit {
    override fun invoke() {
        event.function.invoke(null)
    }

}
