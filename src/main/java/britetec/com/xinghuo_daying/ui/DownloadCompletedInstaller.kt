/*
 * Deferred action that passes a finished download's file path to FileUtils.installAPK, together
 * with the activity's isForce flag.
 */
package britetec.com.xinghuo_daying.ui

import britetec.com.xinghuo_daying2.ui.MainActivity
import com.example.libxhnet.utlis.FileUtils
import com.liulishuo.filedownloader.BaseDownloadTask

/**
 * @description：下载完成后安装
 */
internal class DownloadCompletedInstaller(private val activity: MainActivity,
                                          private val task: BaseDownloadTask?) : Function0<Unit> {
    override fun invoke() {
        // A null task gives an empty path instead of null.
        FileUtils.installAPK(activity, task?.path
                ?: "", activity.isForce)
    }
}
