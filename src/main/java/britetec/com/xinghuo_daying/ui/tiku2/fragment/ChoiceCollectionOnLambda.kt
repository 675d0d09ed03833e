/*
 * Sets the collection mark for a choice question by selecting the host fragment's collection icon
 * and setting the target page's collection flag to "1".
 */
package britetec.com.xinghuo_daying.ui.tiku2.fragment

import britetec.com.xinghuo_daying2.ui.tiku2.fragment.TikuChoiceFragment1
import britetec.com.xinghuo_daying2.ui.tiku2.fragment.TikuExam2Fragment
import android.widget.ImageView
import britetec.com.xinghuo_daying.R
import com.pelvivel.appcommon.base.BaseV4Fragment

internal class ChoiceCollectionOnLambda(fragment: TikuExam2Fragment,
    target: BaseV4Fragment) : () -> Unit {
  private val fragment: TikuExam2Fragment = fragment

  private val target: BaseV4Fragment = target

  override fun invoke() {
    // The view!! throws once the host view is destroyed. The target must be a TikuChoiceFragment1
    // or the cast throws.
    fragment.view!!.findViewById<ImageView>(R.id.iv_collection).setSelected(true)
    (target as TikuChoiceFragment1).setCollection("1")
  }
}
