/*
 * Asks the input method service to hide the keyboard from the window the given view is attached
 * to.
 */
package britetec.com.xinghuo_daying.utils;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Closes the soft keyboard that a text field opened.
 */
public class SoftKeyboardUtils {

    public static void hideSoftKeyboard(View view, Context context) {
        InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            // Flags 0 hides the keyboard however it was shown.
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
