/*
 * Wraps togglePlayPause as a no-argument function object.
 */
package britetec.com.xinghuo_daying2.ui.video

internal object TogglePlayPauseAction : () -> Unit {
        override fun invoke() = AudioPlayerManager.togglePlayPause()
    }
