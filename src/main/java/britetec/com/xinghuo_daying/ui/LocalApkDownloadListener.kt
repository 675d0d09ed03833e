/*
 * A silent download listener that shows no dialog, toast or install prompt. On completion it only
 * stores the downloaded path on the fragment, and on error or warning it deletes the partial file.
 */
package britetec.com.xinghuo_daying.ui

import com.example.libxhnet.utlis.FileUtils
import com.liulishuo.filedownloader.BaseDownloadTask
import com.liulishuo.filedownloader.FileDownloadListener

class LocalApkDownloadListener(private val mainFragment: MainFragment) : FileDownloadListener() {

    override fun pending(task: BaseDownloadTask?, soFarBytes: Int, totalBytes: Int) {
    }

    override fun progress(task: BaseDownloadTask?, soFarBytes: Int, totalBytes: Int) {
    }

    override fun completed(task: BaseDownloadTask?) {
        try {
            // A null task or path stores an empty string, so apkFilePath is never set to null
            // here.
            mainFragment.apkFilePath = task?.path ?: ""
        } catch (e: Exception) {
            e.message
        }
    }

    override fun paused(task: BaseDownloadTask?, soFarBytes: Int, totalBytes: Int) {
    }

    override fun error(task: BaseDownloadTask?, e: Throwable?) {
        task?.path?.let { FileUtils.delete(it) }
    }

    override fun warn(task: BaseDownloadTask?) {
        task?.path?.let { FileUtils.delete(it) }
    }

}
