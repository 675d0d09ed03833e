// Stand-in for the SafeKeyboard library (com.valence.safe.keyboard), not served by any registry: only the members this app calls.
package com.valence.safe.keyboard;

/** How the keyboard looks: its titles and its background colour resource. */
public class SafeKeyboardConfig {
    public String keyboardTitle = "";
    public String keyboardNumOnlyKeyNoneTitle = "";
    public int keyboardBgResId = 0;

    public static SafeKeyboardConfig getDefaultConfig() {
        return new SafeKeyboardConfig();
    }
}
