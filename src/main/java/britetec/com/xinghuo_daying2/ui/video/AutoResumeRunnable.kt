/*
 * Keeps trying to restart playback after a transient audio focus loss paused it. It reposts itself
 * on AudioPlayerManager.handler until the controller reports playing or the retry cap is reached.
 * It reads and changes state held on AudioPlayerManager: the controller, the userPaused and
 * pausedByTransientFocusLoss flags, and autoResumeRetryCount.
 */
package britetec.com.xinghuo_daying2.ui.video

import android.util.Log
import androidx.media3.common.Player

class AutoResumeRunnable(private val reason: String) : Runnable {
        override fun run() {
            // It gives up and clears the retry state when there is no connected controller, when
            // the user paused on purpose, or when the pause did not come from a transient focus
            // loss.
            if (AudioPlayerManager.controller == null || AudioPlayerManager.controller?.isConnected != true || AudioPlayerManager.userPaused || !AudioPlayerManager.pausedByTransientFocusLoss) {
                AudioPlayerManager.clearAutoResumeState()
                return
            }
            val mediaController = AudioPlayerManager.controller ?: return
            // An empty queue, or a player that is ended or idle, has nothing to resume.
            if (mediaController.mediaItemCount == 0 || mediaController.playbackState == Player.STATE_ENDED || mediaController.playbackState == Player.STATE_IDLE) {
                AudioPlayerManager.clearAutoResumeState()
                return
            }
            mediaController.playWhenReady = true
            mediaController.play()
            AudioPlayerManager.autoResumeRetryCount++
            Log.d("AudioPlayer", "autoResume attempt=${AudioPlayerManager.autoResumeRetryCount} reason=$reason isPlaying=${mediaController.isPlaying}")
            // isPlaying may still be false right after play(); in that case another attempt is
            // scheduled.
            if (mediaController.isPlaying) {
                AudioPlayerManager.clearAutoResumeState()
                return
            }
            // With a cap of N, at most N play attempts are made before it gives up.
            if (AudioPlayerManager.autoResumeRetryCount >= AudioPlayerManager.MAX_AUTO_RESUME_RETRY) {
                AudioPlayerManager.clearAutoResumeState()
                return
            }
            AudioPlayerManager.handler.postDelayed(this, AudioPlayerManager.AUTO_RESUME_DELAY_MS)
        }
    }
