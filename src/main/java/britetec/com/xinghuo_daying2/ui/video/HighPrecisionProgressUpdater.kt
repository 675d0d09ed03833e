/*
 * Posts progress updates every 100 ms while the UI is active and the controller is playing. The
 * loop stops itself once isUiActive is false, so it has to be posted again to restart.
 */
package britetec.com.xinghuo_daying2.ui.video

import androidx.media3.common.Player

class HighPrecisionProgressUpdater : Runnable {
        override fun run() {
            if (!AudioPlayerManager.isUiActive) return

            AudioPlayerManager.controller?.let { mediaController ->
                if (mediaController.isPlaying && mediaController.playbackState != Player.STATE_ENDED) {
                    // 发送进度更新事件
                    AudioPlayerManager.postUpdate()
                }
            }

            // 每100ms更新一次进度
            if (AudioPlayerManager.isUiActive) {
                AudioPlayerManager.handler.postDelayed(this, 100)
            }
        }
    }
