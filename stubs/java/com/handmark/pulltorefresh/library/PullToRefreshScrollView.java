// Stand-in for Android-PullToRefresh (com.handmark.pulltorefresh.library), not served by any registry: only the members this app calls.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

/** A pull-to-refresh scroll view. */
public class PullToRefreshScrollView extends PullToRefreshBase<ScrollView> {

    public PullToRefreshScrollView(Context context) {
        super(context);
    }

    public PullToRefreshScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ScrollView createRefreshableView(Context context, AttributeSet attrs) {
        return new InternalScrollViewSDK9(context, attrs);
    }

    /** The scroll view inside; it can keep a floating copy of a header shown once the header scrolls out of sight. */
    public static class InternalScrollViewSDK9 extends ScrollView {
        private View topView;
        private View floatView;

        public InternalScrollViewSDK9(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public void listenerFlowViewScrollState(View topView, View floatView) {
            this.topView = topView;
            this.floatView = floatView;
        }

        @Override
        protected void onScrollChanged(int l, int t, int oldl, int oldt) {
            super.onScrollChanged(l, t, oldl, oldt);
            if (topView != null && floatView != null) {
                floatView.setVisibility(t >= topView.getBottom() ? View.VISIBLE : View.GONE);
            }
        }
    }
}
