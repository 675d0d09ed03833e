/*
 * Starts image picking for the current page. First it trims the shared
 * ImageSeletedUtil.selectedList to the items whose realPath matches one of the fragment's
 * imgPaths. Then it calls photoClick2 with ExerciseDetailKActivitySelectDialog212 as the result
 * listener.
 */
package britetec.com.xinghuo_daying2.ui.exercise.detail

import android.text.TextUtils
import com.pelvivel.appcommon.base.BaseV4Fragment
import com.pelvivel.appcommon.utils.ImageSeletedUtil
import com.luck.picture.lib.entity.LocalMedia

internal class ExerciseDetailKActivitySelectDialog21(
  private val activity: ExerciseDetailKActivity
) : Function1<Int, Unit> {
  override fun invoke(p1: Int) {
    // The list starts empty, so on a page that is not translation-and-writing the shared selection
    // ends up cleared.
    val list = mutableListOf<LocalMedia>()
    if (activity.fragmentList[activity.currentIndex] is ExerciseDetailTranslateAndWritingFragment) {
      (activity.fragmentList[activity.currentIndex] as ExerciseDetailTranslateAndWritingFragment).imgPaths.forEach {
        // Every path is compared with every selected item, so a duplicated path in imgPaths adds
        // the same media twice.
        for (it2 in ImageSeletedUtil.selectedList) {
          if (TextUtils.equals(it2.realPath, it.path)) {
            list.add(it2)
          }
        }
      }
    }
    // The shared selection is replaced before photoClick2 runs, so photoClick2 sees only the
    // images still listed in imgPaths.
    ImageSeletedUtil.selectedList = list
    ImageSeletedUtil.photoClick2(p1, activity, false, 3, ExerciseDetailKActivitySelectDialog212(activity))
  }
}
