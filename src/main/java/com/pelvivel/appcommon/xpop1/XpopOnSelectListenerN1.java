/*
 * Single-method callback that receives a View, an int type and a String message.
 */
package com.pelvivel.appcommon.xpop1;

import android.view.View;

public interface  XpopOnSelectListenerN1 {
    void onSelect(View view, int type, String msg);
}
