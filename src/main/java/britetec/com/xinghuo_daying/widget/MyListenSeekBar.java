/*
 * A SeekBar subclass that adds no behaviour; its constructors chain down to the three-argument
 * form with 0 as defStyleAttr, so creation from code or XML reaches the SeekBar constructor.
 */
package britetec.com.xinghuo_daying.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

/**
 * Class description：听力SeekBar
 */

public class MyListenSeekBar extends SeekBar {
    public MyListenSeekBar(Context context) {
        this(context,null);
    }

    public MyListenSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyListenSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
