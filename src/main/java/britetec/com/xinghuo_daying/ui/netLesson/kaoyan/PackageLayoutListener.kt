/*
 * Measures one lesson row once, after the lesson list is reloaded. When the RecyclerView finishes
 * a layout pass, it reads the on-screen top of the child at the shared index, posts it as
 * "nestedScrollViewTop" on the default EventBus, and removes itself.
 */
package britetec.com.xinghuo_daying.ui.netLesson.kaoyan

import britetec.com.xinghuo_daying2.ui.netLesson.kaoyan.PlayBackListFragment
import android.view.ViewTreeObserver
import androidx.recyclerview.widget.RecyclerView
import kotlin.jvm.internal.Ref
import org.greenrobot.eventbus.EventBus
import britetec.com.xinghuo_daying.R
import britetec.com.xinghuo_daying.base.EventMsg

class PackageLayoutListener(
    private val position:Ref.IntRef,
    private val fragment: PlayBackListFragment
): ViewTreeObserver.OnGlobalLayoutListener{
    override fun onGlobalLayout() {
        // An out-of-range index, or a row not currently attached as a child, skips the event.
        if (position.element >= 0 && position.element <
            fragment.view!!.findViewById<RecyclerView>(R.id.rlv_lessons).childCount) {
            val childAt = fragment.view!!.findViewById<RecyclerView>(R.id.rlv_lessons).getChildAt(position.element)
            // The read is posted to the child's queue, so it happens after the current layout
            // callback.
            childAt.post {
                val location = IntArray(2)
                childAt.getLocationOnScreen(location)
                val top = location[1]

                EventBus.getDefault().post(EventMsg("nestedScrollViewTop", top))
            }
        }
        // Unregisters on every first call, even when nothing was posted, so the event fires at
        // most once per load.
        fragment.view!!.findViewById<RecyclerView>(R.id.rlv_lessons)
            .viewTreeObserver.removeOnGlobalLayoutListener(this)
    }
}
