// Stand-in for the XPopup library (com.lxj.xpopup), not served by any registry: only the members this app calls.
package com.lxj.xpopup.interfaces;

/** Hears the cancel button of a confirm popup. */
public interface OnCancelListener {
    void onCancel();
}
