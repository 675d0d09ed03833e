// Stand-in for the SafeKeyboard library (com.valence.safe.keyboard), not served by any registry: only the members this app calls.
package com.valence.safe.keyboard;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * An in-app keyboard for the EditTexts put into it. This stand-in opens the system keyboard for
 * them instead (keyboardPreShow) and closes it on release.
 */
public class SafeKeyboard {
    public interface OnFinishClickLinster {
        void onBack1();

        void onBack2();
    }

    private final Context context;
    private EditText current;

    public SafeKeyboard(Context context, LinearLayout keyboardPlace, View rootView, EditText editText,
                        SafeKeyboardConfig config) {
        this.context = context;
        this.current = editText;
    }

    public void setVibrateEnable(boolean enable) {
    }

    public void setForbidPreview(boolean forbid) {
    }

    public void putEditText(EditText editText) {
        current = editText;
    }

    public void setOnFinishClickLinster(OnFinishClickLinster listener) {
    }

    public void keyboardPreShow(EditText editText) {
        current = editText;
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public void release() {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && current != null) {
            imm.hideSoftInputFromWindow(current.getWindowToken(), 0);
        }
        current = null;
    }
}
