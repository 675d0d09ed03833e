/*
 * Offsets are computed per item from its adapter position. A plain linear list gets one leading
 * gap per item plus optional end gaps. A grid splits each column gap between neighbouring cells,
 * so every cell gives up the same width.
 */
package com.pelvivel.appcommon.widgets

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Even gaps between the cells of a grid (px): horizontalSpacing between columns, verticalSpacing
 * between rows. With includeEdge the outer edges get the same gaps too. A horizontal linear list
 * gets horizontalSpacing between its items, a vertical one verticalSpacing.
 */
class GridSpaceItemDecoration(
    private val horizontalSpacing: Int,
    private val verticalSpacing: Int,
    private val includeEdge: Boolean,
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) {
            return
        }
        val layoutManager = parent.layoutManager
        // GridLayoutManager is a subclass of LinearLayoutManager, so it has to be excluded here to
        // reach the grid branch.
        if (layoutManager !is GridLayoutManager && layoutManager is LinearLayoutManager) {
            val count = state.itemCount
            if (layoutManager.orientation == RecyclerView.HORIZONTAL) {
                outRect.left = if (position == 0) (if (includeEdge) horizontalSpacing else 0) else horizontalSpacing
                outRect.right = if (includeEdge && position == count - 1) horizontalSpacing else 0
            } else {
                outRect.top = if (position == 0) (if (includeEdge) verticalSpacing else 0) else verticalSpacing
                outRect.bottom = if (includeEdge && position == count - 1) verticalSpacing else 0
            }
            return
        }
        // Any other layout manager is treated as a single column.
        val spanCount = (layoutManager as? GridLayoutManager)?.spanCount ?: 1
        val column = position % spanCount
        if (includeEdge) {
            // Example with 3 columns and 30 px: left/right are 30/10, 20/20 and 10/30, so each
            // cell loses 40 px and every inner gap adds up to 30.
            outRect.left = horizontalSpacing - column * horizontalSpacing / spanCount
            outRect.right = (column + 1) * horizontalSpacing / spanCount
            if (position < spanCount) {
                outRect.top = verticalSpacing
            }
            outRect.bottom = verticalSpacing
        } else {
            // Same numbers without edges: 0/20, 10/10 and 20/0, each cell losing 20 px.
            outRect.left = column * horizontalSpacing / spanCount
            outRect.right = horizontalSpacing - (column + 1) * horizontalSpacing / spanCount
            if (position >= spanCount) {
                outRect.top = verticalSpacing
            }
        }
    }
}
