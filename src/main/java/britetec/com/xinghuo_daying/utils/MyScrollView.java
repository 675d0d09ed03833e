package britetec.com.xinghuo_daying.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * The written-exam screen's resizable ScrollView (its bottom sheet and guide bar), which the screen moves
 * and sizes itself.
 */
public class MyScrollView extends ScrollView {

    public MyScrollView(Context context) {
        super(context);
    }

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
