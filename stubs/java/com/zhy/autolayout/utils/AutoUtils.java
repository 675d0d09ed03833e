// Stand-in for the AutoLayout library (com.zhy.autolayout), not served by any registry: only the members this app calls.
package com.zhy.autolayout.utils;

import android.view.View;

public class AutoUtils {

    /** Scales a view's sizes from the design size to the screen; the stand-in keeps the sizes as laid out. */
    public static void autoSize(View view) {
    }
}
