package britetec.com.xinghuo_daying2.ui.cc

import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.util.Log

/**
 * CC 播放时长追踪器（直播 / 点播）。
 *
 * ### 核心策略：定时 Tick + 差分累加
 *
 * 每 [TICK_INTERVAL_MS]（2000ms）收一次 tick，计算 [当前 tick 点 - 上次 tick 点] 的差值，
 * 累加到 [accumulatedDurationMs]。每次 tick 同时回调进度更新，用于 UI 刷新。
 *
 * - **上报时长**：每次累加时长时触发 [onDurationReport]。
 * - **进度刷新**：每次 tick 触发 [onProgressTick]。
 *
 * ### 异常处理
 * - 若 delta <= 0 或 delta > [MAX_PLAUSIBLE_DELTA_MS]，视为异常跳变（如断点续播、seek 没刷新锚点），
 *   重置锚点，不累加这段异常的时长。避免把"回看 1 小时"当成 1 小时的观看时长。
 *
 * ### 时间来源
 * - 直播使用 SystemClock.elapsedRealtime，点播使用播放器当前位置。
 */
class CCDurationTracker(
    private val isLive: Boolean = false,
    private val getCurrentPosition: () -> Long = { 0 },
    /**
     * 判断播放器当前是否真正处于播放状态。
     *
     * Ticker 会在每次 tick 时调用此函数，只有为 true 时才推进时长。
     */
    private val isPlaying: () -> Boolean,
    /**
     * 上报回调（每次累加时长时调用）。
     * @param delta 本次累加的时长（ms）
     * @param accumulated 累计时长（ms）
     */
    private val onDurationReport: (delta: Long, accumulated: Long) -> Unit,
    /**
     * UI 进度刷新回调（每次 tick 触发一次）。
     * VOD 下回传 currentPlayPosition 和 accumulatedDurationMs；直播下两者均为 accumulatedDurationMs。
     */
    private val onProgressTick: ((currentPosMs: Long, accumulatedMs: Long) -> Unit)? = null
) {
    companion object {
        private const val TAG = "CCDurationTracker"
        private const val TICK_INTERVAL_MS = 2000L
        /**
         * Upper bound for one counted segment: 4 ticks = 8000 ms. A delta of exactly 8000 ms is
         * still counted.
         */
        private const val MAX_PLAUSIBLE_DELTA_MS = TICK_INTERVAL_MS * 4  // 允许 4 个 tick 周期的容差（8s）
    }

    // Ticks and the report and progress callbacks run on the main thread.
    private val handler = Handler(Looper.getMainLooper())
    @Volatile private var isReleased = false
    @Volatile private var isRunning = false

    /** 累计的时长（毫秒） */
    private var accumulatedDurationMs: Long = 0L
    /** 上次 tick 时记录的播放位置（VOD）或 elapsedRealtime（直播） */
    private var lastAnchorMs: Long = -1L

    private val tickRunnable = object : Runnable {
        override fun run() {
            // Once paused or released, the chain stops here and no further tick is posted.
            if (isReleased || !isRunning) return
            // 未处于"真正播放中"（如用户点击了 pause/还没开始/播放结束）时跳过时长推进，仅继续调度
            if (!isPlaying()) {
                if (isRunning && !isReleased) {
                    // While not playing, a live anchor follows the wall clock so the stalled time
                    // is not counted. Scheduling goes on, so playback that resumes without onPlay
                    // is still picked up.
                    if (isLive) lastAnchorMs = SystemClock.elapsedRealtime()
                    handler.postDelayed(this, TICK_INTERVAL_MS)
                }
                return
            }
            val currentPos = if (isLive) {
                SystemClock.elapsedRealtime()
            } else {
                getCurrentPosition()
            }
            flushCurrentSegment(currentPos)
            // 每次 tick 推进一次进度回调
            onProgressTick?.invoke(if (isLive) accumulatedDurationMs else currentPos, accumulatedDurationMs)
            if (isRunning && !isReleased) {
                handler.postDelayed(this, TICK_INTERVAL_MS)
            }
        }
    }

    /** 开始计时；initialPositionMs 小于 0 时取当前时间/位置作为锚点 */
    fun start(initialPositionMs: Long = -1L) {
        if (isReleased) return
        // Drops any pending tick so that repeated start calls never run two tick chains.
        handler.removeCallbacks(tickRunnable)
        val pos = if (initialPositionMs >= 0) initialPositionMs
        else if (isLive) SystemClock.elapsedRealtime() else getCurrentPosition()
        lastAnchorMs = pos
        isRunning = true
        handler.postDelayed(tickRunnable, TICK_INTERVAL_MS)
        Log.d(TAG, "start: initialAnchor=$lastAnchorMs, isPlaying=${isPlaying()}, isLive=$isLive")
    }

    /** flush 尾段时长后停止计时并释放 */
    fun release() {
        if (isReleased) return
        flushCurrentSegment()
        isReleased = true
        isRunning = false
        // Clears every pending message on this handler, not only the tick.
        handler.removeCallbacksAndMessages(null)
        lastAnchorMs = -1L
        Log.d(TAG, "release: accumulatedDurationMs=$accumulatedDurationMs")
    }

    /**
     * 直接重置锚点，不累加时长，也不改变计时状态。
     */
    fun resetAnchor(positionMs: Long) {
        lastAnchorMs = positionMs
        Log.d(TAG, "resetAnchor: $positionMs")
    }

    /**
     * 累加上次 tick 到当前的差值（即新一小段时长）。
     * 如果当前是异常状态（跳跃 > [MAX_PLAUSIBLE_DELTA_MS]），丢弃该段并重置锚点。
     */
    @Synchronized
    fun flushCurrentSegment(targetMs: Long? = null) {
        if (isReleased) return
        val now = targetMs ?: (if (isLive) SystemClock.elapsedRealtime() else getCurrentPosition())
        // A negative anchor means none is set. The first reading only sets it, so the time before
        // it is never counted.
        if (lastAnchorMs < 0) {
            lastAnchorMs = now
            return
        }
        // Only a delta of 1..8000 ms is counted. Zero, negative (backward seek) and larger jumps
        // are dropped, and the anchor still moves to now. Example: anchor 10000, now 17000 adds
        // 7000; now 19000 adds nothing.
        val delta = now - lastAnchorMs
        // 仅累加合理范围内的差值；超出阈值的跳变不累加，只重置锚点
        if (delta in 1..MAX_PLAUSIBLE_DELTA_MS) {
            accumulatedDurationMs += delta
            Log.d(TAG, "flushCurrentSegment: delta=${delta}ms, accumulated=${accumulatedDurationMs}ms (${lastAnchorMs} -> $now)")
            onDurationReport(delta, accumulatedDurationMs)
        } else if (delta > MAX_PLAUSIBLE_DELTA_MS) {
            Log.w(TAG, "flushCurrentSegment: abnormal jump (delta=${delta}ms), likely resume/seek jump. Reset anchor to $now without adding duration.")
        }
        lastAnchorMs = now
    }

    /** 重置锚点，并恢复 tick */
    fun onPlay(resumePositionMs: Long? = null) {
        if (isReleased) return
        val newAnchor = resumePositionMs ?: (if (isLive) SystemClock.elapsedRealtime() else getCurrentPosition())
        // A negative resume position clears the anchor, so the next flush only sets it.
        lastAnchorMs = if (newAnchor >= 0) newAnchor else -1L
        isRunning = true
        // Prevents a second tick chain if onPlay is called while already running.
        handler.removeCallbacks(tickRunnable)
        handler.postDelayed(tickRunnable, TICK_INTERVAL_MS)
        Log.d(TAG, "onPlay: anchor=$lastAnchorMs")
    }

    /** 暂停时进行 flush，并停止 tick */
    fun onPause() {
        if (isReleased) return
        flushCurrentSegment()
        // The anchor is cleared after the flush, so the paused interval is not counted when
        // ticking resumes.
        lastAnchorMs = -1L
        isRunning = false
        handler.removeCallbacks(tickRunnable)
        Log.d(TAG, "onPause: stopped ticker")
    }

    /**
     * 跳转发生时调用：
     * 1) beforeSeekPositionMs: 把跳转前已播时长先 flush，避免漏算
     * 2) targetPositionMs: 作为新锚点，长度由后续 tick 继续累加
     * Live 模式为无操作。
     */
    @Synchronized
    fun onSeek(targetPositionMs: Long, beforeSeekPositionMs: Long? = null) {
        // Live anchors are elapsedRealtime values, which a seek does not move.
        if (isReleased || isLive) return
        // The pre-seek part follows the same 1..8000 ms rule as flushCurrentSegment.
        if (beforeSeekPositionMs != null && lastAnchorMs >= 0) {
            val delta = beforeSeekPositionMs - lastAnchorMs
            if (delta in 1..MAX_PLAUSIBLE_DELTA_MS) {
                accumulatedDurationMs += delta
                Log.d(TAG, "onSeek: flush before seek delta=${delta}ms, accumulated=${accumulatedDurationMs}ms (${lastAnchorMs} -> $beforeSeekPositionMs)")
                onDurationReport(delta, accumulatedDurationMs)
            } else if (delta > MAX_PLAUSIBLE_DELTA_MS) {
                Log.w(TAG, "onSeek: abnormal delta before seek (${delta}ms), ignored.")
            }
        }
        // This is set even without a pre-seek position, so the jump itself is never counted.
        lastAnchorMs = targetPositionMs
        Log.d(TAG, "onSeek: reset anchor to targetPosition=$lastAnchorMs")
    }

    /** 当前累计时长(ms)，供上报/展示使用 */
    fun getAccumulatedDurationMs(): Long = accumulatedDurationMs
}
