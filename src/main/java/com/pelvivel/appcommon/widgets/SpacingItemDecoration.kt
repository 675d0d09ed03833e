/*
 * Adds half of each configured spacing on both sides of every RecyclerView item, so neighbours end
 * up one full spacing apart, while the outer edges of the first and last item, or first and last
 * grid row, get none. GridLayoutManager is a LinearLayoutManager, so grids run the linear branch
 * first and the grid branch then overwrites all four offsets.
 */
package com.pelvivel.appcommon.widgets

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class SpacingItemDecoration(
    private val verticalItemSpacing: Int = 0,
    private val horizontalItemSpacing: Int = 0,
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view)
        // Items without an adapter position, such as ones being removed, get no offsets from this
        // decoration.
        if (position == RecyclerView.NO_POSITION) return

        val layoutManager = parent.layoutManager ?: return
        val totalItemCount = state.itemCount

        // Xử lý LinearLayoutManager
        if (layoutManager is LinearLayoutManager) {
            when (layoutManager.orientation) {
                RecyclerView.VERTICAL -> {
                    // Example with verticalItemSpacing 16 and 3 items: item 0 gets top 0 and
                    // bottom 8, item 1 gets 8 and 8, item 2 gets 8 and 0, so each gap is 16. With
                    // 5 the half is 2 and gaps become 4.
                    outRect.top = if (position == 0) 0 else verticalItemSpacing / 2
                    outRect.bottom = if (position == totalItemCount - 1) 0 else verticalItemSpacing / 2
                }
                RecyclerView.HORIZONTAL -> {
                    outRect.left = if (position == 0) 0 else horizontalItemSpacing / 2
                    outRect.right = if (position == totalItemCount - 1) 0 else horizontalItemSpacing / 2
                }
            }
        }

        // Xử lý GridLayoutManager
        if (layoutManager is GridLayoutManager) {
            val spanCount = layoutManager.spanCount
            val column = position % spanCount
            val row = position / spanCount
            // Example: spanCount 3 and 7 items give lastRow 6 / 3 = 2, so only position 6 gets
            // bottom 0.
            val lastRow = (totalItemCount - 1) / spanCount

            outRect.left = horizontalItemSpacing / 2
            outRect.right = horizontalItemSpacing / 2

            outRect.top = if (row == 0) 0 else verticalItemSpacing / 2
            outRect.bottom = if (row == lastRow) 0 else verticalItemSpacing / 2
        }
    }
}
