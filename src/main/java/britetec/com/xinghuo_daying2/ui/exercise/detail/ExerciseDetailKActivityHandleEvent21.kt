/*
 * Tracks ViewPager scroll states through a shared flag: state 1 (dragging) sets it, state 2
 * (settling) clears it, and state 0 (idle) acts on it.
 */
package britetec.com.xinghuo_daying2.ui.exercise.detail

import android.widget.ImageView
import androidx.viewpager.widget.ViewPager
import kotlin.jvm.internal.Ref
import britetec.com.xinghuo_daying2.R

internal class ExerciseDetailKActivityHandleEvent21(
  private val flag: Ref.BooleanRef,
  private val activity: ExerciseDetailKActivity
) : Function1<Int, Unit> {
  override fun invoke(p1: Int) {
    when (p1) {
      // The flag is still set at idle only when a drag ended without settling; on the last page,
      // that clicks the answers icon.
      0 -> if (flag.element) {
        if (activity.findViewById<ViewPager>(R.id.view_pager).currentItem == activity.fragmentList.size - 1) {
          activity.findViewById<ImageView>(R.id.ic_answers).performClick()
        }
      }
      1 -> flag.element = true
      2 -> flag.element = false
    }
  }
}
