/*
 * Reports the screen position of one lesson row once. After a layout pass of the fragment's lesson
 * list it reads the Y coordinate of the row at the shared index, posts it as a
 * "nestedScrollViewTop" event on the default EventBus, then unregisters itself.
 */
package britetec.com.xinghuo_daying.ui.netLesson.kaoyan

import britetec.com.xinghuo_daying2.ui.netLesson.kaoyan.PlayBackListFragment
import android.view.ViewTreeObserver
import androidx.recyclerview.widget.RecyclerView
import kotlin.jvm.internal.Ref
import org.greenrobot.eventbus.EventBus
import britetec.com.xinghuo_daying.R
import britetec.com.xinghuo_daying.base.EventMsg

class ByTimeLayoutListener(
   private val position: Ref.IntRef,
   private val fragment: PlayBackListFragment
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        // Only rows attached as child views count. A negative index, or one at or past childCount,
        // posts nothing.
        if (position.element >= 0 && position.element < fragment.view!!.findViewById<RecyclerView>(R.id.rlv_lessons).childCount) {
            val childAt = fragment.view!!.findViewById<RecyclerView>(R.id.rlv_lessons).getChildAt(position.element)
            // Deferred with post, so the coordinate is read after the current layout callback
            // returns.
            childAt.post {
                val location = IntArray(2)
                childAt.getLocationOnScreen(location)
                val top = location[1]

                EventBus.getDefault().post(EventMsg("nestedScrollViewTop", top))
            }
        }
        // Removed on the first callback whether or not an event was posted, so later layouts post
        // nothing more.
        fragment.view!!.findViewById<RecyclerView>(R.id.rlv_lessons).viewTreeObserver.removeOnGlobalLayoutListener(this)
    }
}
