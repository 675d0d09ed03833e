/*
 * Removes the collected mark from a single-choice question: it deselects the collection icon, then
 * passes "0" to setCollection.
 */
package britetec.com.xinghuo_daying2.ui.exercise.detail

import android.widget.ImageView
import com.pelvivel.appcommon.base.BaseV4Fragment
import britetec.com.xinghuo_daying2.R

internal class ExerciseDetailKActivityHandleEvent46(
  private val activity: ExerciseDetailKActivity,
  private val fragment: BaseV4Fragment
) : Function0<Unit> {
  override fun invoke() {
    // The fragment must be an ExerciseSingleChoiceFragment, or the cast below throws.
    activity.findViewById<ImageView>(R.id.iv_collection).setSelected(false)
    (fragment as ExerciseSingleChoiceFragment).setCollection("0")
  }
}
