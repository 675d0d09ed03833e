/*
 * Spaces list items 5 px apart and draws a 2 px line in the line colour above each visible item
 * except the topmost one.
 */
package britetec.com.xinghuo_daying.ui.home.adapter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import britetec.com.xinghuo_daying.R;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private Paint mPaint;

    public SpaceItemDecoration(Context context) {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setColor(context.getResources().getColor(R.color.line));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.left = 5;
        outRect.right = 5;
        outRect.bottom = 5;
        // Only adapter position 0 gets a top gap; every other item is already separated by the
        // bottom gap of the item above it.
        if (parent.getChildPosition(view) == 0) {
            outRect.top = 5;
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        Rect rect = new Rect();
        rect.left = parent.getPaddingLeft();//设置矩形的位置
        rect.right = parent.getWidth() - parent.getPaddingRight();
        int childCount = parent.getChildCount();
        for (int i = 1; i < childCount; i++) {
            View child = parent.getChildAt(i);
            rect.bottom = child.getTop();
            // The line fills the last 2 px before the child's top, so a child at top 120 gets a
            // line from 118 to 120. The loop starts at 1 to skip the first visible child.
            rect.top = rect.bottom - 2;
            c.drawRect(rect, mPaint);
        }
    }
}
