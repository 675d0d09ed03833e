/*
 * Receives the photo picker's result and stores it as the shared selection. It then rebuilds the
 * current translate-and-writing page's image list from that result.
 */
package britetec.com.xinghuo_daying2.ui.tiku1

import com.pelvivel.appcommon.utils.ImageSeletedUtil
import com.luck.picture.lib.entity.LocalMedia

class ImageSelectCallback(private val activity: TikuExamActivity) : ImageSeletedUtil.OnFileUrlListener {
    override fun onString(url: LocalMedia, result: List<LocalMedia>?) {
        // The result must not be null, because the cast throws on null.
        ImageSeletedUtil.selectedList = result as MutableList<LocalMedia>
        //先清空所有的当前页的数据..
        (activity.fragmentList[activity.currentIndex] as? TikuTranslateAndWritingFragment)?.clearimgPaths()
        // Each item's realPath is appended in result order after the page is cleared. The safe
        // casts skip pages of any other fragment type.
        for (i in 0 until result.size) {
            (activity.fragmentList[activity.currentIndex] as? TikuTranslateAndWritingFragment)?.updateImg(result[i].realPath)
        }
    }
}
