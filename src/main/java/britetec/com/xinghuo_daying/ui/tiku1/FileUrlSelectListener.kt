/*
 * Handles a finished image pick for the exam screen. It stores the picked list in
 * ImageSeletedUtil.selectedList. If the page at activity.currentIndex is a
 * TikuTranslateAndWritingFragment, it then clears that page's image paths and adds each picked
 * realPath in list order.
 */
package britetec.com.xinghuo_daying.ui.tiku1

import britetec.com.xinghuo_daying2.ui.tiku1.TikuExamActivity
import britetec.com.xinghuo_daying2.ui.tiku1.TikuTranslateAndWritingFragment
import com.luck.picture.lib.entity.LocalMedia
import com.pelvivel.appcommon.utils.ImageSeletedUtil

class FileUrlSelectListener(private val activity: TikuExamActivity) :
        ImageSeletedUtil.OnFileUrlListener {

    override fun onString(url: LocalMedia, result: List<LocalMedia>?) {
        // A null result makes this cast throw, so the loop below only runs on a non-null list.
        ImageSeletedUtil.selectedList = result as MutableList<LocalMedia>
        val fragment = activity.fragmentList.get(activity.currentIndex)
        if (fragment is TikuTranslateAndWritingFragment) {
            fragment.clearimgPaths()
        }

        //非空判断
        for (i in result!!.indices) {
            val frag = activity.fragmentList.get(activity.currentIndex)
            when (frag) {
                is TikuTranslateAndWritingFragment -> frag.updateImg(result[i].realPath)
            }
        }
    }
}
