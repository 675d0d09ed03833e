/*
 * Handles a choice made in the photo dialog. It first narrows the shared
 * ImageSeletedUtil.selectedList to the images that the current page still holds. It then opens the
 * picker with that preselection and sends the results to FileUrlSelectListener.
 */
package britetec.com.xinghuo_daying.ui.tiku1

import britetec.com.xinghuo_daying2.ui.tiku1.TikuExamActivity
import britetec.com.xinghuo_daying2.ui.tiku1.TikuTranslateAndWritingFragment
import android.text.TextUtils
import com.luck.picture.lib.entity.LocalMedia
import java.io.File
import com.pelvivel.appcommon.base.BaseV4Fragment
import com.pelvivel.appcommon.utils.ImageSeletedUtil

internal class TikuExamSelectDialogPhotoClick(private val activity: TikuExamActivity) :
    Function1<Int, Unit> {
    override fun invoke(type: Int) {
        val selectedList: MutableList<LocalMedia> =
            java.util.ArrayList()
        val baseV4Fragment: BaseV4Fragment =
            activity.fragmentList[activity.currentIndex]


        // Only translate-and-writing pages hold image paths. On any other page the list stays
        // empty, so the picker opens with nothing preselected.
        if (baseV4Fragment is TikuTranslateAndWritingFragment) {

            val imgPaths: List<File> = baseV4Fragment.imgPaths

            for (it in imgPaths) {
                // An entry matches when its realPath equals the file path. If selectedList holds
                // the same path twice, both entries are added.
                for (localMedia in ImageSeletedUtil.selectedList) {
                    if (TextUtils.equals(localMedia.realPath, it.path)) {
                        selectedList.add(localMedia)
                    }
                }
            }

        }

        // The shared selection is replaced before photoClick2 runs, so images the page has dropped
        // are no longer preselected.
        ImageSeletedUtil.selectedList = selectedList
        ImageSeletedUtil.photoClick2(
            type,
            activity,
            false,
            3,
            FileUrlSelectListener(activity)
        )

    }

}
