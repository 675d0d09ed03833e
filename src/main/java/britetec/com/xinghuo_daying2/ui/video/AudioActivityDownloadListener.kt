/*
 * Receives FileDownloader callbacks for audio downloads and reports them with toasts or a dialog.
 * Only completed() with a non-null task saves anything, through activity.saveDownload, and
 * progress is ignored.
 */
package britetec.com.xinghuo_daying2.ui.video

import android.app.AlertDialog
import android.util.Log
import com.pelvivel.appcommon.utils.ToastUtils
import com.liulishuo.filedownloader.BaseDownloadTask
import com.liulishuo.filedownloader.FileDownloadListener
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class AudioActivityDownloadListener(
    private val activity: AudioActivity,
) : FileDownloadListener() {
    override fun warn(task: BaseDownloadTask?) {
        ToastUtils.showLong("已经在下载列表...")
    }

    override fun completed(task: BaseDownloadTask?) {
        // An exception from saveDownload skips the success toast and is swallowed.
        try {
            if (task != null) {
                Log.d("zhaoyan", "completed: ")
                activity.saveDownload(task)
            }
            ToastUtils.showLong("下载成功")
        } catch (e: Exception) {
        }
    }

    override fun pending(task: BaseDownloadTask?, soFarBytes: Int, totalBytes: Int) {
        ToastUtils.showLong("正在下载...")
    }

    override fun progress(task: BaseDownloadTask?, soFarBytes: Int, totalBytes: Int) {
    }

    override fun error(task: BaseDownloadTask?, e: Throwable?) {
        Log.d("zhaoyan", "error:1111111111111 ")
        // Only a task tagged with the current resource's id resets the download icon, but the
        // dialog shows for any task.
        if (task?.tag == activity.currentRes?.id) {
            activity.img_download?.isSelected = false

        }

        // Any exception from building or showing the dialog is swallowed.
        try {
            AlertDialog.Builder(activity).setMessage("下载出错，请检查资源或网络连接设置，" + e?.message).setPositiveButton("确定") { dialog, which ->
                dialog.dismiss()
                SensorsDataAutoTrackHelper.trackDialog(dialog, which)
            }.create()?.show()
        } catch (e: Exception) {
        }
    }

    override fun paused(task: BaseDownloadTask?, soFarBytes: Int, totalBytes: Int) {
        ToastUtils.showLong("暂停...")
    }
}
