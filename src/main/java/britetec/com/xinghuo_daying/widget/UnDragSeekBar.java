/*
 * A SeekBar whose onTouchEvent always returns false without calling super, so a touch neither
 * moves the thumb nor claims the gesture. Progress changes only through setProgress from code.
 */
package britetec.com.xinghuo_daying.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SeekBar;

/**
 * A SeekBar that only shows progress: the user cannot drag it.
 */
public class UnDragSeekBar extends SeekBar {

    public UnDragSeekBar(Context context) {
        super(context);
    }

    public UnDragSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UnDragSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }
}
