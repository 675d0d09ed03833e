/*
 * Accepts any value and does nothing with it, so invoking it has no effect.
 */
package britetec.com.xinghuo_daying2.ui.exercise.detail

internal object ExerciseDetailKActivityPostLockPaper1 : Function1<Any, Unit> {
  override fun invoke(p1: Any) {
    //ignore
  }
}
