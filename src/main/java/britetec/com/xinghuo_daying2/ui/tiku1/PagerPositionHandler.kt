/*
 * Tracks a shared boolean flag from incoming position values: 1 sets it, 2 clears it, and any
 * other value leaves it unchanged.
 */
package britetec.com.xinghuo_daying2.ui.tiku1

import androidx.viewpager.widget.ViewPager
import kotlin.jvm.internal.Ref
import britetec.com.xinghuo_daying2.R

internal class PagerPositionHandler(
    private val flag: Ref.BooleanRef,
    private val activity: TikuExamParsingActivity
) : (Int) -> Unit {
    /**
     * The flag is a Ref.BooleanRef, so each change is seen by every holder of the same reference.
     */
    override fun invoke(position: Int) {
        when (position) {
            0 -> if (flag.element) {
                val current = activity.findViewById<ViewPager>(R.id.view_pager).currentItem
                activity.fragmentList.size
            }

            1 -> {
                flag.element = true
            }

            2 -> {
                flag.element = false
            }
        }
    }
}
