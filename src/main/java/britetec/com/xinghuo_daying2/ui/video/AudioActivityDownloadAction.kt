/*
 * Starts downloading the current audio and its lyric files when the download view is clicked. A
 * disabled or already selected view only shows a toast, and a missing downUrl does nothing. If
 * DownloadManager's shared task list already has a task tagged with this resource id, it syncs the
 * icon with activity.isDownload and reports status instead of starting a second download.
 * Otherwise it creates a task reporting to activity.listener, adds it to the list and starts it.
 */
package britetec.com.xinghuo_daying2.ui.video

import android.app.AlertDialog
import android.util.Log
import android.view.View
import com.example.libxhnet.utlis.NetWorkUtils
import com.pelvivel.appcommon.downloads.DownloadManager
import com.pelvivel.appcommon.utils.ToastUtils
import com.liulishuo.filedownloader.FileDownloader
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

internal class AudioActivityDownloadAction(
    private val view: View,
    private val activity: AudioActivity,
) : (() -> Unit) {


    override fun invoke() {
        if (!view.isEnabled) {
            ToastUtils.showLong("暂不支持下载")
            return
        }
        if (view.isSelected) {
            ToastUtils.showLong("已下载")
            return
        }

        val url = activity.currentRes?.downUrl ?: return
        // FileDownloader must be set up with a context before getImpl() creates tasks.
        FileDownloader.setup(activity)
        for (task in DownloadManager.getTaskList()) {
            // The tag holds the resource id, set below on each new task, and this match is what
            // stops a duplicate download.
            if (task.tag as String? == activity.currentRes?.id) {
                activity.img_download?.isSelected = activity.isDownload
                if (activity.img_download?.isSelected == true) {
                    ToastUtils.showLong("已下载完成")
                } else {
                    // For an unfinished task, no network gives an error dialog, and a reachable
                    // network is reported as still downloading.
                    if (!NetWorkUtils.isNetWorkReachable()) {
                        AlertDialog.Builder(activity).setMessage("下载出错，请检查资源或网络连接设置")
                                .setPositiveButton("确定") { dialog, which ->
                                    dialog.dismiss()
                                    SensorsDataAutoTrackHelper.trackDialog(dialog, which)
                                }.create().show()
                    } else {
                        ToastUtils.showLong("正在下载中")
                    }
                }
                return
            }
        }

        val task = FileDownloader.getImpl().create(url).setPath(DownloadManager.getFilePathWithKey(activity.currentRes?.id
                ?: "", activity.currentRes?.type
                ?: "")).setListener(activity.listener)
        Log.d("zhaoyan", "download: ")
        // The tag is set before the task is listed so later clicks and the listener's error() can
        // match it to this resource.
        task.tag = activity.currentRes?.id
        DownloadManager.getTaskList().add(task)
        task.start()
        view.isSelected = activity.isDownload

        // Each non-empty lyric URL is fetched to a path from getFilePath with no listener and no
        // list entry, so it is never checked for duplicates.
        if(!activity.currentRes?.lrcurl.isNullOrEmpty()){
            FileDownloader.getImpl().create(activity.currentRes?.lrcurl).setPath(DownloadManager.getFilePath(activity.currentRes?.lrcurl
                    ?: "")).start()
        }
        if(!activity.currentRes?.lrcurl2.isNullOrEmpty()){
            FileDownloader.getImpl().create(activity.currentRes?.lrcurl2).setPath(DownloadManager.getFilePath(activity.currentRes?.lrcurl2
                    ?: "")).start()
        }
        if(!activity.currentRes?.lrcurl3.isNullOrEmpty()){
            FileDownloader.getImpl().create(activity.currentRes?.lrcurl3).setPath(DownloadManager.getFilePath(activity.currentRes?.lrcurl3
                    ?: "")).start()
        }

    }
}
