/*
 * Listens to FileDownloader events for the activity's downloads. Warn, pending and paused events
 * only show toasts, and progress is ignored. On completion the task is saved through
 * activity.saveDownload before the success toast. On error, the download button is reset when the
 * task belongs to the current resource, and a dialog shows the error message.
 */
package britetec.com.xinghuo_daying.ui.video

import britetec.com.xinghuo_daying2.ui.video.AudioActivity
import android.app.AlertDialog
import android.widget.ImageView
import android.widget.Toast
import com.liulishuo.filedownloader.BaseDownloadTask
import com.liulishuo.filedownloader.FileDownloadListener
import britetec.com.xinghuo_daying.R

private class AudioActivityListener1(
        private val activity: AudioActivity
) : FileDownloadListener() {
    override fun warn(task: BaseDownloadTask?) {
        Toast.makeText(activity, "已经在下载列表...", Toast.LENGTH_SHORT).show()
    }

    override fun completed(task: BaseDownloadTask?) {
        // If saveDownload throws, the success toast is skipped and the exception is dropped
        // silently.
        try {
            if (task != null) {
                activity.saveDownload(task)
            }
            Toast.makeText(activity, "下载成功", Toast.LENGTH_SHORT).show()
        } catch (e: Exception) {
        }
    }

    override fun pending(task: BaseDownloadTask?, soFarBytes: Int, totalBytes: Int) {
        Toast.makeText(activity, "正在下载...", Toast.LENGTH_SHORT).show()
    }

    override fun error(task: BaseDownloadTask?, e: Throwable?) {
        // The tag is the resource id set when the download started. If both the tag and the
        // current id are null, this also matches.
        if (task?.tag == activity.currentRes?.id) {
            activity.findViewById<ImageView>(R.id.img_download).isSelected = false
        }
        // Any exception from building or showing the dialog is swallowed.
        try {
            AlertDialog.Builder(activity).setMessage("下载出错，请检查资源或网络连接设置，${e?.message}").setPositiveButton("确定") { dialog, which ->
                dialog.dismiss()
            }.create().show()
        } catch (e: Exception) {
        }
    }

    override fun paused(task: BaseDownloadTask?, soFarBytes: Int, totalBytes: Int) {
        Toast.makeText(activity, "暂停...", Toast.LENGTH_SHORT).show()
    }

    override fun progress(task: BaseDownloadTask?, soFarBytes: Int, totalBytes: Int) {
    }
}
