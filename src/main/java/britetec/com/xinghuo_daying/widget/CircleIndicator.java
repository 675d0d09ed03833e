/*
 * Draws one dot per adapter page in a horizontally centred row and colours the current page's dot
 * differently from the rest. setViewPager links the view to a pager. A page-change listener then
 * updates the current index, and a data-set observer on the pager's adapter recomputes the count.
 * updateCount asks for both a new layout and a redraw, because the row width depends on the count.
 * onMeasure and onDraw use the same width formula, so the drawn row matches the measured size.
 */
package britetec.com.xinghuo_daying.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * A row of dots under a ViewPager: one dot per page, the current page's dot filled. It follows the
 * pager's page changes and its adapter's page count.
 */
public class CircleIndicator extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Radius and gap are fixed at 3 dp and 8 dp, converted to pixels once from the screen density.
     */
    private final float radius;
    private final float gap;
    private ViewPager viewPager;
    private int count;
    private int current;

    /**
     * This observer is registered only on the adapter the pager holds when setViewPager runs, so
     * that adapter must be set first.
     */
    private final DataSetObserver countObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            updateCount();
        }
    };

    public CircleIndicator(Context context) {
        this(context, null);
    }

    public CircleIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        radius = 3 * density;
        gap = 8 * density;
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                current = position;
                invalidate();
            }
        });
        PagerAdapter adapter = viewPager.getAdapter();
        if (adapter != null) {
            adapter.registerDataSetObserver(countObserver);
        }
        // Sets the starting index, because the listener only hears selections made after this
        // call.
        current = viewPager.getCurrentItem();
        updateCount();
    }

    private void updateCount() {
        PagerAdapter adapter = viewPager == null ? null : viewPager.getAdapter();
        // With no pager or no adapter there are zero dots and the content width is only the
        // padding.
        count = adapter == null ? 0 : adapter.getCount();
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Example: 4 dots at density 2 give radius 6 and gap 16, so the width is 4*12 + 3*16 = 96
        // px plus padding. max(0, count - 1) keeps zero pages from giving a negative gap.
        int width = (int) (count * 2 * radius + Math.max(0, count - 1) * gap) + getPaddingLeft() + getPaddingRight();
        int height = (int) (2 * radius) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float total = count * 2 * radius + Math.max(0, count - 1) * gap;
        // The first dot's centre sits half the free space plus one radius in from the left. Each
        // later dot moves right by one diameter plus the gap.
        float x = (getWidth() - total) / 2 + radius;
        float y = getHeight() / 2f;
        for (int i = 0; i < count; i++) {
            paint.setColor(i == current ? Color.WHITE : 0x80FFFFFF);
            canvas.drawCircle(x, y, radius, paint);
            x += 2 * radius + gap;
        }
    }
}
