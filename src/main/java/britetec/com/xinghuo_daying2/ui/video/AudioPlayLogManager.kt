/*
 * Accumulates audio play time for each course and item, persists whole seconds to MMKV as a JSON
 * map keyed "courseKey#videoKey", and uploads those seconds through recordPlayLog. recordDuration
 * turns millisecond deltas into seconds and keeps sub-second leftovers in memory only. report
 * sends one key's total and puts it back through recordDuration if the upload fails.
 * reportAllPending resends every stored entry and subtracts what the server acknowledged. Every
 * stored change is a read-modify-write through getPendingLogs and savePendingLogs, and each one
 * runs while holding this object's monitor.
 */
package britetec.com.xinghuo_daying2.ui.video

import android.util.Log
import com.example.libxhnet.Re
import com.pelvivel.libutils.data.MmkvUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * 音频播放上报管理器
 * 功能：
 * 1. 全局记录播放时长
 * 2. 单条上报：type=1
 * 3. 补偿上报失败的播放记录
 *
 */
object AudioPlayLogManager {

    private const val TAG = "AudioPlayLogManager"
    private const val KEY_PENDING_LOGS = "KEY_PENDING_AUDIO_PLAY_LOGS"

    // 全局维护当前播放状态 (courseKey 和 catalogKey，用于音频类上报)
    private var currentCourseKey: String = ""
    /**
     * setCourseKey sets this together with currentCourseKey. Nothing in this object reads either
     * value except the two getters.
     */
    private var currentCatalogKey: String = ""

    // 用于累计不满 1 秒的毫秒数差值
    private val remainderMsMap = mutableMapOf<String, Long>()

    fun setCourseKey(courseKey: String, catalogKey: String) {
        this.currentCourseKey = courseKey
        this.currentCatalogKey = catalogKey
    }

    fun getCourseKey(): String = currentCourseKey
    fun getCatalogKey(): String = currentCatalogKey

    private val gson = Gson()

    /**
     * 累加记录播放时长 (单位：毫秒)
     * @param courseKey 课程 Key
     * @param videoKey 单集 Key
     * @param deltaMs 增量毫秒数
     */
    @Synchronized
    fun recordDuration(courseKey: String, videoKey: String, deltaMs: Long) {
        if (courseKey.isEmpty() || videoKey.isEmpty() || deltaMs <= 0) return

        // This is the same composite key that report uses, and reportAllPending splits it back on
        // '#'.
        val itemKey = "$courseKey#$videoKey"
        // Example: a stored leftover of 700 ms plus a delta of 1500 ms gives 2200 ms, so 2 s go to
        // storage and 200 ms stay in remainderMsMap. A 400 ms delta with no leftover adds no
        // seconds and skips the storage write.
        val currentTotalMs = (remainderMsMap[itemKey] ?: 0L) + deltaMs

        // 计算完整的秒数
        val addSeconds = (currentTotalMs / 1000).toInt()
        // 剩余的毫秒数存入 remainderMsMap
        remainderMsMap[itemKey] = currentTotalMs % 1000

        if (addSeconds > 0) {
            val pendingLogs = getPendingLogs()
            val currentTotal = pendingLogs[itemKey] ?: 0
            pendingLogs[itemKey] = currentTotal + addSeconds
            savePendingLogs(pendingLogs)
            Log.d(TAG, "recordDuration: $itemKey += ${addSeconds}s, totalPending=${pendingLogs[itemKey]}s")
        }
    }

    /**
     * 核心上报方法
     * @param courseKey 大课程Key
     * @param catalogKey 目录Key
     * @param videoKey 资源ID/内容ID
     */
    @Synchronized
    fun report(courseKey: String, catalogKey: String, videoKey: String, onFinished: ((Boolean) -> Unit)? = null) {
        if (courseKey.isEmpty() || videoKey.isEmpty()) {
            onFinished?.invoke(false)
            return
        }

        val itemKey = "$courseKey#$videoKey"

        val pendingLogs = getPendingLogs()
        var pendingSec = pendingLogs[itemKey] ?: 0

        // 把这零散的 remainderMs 累计成至少 1 秒
        val currentTotalMs = remainderMsMap[itemKey] ?: 0L
        // Leftovers are always under 1000 ms, so extraSec is 0. With nothing stored, a 300 ms
        // leftover is rounded up to a 1 s report and cleared. With 5 s stored, 5 s are sent and
        // the 300 ms stays for a later call.
        if (currentTotalMs > 0) {
            val extraSec = (currentTotalMs / 1000).toInt()
            // 计为 1 秒时清零 remainderMs，防止下次多算；否则残留留给下次累加
            if (pendingSec == 0) remainderMsMap[itemKey] = 0L
            pendingSec = if (pendingSec == 0) 1 else pendingSec + extraSec

            pendingLogs[itemKey] = pendingSec
            savePendingLogs(pendingLogs)
        }

        // This is reached only when there are neither stored seconds nor a leftover. It reports
        // success because nothing is owed.
        if (pendingSec <= 0) {
            Log.d(TAG, "report: totalSec is 0, skip for $itemKey")
            onFinished?.invoke(true)
            return
        }

        // 先移除本地记录，上报失败时再加回
        removePendingLog(itemKey)

        // 构建上报参数
        val params = mutableMapOf<String, String>()
        // report sends catalogKey under videoKey and the item key under courseResourceKey.
        // reportAllPending instead sends the item key as videoKey and sends no type.
        params["type"] = "1"
        params["courseKey"] = courseKey
        params["videoKey"] = catalogKey
        params["courseResourceKey"] = videoKey
        params["total"] = pendingSec.toString()
        Log.d(TAG, "report start -> courseKey: $courseKey, videoKey: $catalogKey, courseResourceKey: $videoKey, total: $pendingSec")

        Re.api.recordPlayLog(params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { response ->
                    if (response.code == 200) {
                        Log.d(TAG, "report success -> $itemKey (total=${pendingSec}s)")
                        onFinished?.invoke(true)
                    } else {
                        // The restore adds pendingSec back as whole seconds on top of anything
                        // recorded since the removal. The leftover is unchanged because
                        // pendingSec*1000 has no sub-second part.
                        Log.w(TAG, "report failed (code=${response.code}) -> $itemKey, restore pending")

                        // 上报失败时，将刚才扣掉的时长原封不动加回去
                        recordDuration(courseKey, videoKey, (pendingSec * 1000L))

                        onFinished?.invoke(false)
                    }
                },
                { error ->
                    Log.e(TAG, "report error -> $itemKey, ${error.message}, restore pending")

                    // 网络抛错时，同样把时长加回去
                    recordDuration(courseKey, videoKey, (pendingSec * 1000L))

                    onFinished?.invoke(false)
                }
            )
    }

    /**
     * 补偿性全量上报：将残留在 MMKV 中的记录逐条上报 (不带 type)
     */
    @Synchronized
    fun reportAllPending(onComplete: (() -> Unit)? = null) {
        val pendingLogs = getPendingLogs()
        if (pendingLogs.isEmpty()) {
            onComplete?.invoke()
            return
        }

        Log.d(TAG, "reportAllPending count: ${pendingLogs.size}")
        // count is decremented once per key, whether the key was skipped, acknowledged or failed.
        // It therefore reaches zero only on the last outcome, and that is when onComplete runs.
        var count = pendingLogs.size
        val keys = pendingLogs.keys.toList()

        for (itemKey in keys) {
            // Key 格式为 courseKey#videoKey
            val parts = itemKey.split("#")
            if (parts.size < 2) {
                // 格式破损，直接移除
                removePendingLog(itemKey)
                if (--count <= 0) onComplete?.invoke()
                continue
            }

            val courseKey = parts[0]
            val videoKey = parts[1]
            val total = pendingLogs[itemKey] ?: 0

            if (courseKey.isEmpty() || videoKey.isEmpty() || total <= 0) {
                removePendingLog(itemKey)
                if (--count <= 0) onComplete?.invoke()
                continue
            }

            // 构建上报参数 (补偿上报不带 type)
            val params = mutableMapOf<String, String>()
            params["courseKey"] = courseKey
            params["videoKey"] = videoKey
            params["total"] = total.toString()

            // Unlike in report, the entry stays stored while this request is in flight. A failure
            // or a non-200 reply leaves it in place for a later pass.
            Re.api.recordPlayLog(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { response ->
                        if (response.code == 200) {
                            Log.d(TAG, "compensate report success -> $itemKey")
                            synchronized(AudioPlayLogManager) {
                                // Only what this request carried is subtracted from the current
                                // stored value. Example: if 10 s were sent and 3 s were recorded
                                // meanwhile, the store holds 13 and 3 s remain. If report already
                                // removed the key, left is negative and the key is dropped.
                                val latestLogs = getPendingLogs()
                                val left = (latestLogs[itemKey] ?: 0) - total
                                if (left > 0) latestLogs[itemKey] = left else latestLogs.remove(itemKey)
                                savePendingLogs(latestLogs)
                            }
                        }
                        if (--count <= 0) onComplete?.invoke()
                    },
                    { _ ->
                        // 补偿失败时保留本地记录
                        if (--count <= 0) onComplete?.invoke()
                    }
                )
        }
    }

    @Synchronized
    private fun getPendingLogs(): MutableMap<String, Int> {
        return try {
            val jsonStr = MmkvUtils.getInstance().get_common(KEY_PENDING_LOGS, "")
            // A missing value, a parse error or a JSON null all produce an empty map. The next
            // save then overwrites whatever was stored.
            if (jsonStr.isNullOrEmpty()) {
                mutableMapOf()
            } else {
                val type = object : TypeToken<MutableMap<String, Int>>() {}.type
                gson.fromJson(jsonStr, type) ?: mutableMapOf()
            }
        } catch (e: Exception) {
            Log.e(TAG, "getPendingLogs parse error: ${e.message}")
            mutableMapOf()
        }
    }

    @Synchronized
    private fun savePendingLogs(data: MutableMap<String, Int>) {
        try {
            val jsonStr = gson.toJson(data)
            MmkvUtils.getInstance().set_common(KEY_PENDING_LOGS, jsonStr)
        } catch (e: Exception) {
            Log.e(TAG, "savePendingLogs error: ${e.message}")
        }
    }

    @Synchronized
    internal fun removePendingLog(itemKey: String) {
        val pendingLogs = getPendingLogs()
        pendingLogs.remove(itemKey)
        savePendingLogs(pendingLogs)
    }
}
