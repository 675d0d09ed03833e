/*
 * Visible FileDownloadListener for an update package that drives the activity's downloadDialog.
 * Progress moves the dialog in kilobytes. On completion the dialog closes, the path is stored and
 * a DownloadCompletedInstaller is handed to activity.checkIsAndroidO. Warn and error each show a
 * toast, delete the file at the task's path and close the dialog.
 */
package britetec.com.xinghuo_daying.ui

import britetec.com.xinghuo_daying2.ui.MainActivity
import android.widget.Toast
import com.example.libxhnet.utlis.FileUtils
import com.liulishuo.filedownloader.BaseDownloadTask
import com.liulishuo.filedownloader.FileDownloadListener

/**
 * @description：升级监听
 */
internal class MainDownloadListener(private val activity: MainActivity) : FileDownloadListener() {
    override fun warn(task: BaseDownloadTask?) {
        Toast.makeText(activity, "出错啦~请稍后重试", Toast.LENGTH_SHORT).show()
        task?.path?.let { FileUtils.delete(it) }
        activity.downloadDialog.dismiss()
    }

    override fun completed(task: BaseDownloadTask?) {
        try {
            activity.downloadDialog.dismiss()
            activity.apkFilePath = task?.path ?: ""
            // Install is not called directly; checkIsAndroidO receives it as a callback.
            activity.checkIsAndroidO(DownloadCompletedInstaller(activity, task))
        } catch (e: Exception) {
            e.message
            // Any exception thrown in the steps above ends here, and only a retry toast is shown.
            Toast.makeText(activity, "出错啦~请稍后重试", Toast.LENGTH_SHORT).show()
        }
    }

    override fun error(task: BaseDownloadTask?, e: Throwable?) {
        Toast.makeText(activity, "apk下载失败，请重试", Toast.LENGTH_SHORT).show()
        task?.path?.let { FileUtils.delete(it) }
        activity.downloadDialog.dismiss()
    }

    override fun progress(task: BaseDownloadTask?, soFarBytes: Int, totalBytes: Int) {
        // Integer division by 1024 turns bytes into kilobytes and drops the remainder; for
        // example, 5,243,000 total bytes gives a max of 5120.
        activity.downloadDialog.setMax(totalBytes / 1024)
        activity.downloadDialog.setProgress(soFarBytes / 1024)
    }

    override fun paused(task: BaseDownloadTask?, soFarBytes: Int, totalBytes: Int) {
    }

    override fun pending(task: BaseDownloadTask?, soFarBytes: Int, totalBytes: Int) {
    }
}
