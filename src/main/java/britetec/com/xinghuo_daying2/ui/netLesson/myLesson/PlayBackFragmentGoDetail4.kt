/*
 * Opens a BookRes in PDFActivity and prefers a downloaded copy over the network. DownloadManager
 * is asked for the path stored under the item's id and type. If that path is non-empty and the
 * file exists, the viewer starts on the local file at once. Otherwise the same launch runs inside
 * the fragment's netCheck and uses a url instead of the path.
 */
package britetec.com.xinghuo_daying2.ui.netLesson.myLesson

import com.example.libxhnet.oldapi.bean.BookRes
import com.example.libxhnet.oldapi.bean.ResourceInfo
import com.pelvivel.appcommon.downloads.DownloadManager
import com.pelvivel.appcommon.webviews.PDFActivity

import java.io.File

import org.jetbrains.anko.internals.AnkoInternals

internal class PlayBackFragmentGoDetail4(private val item: BookRes, private val playBackFragment: PlayBackFragment) : Function1<ResourceInfo, Unit> {
    override fun invoke(it: ResourceInfo) {
        val filePathWithKey = DownloadManager.getFilePathWithKey(item.id, item.type)
        // Both checks are needed, because a non-empty path does not prove that the file is still
        // on disk.
        if (filePathWithKey.isNotEmpty() && File(filePathWithKey).exists())
            // Only URL differs between the two launches, so an extra changed here must also change
            // in the netCheck branch.
            AnkoInternals.internalStartActivity(playBackFragment.requireActivity(), PDFActivity::class.java, arrayOf(PDFActivity.URL to filePathWithKey, PDFActivity.TITLE to item.name, PDFActivity.RES_ID to item.id, PDFActivity.SOURCE_TYPE to "1.3"))
        else {
            playBackFragment.netCheck(null) {
                AnkoInternals.internalStartActivity(playBackFragment.requireActivity(), PDFActivity::class.java, arrayOf(
                        PDFActivity.URL to it.url,
                        PDFActivity.TITLE to item.name,
                        PDFActivity.RES_ID to item.id,
                        PDFActivity.SOURCE_TYPE to "1.3"))
            }
        }
    }
}
