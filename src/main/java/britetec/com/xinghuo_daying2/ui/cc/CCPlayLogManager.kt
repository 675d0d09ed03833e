/*
 * Keeps per-video playback time in a JSON map stored in MMKV under one key, sends it to the
 * play-log API, and removes only the seconds the server accepted. recordDuration adds
 * milliseconds, storing whole seconds and keeping sub-second leftovers in memory. report sends one
 * video's total, and reportAllPending resends every stored entry. Each method that touches the
 * store is synchronized on the object and reads the whole map, changes it and writes it back.
 * uploadingKeys marks keys with a request in flight, so a second send of the same key is refused
 * until that request's callback clears it.
 */
package britetec.com.xinghuo_daying2.ui.cc

import android.util.Log
import com.example.libxhnet.Re
import com.pelvivel.libutils.data.MmkvUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.reactivex.schedulers.Schedulers
import java.util.Collections
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

/**
 * 功能：CC 视频播放日志管理器
 * 简述：将时长先持久化存储到 MMKV，再上报；未成功上报的时长可稍后补偿上报。
 * 小作用：减少因应用被杀导致的时长丢失。
 */
object CCPlayLogManager {

    private const val TAG = "CCPlayLogManager"
    /**
     * The value under this key is a JSON object that maps each courseKey#videoKey string to its
     * PlayLogItem.
     */
    private const val KEY_PENDING_LOGS = "KEY_PENDING_CC_PLAY_LOGS"

    /**
     * Fields are mutable with defaults so Gson can rebuild items from JSON, and the methods below
     * change totals in place before saving the map.
     */
    data class PlayLogItem(
        var courseKey: String = "",
        var videoKey: String = "",
        var levelKey: String = "",
        var totalSec: Int = 0
    )

    private val gson = Gson()

    // 内存亚秒余数：用于处理不足 1s 的微小播放时长累加（如 200ms 等），避免因为截断导致时长丢失
    private val remainderMsMap = mutableMapOf<String, Long>()

    // 防止重复上报/静默上传的标记锁
    private val uploadingKeys = Collections.synchronizedSet(mutableSetOf<String>())

    /**
     * Both recordDuration and report pass their arguments through this, so they address the same
     * stored entry and remainder.
     */
    private fun buildKey(courseKey: String, videoKey: String): String {
        return "$courseKey#$videoKey"
    }

    /**
     * 1. 累加时长并立刻持久化到 MMKV
     * @param courseKey 课程 key
     * @param videoKey 回放 key
     * @param levelKey 分层 key（可为空）
     * @param deltaMs 新增的毫秒数
     */
    @Synchronized
    fun recordDuration(courseKey: String, videoKey: String, levelKey: String = "", deltaMs: Long) {
        // Empty keys or a zero or negative delta leave both the store and the remainder unchanged.
        if (courseKey.isEmpty() || videoKey.isEmpty() || deltaMs <= 0) return

        val itemKey = buildKey(courseKey, videoKey)

        // 叠加亚秒残留，计算出新增的整秒
        val totalMs = (remainderMsMap[itemKey] ?: 0L) + deltaMs
        // Example: a 700 ms remainder plus a 500 ms delta gives 1200 ms, which stores 1 s and
        // keeps 200 ms for the next call.
        val deltaSec = (totalMs / 1000).toInt()
        remainderMsMap[itemKey] = totalMs % 1000

        // Every call rereads and rewrites the full map, so the stored total is already up to date
        // if the process dies right after.
        val pendingLogs = getPendingLogs()
        // A first record for a key creates the entry with the given levelKey.
        val item = pendingLogs[itemKey] ?: PlayLogItem(courseKey = courseKey, videoKey = videoKey, levelKey = levelKey)

        // 更新 levelKey 和累加时长
        if (levelKey.isNotEmpty()) {
            item.levelKey = levelKey
        }
        item.totalSec += deltaSec

        pendingLogs[itemKey] = item
        savePendingLogs(pendingLogs)

        Log.d(TAG, "recordDuration: $itemKey += ${deltaSec}s, totalPending=${item.totalSec}s (remainder=${remainderMsMap[itemKey]}ms)")
    }

    /**
     * 2. 触发上报
     * @param courseKey 课程 key
     * @param videoKey 回放 key
     * @param levelKey 分层 key
     * @param isSyncWait 是否阻塞等待请求结果（最多 1000ms）
     * @param onFinished 请求结束时的回调
     */
    @Synchronized
    fun report(
        courseKey: String,
        videoKey: String,
        levelKey: String = "",
        isSyncWait: Boolean = false,
        onFinished: ((Boolean) -> Unit)? = null
    ) {
        val itemKey = buildKey(courseKey, videoKey)
        val pendingLogs = getPendingLogs()
        // When nothing is stored, an empty item with the arguments is used, and the zero-total
        // check below ends the call.
        val item = pendingLogs[itemKey] ?: PlayLogItem(courseKey = courseKey, videoKey = videoKey, levelKey = levelKey)

        // 自动将内存中的残余毫秒合并为秒，尽可能上报更多时长
        val remainderMs = remainderMsMap[itemKey] ?: 0L
        if (remainderMs > 0) {
            // 尚无整秒时长时，残余毫秒至少计为 1s
            if (item.totalSec == 0) {
                item.totalSec = 1
                remainderMsMap[itemKey] = 0L
            } else {
                item.totalSec += (remainderMs / 1000).toInt()
            }
            pendingLogs[itemKey] = item
            savePendingLogs(pendingLogs)
        }

        val totalSec = item.totalSec
        // A zero total reports success without a request, so callers treat "nothing to send" as
        // done.
        if (totalSec <= 0) {
            Log.d(TAG, "report: totalSec <= 0, itemKey=$itemKey, skip API call")
            onFinished?.invoke(true)
            return
        }

        // 检查是否正在同步上传，避免多线程/多次重复触发
        if (!uploadingKeys.add(itemKey)) {
            Log.d(TAG, "report: $itemKey is already uploading, skip duplicate trigger")
            onFinished?.invoke(false)
            return
        }

        val map = mutableMapOf<String, String>()
        // An empty argument falls back to the stored value, and stored values fill in the levelKey
        // when the caller omits it.
        map["courseKey"] = if (courseKey.isEmpty()) item.courseKey else courseKey
        map["videoKey"] = if (videoKey.isEmpty()) item.videoKey else videoKey
        val levelKeyRequest = if (levelKey.isEmpty()) item.levelKey else levelKey
        map["total"] = totalSec.toString()
        if (levelKeyRequest.isNotEmpty()) {
            map["levelKey"] = levelKeyRequest
        }

        Log.d(TAG, "report start -> $map (itemKey=$itemKey, isSyncWait=$isSyncWait)")

        // The latch exists only for synchronous callers, and each callback path counts it down.
        val latch = if (isSyncWait) CountDownLatch(1) else null

        Re.api.recordPlayLog(map)
            .subscribeOn(Schedulers.io())
            .subscribe({
                try {
                    if (it.code == 200) {
                        Log.d(TAG, "report success -> $itemKey (total=${totalSec}s), deduct from MMKV")
                        // Subtracts only the seconds sent, not the whole entry. If 30s were sent
                        // and 5s were recorded during the request, 5s stay pending.
                        // 扣除需要对象锁，先结束同步等待
                        latch?.countDown()
                        // deductPendingLog is synchronized, and report still holds the object lock
                        // while it waits on the latch. That is why the latch is released first,
                        // before this call.
                        deductPendingLog(itemKey, totalSec)
                        onFinished?.invoke(true)
                    } else {
                        // On a non-200 code the stored seconds stay and can be sent again by a
                        // later report or reportAllPending.
                        Log.w(TAG, "report failed (code=${it.code}) -> $itemKey, keep in MMKV for retry")
                        onFinished?.invoke(false)
                    }
                } finally {
                    // The key is cleared in finally, even if onFinished throws, so later sends are
                    // not refused forever.
                    uploadingKeys.remove(itemKey)
                    latch?.countDown()
                }
            }, { e: Throwable ->
                try {
                    Log.e(TAG, "report error -> $itemKey, ${e.message}, keep in MMKV for retry")
                    onFinished?.invoke(false)
                } finally {
                    uploadingKeys.remove(itemKey)
                    latch?.countDown()
                }
            })

        // 同步等待时最多阻塞 1000ms 等待请求结果
        if (isSyncWait && latch != null) {
            try {
                // A false result only means the 1000 ms passed. The request keeps running, and its
                // callback still deducts or keeps the seconds later.
                val success = latch.await(1000, TimeUnit.MILLISECONDS)
                Log.d(TAG, "report sync wait completed=$success for $itemKey")
            } catch (e: Exception) {
                Log.e(TAG, "report sync wait interrupted: ${e.message}")
            }
        }
    }

    /**
     * 3. 后台静默补偿：上报存储中所有尚未成功上传的回放数据
     */
    @Synchronized
    fun reportAllPending(onComplete: (() -> Unit)? = null) {
        val pendingLogs = getPendingLogs()
        if (pendingLogs.isEmpty()) {
            onComplete?.invoke()
            return
        }

        Log.d(TAG, "reportAllPending count: ${pendingLogs.size}")

        // Keys are copied so the loop works on a fixed list while callbacks change the store.
        val keys = pendingLogs.keys.toList()
        // Each key decrements this counter exactly once: when it is skipped, or when its request
        // succeeds or fails. onComplete therefore runs once, when the last key is done.
        val pendingCount = AtomicInteger(keys.size)

        for (key in keys) {
            val item = pendingLogs[key]
            val totalSec = item?.totalSec ?: 0
            if (item == null || totalSec <= 0) {
                // Entries with no seconds are dropped from the store without a request.
                removePendingLog(key)
                if (pendingCount.decrementAndGet() <= 0) onComplete?.invoke()
                continue
            }

            // Keys already being sent by report are skipped here, and their seconds stay stored.
            if (!uploadingKeys.add(key)) {
                if (pendingCount.decrementAndGet() <= 0) onComplete?.invoke()
                continue
            }

            val map = mutableMapOf<String, String>()
            map["courseKey"] = item.courseKey
            map["videoKey"] = item.videoKey
            map["total"] = totalSec.toString()
            if (item.levelKey.isNotEmpty()) {
                map["levelKey"] = item.levelKey
            }

            Re.api.recordPlayLog(map)
                .subscribeOn(Schedulers.io())
                .subscribe({
                    try {
                        // A non-200 response deducts nothing, so the entry remains for the next
                        // pass.
                        if (it.code == 200) {
                            Log.d(TAG, "compensate report success -> $key (deduct ${totalSec}s)")
                            deductPendingLog(key, totalSec)
                        }
                    } finally {
                        uploadingKeys.remove(key)
                        if (pendingCount.decrementAndGet() <= 0) onComplete?.invoke()
                    }
                }, {
                    Log.d(TAG, "compensate report failed -> $key (deduct ${totalSec}s)")
                    uploadingKeys.remove(key)
                    if (pendingCount.decrementAndGet() <= 0) onComplete?.invoke()
                })
        }
    }

    // 扣除对应的待上报时长
    @Synchronized
    private fun deductPendingLog(itemKey: String, reportedSec: Int) {
        val pendingLogs = getPendingLogs()
        val item = pendingLogs[itemKey]
        if (item != null) {
            // Example: 20 s stored and 20 s reported removes the entry, while 25 s stored leaves 5
            // s pending.
            if (item.totalSec <= reportedSec) {
                pendingLogs.remove(itemKey)
            } else {
                item.totalSec -= reportedSec
            }
            savePendingLogs(pendingLogs)
        }
    }

    @Synchronized
    private fun getPendingLogs(): MutableMap<String, PlayLogItem> {
        return try {
            val json = MmkvUtils.getInstance().get_common(KEY_PENDING_LOGS, "")
            // A missing or empty value reads as an empty map.
            if (json.isNullOrEmpty()) {
                mutableMapOf()
            } else {
                val type = object : TypeToken<MutableMap<String, PlayLogItem>>() {}.type
                gson.fromJson(json, type) ?: mutableMapOf()
            }
        } catch (e: Exception) {
            Log.e(TAG, "getPendingLogs parse error: ${e.message}")
            mutableMapOf()
        }
    }

    @Synchronized
    private fun savePendingLogs(map: MutableMap<String, PlayLogItem>) {
        try {
            val json = gson.toJson(map)
            MmkvUtils.getInstance().set_common(KEY_PENDING_LOGS, json)
        } catch (e: Exception) {
            Log.e(TAG, "savePendingLogs error: ${e.message}")
        }
    }

    @Synchronized
    private fun removePendingLog(itemKey: String) {
        // Used by reportAllPending to drop entries whose total is zero.
        val pendingLogs = getPendingLogs()
        pendingLogs.remove(itemKey)
        savePendingLogs(pendingLogs)
    }
}
