// Stand-in for the CC live SDK (com.bokecc), not served by any registry: only the members this app calls.
package com.bokecc.common.utils;

import android.util.Log;

public class Tools {

    public static void logi(String tag, String msg) {
        Log.i(tag, msg);
    }
}
