/*
 * Clears the collection mark for a paragraph-choice question by deselecting the host's collection
 * icon and setting the target's collection flag to "0".
 */
package britetec.com.xinghuo_daying.ui.tiku2.fragment

import britetec.com.xinghuo_daying2.ui.tiku2.fragment.TikuExam2Fragment
import britetec.com.xinghuo_daying2.ui.tiku2.fragment.TikuParagraphChoiceFragment1
import android.widget.ImageView
import britetec.com.xinghuo_daying.R
import com.pelvivel.appcommon.base.BaseV4Fragment

internal class ParagraphCollectionOffLambda(fragment: TikuExam2Fragment, target: BaseV4Fragment) : () ->
    Unit {
  private val fragment: TikuExam2Fragment = fragment

  private val target: BaseV4Fragment = target

  override fun invoke() {
    // The view!! throws when the host view is destroyed, and the cast throws unless target is a
    // TikuParagraphChoiceFragment1.
    fragment.view!!.findViewById<ImageView>(R.id.iv_collection).setSelected(false)
    (target as TikuParagraphChoiceFragment1).setCollection("0")
  }
}
