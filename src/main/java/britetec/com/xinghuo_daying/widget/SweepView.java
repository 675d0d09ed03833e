package britetec.com.xinghuo_daying.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The same countdown as {@link britetec.com.xinghuo_daying.view.SweepView} (a pie that fills
 * clockwise from the top by the swept angle), under the name the word review's layout uses.
 */
public class SweepView extends britetec.com.xinghuo_daying.view.SweepView {

    public SweepView(Context context) {
        super(context);
    }

    public SweepView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
