/*
 * Polls every 200 ms on the shared handler until the given resource has a valid URI. It then
 * builds and plays the queue if the controller holds no items, or otherwise swaps the current item
 * when its URI differs.
 */
package britetec.com.xinghuo_daying2.ui.video

import com.example.libxhnet.oldapi.bean.BookRes

class CheckUrlRunnable(private val currentRes: BookRes) : Runnable {
        override fun run() {
            if (AudioPlayerManager.hasValidUri(currentRes)) {
                if (AudioPlayerManager.controller?.mediaItemCount == 0) {
                    AudioPlayerManager.buildAndPlayMediaItems()
                } else {
                    val currentUri = AudioPlayerManager.controller?.currentMediaItem?.localConfiguration?.uri
                    val newUri = AudioPlayerManager.getUriForRes(currentRes)
                    // An unchanged URI is left alone, so playback is not rebuilt.
                    if (currentUri != newUri) {
                        AudioPlayerManager.replaceCurrentMediaItem()
                    }
                }
                return
            }
            AudioPlayerManager.handler.postDelayed(this, 200)
        }
    }
