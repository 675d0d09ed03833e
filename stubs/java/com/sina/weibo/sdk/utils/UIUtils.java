// Stand-in for the Weibo SDK (com.sina.weibo.sdk), not served by any registry: only the members this app calls.
package com.sina.weibo.sdk.utils;

import android.content.Context;
import android.widget.Toast;

/** Small UI helpers of the SDK. */
public class UIUtils {

    /** Shows a toast with the given text and duration. */
    public static void showToast(Context context, String text, int duration) {
        Toast.makeText(context, text, duration).show();
    }
}
