/*
 * Callback pair reporting either a cancel or a picked option, each with its position and item.
 */
package com.pelvivel.appcommon.xpop1;

public interface OnOptionPickedListener2 {

    void oncancel(int position, Object item);

    void onOptionPicked(int position, Object item);


}
