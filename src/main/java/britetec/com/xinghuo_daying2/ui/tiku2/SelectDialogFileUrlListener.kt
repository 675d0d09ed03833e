/*
 * Handles the image picker's result. It stores the result list as the picker's current selection.
 * When the activity's current page is a TikuTranslateAndWritingFragmentErrorAndCollect, it calls
 * clearimgPaths on that fragment once and then calls updateImg with each picked item's real path,
 * in list order. Any other page type receives only the stored selection.
 */
package britetec.com.xinghuo_daying2.ui.tiku2

import com.pelvivel.appcommon.utils.ImageSeletedUtil
import com.luck.picture.lib.entity.LocalMedia
import britetec.com.xinghuo_daying2.ui.tiku2.fragment.TikuTranslateAndWritingFragmentErrorAndCollect

class SelectDialogFileUrlListener(
    private val activity: TikuExamErrorAndCollectActivity1
) : ImageSeletedUtil.OnFileUrlListener {
    override fun onString(url: LocalMedia, result: List<LocalMedia>?) {
        // This cast needs a non-null mutable list; a null result throws here, before any fragment
        // is touched.
        ImageSeletedUtil.setSelectedList(result as MutableList<LocalMedia>)

        // clearimgPaths runs once and before any updateImg call, so the fragment receives the
        // clear first and then one update for each picked item.
        if (this.activity.fragmentList.get(this.activity.currentIndex) is TikuTranslateAndWritingFragmentErrorAndCollect) {
            (this.activity.fragmentList.get(this.activity.currentIndex) as TikuTranslateAndWritingFragmentErrorAndCollect).clearimgPaths()
        }

        val size = result.size
        // The range 0..(size - 1) is empty when size is 0, so an empty result only triggers the
        // clear. With 3 items, updateImg runs for indices 0, 1 and 2. The url argument is never
        // read.
        for (i in 0..(size - 1)) {
            if (this.activity.fragmentList.get(this.activity.currentIndex) is TikuTranslateAndWritingFragmentErrorAndCollect) {
                (this.activity.fragmentList.get(this.activity.currentIndex) as TikuTranslateAndWritingFragmentErrorAndCollect).updateImg(
                    result.get(i).realPath
                )
            }
        }
    }

}
