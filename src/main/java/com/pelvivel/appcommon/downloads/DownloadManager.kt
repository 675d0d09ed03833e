package com.pelvivel.appcommon.downloads

import com.example.libxhnet.oldapi.bean.BookRes
import com.example.libxhnet.oldapi.bean.DownloadBean
import com.pelvivel.libutils.app.BaseApp
import com.blankj.utilcode.util.SPUtils
import com.google.gson.Gson
import com.pelvivel.appcommon.realm.bean.Group
import com.pelvivel.appcommon.realm.bean.Resource
import io.realm.RealmList
import com.google.gson.reflect.TypeToken
import com.liulishuo.filedownloader.BaseDownloadTask
import com.liulishuo.filedownloader.FileDownloadListener
import com.liulishuo.filedownloader.FileDownloader
import java.io.File

/**
 * Where downloaded resources live: one folder in the app's external files, each resource named
 * after its key, so a resource can be looked up again by key alone.
 */
object DownloadManager {

    private fun downloadDir(): String =
        File(BaseApp.get().getExternalFilesDir(null)?.path ?: BaseApp.get().filesDir.path, "sparkenglish/").path

    /** The folder that holds every downloaded resource (cleared on a push of type "16"). */
    @JvmStatic
    val downloadPath: String
        get() = downloadDir()

    /**
     * The local file of a book/course resource: type "7" is audio (.mp3), "6" a document (.pdf),
     * "3" a video (.mp4). Another type, or an empty key, gives "" (nothing is stored for it).
     */
    @JvmStatic
    fun getFilePathWithKey(key: String, type: String): String {
        if (key.isEmpty()) {
            return ""
        }
        return when (type) {
            "7" -> downloadDir() + "/" + key + ".mp3"
            "6" -> downloadDir() + "/" + key + ".pdf"
            "3" -> downloadDir() + "/" + key + ".mp4"
            else -> ""
        }
    }

    /**
     * The local replay of a live lesson, from its id and live platform: CC replays (liveSource "2")
     * are stored as CC offline files (.ccr), the other platform's as video (.mp4).
     */
    @JvmStatic
    fun getFilePathWithKey(bean: DownloadBean): String {
        val id = bean.id ?: ""
        if (id.isEmpty()) {
            return ""
        }
        return if ("2" == bean.liveSource) {
            downloadDir() + "/" + id + ".ccr"
        } else {
            downloadDir() + "/" + id + ".mp4"
        }
    }

    private const val DOWNLOAD_INFO = "download_info"
    private val taskList = mutableListOf<BaseDownloadTask>()

    /** The download tasks started in this process, tagged with their resource id. */
    @JvmStatic
    fun getTaskList(): MutableList<BaseDownloadTask> = taskList

    /** The local file of a lyric (or other URL-named) download: the URL's last segment in the folder. */
    @JvmStatic
    fun getFilePath(url: String?): String {
        if (url.isNullOrEmpty() || !url.contains("/")) {
            return ""
        }
        return downloadDir() + url.substring(url.lastIndexOf("/"))
    }

    /** Records are kept under the id without its LESSON_/BOOK_/ONLINE_ marker. */
    private fun recordKey(id: String?): String =
        id.orEmpty().replace("LESSON_", "").replace("BOOK_", "").replace("ONLINE_", "").trim()

    private fun records(): MutableMap<String, BookRes> {
        val json = SPUtils.getInstance().getString(DOWNLOAD_INFO)
        if (json.isNullOrBlank()) return mutableMapOf()
        return Gson().fromJson(json, object : TypeToken<MutableMap<String, BookRes>>() {}.type) ?: mutableMapOf()
    }

    private fun saveRecords(map: Map<String, BookRes>) {
        SPUtils.getInstance().put(DOWNLOAD_INFO, Gson().toJson(map))
    }

    /** True when a finished download of the resource is recorded. */
    @JvmStatic
    fun isDown(id: String?): Boolean = records().containsKey(recordKey(id))

    /** The recorded download of the resource (with its lyric URLs), or null. */
    @JvmStatic
    fun getDownloadedRes(id: String?): BookRes? = records()[recordKey(id)]

    /**
     * Records a finished download under the work it belongs to (supportName/supportKey) and its
     * kind ("图书" or "网课").
     */
    @JvmStatic
    fun saveDownloadInfo(supportName: String, supportKey: String, kind: String, res: BookRes) {
        val map = records()
        if (supportName.isNotBlank()) res.supportingName = supportName
        if (supportKey.isNotBlank()) res.supportingKey = supportKey
        res.isClassify = kind
        map[recordKey(res.id)] = res
        saveRecords(map)
    }

    @JvmStatic
    fun deleteDwonloadInfo(id: String?) {
        val map = records()
        if (map.remove(recordKey(id)) != null) {
            saveRecords(map)
        }
    }

    /**
     * Downloads the resource (downUrl, else path) to its key-named file, and each lyric URL to its
     * URL-named file; callBack gets the finished task, callFail is told of a failure. A resource
     * already being downloaded is not started twice.
     */
    @JvmStatic
    fun download(bean: DownloadBean, callBack: (BaseDownloadTask) -> Unit, callFail: () -> Unit) {
        val url = bean.downUrl.ifEmpty { bean.path }
        if (url.isEmpty() || taskList.any { it.tag == bean.id }) {
            if (url.isEmpty()) callFail()
            return
        }
        FileDownloader.setup(BaseApp.get())
        val task = FileDownloader.getImpl().create(url).setPath(getFilePathWithKey(bean.id, bean.type).ifEmpty { getFilePathWithKey(bean) })
            .setListener(object : FileDownloadListener() {
                override fun pending(task: BaseDownloadTask?, soFarBytes: Int, totalBytes: Int) {}
                override fun progress(task: BaseDownloadTask?, soFarBytes: Int, totalBytes: Int) {}
                override fun paused(task: BaseDownloadTask?, soFarBytes: Int, totalBytes: Int) {}
                override fun warn(task: BaseDownloadTask?) {}
                override fun completed(task: BaseDownloadTask) {
                    taskList.remove(task)
                    callBack(task)
                }

                override fun error(task: BaseDownloadTask, e: Throwable?) {
                    taskList.remove(task)
                    callFail()
                }
            })
        task.tag = bean.id
        taskList.add(task)
        task.start()
        listOf(bean.lrcurl, bean.lrcurl2).filter { it.isNotEmpty() }.forEach {
            FileDownloader.getImpl().create(it).setPath(getFilePath(it)).start()
        }
    }

    /** The folder for the decrypted, playable copies of encrypted downloaded videos. */
    @JvmStatic
    fun getDownloadPath2(): String = File(downloadDir(), "temp").path

    /** The folder of the videos the newer downloader stores unencrypted (.sparkV). */
    @JvmStatic
    fun getDownloadPath3(): String = File(downloadDir(), "sparkV").path
    /** The recorded downloads of one work: its name (supportName) and key (supportKey). */
    @JvmStatic
    fun getDownloadedListByGroupName(supportName: String, supportKey: String): List<BookRes> =
        records().values.filter { it.supportingName == supportName && it.supportingKey == supportKey }

    /**
     * The user's recorded lesson ("网课") downloads, one offline Group per lesson (its supportKey),
     * holding the lesson's downloaded resources with their local files.
     */
    @JvmStatic
    fun getDownloadedGroupAll(userId: String): MutableList<Group> = downloadedGroups("网课", userId)

    /** The user's recorded book ("图书") downloads, one offline Group per book. */
    @JvmStatic
    fun getDownloadedBookGroupAll(userId: String): MutableList<Group> = downloadedGroups("图书", userId)

    private fun downloadedGroups(kind: String, userId: String): MutableList<Group> =
        records().values.filter { it.isClassify == kind }.groupBy { it.supportingKey }.map { (key, list) ->
            Group().apply {
                this.userId = userId
                this.key = key
                name = list.first().supportingName
                type = kind
                resList = RealmList<Resource>().apply {
                    list.forEach { res ->
                        add(Resource().apply {
                            this.key = res.id
                            name = res.name
                            type = res.type
                            path = getFilePathWithKey(res.id, res.type).ifEmpty { getFilePathWithKey(res as DownloadBean) }
                            from = res.form
                            duration = res.duration.orEmpty()
                            lrcUrls = res.lrcUrls
                            liveSource = res.liveSource
                            liveType = res.liveType
                            liveKey = res.liveKey
                            liveToken = res.liveToken
                        })
                    }
                }
            }
        }.toMutableList()

    /** The folder of the downloaded smart books: one folder per book key, holding its smart.json and pages. */
    @JvmStatic
    fun getDownloadPathEN(): String = File(downloadDir(), "ebook").path

    /** Whether the word picture book bookKey is downloaded: its catalogue smart.json stands in its folder. */
    @JvmStatic
    fun isDownEBookWord(bookKey: String): Boolean =
        bookKey.isNotEmpty() && File(getDownloadPathEN(), "$bookKey/smart.json").exists()

    /** The running (or paused) task of a resource: the task in the task list whose tag is the resource's id, or null. */
    @JvmStatic
    fun getRunTask(id: String?): BaseDownloadTask? = taskList.firstOrNull { it.tag == id }

    /**
     * The row state of a resource's task for the book lists: 1 while it runs or waits, 2 once paused, 3 when its
     * file is complete, 0 otherwise (failed or unknown).
     */
    @JvmStatic
    fun getDownloadState(taskId: Int, bean: DownloadBean): Int {
        val status = FileDownloader.getImpl().getStatus(taskId, getFilePathWithKey(bean.id, bean.type))
        return when {
            status == com.liulishuo.filedownloader.model.FileDownloadStatus.completed -> 3
            status == com.liulishuo.filedownloader.model.FileDownloadStatus.paused -> 2
            com.liulishuo.filedownloader.model.FileDownloadStatus.isIng(status.toInt()) -> 1
            else -> 0
        }
    }
}
