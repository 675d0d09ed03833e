/*
 * Handles a tap on the download button for the activity's current resource. A disabled view shows
 * an unsupported toast, and a selected view reports that the resource is already downloaded.
 * Otherwise it queues a FileDownloader task for downUrl, with a path keyed by the resource id and
 * type. The task is added to DownloadManager.taskList, started, and the view is marked selected.
 * Each non-empty lyric URL then gets its own download.
 */
package britetec.com.xinghuo_daying.ui.video

import britetec.com.xinghuo_daying2.ui.video.AudioActivity
import android.view.View
import com.liulishuo.filedownloader.FileDownloader
import com.pelvivel.appcommon.downloads.DownloadManager

private class AudioActivityDownload1(
        private val v: View,
        private val activity: AudioActivity
) : () -> Unit {
    override fun invoke() {
        // The enabled check comes first, so a view that is both disabled and selected reports
        // unsupported.
        when {
            !v.isEnabled -> {
                activity.mToast("暂不支持下载")
            }
            v.isSelected -> {
                activity.mToast("已下载")
            }
            else -> {
                // If currentRes or downUrl is null, nothing happens and the view stays unselected.
                activity.currentRes?.downUrl?.let {
                    // Initialises the library with the activity before getImpl is used to create
                    // tasks.
                    FileDownloader.setup(activity)
                    val task = FileDownloader.getImpl().create(it)
                            .setPath(DownloadManager.getFilePathWithKey(activity.currentRes?.id
                                    ?: "", activity.currentRes?.type
                                    ?: ""))
                            .setListener(activity.listener)
                    // The tag is the resource id, which the listener's error callback compares
                    // against the current resource to reset the button.
                    task.setTag(activity.currentRes?.id)
                    DownloadManager.taskList.add(task)
                    task.start()
                    v.isSelected = true
                    // Lyric downloads have no listener or tag, so their progress never reaches
                    // activity.listener. Their paths come from each URL rather than the resource
                    // id.
                    if (!activity.currentRes?.lrcurl.isNullOrEmpty())
                        FileDownloader.getImpl().create(activity.currentRes?.lrcurl).setPath(DownloadManager.getFilePath(activity.currentRes?.lrcurl
                                ?: "")).start()
                    if (!activity.currentRes?.lrcurl2.isNullOrEmpty())
                        FileDownloader.getImpl().create(activity.currentRes?.lrcurl2).setPath(DownloadManager.getFilePath(activity.currentRes?.lrcurl2
                                ?: "")).start()
                    if (!activity.currentRes?.lrcurl3.isNullOrEmpty())
                        FileDownloader.getImpl().create(activity.currentRes?.lrcurl3).setPath(DownloadManager.getFilePath(activity.currentRes?.lrcurl3
                                ?: "")).start()
                }
            }
        }
    }

}
