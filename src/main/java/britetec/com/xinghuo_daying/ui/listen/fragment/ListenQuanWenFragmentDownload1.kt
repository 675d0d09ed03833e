/*
 * Starts downloading the fragment's current resource when its download view is tapped, using the
 * view's enabled and selected flags as state. A disabled view means downloading is unsupported and
 * a selected view means the file is already downloaded; in both cases it only shows a toast.
 * Otherwise it creates the audio task with the fragment's listener, tags it with the resource id,
 * adds it to DownloadManager.taskList and starts it. Each lyric URL that is present gets its own
 * download as well.
 */
package britetec.com.xinghuo_daying.ui.listen.fragment

import britetec.com.xinghuo_daying2.ui.listen.fragment.ListenQuanWenFragment
import android.view.View
import com.liulishuo.filedownloader.FileDownloader
import com.pelvivel.appcommon.downloads.DownloadManager

class ListenQuanWenFragmentDownload1(private val view:View, private val fragment: ListenQuanWenFragment) : Function0<Unit>{
    override fun invoke() {
        if (!view.isEnabled) {
            fragment.mToast("暂不支持下载")
            return
        } else if (view.isSelected) {
            fragment.mToast("已下载")
            return
        }
        val mUrl = fragment.currentRes?.downUrl
        // With no download URL, nothing starts and the view stays unselected.
        if (null != mUrl) {
            // FileDownloader must be set up with a context before getImpl is used, so setup runs
            // again on every tap.
            FileDownloader.setup(fragment.requireContext())
            val task = FileDownloader.getImpl()
                    .create(mUrl)
                    .setPath(DownloadManager.getFilePathWithKey(fragment.currentRes?.id ?: "",fragment.currentRes?.type?:""))
                    .setListener(fragment.listener)
            task.setTag(fragment.currentRes?.id)
            DownloadManager.taskList.add(task)
            task.start()
            // The view is marked selected as soon as the task starts, before completion, so
            // another tap shows the already-downloaded toast.
            view.isSelected = true
            // The lyric files are downloaded alongside the audio, without a listener
            if (fragment.currentRes?.lrcurl.isNullOrEmpty().not()) {
                FileDownloader.getImpl()
                        .create(fragment.currentRes?.lrcurl)
                        .setPath(DownloadManager.getFilePath(fragment.currentRes?.lrcurl ?: ""))
                        .start()
            }
            if (fragment.currentRes?.lrcurl2.isNullOrEmpty().not()) {
                FileDownloader.getImpl()
                        .create(fragment.currentRes?.lrcurl2)
                        .setPath(DownloadManager.getFilePath(fragment.currentRes?.lrcurl2 ?: ""))
                        .start()
            }
            if (fragment.currentRes?.lrcurl3.isNullOrEmpty().not()) {
                FileDownloader.getImpl()
                        .create(fragment.currentRes?.lrcurl3)
                        .setPath(DownloadManager.getFilePath(fragment.currentRes?.lrcurl3 ?: ""))
                        .start()
            }
        }
    }
}
