/*
 * Declares a callback that receives a View, a position and that position's text.
 */
package com.example.appxhmy.setting.pops;

import android.view.View;

public interface XpopOnSelectListener {
    void onSelect(View view, int position, String text);
}
