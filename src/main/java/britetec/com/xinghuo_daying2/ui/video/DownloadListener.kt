/*
 * Reports each stage of a file download to the user of an OldAudioActivity. Queued, warned and
 * paused states show toasts. On completion the task is handed back to the activity to be recorded
 * before the success toast. Errors show an alert and may reset the download icon, and progress
 * callbacks do nothing.
 */
package britetec.com.xinghuo_daying2.ui.video

import android.app.AlertDialog
import android.util.Log
import android.widget.ImageView
import android.widget.Toast

import com.liulishuo.filedownloader.BaseDownloadTask
import com.liulishuo.filedownloader.FileDownloadListener
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

import britetec.com.xinghuo_daying2.R

class DownloadListener(private val activity: OldAudioActivity) : FileDownloadListener() {

    override fun warn(task: BaseDownloadTask) {
        Toast.makeText(activity, "已经在下载列表...", Toast.LENGTH_SHORT).show()
    }

    override fun completed(task: BaseDownloadTask?) {
        try {
            if (task != null) {
                Log.d("devtag", "completed: ")
                // Only a non-null task is recorded, but the success toast shows either way. Any
                // exception from saving or toasting is swallowed.
                activity.saveDownload(task)
            }
            Toast.makeText(activity, "下载成功", Toast.LENGTH_SHORT).show()
        } catch (e: Exception) {
        }

    }

    override fun pending(task: BaseDownloadTask, soFarBytes: Int, totalBytes: Int) {
        Toast.makeText(activity, "正在下载...", Toast.LENGTH_SHORT).show()
    }

    override fun error(task: BaseDownloadTask?, e: Throwable?) {
        Log.d("devtag", "error:1111111111111 ")
        // Clears the download icon only when the failed task's tag equals the current resource id.
        // A failure for another resource leaves the icon as it is.
        if (task?.tag == activity.currentRes?.id) {
            activity.findViewById<ImageView>(R.id.img_download).isSelected = false
        }

        try {
            // The alert appends the error message when there is one. An exception while building
            // or showing the alert is swallowed.
            AlertDialog.Builder(activity)
                .setMessage("下载出错，请检查资源或网络连接设置，" + (e?.message ?: ""))
                .setPositiveButton("确定") { dialog, which ->
                    dialog.dismiss()
                    SensorsDataAutoTrackHelper.trackDialog(dialog, which)
                }.create().show()
        } catch (e: Exception) { }
    }

    override fun paused(task: BaseDownloadTask, soFarBytes: Int, totalBytes: Int) {
        Toast.makeText(activity, "暂停...", Toast.LENGTH_SHORT).show()
    }

    override fun progress(task: BaseDownloadTask, soFarBytes: Int, totalBytes: Int) {

    }
}
