package com.pelvivel.appcommon.utils

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexboxLayout

/**
 * Helpers for tag rows and tab strips: builds tag TextViews for a FlexboxLayout, tells whether a
 * row of tags is wider than its box, and scrolls a tab strip so a tab sits in the middle.
 */
class FlexUtil1 private constructor(context: Context) {

    private val appContext: Context = context.applicationContext ?: context
    private val density = appContext.resources.displayMetrics.density

    private fun dp(value: Float): Int = (value * density + 0.5f).toInt()

    /**
     * A tag with 4dp side padding and 4dp after it; the caller sets size, colour and background.
     */
    fun createTextView2(index: Int, text: String): TextView {
        val textView = TextView(appContext)
        textView.id = View.generateViewId()
        textView.tag = index
        textView.text = text
        textView.maxLines = 1
        textView.setPadding(dp(4f), dp(1f), dp(4f), dp(1f))
        val params = FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        params.rightMargin = dp(4f)
        textView.layoutParams = params
        return textView
    }

    /**
     * A roomier tag (6dp side padding, 6dp after it) for the course cards.
     */
    fun createTextView3(index: Int, text: String): TextView {
        val textView = TextView(appContext)
        textView.id = View.generateViewId()
        textView.tag = index
        textView.text = text
        textView.maxLines = 1
        textView.setPadding(dp(6f), dp(2f), dp(6f), dp(2f))
        val params = FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        params.rightMargin = dp(6f)
        textView.layoutParams = params
        return textView
    }

    /**
     * A book-shop selling-point tag (5dp side padding, 5dp after it); the caller sets size and colour.
     */
    fun createTextView4(index: Int, text: String): TextView {
        val textView = TextView(appContext)
        textView.id = View.generateViewId()
        textView.tag = index
        textView.text = text
        textView.maxLines = 1
        textView.setPadding(dp(5f), dp(1f), dp(5f), dp(1f))
        val params = FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        params.rightMargin = dp(5f)
        textView.layoutParams = params
        return textView
    }

    /**
     * A goods selling-point tag (4dp side padding, 4dp after it): 10sp orange text on a light
     * orange background.
     */
    fun createTextView(index: Int, text: String): TextView {
        val textView = createTextView2(index, text)
        textView.textSize = 10f
        textView.setTextColor(0xFFFF7A2F.toInt())
        textView.setBackgroundColor(0x1AFF7A2F)
        return textView
    }

    /**
     * True when the tags in the box no longer fit on one line of its width.
     */
    fun isOverWidth(flexboxLayout: ViewGroup): Boolean {
        return contentWidth(flexboxLayout) > availableWidth(flexboxLayout)
    }

    /**
     * The last tag overflowed: shorten it with an ellipsis to the room that is left, or remove it
     * when too little room is left for a readable tag.
     */
    fun adjustLastItem2(flexboxLayout: ViewGroup) {
        val count = flexboxLayout.childCount
        if (count == 0) {
            return
        }
        val last = flexboxLayout.getChildAt(count - 1)
        val others = contentWidth(flexboxLayout) - measuredWithMargins(last)
        val room = availableWidth(flexboxLayout) - others
        val params = last.layoutParams as? ViewGroup.MarginLayoutParams
        val margins = (params?.leftMargin ?: 0) + (params?.rightMargin ?: 0)
        val width = room - margins
        if (last !is TextView || width < dp(24f)) {
            flexboxLayout.removeView(last)
            return
        }
        last.ellipsize = TextUtils.TruncateAt.END
        last.maxWidth = width
    }

    /** The same trimming of the overflowing last tag as adjustLastItem2. */
    fun adjustLastItem(flexboxLayout: ViewGroup) = adjustLastItem2(flexboxLayout)

    /**
     * Scrolls a horizontal tab strip so the tab at position ends up in the middle.
     */
    fun scrollToCenter(recyclerView: RecyclerView?, position: Int) {
        if (recyclerView == null) {
            return
        }
        val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
        val child = layoutManager.findViewByPosition(position)
        if (child == null) {
            // Not on screen yet: bring it in first; the next call centres it.
            recyclerView.smoothScrollToPosition(position)
            return
        }
        if (layoutManager.orientation == RecyclerView.HORIZONTAL) {
            val childCenter = (child.left + child.right) / 2
            recyclerView.smoothScrollBy(childCenter - recyclerView.width / 2, 0)
        } else {
            val childCenter = (child.top + child.bottom) / 2
            recyclerView.smoothScrollBy(0, childCenter - recyclerView.height / 2)
        }
    }

    private fun measuredWithMargins(view: View): Int {
        if (view.visibility == View.GONE) {
            return 0
        }
        val unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        view.measure(unspecified, unspecified)
        val params = view.layoutParams as? ViewGroup.MarginLayoutParams
        return view.measuredWidth + (params?.leftMargin ?: 0) + (params?.rightMargin ?: 0)
    }

    private fun contentWidth(group: ViewGroup): Int {
        var total = 0
        for (i in 0 until group.childCount) {
            total += measuredWithMargins(group.getChildAt(i))
        }
        return total
    }

    /**
     * The box's inner width; before it is laid out, its parent's width, or else the screen's.
     */
    private fun availableWidth(group: ViewGroup): Int {
        var width = group.width
        if (width <= 0) {
            width = (group.parent as? View)?.width ?: 0
        }
        if (width <= 0) {
            width = appContext.resources.displayMetrics.widthPixels
        }
        return width - group.paddingLeft - group.paddingRight
    }

    companion object {
        @Volatile
        private var instance: FlexUtil1? = null

        @JvmStatic
        fun getInstance(context: Context?): FlexUtil1 {
            return instance ?: synchronized(FlexUtil1::class.java) {
                instance ?: FlexUtil1(context ?: com.pelvivel.libutils.app.BaseApp.get()).also { instance = it }
            }
        }
    }
}
