package britetec.com.xinghuo_daying2.common;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Spacing of a vertical list: firstTop above the first row, spacing between rows, lastBottom
 * below the last row (in px).
 */
public class LinearSpacingItemDecorationA extends RecyclerView.ItemDecoration {
    private final int firstTop;
    private final int spacing;
    private final int lastBottom;

    public LinearSpacingItemDecorationA(int firstTop, int spacing, int lastBottom) {
        this.firstTop = firstTop;
        this.spacing = spacing;
        this.lastBottom = lastBottom;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        int count = state.getItemCount();
        outRect.top = position == 0 ? firstTop : spacing;
        outRect.bottom = position == count - 1 ? lastBottom : 0;
    }
}
