/*
 * Wraps startPlaybackWithPreload as a no-argument function object.
 */
package britetec.com.xinghuo_daying2.ui.video

internal object PlayListAction : () -> Unit {
        override fun invoke() = AudioPlayerManager.startPlaybackWithPreload()
    }
