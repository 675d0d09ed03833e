/*
 * Counts down to the end of the current track once a second on the shared handler. It posts the
 * minutes and seconds left as a ShutdownTimerEvent and calls stopAndExit when the track runs out.
 */
package britetec.com.xinghuo_daying2.ui.video

import com.example.libxhnet.ShutdownTimerEvent
import org.greenrobot.eventbus.EventBus

class EndOfTrackCountdownRunnable : Runnable {
        override fun run() {
            // A value of -1 tells subscribers the countdown is cancelled. Nothing is reposted, so
            // the loop ends.
            if (AudioPlayerManager.controller == null || AudioPlayerManager.controller?.isConnected != true || AudioPlayerManager.shutdownMode != AudioPlayerManager.ShutdownMode.END_OF_TRACK) {
                EventBus.getDefault().post(ShutdownTimerEvent(-1L, 0L))
                return
            }

            val durationMs = AudioPlayerManager.controller?.duration ?: 0L
            val positionMs = AudioPlayerManager.controller?.currentPosition ?: 0L
            // An unknown duration (not yet positive) waits and checks again a second later.
            if (durationMs <= 0L) {
                AudioPlayerManager.handler.postDelayed(this, 1000L)
                return
            }
            // A negative position counts as 0.
            val leftMs = (durationMs.coerceAtLeast(0L) - positionMs.coerceAtLeast(0L))

            // A value of -2 marks the finish, the same value ShutdownCountdownTimer sends.
            if (leftMs <= 0L) {
                EventBus.getDefault().post(ShutdownTimerEvent(-2L, 0L))
                AudioPlayerManager.stopAndExit()
                return
            }

            // Example: 125000 ms left gives 2 minutes and 5 seconds.
            val minutes = leftMs / (1000 * 60)
            val seconds = (leftMs % (1000 * 60)) / 1000
            EventBus.getDefault().post(ShutdownTimerEvent(minutes, seconds))
            AudioPlayerManager.handler.postDelayed(this, 1000L)
        }
    }
