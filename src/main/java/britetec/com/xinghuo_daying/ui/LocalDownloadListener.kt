/*
 * Silent FileDownloadListener for an update package. On completion it only records the file path
 * on the activity; it shows no dialog or toast and starts no install. On warn or error it deletes
 * whatever file is at the task's path, and it ignores progress, pause and pending.
 */
package britetec.com.xinghuo_daying.ui

import britetec.com.xinghuo_daying2.ui.MainActivity
import com.example.libxhnet.utlis.FileUtils
import com.liulishuo.filedownloader.BaseDownloadTask
import com.liulishuo.filedownloader.FileDownloadListener

/**
 * @description：升级监听
 */
internal class LocalDownloadListener(private val activity: MainActivity) : FileDownloadListener() {
    override fun warn(task: BaseDownloadTask?) {
        task?.path?.let { FileUtils.delete(it) }
    }

    override fun completed(task: BaseDownloadTask?) {
        try {
            // A null task stores an empty path.
            activity.apkFilePath = task?.path ?: ""
        } catch (e: Exception) {
            e.message
        }
    }

    override fun error(task: BaseDownloadTask?, e: Throwable?) {
        task?.path?.let { FileUtils.delete(it) }
    }

    override fun progress(task: BaseDownloadTask?, soFarBytes: Int, totalBytes: Int) {
    }

    override fun paused(task: BaseDownloadTask?, soFarBytes: Int, totalBytes: Int) {
    }

    override fun pending(task: BaseDownloadTask?, soFarBytes: Int, totalBytes: Int) {
    }
}
