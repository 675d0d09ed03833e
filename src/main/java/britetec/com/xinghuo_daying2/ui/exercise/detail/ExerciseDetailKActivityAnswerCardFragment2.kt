/*
 * Creates and returns a new AnswerCardKFragment every time it is invoked.
 */
package britetec.com.xinghuo_daying2.ui.exercise.detail

internal object ExerciseDetailKActivityAnswerCardFragment2 : Function0<AnswerCardKFragment> {
  override fun invoke(): AnswerCardKFragment {
    return AnswerCardKFragment()
  }
}
