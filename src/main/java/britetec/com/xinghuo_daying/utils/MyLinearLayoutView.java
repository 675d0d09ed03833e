package britetec.com.xinghuo_daying.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The written-exam screen's resizable LinearLayout (its bottom sheet and guide bar), which the screen moves
 * and sizes itself.
 */
public class MyLinearLayoutView extends LinearLayout {

    public MyLinearLayoutView(Context context) {
        super(context);
    }

    public MyLinearLayoutView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
