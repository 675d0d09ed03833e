/*
 * Declares a single-method callback that is handed a View on cancel.
 */
package com.example.appxhmy.setting.pops;

import android.view.View;

public interface XpopOnCancelListener {
    void onCancel(View view);
}
