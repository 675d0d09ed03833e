/*
 * A HorizontalScrollView holding one LinearLayout of tabs that mirrors a ViewPager. setViewPager
 * links the two and builds the tabs. Tapping a tab moves the pager, and the pager's onPageSelected
 * calls updateTabs, which repaints the colours and scrolls the chosen tab toward the centre. Tabs
 * are built only in notifyDataSetChanged, so it must be called again after the adapter's pages
 * change.
 */
package com.pelvivel.tablib.tablayout;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * A scrollable row of tabs for a ViewPager, one per page with the adapter's page title. Tapping a
 * tab shows its page; the shown page's tab takes the selected colour and bold text.
 */
public class SlidingTabLayout extends HorizontalScrollView {

    /**
     * The scroll view's only child; tabs are added to this row, not to the scroll view itself.
     */
    private final LinearLayout tabs;
    private ViewPager viewPager;
    private int textSelectColor = Color.parseColor("#008AFF");
    private int textUnselectColor = Color.parseColor("#8D95A1");

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setHorizontalScrollBarEnabled(false);
        // fillViewport stretches the tab row to at least the view's width when the tabs are
        // narrower than it.
        setFillViewport(true);
        tabs = new LinearLayout(context);
        tabs.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabs, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setViewPager(ViewPager pager) {
        viewPager = pager;
        // The listener keeps the tab colours in step when the page changes by swiping as well as
        // by tapping.
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateTabs(position);
            }
        });
        notifyDataSetChanged();
    }

    /** Rebuilds the tabs from the pager's adapter. */
    public void notifyDataSetChanged() {
        // With no pager or adapter yet, the existing tabs are left untouched.
        if (viewPager == null || viewPager.getAdapter() == null) {
            return;
        }
        PagerAdapter adapter = viewPager.getAdapter();
        tabs.removeAllViews();
        // Converts 12 dp of side padding to pixels, e.g. 36 px at density 3.
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            CharSequence title = adapter.getPageTitle(i);
            tab.setText(title == null ? "" : title);
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(padding, 0, padding, 0);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            // The tap only changes the pager's page; the repaint comes back through
            // onPageSelected.
            tab.setOnClickListener(v -> viewPager.setCurrentItem(position));
            tabs.addView(tab, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        // Paints the initial selection, because onPageSelected fires only on later page changes.
        updateTabs(viewPager.getCurrentItem());
    }

    public void setTextSelectColor(int color) {
        textSelectColor = color;
        // Before a pager is set, tab 0 is the one painted as selected.
        updateTabs(viewPager == null ? 0 : viewPager.getCurrentItem());
    }

    public void setTextUnselectColor(int color) {
        textUnselectColor = color;
        updateTabs(viewPager == null ? 0 : viewPager.getCurrentItem());
    }

    private void updateTabs(int position) {
        for (int i = 0; i < tabs.getChildCount(); i++) {
            TextView tab = (TextView) tabs.getChildAt(i);
            boolean selected = i == position;
            tab.setTextColor(selected ? textSelectColor : textUnselectColor);
            tab.setTypeface(selected ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        }
        // getChildAt returns null for a position with no tab, so an empty tab row skips the
        // scroll.
        View current = tabs.getChildAt(position);
        if (current != null) {
            // Lines the tab's centre up with the view's centre: a 200 px tab at left 500 in a 1000
            // px view scrolls to 500 - 400 = 100.
            smoothScrollTo(current.getLeft() - (getWidth() - current.getWidth()) / 2, 0);
        }
    }
}
