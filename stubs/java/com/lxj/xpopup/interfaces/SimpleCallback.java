// Stand-in for the XPopup library (com.lxj.xpopup), not served by any registry: only the members this app calls.
package com.lxj.xpopup.interfaces;

import com.lxj.xpopup.core.BasePopupView;

/** Hears a popup being shown, dismissed, and the back key while it shows. */
public class SimpleCallback {
    public void onShow(BasePopupView popupView) {
    }

    public void onDismiss(BasePopupView popupView) {
    }

    /** Returns true when it handled the back key itself; the popup then stays. */
    public boolean onBackPressed(BasePopupView popupView) {
        return false;
    }
}
