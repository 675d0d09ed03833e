package britetec.com.xinghuo_daying.widget.slidingview;

import android.content.Context;

/**
 * The homework screens' name for the two-button prompt: the same dialog as
 * {@link britetec.com.xinghuo_daying.widget.CloseSelfDialog}.
 */
public class CloseSelfDialog extends britetec.com.xinghuo_daying.widget.CloseSelfDialog {

    public CloseSelfDialog(Context context) {
        super(context);
    }
}
