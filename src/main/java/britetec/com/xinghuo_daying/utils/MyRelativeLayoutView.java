package britetec.com.xinghuo_daying.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * The written-exam screen's resizable RelativeLayout (its bottom sheet and guide bar), which the screen moves
 * and sizes itself.
 */
public class MyRelativeLayoutView extends RelativeLayout {

    public MyRelativeLayoutView(Context context) {
        super(context);
    }

    public MyRelativeLayoutView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
