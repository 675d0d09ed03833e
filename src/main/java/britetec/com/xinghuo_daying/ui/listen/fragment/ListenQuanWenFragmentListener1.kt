/*
 * Turns FileDownloader task events into feedback for the fragment's user, as toasts or an error
 * dialog. On completion it passes the task to the fragment's saveDownload before the success
 * toast. Progress callbacks are ignored.
 */
package britetec.com.xinghuo_daying.ui.listen.fragment

import britetec.com.xinghuo_daying2.ui.listen.fragment.ListenQuanWenFragment
import android.app.AlertDialog
import com.liulishuo.filedownloader.BaseDownloadTask
import com.liulishuo.filedownloader.FileDownloadListener
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import org.jetbrains.anko.toast

class ListenQuanWenFragmentListener1(private val fragment: ListenQuanWenFragment) : FileDownloadListener() {
    override fun warn(task: BaseDownloadTask) {
        // FileDownloader calls warn when an identical task is already running or queued, hence the
        // already-in-list message.
        fragment.requireActivity().toast("已经在下载列表...")
    }

    override fun completed(task: BaseDownloadTask?) {
        // Any exception, such as one from saveDownload or from requireActivity on a detached
        // fragment, is swallowed, and the success toast is then skipped.
        try {
            task?.let {
                fragment.saveDownload(it)
            }
            fragment.requireActivity().toast("下载成功")

        } catch (e: Exception) {
        }

    }

    override fun progress(task: BaseDownloadTask, soFarBytes: Int, totalBytes: Int) {

    }

    /**
     * Unlike completed and error, this toast is not wrapped in try; it is skipped when the
     * fragment is detached.
     */
    override fun pending(task: BaseDownloadTask, soFarBytes: Int, totalBytes: Int) {
       fragment.activity?.toast("正在下载...")
    }

    override fun error(task: BaseDownloadTask, e: Throwable?) {
        try {
            // requireContext throws when the fragment is detached; the catch stops that exception
            // from leaving the listener.
            AlertDialog.Builder(fragment.requireContext())
                    .setMessage("下载出错，请检查资源或网络连接设置，${e?.message}")
                    .setPositiveButton("确定") { dialog, which ->
                        dialog.dismiss()
                        // Dialog button clicks are reported to Sensors Analytics auto-tracking.
                        SensorsDataAutoTrackHelper.trackDialog(dialog, which)
                    }
                    .create().show()
        } catch (e: Exception) {
        }

    }

    override fun paused(task: BaseDownloadTask, soFarBytes: Int, totalBytes: Int) {
        fragment.requireActivity().toast("暂停...")
    }

}
