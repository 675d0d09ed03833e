package com.pelvivel.appcommon.widgets

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Spacing for list items, all values in px:
 * - spacingLeft / spacingRight / spacingTop: added on that side of every item;
 * - spacingBottom: added under the last item only (room at the end of the list);
 * - horizontalSpacing: the gap between neighbouring items of a horizontal list;
 * - paddingStart / paddingEnd: before the first and after the last item, along the list's
 *   orientation.
 */
class UniversalSpacingItemDecoration(
    private val spacingLeft: Int = 0,
    private val horizontalSpacing: Int = 0,
    private val spacingRight: Int = 0,
    private val spacingBottom: Int = 0,
    private val paddingStart: Int = 0,
    private val paddingEnd: Int = 0,
    private val spacingTop: Int = 0,
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) {
            return
        }
        val last = position == state.itemCount - 1
        val layoutManager = parent.layoutManager
        val horizontal = layoutManager is LinearLayoutManager && layoutManager.orientation == RecyclerView.HORIZONTAL

        outRect.left = spacingLeft
        outRect.right = spacingRight
        outRect.top = spacingTop
        outRect.bottom = if (last) spacingBottom else 0

        if (horizontal) {
            if (position == 0) {
                outRect.left += paddingStart
            } else {
                outRect.left += horizontalSpacing
            }
            if (last) {
                outRect.right += paddingEnd
            }
        } else {
            if (position == 0) {
                outRect.top += paddingStart
            }
            if (last) {
                outRect.bottom += paddingEnd
            }
        }
    }
}
