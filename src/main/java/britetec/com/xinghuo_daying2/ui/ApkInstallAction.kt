/*
 * Deferred install step that passes the task's file path, or an empty path when absent, and the
 * activity's isForce flag to FileUtils.installAPK.
 */
package britetec.com.xinghuo_daying2.ui

import com.example.libxhnet.utlis.FileUtils
import com.liulishuo.filedownloader.BaseDownloadTask

internal class ApkInstallAction(private val activity: MainActivity, private val task: BaseDownloadTask?) : () -> Unit {
    override fun invoke() {
        val path = task?.path
        FileUtils.installAPK(activity, path ?: "", activity.isForce)
    }
}
