/*
 * Keeps a horizontal LinearLayout of TextViews, inside a horizontal scroll view, in step with a
 * ViewPager. setViewPager listens for page selection and builds the tabs. notifyDataSetChanged
 * rebuilds them from the adapter's count and titles, and select restyles every tab and centres the
 * chosen one. A tab click sets the pager's current item, which comes back through onPageSelected
 * to select.
 */
package com.pelvivel.appcommon.widgets

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewpager.widget.ViewPager

/**
 * A row of tabs for a ViewPager, one per page with the adapter's page title. Tapping a tab shows
 * its page; the tab of the shown page is blue and bold and is scrolled into view.
 */
class SlidingTabLayout2 @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : HorizontalScrollView(context, attrs, defStyleAttr) {

    private val tabs = LinearLayout(context)
    private var viewPager: ViewPager? = null

    init {
        isHorizontalScrollBarEnabled = false
        // fillViewport stretches the tab row to the full width when the tabs together are narrower
        // than the view.
        isFillViewport = true
        tabs.orientation = LinearLayout.HORIZONTAL
        addView(tabs, LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT))
    }

    fun setViewPager(pager: ViewPager) {
        viewPager = pager
        // Only a change of the selected page restyles the tabs; the scroll movement between pages
        // does not.
        pager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                select(position)
            }
        })
        notifyDataSetChanged()
    }

    /** Rebuilds the tabs from the pager's adapter. */
    fun notifyDataSetChanged() {
        // Does nothing until both a pager and its adapter are set; call it again after the
        // adapter's pages change.
        val pager = viewPager ?: return
        val adapter = pager.adapter ?: return
        tabs.removeAllViews()
        val padding = (12 * resources.displayMetrics.density).toInt()
        for (i in 0 until adapter.count) {
            val tab = TextView(context)
            tab.text = adapter.getPageTitle(i) ?: ""
            tab.gravity = Gravity.CENTER
            tab.setPadding(padding, 0, padding, 0)
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
            tab.setOnClickListener { pager.currentItem = i }
            tabs.addView(tab, LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT))
        }
        select(pager.currentItem)
    }

    private fun select(position: Int) {
        for (i in 0 until tabs.childCount) {
            val tab = tabs.getChildAt(i) as TextView
            val selected = i == position
            tab.setTextColor(Color.parseColor(if (selected) "#008AFF" else "#222222"))
            tab.typeface = if (selected) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
        }
        // Centres the tab. With a 1080 px view and a 200 px tab at left 1500, it scrolls to 1500 -
        // 440 = 1060. For a position outside the tabs, getChildAt gives null and nothing scrolls.
        tabs.getChildAt(position)?.let { smoothScrollTo(it.left - (width - it.width) / 2, 0) }
    }
}
