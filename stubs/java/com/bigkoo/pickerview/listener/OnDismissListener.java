// Stand-in for the Android-PickerView library (com.bigkoo.pickerview), not served by any registry: only the members this app calls.
package com.bigkoo.pickerview.listener;

/** Called when the picker closes. */
public interface OnDismissListener {
    void onDismiss(Object o);
}
