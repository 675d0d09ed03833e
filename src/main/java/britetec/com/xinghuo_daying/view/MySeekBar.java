package britetec.com.xinghuo_daying.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The word screens' progress bar under the name they import: the show-only bar of
 * {@link britetec.com.xinghuo_daying.widget.MySeekBar}.
 */
public class MySeekBar extends britetec.com.xinghuo_daying.widget.MySeekBar {

    public MySeekBar(Context context) {
        super(context);
    }

    public MySeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
