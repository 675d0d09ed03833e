/*
 * Handles the picker's result. It stores the result as the shared selection, then rebuilds the
 * current translation-and-writing fragment's images. To do this it clears the fragment's paths and
 * then adds each result's realPath in list order.
 */
package britetec.com.xinghuo_daying2.ui.exercise.detail

import com.pelvivel.appcommon.base.BaseV4Fragment
import com.pelvivel.appcommon.utils.ImageSeletedUtil
import com.luck.picture.lib.entity.LocalMedia

internal class ExerciseDetailKActivitySelectDialog212(
  private val activity: ExerciseDetailKActivity
) : ImageSeletedUtil.OnFileUrlListener {
  override fun onString(url: LocalMedia, result: List<LocalMedia>?) {
    // The result must be non-null, since casting null to this non-null list type throws.
    ImageSeletedUtil.selectedList = result as MutableList<LocalMedia>
    // Clearing first makes the fragment's images match the picker result exactly, instead of
    // adding to the old paths.
    if (activity.fragmentList[activity.currentIndex] is ExerciseDetailTranslateAndWritingFragment) {
      (activity.fragmentList[activity.currentIndex] as ExerciseDetailTranslateAndWritingFragment).clearimgPaths()
    }
    result.indices.forEach {
      if (activity.fragmentList[activity.currentIndex] is ExerciseDetailTranslateAndWritingFragment) {
        (activity.fragmentList[activity.currentIndex] as ExerciseDetailTranslateAndWritingFragment).updateImg(result[it].realPath)
      }
    }
  }
}
