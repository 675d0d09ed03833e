package britetec.com.xinghuo_daying2.ui.netLesson.lesson.video

import android.os.Handler
import android.os.Looper
import android.util.Log

/**
 * 视频学习时长追踪器（Kotlin + Handler 定时推进 + 累计时长上报）
 *
 * 设计原则：
 * - “正常播放（包含倍速）”计入学习时长；暂停不计入；跳转（前进/后退）不计入；无效区间忽略
 * - 累计：accumulatedDurationMs += delta
 * - 上报：每次计入 add duration 后回调一次 (增量时长ms, 累计总时长ms)
 *
 * 时间口径：统一使用 currentPosition（播放内容时间轴 ms）的差值
 * 异常点：大幅跳转（seek）时 delta 会异常大，通过 MAX_PLAUSIBLE_DELTA_MS 过滤并重置锚点
 */
class VideoDurationTracker(
    private val getCurrentPosition: () -> Long,
    private val isPlaying: () -> Boolean,

    // 时长上报回调 (增量时长ms, 累计总时长ms)
    private val onDurationReport: (deltaMs: Long, totalMs: Long) -> Unit,

    /**
     * （可选）仅用于进度条/UI 平滑更新的快速回调（不用于上报）
     * 回调 (currentPositionMs, totalDurationMs)
     */
    private val onProgressTick: ((currentMs: Long, totalMs: Long) -> Unit)? = null
) {
    // 累计时长（业务口径：正常播放时间轴差值累加）
    var accumulatedDurationMs: Long = 0L
        private set

    // 上一次“有效播放/非完成”状态时的锚点播放位置（ms）
    // -1 表示当前不计入（未开始/暂停/完成/已 flush 后清空）
    private var lastAnchorPositionMs: Long = -1L

    private val handler = Handler(Looper.getMainLooper())

    // 定时推进 Runnable：仅在 isPlaying() == true 时才 flush 并计入
    private val tickRunnable = object : Runnable {
        override fun run() {
            if (isPlaying()) {
                val pos = getCurrentPosition()
                flushCurrentSegment(pos) // 核心逻辑点：flush
                // The second argument is the accumulated learning time, not the video length.
                onProgressTick?.invoke(pos, accumulatedDurationMs)
            }
            // 无论是否 flush，只要 tracker 处于开启状态，就继续推进（仅内部维护）
            handler.postDelayed(this, TICK_INTERVAL_MS)
        }
    }

    /**
     * 启动定时器（建议在 Activity onResume 或 player prepared 后调用）
     * @param initialPositionMs 可选，初始化锚点（例如恢复播放时的起点）
     */
    fun start(initialPositionMs: Long = -1L) {
        // Removing first keeps a repeated start from running two tick loops at once.
        handler.removeCallbacks(tickRunnable)
        handler.postDelayed(tickRunnable, TICK_INTERVAL_MS)
        // 如果外部知道当前恢复点，提前设置；否则让 onPlay() 根据真实 currentPosition 设置
        lastAnchorPositionMs = initialPositionMs
        Log.d(TAG, "start: initialAnchor=$lastAnchorPositionMs, isPlaying=${isPlaying()}")
    }

    /**
     * 释放（建议在 Activity onDestroy / player release 前调用）
     * - 释放前尽量 flush 最后一段计入，避免漏算
     */
    fun release() {
        // Flushing before the callbacks are removed adds the last segment. Clearing the anchor
        // afterwards means any later flush only re-anchors.
        flushCurrentSegment()

        handler.removeCallbacksAndMessages(null)
        lastAnchorPositionMs = -1L
        Log.d(TAG, "release: accumulatedDurationMs=$accumulatedDurationMs")
    }

    /**
     * 重置锚点（一般不建议常用；除非你确定要丢失当前增量）
     */
    fun resetAnchor(positionMs: Long) {
        lastAnchorPositionMs = positionMs
        Log.d(TAG, "resetAnchor: $positionMs")
    }

    /**
     * 核心：把 (currentPosition - anchor) 的差值计入 accumulatedDurationMs，并触发上报回调。
     * 逻辑约束：
     * - delta 必须 > 0，否则忽略
     * - delta > MAX_PLAUSIBLE_DELTA_MS：视为异常跳转（拖动/切后台），忽略并重置锚点
     */
    @Synchronized
    fun flushCurrentSegment(targetPosition: Long? = null) {
        val pos = targetPosition ?: getCurrentPosition()

        // A negative anchor means time is not being counted. The first flush only sets the anchor,
        // so nothing before that point is ever added.
        if (lastAnchorPositionMs < 0) {
            // 尚未设置锚点（比如刚开启/暂停后刚恢复）
            lastAnchorPositionMs = pos
            return
        }

        val delta = pos - lastAnchorPositionMs
        // Only deltas from 1 to 60000 ms count. Anchor 10000 and position 12000 adds 2000. Zero or
        // negative deltas, such as an unchanged position or a backward jump, add nothing and log
        // nothing.
        if (delta in 1..MAX_PLAUSIBLE_DELTA_MS) {
            // 正常计时：计入累计
            accumulatedDurationMs += delta
            Log.d(TAG, "flushCurrentSegment: delta=${delta}ms, accumulated=${accumulatedDurationMs}ms " +
                    "($lastAnchorPositionMs -> $pos)")
            onDurationReport(delta, accumulatedDurationMs)
        } else if (delta > MAX_PLAUSIBLE_DELTA_MS) {
            // 异常跳转（防止 seek / 切后台返回 / 异常系统时间跳变），忽略并重置锚点
            Log.w(TAG, "flushCurrentSegment: abnormal jump (delta=${delta}ms), likely resume/seek jump. " +
                    "Reset anchor to $pos without adding duration.")
        }

        // The anchor always moves to pos, even when the delta was rejected, so a rejected jump is
        // never measured again on the next tick.
        lastAnchorPositionMs = pos
    }

    /**
     * 播放开始（或从暂停恢复到播放）：
     * 以当前 currentPosition 作为锚点，后续 tick 才开始计入。
     */
    fun onPlay(resumePositionMs: Long? = null) {
        val pos = resumePositionMs ?: getCurrentPosition()
        // A negative position leaves the tracker not counting.
        lastAnchorPositionMs = if (pos >= 0) pos else -1L
        Log.d(TAG, "onPlay: anchor=$lastAnchorPositionMs")
    }

    /**
     * 暂停：立即 flush 一次到暂停点，并清空锚点（暂停期间不计入直到下一次 onPlay）
     */
    fun onPause() {
        flushCurrentSegment()
        // The anchor is cleared after the flush, so paused time and seeks made while paused are
        // never counted.
        lastAnchorPositionMs = -1L
    }

    /**
     * 播放完成：补算锚点到完成位置之间的有效增量，然后清空锚点
     */
    fun onComplete(finalPositionMs: Long? = null) {
        // 仅当 finalPositionMs > 0 时使用，否则取当前 currentPosition
        val pos = finalPositionMs?.takeIf { it > 0 } ?: getCurrentPosition()

        // Without an anchor nothing is added, and unlike flushCurrentSegment this does not set a
        // new anchor.
        if (lastAnchorPositionMs >= 0) {
            val delta = pos - lastAnchorPositionMs
            if (delta in 1..MAX_PLAUSIBLE_DELTA_MS) {
                accumulatedDurationMs += delta
                Log.d(TAG, "onComplete: delta=${delta}ms, accumulated=${accumulatedDurationMs}ms")
                onDurationReport(delta, accumulatedDurationMs)
            }
        }

        // After this, a stray tick only re-anchors and adds no time.
        lastAnchorPositionMs = -1L
    }

    /**
     * 拖动/跳转（前进、后退）：
     * - 跳转区间不计入
     * - Seek 开始前先计算偏移量 （注意：需在 onSeekStart 时获取真实 currentPosition 偏移）
     *  并把 seek 前的 delta 计入累计
     * - 同步重置锚点到 targetPositionMs
     */
    @Synchronized
    fun onSeek(targetPositionMs: Long, beforeSeekPositionMs: Long? = null) {
        // 如果传入 beforeSeekPositionMs，则先把“跳转前的有效播放区间”计入累计
        val beforePos = beforeSeekPositionMs

        // Without beforeSeekPositionMs, playback since the last tick up to the seek is dropped,
        // because the anchor jumps to the target either way.
        if (beforePos != null && lastAnchorPositionMs >= 0) {
            val delta = beforePos - lastAnchorPositionMs
            if (delta in 1..MAX_PLAUSIBLE_DELTA_MS) {
                accumulatedDurationMs += delta
                Log.d(TAG, "onSeek: flush before seek delta=${delta}ms, accumulated=${accumulatedDurationMs}ms " +
                        "($lastAnchorPositionMs -> $beforePos)")
                onDurationReport(delta, accumulatedDurationMs)
            } else if (delta > MAX_PLAUSIBLE_DELTA_MS) {
                Log.w(TAG, "onSeek: abnormal delta before seek (${delta}ms), ignored.")
            }
        }

        // 无论是否计入，都将锚点重置为新位置
        lastAnchorPositionMs = targetPositionMs
        Log.d(TAG, "onSeek: reset anchor to targetPosition=$lastAnchorPositionMs")
    }

    /**
     * With 2000 ms ticks, a normal delta is about 2000 ms times the playback speed, far below the
     * 60000 ms limit.
     */
    companion object {
        private const val TAG = "VideoDurationTracker"

        // 推进间隔：固定为 2000ms（用于定时推进，减少上报频率）
        private const val TICK_INTERVAL_MS = 2000L

        /**
         * 异常跳转过滤门槛（ms）：
         * - delta > 60s 视为异常跳转（拖动/切后台回来可能出现）
         * - 该 delta 直接忽略并重置锚点
         */
        private const val MAX_PLAUSIBLE_DELTA_MS = 60_000L
    }
}
