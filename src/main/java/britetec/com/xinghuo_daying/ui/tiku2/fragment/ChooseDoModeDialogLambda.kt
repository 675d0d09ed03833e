/*
 * Creates the answer-mode dialog using the fragment's context.
 */
package britetec.com.xinghuo_daying.ui.tiku2.fragment

import britetec.com.xinghuo_daying2.ui.tiku2.fragment.TikuExam2Fragment
import britetec.com.xinghuo_daying2.ui.tiku2.ChooseDoModeDialog1

internal class ChooseDoModeDialogLambda(fragment: TikuExam2Fragment) : () -> ChooseDoModeDialog1 {
  private val fragment: TikuExam2Fragment = fragment

  /**
   * requireContext throws if the fragment is not attached, and each call builds a new dialog
   * instance.
   */
  override fun invoke(): ChooseDoModeDialog1 = ChooseDoModeDialog1(fragment.requireContext())
}
