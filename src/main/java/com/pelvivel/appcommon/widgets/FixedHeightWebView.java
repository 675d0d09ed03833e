/*
 * A WebView whose height can be pinned and whose content cannot scroll vertically. onMeasure
 * forces a set height, onTouchEvent swallows drag moves, and onScrollChanged snaps any vertical
 * offset back to 0.
 */
package com.pelvivel.appcommon.widgets;

import android.content.Context;
import android.view.MotionEvent;
import android.webkit.WebView;

public class FixedHeightWebView extends WebView {
    private int maxHeight = -1; // 最大高度

    public FixedHeightWebView(Context context) {
        super(context);
    }

    public void setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A positive maxHeight fixes the height exactly rather than capping it. For example,
        // setMaxHeight(600) measures 600px even for a shorter page. The default -1, or 0, keeps
        // normal measuring.
        if (maxHeight > 0) {
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.EXACTLY));
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            // Consuming every ACTION_MOVE stops drag scrolling in both directions. Down and up
            // events still reach WebView, so taps keep working.
            return true; // 拦截所有滑动事件
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // The horizontal offset l is kept. The resulting onScrollChanged call arrives with t
        // already 0, where scrollTo changes nothing, so the correction does not repeat.
        this.scrollTo(l, 0); // 禁止垂直滚动，强制垂直方向的滚动偏移始终为 0
    }
}
