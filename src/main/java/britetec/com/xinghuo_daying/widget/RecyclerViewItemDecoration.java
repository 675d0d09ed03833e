/*
 * Draws a coloured band below list rows. getItemOffsets reserves dashWidth pixels under each row
 * that hasBand accepts, and onDraw paints a rectangle of that height into the same space, spanning
 * the list's width inside its padding. Both steps ask hasBand, so the reserved gap and the painted
 * band always cover the same rows. The Builder collects the values, and create() hands them to the
 * private constructor, which copies them once.
 */
package britetec.com.xinghuo_daying.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A coloured band between the rows of a vertical list, built with {@link Builder}: color, the band's
 * height in pixels (dashWidth) and the mode (0: between rows only, 1: under every row, the last too).
 */
public class RecyclerViewItemDecoration extends RecyclerView.ItemDecoration {
    private final Paint paint = new Paint();
    private final int dashWidth;
    private final int mode;

    private RecyclerViewItemDecoration(Builder builder) {
        paint.setColor(builder.color);
        dashWidth = builder.dashWidth;
        mode = builder.mode;
    }

    /**
     * Mode 1 gives every row a band. Any other mode value gives a band only to rows before the
     * last adapter position. For example, with 5 items, positions 0 to 3 get a band and position 4
     * does not. A view with no adapter position (NO_POSITION) gets none.
     */
    private boolean hasBand(View view, RecyclerView parent) {
        if (mode == 1) {
            return true;
        }
        int position = parent.getChildAdapterPosition(view);
        int count = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
        return position != RecyclerView.NO_POSITION && position < count - 1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Only the bottom offset is set, so the band always sits under the row and never beside or
        // above it.
        outRect.set(0, 0, 0, hasBand(view, parent) ? dashWidth : 0);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (hasBand(child, parent)) {
                // The band starts at the child's bottom edge and fills exactly the gap that
                // getItemOffsets reserved under it.
                int top = child.getBottom();
                c.drawRect(left, top, right, top + dashWidth, paint);
            }
        }
    }

    public static class Builder {
        /**
         * The defaults are an opaque light grey band, one pixel high, between rows only.
         */
        private int color = 0xFFE1E1E1;
        private int dashWidth = 1;
        private int mode = 0;

        public Builder(Context context) {
        }

        public Builder color(String color) {
            // Color.parseColor throws IllegalArgumentException for a string it does not recognise.
            this.color = Color.parseColor(color);
            return this;
        }

        public Builder dashWidth(int dashWidth) {
            this.dashWidth = dashWidth;
            return this;
        }

        public Builder mode(int mode) {
            this.mode = mode;
            return this;
        }

        public RecyclerViewItemDecoration create() {
            return new RecyclerViewItemDecoration(this);
        }
    }
}
