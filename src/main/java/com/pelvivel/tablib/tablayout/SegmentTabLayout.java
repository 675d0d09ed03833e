/*
 * A horizontal row of equal-width TextView segments, built by setTabData from an array of titles.
 * currentTab is the shared state. The click handler compares against it to choose between
 * onTabSelect and onTabReselect, and setCurrentTab repaints every segment from it. setTabData can
 * be called again; it rebuilds the segments and keeps the selection where it still fits.
 */
package com.pelvivel.tablib.tablayout;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvivel.tablib.tablayout.listener.OnTabSelectListener;

/**
 * A row of equal segments, one per title; the chosen one is blue and bold. Tapping a segment
 * selects it and tells the listener (onTabReselect when it was already selected).
 */
public class SegmentTabLayout extends LinearLayout {

    private OnTabSelectListener listener;
    /**
     * Index of the selected segment; it is 0 before any titles exist.
     */
    private int currentTab = 0;

    public SegmentTabLayout(Context context) {
        this(context, null);
    }

    public SegmentTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SegmentTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
    }

    public void setTabData(String[] titles) {
        removeAllViews();
        for (int i = 0; i < titles.length; i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(titles[i]);
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tab.setOnClickListener(v -> {
                // A tap on the selected segment only reports onTabReselect. Any other tap first
                // repaints through setCurrentTab and then reports onTabSelect, so the listener
                // already sees the new getCurrentTab.
                if (position == currentTab) {
                    if (listener != null) listener.onTabReselect(position);
                } else {
                    setCurrentTab(position);
                    if (listener != null) listener.onTabSelect(position);
                }
            });
            // Width 0 with weight 1 gives every segment an equal share of the row's width.
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
        // Clamps the kept selection to the new titles: with currentTab 3 and two titles it becomes
        // 1, and with no titles max(0, -1) gives 0.
        setCurrentTab(Math.min(currentTab, Math.max(0, titles.length - 1)));
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    public int getCurrentTab() {
        return currentTab;
    }

    /**
     * There is no range check: a position with no segment leaves every segment painted unselected
     * while currentTab still stores it.
     */
    public void setCurrentTab(int position) {
        currentTab = position;
        for (int i = 0; i < getChildCount(); i++) {
            TextView tab = (TextView) getChildAt(i);
            boolean selected = i == position;
            tab.setTextColor(Color.parseColor(selected ? "#008AFF" : "#8D95A1"));
            tab.setTypeface(selected ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        }
    }
}
