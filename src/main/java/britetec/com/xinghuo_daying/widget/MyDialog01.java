package britetec.com.xinghuo_daying.widget;

import android.content.Context;

/**
 * The question screens' "continue where you left off?" prompt: the two-button prompt of
 * {@link britetec.com.xinghuo_daying.widget.slidingview.CloseSelfDialog}.
 */
public class MyDialog01 extends britetec.com.xinghuo_daying.widget.slidingview.CloseSelfDialog {

    public MyDialog01(Context context) {
        super(context);
    }
}
