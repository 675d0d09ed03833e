/*
 * Single-method callback that hands the implementer the View involved in a cancel.
 */
package com.pelvivel.appcommon.xpop1;

import android.view.View;

public interface XpopOnCancelListenerN1 {
    void onCancel(View view);
}
