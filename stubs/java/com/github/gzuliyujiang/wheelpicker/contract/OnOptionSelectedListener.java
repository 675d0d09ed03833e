// Stand-in for AndroidPicker WheelPicker (com.github.gzuliyujiang.wheelpicker), not served by any registry: only the members this app calls.
package com.github.gzuliyujiang.wheelpicker.contract;

/** Told when the wheel stops on an option. */
public interface OnOptionSelectedListener {
    void onOptionSelected(int position, Object item);
}
