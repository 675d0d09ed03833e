package com.pelvivel.appcommon.utils

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.viewpager.widget.ViewPager

/**
 * A ViewPager as tall as its current page (it sits in scrolling home screens, where a fixed height
 * would cut pages off or leave gaps), with swiping that can be switched off (setScroll).
 */
class AutoHeightViewPager @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ViewPager(context, attrs) {

    private var scrollable = true

    init {
        addOnPageChangeListener(object : SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                // The new page may be taller or shorter than the last one.
                requestLayout()
            }
        })
    }

    fun setScroll(scroll: Boolean) {
        scrollable = scroll
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return scrollable && super.onInterceptTouchEvent(ev)
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        return scrollable && super.onTouchEvent(ev)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var heightSpec = heightMeasureSpec
        val current = currentPageView()
        if (current != null) {
            current.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))
            val height = current.measuredHeight
            if (height > 0) {
                heightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)
            }
        }
        super.onMeasure(widthMeasureSpec, heightSpec)
    }

    /**
     * The child that shows the current page: the page views are this pager's children, in the
     * order the adapter created them, so the one whose left edge sits at the current page's offset
     * is the current one.
     */
    private fun currentPageView(): View? {
        val pageWidth = measuredWidth.takeIf { it > 0 } ?: return if (childCount > 0) getChildAt(0) else null
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.left == currentItem * pageWidth) {
                return child
            }
        }
        return if (childCount > 0) getChildAt(0) else null
    }
}
