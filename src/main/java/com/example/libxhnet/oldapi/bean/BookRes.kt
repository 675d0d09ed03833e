package com.example.libxhnet.oldapi.bean

import com.example.libxhnet.utlis.FileUtils
import com.pelvivel.libutils.app.BaseApp
import java.io.File
import java.io.Serializable

class BookRes : DownloadBean(),Serializable {
    var downloadFlag: String = ""

    /** 音视频时长（如 "05:12"），列表上显示 */
    var duration: String? = null

    /** 已加载的字幕原文与按时间排好的字幕行（听力播放用） */
    var lrcContent: String = ""
    var lrcLines: List<LrcRow> = emptyList()

    // 6 pdf 7 mp3 3 mp4
    var pv: String = ""
    var img: String = ""
    var key: String = ""

    val downloadPath : String


    init {
        // Runs on every construction, so BaseApp must be ready and external storage mounted; a
        // null files dir throws.
        downloadPath =
            File(BaseApp.get().getExternalFilesDir(null)!!.path, "sparkenglish/").path
    }


    var lrcKey2: String = ""

    var lrcurl3: String = ""
        get() {
            return field
        }

    var playUrl: String = ""
        get() {
            return field
        }

    var count: String = ""
        get() {
            return field
        }

    var link: String = ""
        get() {
            return field
        }


    var isCollection: String = ""
        get() {
            return field
        }

    var content: String = ""
        get() {
            return field
        }

    var score: String = ""
        get() {
            return field
        }

    var createDate: String = ""
        get() {
            return field
        }

    var userPracticeKey: String = ""
        get() {
            return field
        }

    var field1: String = ""
        get() {
            return field
        }

    var field2: String = ""
        get() {
            return field
        }

    var field3: String = ""
        get() {
            return field
        }

    var field4: String = ""
        get() {
            return field
        }

    var field5: String = ""
        get() {
            return field
        }

    var field6: String = ""
        get() {
            return field
        }

    var field8: String = ""
        get() {
            return field
        }

    var catalogKey: String = ""
        get() {
            return field
        }

    var parentKey: String = "" //所属目录

    var catalogName: String = ""
        get() {
            return field
        }

    var ebookLrc: String = ""
        get() {
            return field
        }


    var advert: Advert = Advert()

    var subtitle: String = ""

    var haveData: String = ""

    /** Record state of the work or preview ("2" corrected, ...), as a string. */
    var completeState: String = ""
    var isFinish: String = "" // "1": the exercise is already done
    /** Where the user stopped last time. */
    var lastPosition: String = ""

    /**
     * True only when the file named by the last segment of lrcurl exists under downloadPath.
     */
    fun islrcurl(): Boolean {
        return FileUtils.isFileExists(getFilePath(lrcurl))
    }

    fun islrcurl2(): Boolean {
        return FileUtils.isFileExists(getFilePath(lrcurl2))
    }

    fun islrcurl3(): Boolean {
        return FileUtils.isFileExists(getFilePath(lrcurl3))
    }

    @Deprecated("除歌词、在线升级外，其他 下载 或 读取 场景用 getFilePathWithKey 代替")
    fun getFilePath(url: String): String {
        var path = ""
        if (url.isNotEmpty() && url.contains("/")) {
            path = url.substring(url.lastIndexOf("/"))
            path =
                downloadPath + "/" + path
        }
        return path
    }

    fun getFilePathWithKey(key: String, type: String): String {
        var path = ""
        if (key.isNotEmpty() && type.isNotEmpty()) {
            // Type codes match pv: "7" gives key.mp3, "6" gives key.pdf, "3" gives key.mp4; any
            // other type, or an empty key or type, returns "".
            when (type) {
                "7" -> path = downloadPath + "/" + key + ".mp3"
                "6" -> path = downloadPath + "/" + key + ".pdf"
                "3" -> path = downloadPath + "/" + key + ".mp4"
            }
        }
        return path
    }

    /** 第一份歌词的资源 key（换 CDN 重新取地址用）；lrcurl2Key、lrcurl3Key 同理 */
    var lrcurl1Key: String = ""
    var lrcurl2Key: String = ""
    var lrcurl3Key: String = ""

    /** 可尝试的 CDN 个数，当前 CDN 的类型与名称 */
    var cdnNumber: Int = 1
    var cdnType: String = ""
    var cdn1Type: String = ""
    var cdn2Type: String = ""
    var cdnName: String = ""
    var downCdnType: String = ""
    var downCdnName: String = ""
    var resourcesKey: String = ""

    /** True when lrcurl names a lyric file (a URL with a path). */
    fun hasValidLrcUrl(): Boolean = lrcurl.isNotBlank() && lrcurl.contains("/")

    fun hasValidLrcUrl2(): Boolean = lrcurl2.isNotBlank() && lrcurl2.contains("/")

    /** The content code of a preview or work, by which its record status is read (as in LessonWork). */
    var contentKey: String = ""
    /** The book lists' download state of the row: 0 not downloaded, 1 downloading, 2 paused, 3 done. */
    var state: Int = 0
    /** The download progress of the row in percent (0-100). */
    var progress: Int = 0
}
