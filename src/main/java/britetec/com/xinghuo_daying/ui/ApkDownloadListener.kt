/*
 * Connects a FileDownloader task to the fragment's update dialog. Progress updates the dialog.
 * Completion closes the dialog, stores the file path on the fragment and passes an
 * ApkInstallAction to checkIsAndroidO. Error and warn show a toast, delete any partial file and
 * close the dialog.
 */
package britetec.com.xinghuo_daying.ui

import com.example.libxhnet.utlis.FileUtils
import com.liulishuo.filedownloader.BaseDownloadTask
import com.liulishuo.filedownloader.FileDownloadListener

import org.jetbrains.anko.toast

class ApkDownloadListener(private val mainFragment: MainFragment) : FileDownloadListener() {

    override fun pending(task: BaseDownloadTask?, soFarBytes: Int, totalBytes: Int) {

    }

    override fun progress(task: BaseDownloadTask?, soFarBytes: Int, totalBytes: Int) {
        // Both values are divided by 1024 so the dialog counts whole kilobytes, e.g. 5,242,880
        // total bytes gives max 5120 and 1,500 bytes so far shows 1.
        mainFragment.downloadDialog.max = totalBytes / 1024
        mainFragment.downloadDialog.progress = soFarBytes / 1024
    }

    override fun completed(task: BaseDownloadTask?) {
        // Any exception from dismissing, storing the path or starting the install ends in a retry
        // toast instead.
        try {
            // dialog dismiss
            mainFragment.downloadDialog.dismiss()
            // A null task or path stores an empty string, never null.
            mainFragment.apkFilePath = task?.path ?: ""
            // install
            mainFragment.checkIsAndroidO(ApkInstallAction(mainFragment, task))
        } catch (e: Exception) {
            e.message
            mainFragment.toast("出错啦~请稍后重试")
        }
    }

    override fun paused(task: BaseDownloadTask?, soFarBytes: Int, totalBytes: Int) {

    }

    override fun error(task: BaseDownloadTask?, e: Throwable?) {
        mainFragment.toast("apk下载失败，请重试")
        task?.path?.let { FileUtils.delete(it) }
        mainFragment.downloadDialog.dismiss()
    }

    override fun warn(task: BaseDownloadTask?) {
        mainFragment.toast("出错啦~请稍后重试")
        task?.path?.let { FileUtils.delete(it) }
        mainFragment.downloadDialog.dismiss()
    }

}
