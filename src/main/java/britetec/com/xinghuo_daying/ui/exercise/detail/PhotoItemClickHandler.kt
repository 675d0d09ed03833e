/*
 * Handles a choice in the photo source dialog. It narrows the shared selected-image list to the
 * images the current translate-and-writing fragment still shows, then reopens the picker with that
 * list. The picker's results come back through SelectedFilesListener.
 */
package britetec.com.xinghuo_daying.ui.exercise.detail

import britetec.com.xinghuo_daying2.ui.exercise.detail.ExerciseDetailKActivity
import britetec.com.xinghuo_daying2.ui.exercise.detail.ExerciseDetailTranslateAndWritingFragment

import android.text.TextUtils

import com.luck.picture.lib.entity.LocalMedia

import com.pelvivel.appcommon.utils.ImageSeletedUtil

internal class PhotoItemClickHandler(private val activity: ExerciseDetailKActivity) : Function1<Int, Unit> {
    override fun invoke(item: Int) {
        val list = mutableListOf<LocalMedia>()
        // The page is read from the activity's fragment list at its current index.
        val fak = activity.fragmentList[activity.currentIndex]
        if (fak is ExerciseDetailTranslateAndWritingFragment) {
            val path = fak.imgPaths
            for (index in path.indices) {
                for (back in ImageSeletedUtil.selectedList) {
                    // Library entries are matched to the fragment's paths by realPath. If the
                    // current page is another fragment type, the list stays empty and the shared
                    // selection is cleared.
                    if (TextUtils.equals(back.realPath, path[index].path)) {
                        list.add(back)
                    }
                }
            }
        }
        ImageSeletedUtil.selectedList = list
        // Passes the dialog's choice index straight through to the picker.
        ImageSeletedUtil.photoClick2(item, activity, false, 3, SelectedFilesListener(activity))
    }
}
