/*
 * Provides a vertical layout that inflates a horizontal teacher list and shares horizontal swipes
 * with an enclosing ViewPager2. dispatchTouchEvent records where a gesture starts. If it starts on
 * the list, the view stops ancestors from intercepting. Once the finger passes the touch slop, it
 * decides along the pager's axis whether the list or the pager scrolls. Data and tap handling go
 * straight to the adapter, and setOnItemClick passes the tapped Teacher and its position.
 */
package britetec.com.xinghuo_daying2.ui.study2.shouye2.kapian2

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.example.libxhnet.oldapi.bean.Teacher
import britetec.com.xinghuo_daying2.R
import kotlin.math.abs

class Kapian2CustomView : LinearLayout {

    private val recyclerView: RecyclerView
    private val adapter = Adapterkapian3()
    /**
     * Distance in pixels a finger must travel before a movement counts as a scroll.
     */
    private val touchSlop: Int
    private var downX = 0f
    private var downY = 0f
    /**
     * Set on DOWN and cleared on UP or CANCEL; MOVE arbitrates only while it is true.
     */
    private var touchingRecycler = false

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        touchSlop = ViewConfiguration.get(context).scaledTouchSlop
        orientation = VERTICAL
        LayoutInflater.from(context).inflate(R.layout.view_kapian2_custom, this, true)
        recyclerView = findViewById(R.id.rvkc1234)
        recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        recyclerView.adapter = adapter
    }

    /**
     * A null list is passed through as null and is not turned into an empty list.
     */
    fun setData(data: List<Teacher>?) {
        adapter.setNewData(data?.toMutableList())
    }

    /**
     * Passing null still installs the adapter handler, which then ignores taps; a position without
     * an item is skipped.
     */
    fun setOnItemClick(listener: ((Teacher, Int) -> Unit)?) {
        adapter.setOnItemChildClickListener { _, _, position ->
            val item = adapter.getItem(position) ?: return@setOnItemChildClickListener
            listener?.invoke(item, position)
        }
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // The ancestor search runs on every event, and without a ViewPager2 the touch is
        // dispatched normally.
        val pagerParent = findParentViewPager2() ?: return super.dispatchTouchEvent(ev)
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = ev.x
                downY = ev.y
                // Raw screen coordinates are used because isTouchInView compares against
                // getLocationOnScreen.
                touchingRecycler = isTouchInView(recyclerView, ev.rawX, ev.rawY)
                if (touchingRecycler) {
                    // The request travels up from the direct parent, so the pager cannot take the
                    // gesture before MOVE decides.
                    parent.requestDisallowInterceptTouchEvent(true)
                }
            }

            MotionEvent.ACTION_MOVE -> {
                if (touchingRecycler) {
                    val dx = ev.x - downX
                    val dy = ev.y - downY
                    val absDx = abs(dx)
                    val absDy = abs(dy)
                    // Below the slop the earlier request stays in force.
                    if (absDx > touchSlop || absDy > touchSlop) {
                        val parentHorizontal = pagerParent.orientation == ViewPager2.ORIENTATION_HORIZONTAL
                        // The pager may take the gesture only when the larger movement is along
                        // its own axis.
                        val parentShouldIntercept = if (parentHorizontal) absDx > absDy else absDy > absDx
                        if (parentShouldIntercept) {
                            // A finger moving right (dx > 0) scrolls the content toward its start,
                            // so it gives -1. For example, with dx = 40, dy = 5, a slop of 16 and
                            // a horizontal pager, the list keeps the swipe only while it can still
                            // scroll left. Otherwise the pager takes it.
                            val direction = if (parentHorizontal) {
                                if (dx > 0) -1 else 1
                            } else {
                                if (dy > 0) -1 else 1
                            }
                            parent.requestDisallowInterceptTouchEvent(canChildScroll(direction, parentHorizontal))
                        } else {
                            // Movement across the pager's axis always stays with this view.
                            parent.requestDisallowInterceptTouchEvent(true)
                        }
                    }
                }
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                touchingRecycler = false
                // Clears the request so the next gesture starts with interception allowed.
                parent.requestDisallowInterceptTouchEvent(false)
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Returns the nearest ViewPager2 ancestor, whether it is the direct parent or further up.
     */
    private fun findParentViewPager2(): ViewPager2? {
        var parentView = parent
        while (parentView != null) {
            if (parentView is ViewPager2) {
                return parentView
            }
            parentView = parentView.parent
        }
        return null
    }

    private fun canChildScroll(direction: Int, parentHorizontal: Boolean): Boolean {
        return if (parentHorizontal) {
            recyclerView.canScrollHorizontally(direction)
        } else {
            recyclerView.canScrollVertically(direction)
        }
    }

    /**
     * Edges are inclusive, so a touch exactly on the right or bottom edge counts as inside.
     */
    private fun isTouchInView(target: View, rawX: Float, rawY: Float): Boolean {
        val location = IntArray(2)
        target.getLocationOnScreen(location)
        val left = location[0]
        val top = location[1]
        val right = left + target.width
        val bottom = top + target.height
        return rawX >= left && rawX <= right && rawY >= top && rawY <= bottom
    }
}
