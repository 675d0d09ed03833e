/*
 * Measures how long each media item actually plays on a Player and reports the time in segments
 * through onDurationReport. A segment runs from an anchor position to a later position. Flushing
 * adds that gap to the item's running total when it lies between 1 and 60000 ms, then moves the
 * anchor; an anchor of -1 means no segment is open. Listener callbacks close segments on pause,
 * seek, auto transition and end, and a main-thread heartbeat flushes every 15 s during play. Call
 * start to begin and release to finish.
 */
package britetec.com.xinghuo_daying2.ui.video

import android.os.Handler
import android.os.Looper
import android.util.Log

import androidx.media3.common.MediaItem
import androidx.media3.common.Player

/**
 * 专用于音频播放时长统计、跳转/拖动时的时间补偿以及播放切换时的时间重置
 */
class AudioDurationTracker(
    private val player: Player,
    private val onDurationReport: (mediaId: String, durationMs: Long, totalDurationMs: Long) -> Unit,
    private val onTrackSwitched: ((oldMediaId: String, newMediaId: String) -> Unit)? = null,
    private val onPlaybackEnded: ((mediaId: String) -> Unit)? = null
) : Player.Listener {

    private val handler = Handler(Looper.getMainLooper())
    /**
     * Fifteen seconds keeps each heartbeat segment well below the 60 s cap applied by the flush
     * checks.
     */
    private val HEARTBEAT_INTERVAL_MS = 15000L
    
    // 记录当前播放的音频 Id
    var currentMediaId: String = ""
        private set

    // 播放段的起始播放位置
    private var lastAnchorPositionMs: Long = -1L
    
    // 内存中累计总时长，用于切换或停止
    private var accumulatedDurationMs: Long = 0L

    // Set when the position handler has already reported the end of a single-track loop.
    private var loopEndReported = false

    /**
     * Reposts itself after every run, playing or not, so the tick continues until release clears
     * the handler; it flushes only while the player is playing.
     */
    private val heartbeatRunnable = object : Runnable {
        override fun run() {
            if (player.isPlaying) {
                flushCurrentSegment()
            }
            handler.postDelayed(this, HEARTBEAT_INTERVAL_MS)
        }
    }
    
    fun start() {
        player.addListener(this)
        // Removing first keeps a repeated start from leaving two heartbeats queued.
        handler.removeCallbacks(heartbeatRunnable)
        handler.postDelayed(heartbeatRunnable, HEARTBEAT_INTERVAL_MS)
        
        // 初始化当前播放的 MediaId
        currentMediaId = if (player.currentMediaItem != null) {
            player.currentMediaItem?.mediaId ?: ""
        } else {
            ""
        }
        
        // 如果当前正处于播放状态，初始化第一个播放段锚点
        if (player.isPlaying) {
            // When the player is not playing, the anchor is left unchanged and onIsPlayingChanged
            // opens the first segment.
            lastAnchorPositionMs = player.currentPosition
        }
        Log.d("AudioDurationTracker", "start: mediaId=$currentMediaId, anchor=$lastAnchorPositionMs, isPlaying=${player.isPlaying}")
    }

    fun release() {
        // Flushing before the heartbeat and listener are removed counts the segment still open at
        // this point.
        flushCurrentSegment()
        handler.removeCallbacksAndMessages(null)
        player.removeListener(this)
        lastAnchorPositionMs = -1L
        Log.d("AudioDurationTracker", "release: mediaId=$currentMediaId, accumulated=${accumulatedDurationMs}ms")
    }

    /**
     * 提供外边控制，强制重置计时锚点到指定的毫秒
     */
    fun resetAnchor(positionMs: Long) {
        // The next flush measures from this position; e.g. resetAnchor(40000) followed by a flush
        // at 52000 adds 12000 ms.
        lastAnchorPositionMs = positionMs
        Log.d("AudioDurationTracker", "resetAnchor: $currentMediaId -> $positionMs")
    }

    /**
     * 将当前锚点到当前播放位置之间的时间累加到累计总时长
     * @param targetPosition 可选的目标位置，为空时使用播放器当前位置
     */
    @Synchronized
    private fun flushCurrentSegment(targetPosition: Long? = null) {
        if (currentMediaId.isEmpty()) {
            currentMediaId = player.currentMediaItem?.mediaId ?: ""
        }
        val currentPos = targetPosition ?: player.currentPosition
        if (currentMediaId.isNotEmpty() && lastAnchorPositionMs >= 0) {
            val delta = currentPos - lastAnchorPositionMs
            // Example: anchor 10000 and position 25000 give a delta of 15000, which is added and
            // reported with the new total. A delta of 0 or below, or above 60000, adds nothing.
            // Either way, with an open segment the anchor moves to the measured position.
            if (delta in 1..60000) {  // 拦截异常大的跳跃值，防止因其他跳转导致的误加
                accumulatedDurationMs += delta
                Log.d("AudioDurationTracker", "flushCurrentSegment: $currentMediaId += ${delta}ms, total=${accumulatedDurationMs}ms (${lastAnchorPositionMs} -> $currentPos)")
                // 立即回调上报
                onDurationReport(currentMediaId, delta, accumulatedDurationMs)
            } else if (delta > 60000) {
                Log.w("AudioDurationTracker", "flushCurrentSegment: abnormal jump ($currentMediaId delta=${delta}ms), likely resume/seek jump. Reset anchor to $currentPos without adding duration.")
            }
            lastAnchorPositionMs = currentPos
        } else {
            // With no id or no open anchor, this call only opens a segment at the measured
            // position.
            lastAnchorPositionMs = currentPos
        }
    }

    override fun onIsPlayingChanged(isPlaying: Boolean) {
        // Pausing closes the segment and sets the anchor to -1, so time spent paused never enters
        // a delta.
        if (isPlaying) {
            // 从暂停/停止变为播放，更新锚点为当前位置
            lastAnchorPositionMs = player.currentPosition
            Log.d("AudioDurationTracker", "onIsPlayingChanged(true): anchor=$lastAnchorPositionMs")
        } else {
            // 从播放变为暂停/停止，刷新当前播放段的时长
            flushCurrentSegment()
            // 销毁锚点
            lastAnchorPositionMs = -1L
            Log.d("AudioDurationTracker", "onIsPlayingChanged(false): flushed, accumulated=${accumulatedDurationMs}ms")
        }
    }

    override fun onPositionDiscontinuity(
        oldPosition: Player.PositionInfo,
        newPosition: Player.PositionInfo,
        reason: Int
    ) {
        when (reason) {
            Player.DISCONTINUITY_REASON_AUTO_TRANSITION -> {
                // 自然播放结束，刷新当前段
                if (lastAnchorPositionMs >= 0) {
                    // The player has already moved on, so the segment closes at oldPosition, the
                    // last position of the finished item, not at currentPosition.
                    val delta = oldPosition.positionMs - lastAnchorPositionMs
                    if (delta in 1..60000) {
                        accumulatedDurationMs += delta
                        Log.d("AudioDurationTracker", "onAutoTransition: $currentMediaId flush end += ${delta}ms")
                        onDurationReport(currentMediaId, delta, accumulatedDurationMs)
                    }
                }
                // 更新锚点为新的位置
                lastAnchorPositionMs = newPosition.positionMs
                
                val repeatMode = player.repeatMode
                // A single-track loop is repeat-one, or repeat-all with one item, staying on the
                // same index. It counts as completed only when the position went backwards, e.g.
                // oldPosition 180000 to newPosition 0.
                val isSingleLoop = (repeatMode == Player.REPEAT_MODE_ONE ||
                        (repeatMode == Player.REPEAT_MODE_ALL && player.mediaItemCount == 1)) &&
                        oldPosition.mediaItemIndex == newPosition.mediaItemIndex
                
                val isLoopedNow = isSingleLoop && oldPosition.positionMs > newPosition.positionMs
                
                if (isLoopedNow && currentMediaId.isNotEmpty()) {
                    Log.d("AudioDurationTracker", "onAutoTransition: single track loop completed for $currentMediaId (oldPos=${oldPosition.positionMs} -> newPos=${newPosition.positionMs}), triggering onPlaybackEnded")
                    onPlaybackEnded?.invoke(currentMediaId)
                    // The flag lets onMediaItemTransition skip its own repeat report for this
                    // loop, and the total restarts at zero for the next pass.
                    loopEndReported = true
                    accumulatedDurationMs = 0
                }
            }
            Player.DISCONTINUITY_REASON_SEEK -> {
                // 拖动结束，刷新拖动前的播放段，锚点移至新的位置
                if (lastAnchorPositionMs >= 0) {
                    // Example: anchor 30000 and a seek from 50000 to 120000 add 20000 ms, then
                    // anchor at 120000, so the skipped range is not counted.
                    val delta = oldPosition.positionMs - lastAnchorPositionMs
                    if (delta in 1..60000) {
                        accumulatedDurationMs += delta
                        Log.d("AudioDurationTracker", "onSeek: $currentMediaId flush before seek += ${delta}ms")
                        onDurationReport(currentMediaId, delta, accumulatedDurationMs)
                    }
                }
                // 拖动后直接重置锚点为新位置
                lastAnchorPositionMs = newPosition.positionMs
                Log.d("AudioDurationTracker", "onSeek: new anchor=$lastAnchorPositionMs")
            }
        }
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
        if (playbackState == Player.STATE_ENDED) {
            // 播放完成时，刷新上报最后一段
            val endPosition = player.duration.coerceAtLeast(0L).let {
                if (it <= 0L) player.currentPosition else it
            }
            if (lastAnchorPositionMs >= 0) {
                val delta = endPosition - lastAnchorPositionMs
                if (delta in 1..60000) {
                    accumulatedDurationMs += delta
                    Log.d("AudioDurationTracker", "STATE_ENDED: $currentMediaId flush final += ${delta}ms")
                    onDurationReport(currentMediaId, delta, accumulatedDurationMs)
                }
            }
            // With the anchor cleared, the next flush only reopens a segment instead of adding
            // time past the end.
            lastAnchorPositionMs = -1L
            // 通知播放结束
            if (currentMediaId.isNotEmpty()) {
                Log.d("AudioDurationTracker", "STATE_ENDED: trigger onPlaybackEnded for $currentMediaId")
                onPlaybackEnded?.invoke(currentMediaId)
            }
        }
    }

    override fun onMediaItemTransition(mediaItem: androidx.media3.common.MediaItem?, reason: Int) {
        val oldId = currentMediaId
        val newId = mediaItem?.mediaId ?: ""
        
        // A different non-empty id is a real switch. The same id with the REPEAT reason is a loop
        // end, reported here only when onPositionDiscontinuity has not already reported it.
        if (oldId.isNotEmpty()) {
            if (newId.isNotEmpty() && oldId != newId) {
                // 真正的切换到新音频
                Log.d("AudioDurationTracker", "onMediaItemTransition: track switched $oldId -> $newId")
                onTrackSwitched?.invoke(oldId, newId)
            } else if (reason == Player.MEDIA_ITEM_TRANSITION_REASON_REPEAT && !loopEndReported) {
                // 单曲循环末尾无缝自动重头播放（同一个 mediaId）。
                Log.d("AudioDurationTracker", "onMediaItemTransition: single track repeat $oldId, trigger onPlaybackEnded")
                onPlaybackEnded?.invoke(oldId)
            }
        }
        
        currentMediaId = newId
        // Totals are per item: each transition, repeat included, clears the running total and the
        // loop flag.
        accumulatedDurationMs = 0L
        loopEndReported = false
        // 切换媒体项后，如果正在播放则把当前位置设为新歌的锚点，如果没播放则设为 -1（等待 isPlaying 变成 true 复位）
        lastAnchorPositionMs = if (player.isPlaying) player.currentPosition else -1L
        Log.d("AudioDurationTracker", "onMediaItemTransition: newTrack=$currentMediaId, anchor=$lastAnchorPositionMs")
    }

    companion object {
        private const val TAG = "AudioDurationTracker"
        private const val MAX_PLAUSIBLE_DELTA_MS = 60_000L
    }
}
