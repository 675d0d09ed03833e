/*
 * Reads the fragment's "exerciseTime" argument each time it is invoked.
 */
package britetec.com.xinghuo_daying.ui.tiku2.fragment

import britetec.com.xinghuo_daying2.ui.tiku2.fragment.TikuExam2Fragment
internal class ExerciseTimeLambda(fragment: TikuExam2Fragment) : () -> kotlin.String {
  private val fragment: TikuExam2Fragment = fragment

  /**
   * requireArguments throws when no bundle is set, and an absent key returns an empty string.
   */
  override fun invoke(): kotlin.String = fragment.requireArguments().getString(
      "exerciseTime", "")
}
