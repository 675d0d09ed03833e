package com.pelvivel.appcommon

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Counts how many rows of a list have been on screen: the highest visible position is kept while
 * the list scrolls (GridLayoutManager is a LinearLayoutManager too). Each recordViewShowCount
 * starts a new count, e.g. after the list was loaded again.
 */
class ViewShowCountUtils {

    /**
     * Rows shown so far in the recorded list.
     */
    var showCount = 0
        private set

    private var recyclerView: RecyclerView? = null

    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            update(recyclerView)
        }
    }

    fun recordViewShowCount(recyclerView: RecyclerView) {
        this.recyclerView?.removeOnScrollListener(scrollListener)
        this.recyclerView = recyclerView
        showCount = 0
        recyclerView.addOnScrollListener(scrollListener)
        // The rows are laid out after the data was set, so the first count waits for the layout.
        recyclerView.post { update(recyclerView) }
    }

    private fun update(recyclerView: RecyclerView) {
        val manager = recyclerView.layoutManager as? LinearLayoutManager ?: return
        val last = manager.findLastVisibleItemPosition()
        if (last + 1 > showCount) {
            showCount = last + 1
        }
    }
}
