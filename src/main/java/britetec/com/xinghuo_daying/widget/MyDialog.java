package britetec.com.xinghuo_daying.widget;

import android.content.Context;

/**
 * The question screens' "save your progress?" prompt on leaving: the two-button prompt of
 * {@link britetec.com.xinghuo_daying.widget.slidingview.CloseSelfDialog}.
 */
public class MyDialog extends britetec.com.xinghuo_daying.widget.slidingview.CloseSelfDialog {

    public MyDialog(Context context) {
        super(context);
    }
}
