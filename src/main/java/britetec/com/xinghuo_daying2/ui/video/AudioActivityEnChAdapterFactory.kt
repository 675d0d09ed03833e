/*
 * Builds an AudioEnChAdapter whose row callback seeks playback and whose advert callback does
 * nothing.
 */
package britetec.com.xinghuo_daying2.ui.video

import britetec.com.xinghuo_daying2.ui.video.adapter.AudioEnChAdapter

internal object AudioActivityEnChAdapterFactory : (() -> AudioEnChAdapter) {
    override fun invoke(): AudioEnChAdapter = AudioEnChAdapter(AudioActivityEnChAdapterSeek, AudioActivityEnChAdapterClick)
}
