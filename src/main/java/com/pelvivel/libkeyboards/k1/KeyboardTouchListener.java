/*
 * Acts only when a finger lifts from an EditText, passing that view and the stored type to
 * KeyboardUtil.showKeyBoardLayout.
 */
package com.pelvivel.libkeyboards.k1;

import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

/** Opens the KeyboardUtil keyboard of the given type for the touched EditText. */
public class KeyboardTouchListener implements View.OnTouchListener {
    private final KeyboardUtil keyboardUtil;
    private final int keyboardType;

    public KeyboardTouchListener(KeyboardUtil keyboardUtil, int keyboardType) {
        this.keyboardUtil = keyboardUtil;
        this.keyboardType = keyboardType;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && keyboardUtil != null && v instanceof EditText) {
            keyboardUtil.showKeyBoardLayout((EditText) v, keyboardType);
        }
        // Returning false leaves the event unconsumed, so the EditText still handles the touch
        // itself, for example by placing the cursor.
        return false;
    }
}
