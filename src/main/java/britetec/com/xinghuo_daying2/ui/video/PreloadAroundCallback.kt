/*
 * Handles the fetched details of one resource. It removes the key from loadingKeys, copies the
 * URL, lyric and CDN fields from ResourceInfo onto the BookRes, and then updates the player queue.
 * For a track other than the current one, it replaces the queue entry at its index, or builds the
 * whole queue when the controller holds none. For the current track, it swaps the playing item
 * only if the media ids match and the URI changed. When there is no controller, only the fields
 * are updated.
 */
package britetec.com.xinghuo_daying2.ui.video

import android.util.Log
import androidx.media3.common.MediaItem
import com.example.libxhnet.oldapi.bean.BookRes
import com.example.libxhnet.oldapi.bean.ResourceInfo

/**
 * key serves as both the loading key and the media id of any item built here. index is the track's
 * position in the queue.
 */
internal class PreloadAroundCallback(
        private val key: String,
        private val bookRes: BookRes,
        private val index: Int
    ) : (ResourceInfo) -> Unit {
        override fun invoke(info: ResourceInfo) {
            // 移除loadingkey
            AudioPlayerManager.loadingKeys.remove(key)

            bookRes.haveData = "1"
            val res = bookRes
            val i = index
            val mediaKey = key
            // 1. 更新 metadata
            res.playUrl = info.url ?: ""
            res.lrcurl = info.lrcurl1 ?: ""
            res.lrcurl2 = info.lrcurl2 ?: ""
            res.lrcurl3 = info.lrcurl3 ?: ""
            res.downUrl = info.downloadUrl ?: ""
            res.lrcKey2 = info.lrcKey2 ?: ""
            res.lrcurl1Key = info.lrcurl1Key ?: ""
            res.lrcurl2Key = info.lrcurl2Key ?: ""
            res.lrcurl3Key = info.lrcurl3Key ?: ""
            // Any failure to parse cdnNumber falls back to 1.
            res.cdnNumber = try {
                info.cdnNumber.toInt()
            } catch (e: Exception) {
                1
            }
            // The single cdnType value fills every CDN type field, including the download one.
            res.cdnType = info.cdnType ?: ""
            res.cdn1Type = info.cdnType ?: ""
            res.cdn2Type = info.cdnType ?: ""
            res.cdnName = info.cdnName ?: ""
            res.downCdnType = info.cdnType ?: ""
            res.downCdnName = info.cdnName ?: ""
            res.resourcesKey = info.resourcesKey ?: ""

            // The branch is chosen by comparing index with currentIndex.
            if (i != AudioPlayerManager.currentIndex && AudioPlayerManager.controller != null) {// 预加载的不是当前歌曲
                val uri = AudioPlayerManager.getUriForRes(res)
                if (AudioPlayerManager.hasValidUri(res)) {
                    // 3. 如果该 MediaItem 还未加入播放列表，则加入，反之替换
                    if (AudioPlayerManager.controller?.mediaItemCount == 0) {
                        AudioPlayerManager.buildAndPlayMediaItems()
                    } else {
                        // The new item reuses key as its media id, so the current-track branch can
                        // later match it by mediaId.
                        val newItem = MediaItem.Builder()
                            .setUri(uri)
                            .setMediaId(mediaKey)
                            .setMediaMetadata(AudioPlayerManager.getMetaData(res))
                            .build()
                        AudioPlayerManager.controller?.replaceMediaItem(i, newItem)
                        Log.d("AudioPlayer", "预加载完成，替换队列中第 $i 首的 MediaItem: ${res.name}")
                    }
                } else {
                    Log.w("AudioPlayer", "预加载返回但URL仍为空: ${res.name}")
                }
            }else if(i==AudioPlayerManager.currentIndex && AudioPlayerManager.controller != null){//加载当前播放歌曲
                Log.w("AudioPlayer", "播放当前歌曲第 ${AudioPlayerManager.currentIndex} 首: ${res.name}")
                if(AudioPlayerManager.hasValidUri(res)){
                    // A matching media id means the queue already holds this track. If another
                    // item is current and the queue is not empty, nothing in the queue changes.
                    if(AudioPlayerManager.controller?.currentMediaItem?.mediaId == mediaKey){
                        val currenceUri = AudioPlayerManager.controller?.currentMediaItem?.localConfiguration?.uri
                        if(currenceUri != AudioPlayerManager.getUriForRes(res)){
                            // 当前 MediaItem 的地址已变，替换当前项
                            AudioPlayerManager.replaceCurrentMediaItem()
                        }
                    }else{
                        // 播放列表为空时重新构建
                        if(AudioPlayerManager.controller?.mediaItemCount == 0){
                            AudioPlayerManager.buildAndPlayMediaItems()
                        }
                    }
                }else{
                    Log.w("AudioPlayer", "预加载返回但URL仍为空: ${res.name}")
                }
            }

        }
    }
