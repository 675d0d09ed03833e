// Stand-in for the XPopup library (com.lxj.xpopup), not served by any registry: only the members this app calls.
package com.lxj.xpopup.interfaces;

/** Hears the confirm button of a confirm popup. */
public interface OnConfirmListener {
    void onConfirm();
}
