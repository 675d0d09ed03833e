/*
 * Forwards a returned image path to the captured fragment's updateImg, for translation-and-writing
 * fragments only.
 */
package britetec.com.xinghuo_daying2.ui.exercise.detail

import com.pelvivel.appcommon.base.BaseV4Fragment

internal class ExerciseDetailKActivityOnActivityResult1(
  private val fragment: BaseV4Fragment
) : Function1<String?, Unit> {
  override fun invoke(p1: String?) {
    // Null paths and other fragment types are skipped.
    if (p1 != null && fragment is ExerciseDetailTranslateAndWritingFragment) {
      fragment.updateImg(p1)
    }
  }
}
