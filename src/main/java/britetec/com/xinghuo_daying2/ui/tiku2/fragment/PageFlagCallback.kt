/*
 * Watches ViewPager scroll states and clicks the ic_answers icon when a drag ends on the last
 * page. The shared flag records whether a drag is still unsettled.
 */
package britetec.com.xinghuo_daying2.ui.tiku2.fragment

import android.widget.ImageView
import androidx.viewpager.widget.ViewPager
import kotlin.jvm.internal.Ref
import britetec.com.xinghuo_daying2.R

internal class PageFlagCallback(
    private val flag: Ref.BooleanRef,
    private val fragment: TikuExam2Fragment,
) : (Int) -> Unit {
    override fun invoke(state: Int) {
        when (state) {
            ViewPager.SCROLL_STATE_IDLE -> {
                // True only if no SETTLING came after the last DRAGGING, so a drag that settles,
                // even back onto the same page, never gets here.
                if (flag.element) {
                    val we = fragment.view!!.findViewById<ViewPager>(R.id.view_pager)
                    val current = we.currentItem
                    // With 5 fragments, only currentItem 4 triggers the click.
                    if (current == fragment.fragmentList.size - 1) {
                        fragment.view!!.findViewById<ImageView>(R.id.ic_answers).performClick()
                    }
                }
            }
            ViewPager.SCROLL_STATE_DRAGGING -> flag.element = true
            ViewPager.SCROLL_STATE_SETTLING -> flag.element = false
        }
    }
}
