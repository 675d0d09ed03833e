/*
 * Reserves a gap below each row of a vertical RecyclerView and fills it in onDraw with a
 * light-grey line spanning the list's width inside its padding. The constructor registers the
 * decoration with the given list, so creating one is all a screen needs.
 */
package britetec.com.xinghuo_daying.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A thin light-grey line under every row of a vertical list. Creating it adds it to the list it is
 * given.
 */
public class ItemDecoration extends RecyclerView.ItemDecoration {
    private final Paint paint = new Paint();
    private final int height;

    public ItemDecoration(Context context, RecyclerView recyclerView) {
        // Half a dp in pixels, at least 1: density 1.5 gives 0, raised to 1; density 3 gives 1;
        // density 4 gives 2.
        height = Math.max(1, (int) (context.getResources().getDisplayMetrics().density / 2));
        paint.setColor(0xFFE1E1E1);
        recyclerView.addItemDecoration(this);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Pushes the next row down by the line's height so the line never covers content.
        outRect.set(0, 0, 0, height);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int top = child.getBottom();
            c.drawRect(left, top, right, top + height, paint);
        }
    }
}
