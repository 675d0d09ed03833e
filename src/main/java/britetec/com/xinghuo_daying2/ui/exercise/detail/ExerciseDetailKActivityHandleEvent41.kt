/*
 * Marks a translation-and-writing question as collected: it selects the collection icon, then
 * passes "1" to the fragment's setCollection.
 */
package britetec.com.xinghuo_daying2.ui.exercise.detail

import android.widget.ImageView
import com.pelvivel.appcommon.base.BaseV4Fragment
import britetec.com.xinghuo_daying2.R

internal class ExerciseDetailKActivityHandleEvent41(
  private val activity: ExerciseDetailKActivity,
  private val fragment: BaseV4Fragment
) : Function0<Unit> {
  override fun invoke() {
    // The fragment must be an ExerciseDetailTranslateAndWritingFragment, or the cast below throws.
    activity.findViewById<ImageView>(R.id.iv_collection).setSelected(true)
    (fragment as ExerciseDetailTranslateAndWritingFragment).setCollection("1")
  }
}
