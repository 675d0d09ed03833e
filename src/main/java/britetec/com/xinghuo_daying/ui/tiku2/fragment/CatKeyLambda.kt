/*
 * Reads the fragment's "cat_key" argument each time it is invoked.
 */
package britetec.com.xinghuo_daying.ui.tiku2.fragment

import britetec.com.xinghuo_daying2.ui.tiku2.fragment.TikuExam2Fragment
internal class CatKeyLambda(fragment: TikuExam2Fragment) : () -> kotlin.String {
  private val fragment: TikuExam2Fragment = fragment

  /**
   * requireArguments throws if the fragment has no argument bundle, and a missing key yields an
   * empty string.
   */
  override fun invoke(): kotlin.String = fragment.requireArguments().getString(
      "cat_key", "")
}
