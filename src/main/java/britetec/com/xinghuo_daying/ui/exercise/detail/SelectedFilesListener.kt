/*
 * Receives the picker result, stores it as the shared selection and rebuilds the current
 * translate-and-writing fragment's image list from it.
 */
package britetec.com.xinghuo_daying.ui.exercise.detail

import britetec.com.xinghuo_daying2.ui.exercise.detail.ExerciseDetailKActivity
import britetec.com.xinghuo_daying2.ui.exercise.detail.ExerciseDetailTranslateAndWritingFragment

import com.luck.picture.lib.entity.LocalMedia

import com.pelvivel.appcommon.utils.ImageSeletedUtil

internal class SelectedFilesListener(private val activity: ExerciseDetailKActivity) : ImageSeletedUtil.OnFileUrlListener {
    override fun onString(url: LocalMedia, result: List<LocalMedia>?) {
        ImageSeletedUtil.selectedList = result as MutableList<LocalMedia>
        val tak = activity.fragmentList[activity.currentIndex]
        if (tak is ExerciseDetailTranslateAndWritingFragment) {
            // Old paths are cleared first so that the loop below replaces the fragment's images
            // rather than appending to them.
            tak.clearimgPaths()
        }
        // Adds each picked image's realPath in result order, so an empty result leaves the
        // fragment with no images.
        for (index in result.indices) {
            val fak = activity.fragmentList[activity.currentIndex]
            if (fak is ExerciseDetailTranslateAndWritingFragment) {
                fak.updateImg(result[index].realPath)
            }
        }
    }
}
