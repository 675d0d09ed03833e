/*
 * Handles ViewPager scroll-state changes (0 idle, 1 dragging, 2 settling). A shared BooleanRef
 * records whether the last drag ended without settling.
 */
package britetec.com.xinghuo_daying2.ui.netLesson.kaoyan.exam

import android.widget.ImageView

import androidx.viewpager.widget.ViewPager

import kotlin.jvm.internal.Ref

import britetec.com.xinghuo_daying2.R

class HandleEventPageListener(private val flag: Ref.BooleanRef, private val activity: KaoyanExamActivity ) : (Int) -> Unit {
    override fun invoke(state: Int) {
        when (state) {
            // idle after a drag on the last page opens the answer card
            0 -> if (flag.element && (activity.findViewById<ViewPager>(R.id.view_pager).currentItem == activity.fragmentList.size -1)){
                    activity.findViewById<ImageView>(R.id.ic_answers).performClick()
                }
            1 -> flag.element = true
            // Settling means the drag turned a page, so the flag is cleared and the idle state
            // that follows clicks nothing.
            2 -> flag.element = false
        }
    }
}
