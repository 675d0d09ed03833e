// Stand-in for the XPopup library (com.lxj.xpopup), not served by any registry: only the members this app calls.
package com.lxj.xpopup.enums;

/** How a popup comes in; this stand-in shows every popup without an animation. */
public enum PopupAnimation {
    NoAnimation
}
