package britetec.com.xinghuo_daying.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The report screens' score bars: a SeekBar that only shows the score, the user cannot drag it.
 */
public class MySeekBar extends UnDragSeekBar {

    public MySeekBar(Context context) {
        super(context);
    }

    public MySeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MySeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
