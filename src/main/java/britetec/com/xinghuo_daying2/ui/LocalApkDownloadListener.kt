/*
 * Background counterpart of ApkDownloadListener. It shows no dialog or toast, and it records the
 * finished file path on the activity without starting installation. Warnings and errors delete the
 * partly written file, while pending, paused and progress are ignored.
 */
package britetec.com.xinghuo_daying2.ui

import com.example.libxhnet.utlis.FileUtils
import com.liulishuo.filedownloader.BaseDownloadTask
import com.liulishuo.filedownloader.FileDownloadListener

/**
 * 后台下载APK监听
 */
internal class LocalApkDownloadListener(private val activity: MainActivity) : FileDownloadListener() {
    override fun pending(task: BaseDownloadTask?, soFarBytes: Int, totalBytes: Int) {
    }

    override fun paused(task: BaseDownloadTask?, soFarBytes: Int, totalBytes: Int) {
    }

    override fun completed(task: BaseDownloadTask?) {
        try {
            val path = task?.path
            // A null path is stored as an empty string, so later readers see "" rather than null.
            activity.apkFilePath = path ?: ""
        } catch (e: Exception) {
            e.message
        }
    }

    override fun warn(task: BaseDownloadTask?) {
        task?.path?.let {
            FileUtils.delete(it)
        }
    }

    override fun error(task: BaseDownloadTask?, e: Throwable?) {
        task?.path?.let {
            FileUtils.delete(it)
        }
    }

    override fun progress(task: BaseDownloadTask?, soFarBytes: Int, totalBytes: Int) {

    }
}
