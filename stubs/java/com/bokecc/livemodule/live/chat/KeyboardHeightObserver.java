// Stand-in for the CC live module (com.bokecc.livemodule), not served by any registry: only the members this app calls.
package com.bokecc.livemodule.live.chat;

/** Told the soft keyboard's height (0 when hidden) and the screen orientation. */
public interface KeyboardHeightObserver {
    void onKeyboardHeightChanged(int height, int orientation);
}
