// Stand-in for the Sensors Focus SDK (com.sensorsdata.sf.core.utils), not served by any registry: only the members this app calls.
package com.sensorsdata.sf.core.utils;

import android.util.Log;

public class SFLog {

    public static void printStackTrace(Exception e) {
        Log.e("SFLog", "", e);
    }
}
