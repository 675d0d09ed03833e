/*
 * Narrows the shared image selection in ImageSeletedUtil to the images of the current page. It
 * then calls photoClick2 with the tapped position, the activity and a SelectDialogFileUrlListener.
 */
package britetec.com.xinghuo_daying2.ui.tiku2

import android.text.TextUtils
import com.pelvivel.appcommon.utils.ImageSeletedUtil
import com.luck.picture.lib.entity.LocalMedia
import britetec.com.xinghuo_daying2.ui.tiku2.fragment.TikuTranslateAndWritingFragmentErrorAndCollect

internal class SelectDialogPhotoClick(private val activity: TikuExamErrorAndCollectActivity1) : Function1<Int, Unit> {
    override fun invoke(position: Int) {
        val selectedImgs = mutableListOf<LocalMedia>()
        // Fails if currentIndex is outside fragmentList.
        val f = activity.fragmentList[activity.currentIndex]
        // For any other fragment type selectedImgs stays empty, so the shared selection gets
        // cleared.
        if (f is TikuTranslateAndWritingFragmentErrorAndCollect) {
            // keep only the selected media that belong to the current fragment's images
            for (file in f.imgPaths) {
                for (media in ImageSeletedUtil.selectedList) {
                    if (TextUtils.equals(media.realPath, file.path)) {
                        selectedImgs.add(media)
                    }
                }
            }
        }
        // This replaces the global list before photoClick2 runs, so that call sees only the
        // filtered media.
        ImageSeletedUtil.selectedList = selectedImgs
        ImageSeletedUtil.photoClick2(position, activity, false, 3, SelectDialogFileUrlListener(activity))
    }
}
