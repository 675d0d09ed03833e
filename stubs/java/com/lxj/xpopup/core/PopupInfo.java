// Stand-in for the XPopup library (com.lxj.xpopup), not served by any registry: only the members this app calls.
package com.lxj.xpopup.core;

import android.view.View;

import com.lxj.xpopup.interfaces.SimpleCallback;

/** The settings XPopup.Builder collects for one popup. */
public class PopupInfo {
    public boolean dismissOnBackPressed = true;
    /** Whether a list popup closes by itself after a choice. */
    public boolean autoDismiss = true;
    public boolean dismissOnTouchOutside = true;
    public boolean isRequestFocus = true;
    public boolean isClickThrough = false;
    public boolean hasShadowBg = true;
    public int shadowBgColor = 0x7F000000;
    public boolean autoOpenSoftInput = false;
    public boolean isDestroyOnDismiss = false;
    public int offsetY = 0;
    public View atView;
    public SimpleCallback xPopupCallback;
    public int navigationBarColor = 0;
    public boolean enableDrag = true;
    public com.lxj.xpopup.enums.PopupPosition popupPosition;
    public boolean isCenterHorizontal = false;
    public int maxWidth = 0;
    public boolean moveUpToKeyboard = true;
    public boolean autoFocusEditText = true;
    /** Where a popup opened by a long click was touched; null otherwise. */
    public android.graphics.PointF touchPoint;

    public View getAtView() {
        return atView;
    }
}
