/*
 * Measures one lesson row once, after the first list load. On a layout pass of the lesson
 * RecyclerView it takes the row at the shared index, reads its on-screen top, and posts that value
 * as a "nestedScrollViewTop" EventBus message. It then detaches itself from the view tree
 * observer.
 */
package britetec.com.xinghuo_daying.ui.netLesson.kaoyan

import britetec.com.xinghuo_daying2.ui.netLesson.kaoyan.PlayBackListFragment
import android.view.ViewTreeObserver
import androidx.recyclerview.widget.RecyclerView
import kotlin.jvm.internal.Ref
import org.greenrobot.eventbus.EventBus
import britetec.com.xinghuo_daying.R
import britetec.com.xinghuo_daying.base.EventMsg

class InitLayoutListener(
   private val position: Ref.IntRef,
   private val fragment: PlayBackListFragment
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        // The index is checked against childCount, which counts only the row views that are
        // attached, not every adapter item.
        if (position.element >= 0 && position.element <
            fragment.view!!.findViewById<RecyclerView>(R.id.rlv_lessons).childCount) {
            val childAt = fragment.view!!.findViewById<RecyclerView>(R.id.rlv_lessons).getChildAt(position.element)
            // Measured in a posted task, so it runs after this layout callback returns.
            childAt.post {
                val location = IntArray(2)
                childAt.getLocationOnScreen(location)
                val top = location[1]

                EventBus.getDefault().post(EventMsg("nestedScrollViewTop", top))
            }
        }
        // The listener unregisters unconditionally, so a missed row is never retried on later
        // layouts.
        fragment.view!!.findViewById<RecyclerView>(R.id.rlv_lessons).viewTreeObserver.removeOnGlobalLayoutListener(this)
    }
}
