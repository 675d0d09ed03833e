/*
 * Accumulates video play time for each course, catalog and resource key triple, stores whole
 * seconds as a JSON map in MMKV, and sends them to the play-log endpoint. recordDuration takes
 * millisecond deltas, keeps the sub-second part in an in-memory map and adds whole seconds to the
 * stored queue. report sends one item's total, and reportAllPending sends every queued item. Both
 * remove the entry before the request; on a non-200 code or an error they feed the seconds back
 * through recordDuration as milliseconds. Each storage step reads and rewrites the whole map under
 * the object's lock.
 */
package britetec.com.xinghuo_daying2.ui.netLesson.lesson.video

import android.util.Log
import com.example.libxhnet.Re
import com.pelvivel.libutils.data.MmkvUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.LinkedHashMap

/**
 * 视频播放时长上报管理器
 * - 内存累计毫秒 -> 写入 MMKV 待上报队列 -> 上报
 */
object VideoPlayLogManager {

    private const val TAG = "VideoPlayLogManager"
    /**
     * Single MMKV key that holds the whole pending queue, serialized by gson as a map from item
     * key to PlayLogItem.
     */
    private const val KEY_PENDING_LOGS = "KEY_PENDING_VIDEO_PLAY_LOGS"

    private val gson = Gson()

    /** 每个 item 的毫秒余数（不足 1 秒的部分，下次继续累加） */
    private val remainderMsMap = mutableMapOf<String, Long>()

    /**
     * Value type of the stored map; totalSec grows only in whole seconds through recordDuration,
     * and empty key fields are left out when a request query is built.
     */
    data class PlayLogItem(
        var courseKey: String = "",
        var catalogKey: String = "",
        var courseResourceKey: String = "",
        var levelKey: String = "",
        var type: String = "",
        var totalSec: Int = 0       // 累计秒数
    )

    /**
     * 累计播放时长：
     * - ms <= 0 不处理
     * - 不足 1 秒累积余数，达到 1 秒才计入累计秒数
     */
    @Synchronized
    fun recordDuration(
        courseKey: String,
        catalogKey: String,
        courseResourceKey: String,
        levelKey: String = "",
        type: String = "",
        deltaMs: Long
    ) {
        // Zero or negative deltas leave both the remainder map and the stored queue untouched.
        if (deltaMs <= 0) return

        val itemKey = buildItemKey(courseKey, catalogKey, courseResourceKey)

        // Example: a 700 ms carry plus a 1,850 ms delta gives 2,550, so wholeSec is 2 and 550 ms
        // is kept for the next call.
        val remainder = (remainderMsMap[itemKey] ?: 0L) + deltaMs
        val wholeSec = (remainder / 1000).toInt()
        val newRemainder = remainder % 1000

        remainderMsMap[itemKey] = newRemainder

        // Each call reads a fresh copy from MMKV, so the item changed below only persists once it
        // is put back and the map is saved.
        val map = getPendingLogs()
        // A triple seen for the first time gets an entry with totalSec 0.
        val item = map.getOrPut(itemKey) {
            PlayLogItem(
                courseKey = courseKey,
                catalogKey = catalogKey,
                courseResourceKey = courseResourceKey,
                levelKey = levelKey,
                type = type
            )
        }

        // 字段可能中途才有，更新一下
        if (courseKey.isNotEmpty()) item.courseKey = courseKey
        if (catalogKey.isNotEmpty()) item.catalogKey = catalogKey
        if (courseResourceKey.isNotEmpty()) item.courseResourceKey = courseResourceKey
        if (levelKey.isNotEmpty()) item.levelKey = levelKey
        if (type.isNotEmpty()) item.type = type

        // 只有当累积到至少 1 秒时才增加秒数
        if (wholeSec > 0) {
            item.totalSec += wholeSec
            map[itemKey] = item
            savePendingLogs(map)
            Log.d(TAG, "recordDuration: $itemKey += ${wholeSec}s, totalPending=${item.totalSec}s (remainder=${remainderMsMap[itemKey]}ms)")
        } else {
            // 虽然还没到 1 秒，但也要更新队列（管字段更新）
            map[itemKey] = item
            savePendingLogs(map)
        }
    }

    /**
     * 上报当前 item 的累计时长
     *
     * @param onFinished true=成功或无需上报；false=失败（已恢复回队列）
     */
    @Synchronized
    fun report(
        courseKey: String,
        catalogKey: String,
        courseResourceKey: String,
        levelKey: String = "",
        type: String = "",
        onFinished: ((Boolean) -> Unit)? = null
    ) {
        // Only the three keys form the item key, so calls that differ only in levelKey or type
        // share one entry.
        val itemKey = buildItemKey(courseKey, catalogKey, courseResourceKey)
        val map = getPendingLogs()
        val item = map[itemKey] ?: PlayLogItem(
            courseKey = courseKey,
            catalogKey = catalogKey,
            courseResourceKey = courseResourceKey,
            levelKey = levelKey,
            type = type
        )
        // 余数兜底：有余数但还没累计到整秒时按 1 秒上报
        val remainder = remainderMsMap[itemKey] ?: 0L
        // Example: a single 400 ms record leaves totalSec 0 and a 400 ms remainder, so this report
        // sends total=1.
        if (remainder > 0) {
            if (item.totalSec == 0) {
                // 没有累积到整秒但确实有播放，保底 1 秒
                item.totalSec = 1
                remainderMsMap[itemKey] = 0L
            } else {
                // 已有整秒累计，余数按整秒向下取整计入
                item.totalSec += (remainder / 1000).toInt()
            }
            // The remainder is held only in memory and is cleared once counted as 1 s. It is lost
            // if the process ends.
            map[itemKey] = item
            savePendingLogs(map)
        }

        val totalSec = item.totalSec
        // Nothing is removed from the queue in this case, and the callback receives true.
        if (totalSec <= 0) {
            Log.d(TAG, "report: totalSec <= 0, itemKey=$itemKey, skip API call")
            onFinished?.invoke(true)
            return
        }

        // 标记待发送（先从队列移除，失败再恢复）
        removePendingLog(itemKey)

        // Non-empty arguments take precedence over stored fields, so the request can carry keys
        // that the stored item lacks.
        val ck = if (courseKey.isNotEmpty()) courseKey else item.courseKey
        val vk = if (catalogKey.isNotEmpty()) catalogKey else item.catalogKey
        val crk = if (courseResourceKey.isNotEmpty()) courseResourceKey else item.courseResourceKey
        val lk = if (levelKey.isNotEmpty()) levelKey else item.levelKey
        val tp = if (type.isNotEmpty()) type else item.type

        // LinkedHashMap keeps insertion order, so parameters go out as type, courseKey, videoKey,
        // courseResourceKey, total, levelKey; catalogKey is sent under the name videoKey, and
        // total is always present.
        val query = LinkedHashMap<String, String>().apply {
            if (tp.isNotEmpty()) put("type", tp)
            if (ck.isNotEmpty()) put("courseKey", ck)
            if (vk.isNotEmpty()) put("videoKey", vk)
            if (crk.isNotEmpty()) put("courseResourceKey", crk)
            put("total", totalSec.toString())
            if (lk.isNotEmpty()) put("levelKey", lk)
        }
        Log.d(TAG, "report start -> $query (itemKey=$itemKey)")

        // The request runs on the io scheduler and the callbacks run on the Android main thread,
        // so onFinished and any restoring recordDuration call happen after this method has
        // returned and released the lock.
        Re.api.recordPlayLog(query)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ baseModel ->
                if (baseModel.code == 200) {
                    Log.d(TAG, "report success -> $itemKey (total=${totalSec}s)")
                    onFinished?.invoke(true)
                } else {
                    Log.w(TAG, "report failed (code=${baseModel.code}) -> $itemKey, restore pending")
                    // 失败时把秒数换算回毫秒，恢复到队列
                    recordDuration(ck, vk, crk, lk, tp, totalSec * 1000L)
                    onFinished?.invoke(false)
                }
            }, { throwable ->
                Log.e(TAG, "report error -> $itemKey, ${throwable.message}, restore pending")
                // Restoring converts seconds back to milliseconds, so 12 s becomes 12,000 ms and
                // adds exactly 12 s with no change to the remainder. Seconds recorded during the
                // request are kept because recordDuration merges into the entry.
                recordDuration(ck, vk, crk, lk, tp, totalSec * 1000L)
                onFinished?.invoke(false)
            })
    }

    /**
     * 补偿上报所有待上报记录
     */
    @Synchronized
    fun reportAllPending(onComplete: (() -> Unit)? = null) {
        // Works from one snapshot of the queue; each key is removed from storage before its
        // request, so time recorded during the requests builds a new entry.
        val map = getPendingLogs()
        if (map.isEmpty()) {
            onComplete?.invoke()
            return
        }

        Log.d(TAG, "reportAllPending count: ${map.size}")

        // The counter drops once per key, either when the key is skipped or in that request's
        // callback; onComplete runs when it reaches zero.
        var remaining = map.size
        val keys = map.keys.toList()

        keys.forEach { key ->
            val item = map[key]
            // Zero-second entries are dropped without a request, and their in-memory remainders
            // are not sent here, unlike in report.
            if (item == null || item.totalSec <= 0) {
                removePendingLog(key)
                remaining--
                if (remaining <= 0) onComplete?.invoke()
                return@forEach
            }

            val query = LinkedHashMap<String, String>().apply {
                if (item.type.isNotEmpty()) put("type", item.type)
                if (item.courseKey.isNotEmpty()) put("courseKey", item.courseKey)
                if (item.catalogKey.isNotEmpty()) put("videoKey", item.catalogKey)
                if (item.courseResourceKey.isNotEmpty()) put("courseResourceKey", item.courseResourceKey)
                put("total", item.totalSec.toString())
                if (item.levelKey.isNotEmpty()) put("levelKey", item.levelKey)
            }

            // 标记待发送（先从队列移除，失败再恢复）
            removePendingLog(key)

            Re.api.recordPlayLog(query)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ baseModel ->
                    if (baseModel.code == 200) {
                        Log.d(TAG, "compensate report success -> $key")
                    } else {
                        // A non-200 code restores the item's seconds in the same way report does,
                        // so they are sent again on a later pass.
                        recordDuration(item.courseKey, item.catalogKey, item.courseResourceKey, item.levelKey, item.type, item.totalSec * 1000L)
                    }
                    remaining--
                    if (remaining <= 0) onComplete?.invoke()
                }, { throwable ->
                    // 失败时恢复到队列
                    recordDuration(item.courseKey, item.catalogKey, item.courseResourceKey, item.levelKey, item.type, item.totalSec * 1000L)
                    remaining--
                    if (remaining <= 0) onComplete?.invoke()
                })
        }
    }

    // ====== MMKV 存取 ======

    @Synchronized
    private fun getPendingLogs(): MutableMap<String, PlayLogItem> {
        // Any read or parse failure yields an empty map, so a corrupt queue is treated as empty
        // and the next save overwrites it.
        return try {
            val json = MmkvUtils.getInstance().get_common(KEY_PENDING_LOGS, "")
            if (json.isNullOrEmpty()) mutableMapOf()
            else {
                val type = object : TypeToken<MutableMap<String, PlayLogItem>>() {}.type
                gson.fromJson(json, type) ?: mutableMapOf()
            }
        } catch (e: Exception) {
            Log.e(TAG, "getPendingLogs parse error: ${e.message}")
            mutableMapOf()
        }
    }

    @Synchronized
    private fun savePendingLogs(map: Map<String, PlayLogItem>) {
        try {
            // Failures are only logged; callers get no signal that the queue was not written.
            MmkvUtils.getInstance().set_common(KEY_PENDING_LOGS, gson.toJson(map))
        } catch (e: Exception) {
            Log.e(TAG, "savePendingLogs error: ${e.message}")
        }
    }

    @Synchronized
    private fun removePendingLog(itemKey: String) {
        // Read, remove, then rewrite the whole stored map; removing an absent key still rewrites
        // it.
        val map = getPendingLogs()
        map.remove(itemKey)
        savePendingLogs(map)
    }

    /**
     * Public so that callers can form the same key; empty parts keep their separators, e.g. ("c1",
     * "", "r9") gives c1##r9.
     */
    fun buildItemKey(courseKey: String, catalogKey: String, courseResourceKey: String) =
        "$courseKey#$catalogKey#$courseResourceKey"
}
