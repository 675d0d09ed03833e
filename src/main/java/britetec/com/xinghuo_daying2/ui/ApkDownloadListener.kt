/*
 * Drives the foreground APK download dialog from download callbacks: progress updates its bar, and
 * completion, warning or error each close it. On completion the file path is stored on the
 * activity and installation is handed to checkIsAndroidO, wrapped in an ApkInstallAction. On warn
 * and error the partly written file is deleted and a toast is shown.
 */
package britetec.com.xinghuo_daying2.ui

import android.widget.Toast
import com.example.libxhnet.utlis.FileUtils
import com.liulishuo.filedownloader.BaseDownloadTask
import com.liulishuo.filedownloader.FileDownloadListener

internal class ApkDownloadListener(private val activity: MainActivity) : FileDownloadListener() {
    override fun pending(task: BaseDownloadTask?, soFarBytes: Int, totalBytes: Int) {
    }

    override fun paused(task: BaseDownloadTask?, soFarBytes: Int, totalBytes: Int) {
    }

    override fun completed(task: BaseDownloadTask?) {
        try {
            activity.downloadDialog.dismiss()
            val path = task?.path
            activity.apkFilePath = path ?: ""
            activity.checkIsAndroidO(ApkInstallAction(activity, task))
        } catch (e: Exception) {
            e.message
            Toast.makeText(activity, "出错啦~请稍后重试", Toast.LENGTH_SHORT).show()
        }
    }

    override fun warn(task: BaseDownloadTask?) {
        Toast.makeText(activity, "出错啦~请稍后重试", Toast.LENGTH_SHORT).show()
        task?.path?.let {
            FileUtils.delete(it)
        }
        activity.downloadDialog.dismiss()
    }

    override fun error(task: BaseDownloadTask?, e: Throwable?) {
        Toast.makeText(activity, "apk下载失败，请重试", Toast.LENGTH_SHORT).show()
        task?.path?.let {
            FileUtils.delete(it)
        }
        activity.downloadDialog.dismiss()
    }

    override fun progress(task: BaseDownloadTask?, soFarBytes: Int, totalBytes: Int) {
        // Both values are in KiB by integer division, so a 5,000,000-byte file gives max 4882, and
        // a file under 1024 bytes shows as 0.
        activity.downloadDialog.max = totalBytes / 1024
        activity.downloadDialog.progress = soFarBytes / 1024
    }
}
