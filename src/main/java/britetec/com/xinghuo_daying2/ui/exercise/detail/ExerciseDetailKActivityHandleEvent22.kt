/*
 * On a page change, stops audio for the page being left, then stores the new index and updates the
 * title.
 */
package britetec.com.xinghuo_daying2.ui.exercise.detail

internal class ExerciseDetailKActivityHandleEvent22(
  private val activity: ExerciseDetailKActivity
) : Function1<Int, Unit> {
  override fun invoke(p1: Int) {
    // This must run before currentIndex is overwritten, or the new page's audio would be stopped
    // instead.
    activity.setMusicStop(activity.currentIndex)
    activity.currentIndex = p1
    activity.setTLTileView(p1)
  }
}
