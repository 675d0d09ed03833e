// Stand-in for the XPopup library (com.lxj.xpopup), not served by any registry: only the members this app calls.
package com.lxj.xpopup.enums;

/** Where an attached popup opens relative to its anchor view. */
public enum PopupPosition {
    Left, Right, Top, Bottom
}
