package britetec.com.xinghuo_daying2.ui.study2

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Puts a gap of the given size in dp above every item.
 */
class TopItemDecoration(private val topDp: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.top = (topDp * view.resources.displayMetrics.density + 0.5f).toInt()
    }
}
