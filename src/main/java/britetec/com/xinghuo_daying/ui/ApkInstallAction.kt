/*
 * When invoked, installs the downloaded file through FileUtils.installAPK, using an empty path if
 * the task or path is null and the fragment's isForce flag.
 */
package britetec.com.xinghuo_daying.ui

import com.example.libxhnet.utlis.FileUtils
import com.liulishuo.filedownloader.BaseDownloadTask

internal class ApkInstallAction(private val mainFragment: MainFragment,
                                private val task: BaseDownloadTask?) : Function0<Unit> {
    override fun invoke() {
        FileUtils.installAPK(mainFragment, task?.path ?: "", mainFragment.isForce)
    }
}
