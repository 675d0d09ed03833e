// Stand-in for ZLoading (com.zyao89.view.zloading), not served by any registry: only the members this app calls.
package com.zyao89.view.zloading;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** The loading animation view a layout declares; the app only holds it as a view. */
public class ZLoadingView extends View {

    public ZLoadingView(Context context) {
        super(context);
    }

    public ZLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
