/*
 * Applies a resolved resource to currentRes for the item under key, then refreshes the player only
 * if a controller exists and the new URL is usable.
 */
package britetec.com.xinghuo_daying2.ui.video

import android.util.Log
import com.example.libxhnet.oldapi.bean.BookRes
import com.example.libxhnet.oldapi.bean.ResourceInfo

internal class ChangeUrlHandler(
    private val key: String,
    private val currentRes: BookRes
) : (ResourceInfo) -> Unit {
    override fun invoke(ri: ResourceInfo) {
        AudioPlayerManager.loadingKeys.remove(key)
        AudioPlayerManager.cdnNumber++
        currentRes.cdnType = ri.cdnType
        currentRes.playUrl = ri.url

        val mc = AudioPlayerManager.controller ?: return
        if (!AudioPlayerManager.hasValidUri(currentRes)) {
            Log.w("AudioPlayer", "预加载返回但URL仍为空: ${currentRes.name}")
            return
        }
        // Only the item now playing is swapped in place; for any other key the queue is built only
        // when the controller holds no items.
        if (mc.currentMediaItem?.mediaId == key) {
            AudioPlayerManager.replaceCurrentMediaItem()
        } else {
            if (mc.mediaItemCount == 0) {
                AudioPlayerManager.buildAndPlayMediaItems()
            }
        }
    }
}
