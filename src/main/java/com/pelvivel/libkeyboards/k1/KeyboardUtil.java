package com.pelvivel.libkeyboards.k1;

import android.app.Activity;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * Opens the keyboard for an EditText (KeyboardTouchListener calls showKeyBoardLayout on a touch)
 * and closes it again; the state listener hears each open / close, the input-finish listener
 * hears the keyboard type and the EditText when the input ends. The "other" EditText keeps the
 * plain system keyboard and closes this one when it is touched.
 */
public class KeyboardUtil {
    public static final int KEYBOARD_SHOW = 1;
    public static final int KEYBOARD_HIDE = 2;

    public interface KeyBoardStateChangeListener {
        void KeyBoardStateChange(int state, EditText editText);
    }

    public interface InputFinishListener {
        void inputHasOver(int onclickType, EditText editText);
    }

    private final Activity activity;
    private KeyBoardStateChangeListener keyBoardStateChangeListener;
    private InputFinishListener inputOverListener;
    private EditText editText;
    private int keyboardType;

    public KeyboardUtil(Activity activity) {
        this.activity = activity;
    }

    public void setKeyBoardStateChangeListener(KeyBoardStateChangeListener listener) {
        keyBoardStateChangeListener = listener;
    }

    public void setInputOverListener(InputFinishListener listener) {
        inputOverListener = listener;
    }

    public void setOtherEdittext(EditText other) {
        other.setOnTouchListener((v, event) -> {
            hideKeyboardLayout();
            return false;
        });
    }

    public void showKeyBoardLayout(EditText editText, int keyboardType) {
        this.editText = editText;
        this.keyboardType = keyboardType;
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
        if (keyBoardStateChangeListener != null) {
            keyBoardStateChangeListener.KeyBoardStateChange(KEYBOARD_SHOW, editText);
        }
    }

    public void hideKeyboardLayout() {
        if (editText == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
        if (keyBoardStateChangeListener != null) {
            keyBoardStateChangeListener.KeyBoardStateChange(KEYBOARD_HIDE, editText);
        }
        if (inputOverListener != null) {
            inputOverListener.inputHasOver(keyboardType, editText);
        }
        editText = null;
    }
}
