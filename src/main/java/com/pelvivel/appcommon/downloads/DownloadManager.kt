package com.pelvivel.appcommon.downloads

import com.example.libxhnet.oldapi.bean.DownloadBean
import com.pelvivel.libutils.app.BaseApp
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
}
