// Stand-in for the AVLoadingIndicatorView library (com.wang.avi), not served by any registry: only the members this app calls.
package com.wang.avi;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** A loading indicator: show() makes it visible, hide() takes it away (no animation is drawn). */
public class AVLoadingIndicatorView extends View {

    public AVLoadingIndicatorView(Context context) {
        super(context);
    }

    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }
}
