/*
 * Handles a tap on the download view for the activity's current resource. A disabled or already
 * selected view only shows a toast. If DownloadManager's task list already holds a task tagged
 * with the resource id, the tap only reports its state: finished, a network error dialog, or still
 * downloading. Otherwise it builds a FileDownloader task for downUrl, saved at a path keyed by id
 * and type, reporting to the activity's listener, and registers it in the task list. It also
 * starts untracked downloads for each non-empty lyric URL.
 */
package britetec.com.xinghuo_daying2.ui.video

import android.app.AlertDialog
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.Toast
import com.example.libxhnet.utlis.NetWorkUtils
import com.pelvivel.appcommon.downloads.DownloadManager
import com.liulishuo.filedownloader.FileDownloader
import britetec.com.xinghuo_daying2.R

/**
 * 下载
 */
class OldAudioActivityDownload(private val view: View,private val owner: OldAudioActivity) : () -> Unit {
    override fun invoke() {
        val activity=owner
        val tv_download = view
        if (!tv_download.isEnabled) {
            Toast.makeText(activity, "暂不支持下载", Toast.LENGTH_SHORT).show()
            return
        }
        if (tv_download.isSelected) {
            Toast.makeText(activity, "已下载", Toast.LENGTH_SHORT).show()
            return
        }
        // Without a download URL the tap does nothing, lyric files included.
        val downUrl = (activity.currentRes?.downUrl) ?: return
        // FileDownloader must be set up with a context before getImpl is used below.
        FileDownloader.setup(activity)
        for (item in DownloadManager.getTaskList()) {
            // The tag compared here is the resource id set on the task below, so a second tap on
            // the same resource never starts a duplicate audio download.
            if (item!!.tag == activity.currentRes?.id) {
                //此处按钮如果是选中状态,那么代表着已经有了一个下载任务
                activity.findViewById<ImageView>(R.id.img_download).isSelected = activity.isDownload  //判断是否下载完成
                // 如果为选中状态 那么点击下载不做操作
                if (activity.findViewById<ImageView>(R.id.img_download).isSelected) {
                    Toast.makeText(activity, "已下载完成", Toast.LENGTH_SHORT).show()
                } else {
                    //如果非选中状态 那么检查网络，网络不可用时提示出错，否则提示正在下载
                    if (!NetWorkUtils.isNetWorkReachable()) {
                        AlertDialog.Builder(activity).setMessage("下载出错，请检查资源或网络连接设置")

                            .setPositiveButton("确定") { dialog, _ -> dialog.dismiss() }.create().show()
                    } else {
                        Toast.makeText(activity, "正在下载中", Toast.LENGTH_SHORT).show()
                    }
                }
                return
            }
        }
        FileDownloader.getImpl()
            .create(downUrl)
            .setPath(DownloadManager.getFilePathWithKey(activity.currentRes?.id ?: "",activity.currentRes?.type ?: ""))
            .setListener(activity.listener)
            .apply {
                Log.d("zhaoyan", "download: ")
            }
            .setTag(activity.currentRes?.id)
            .apply { DownloadManager.getTaskList()?.add(this) }
            .start()
        // Selection follows the completion flag, so later clicks reach the task loop while the task still runs.
        tv_download.isSelected = activity.isDownload
        // Lyric downloads get no tag, listener or task-list entry, so the check above does not see
        // them; each is saved at a path derived from its own URL.
        activity.currentRes?.lrcurl?.let {
            if (it.isNotEmpty()) {
                FileDownloader.getImpl().create(it).setPath(DownloadManager.getFilePath(it)).start()
            }
        }
        activity.currentRes?.lrcurl2?.let {
            if (it.isNotEmpty()) {
                FileDownloader.getImpl().create(it).setPath(DownloadManager.getFilePath(it)).start()
            }
        }
        activity.currentRes?.lrcurl3?.let {
            if (it.isNotEmpty()) {
                FileDownloader.getImpl().create(it).setPath(DownloadManager.getFilePath(it)).start()
            }
        }
    }

}
