/*
 * Snaps a RecyclerView one item per fling and reports the item it stops on. A PagerSnapHelper does
 * the snapping. Once scrolling goes idle, a scroll listener asks the helper for the snapped view
 * and passes that view's adapter position on, but only when it differs from the last one reported.
 */
package com.example.questions.utils

import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * Makes a RecyclerView turn one page (one item) at a time and reports the page it settles on.
 */
class PagingScrollHelper {

    interface onPageChangeListener {
        fun onPageChange(index: Int)
    }

    private var listener: onPageChangeListener? = null
    private val snapHelper = PagerSnapHelper()
    /**
     * Starts at 0, so settling on the first item before any other is never reported.
     */
    private var currentIndex = 0

    fun setUpRecycleView(recyclerView: RecyclerView) {
        // PagerSnapHelper refuses to attach while another fling listener is set, so any existing
        // one is cleared first.
        recyclerView.onFlingListener = null
        snapHelper.attachToRecyclerView(recyclerView)
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState != RecyclerView.SCROLL_STATE_IDLE) {
                    return
                }
                val layoutManager = recyclerView.layoutManager ?: return
                val snapView = snapHelper.findSnapView(layoutManager) ?: return
                val index = layoutManager.getPosition(snapView)
                if (index != currentIndex) {
                    currentIndex = index
                    listener?.onPageChange(index)
                }
            }
        })
    }

    fun setOnPageChangeListener(listener: onPageChangeListener) {
        this.listener = listener
    }
}
