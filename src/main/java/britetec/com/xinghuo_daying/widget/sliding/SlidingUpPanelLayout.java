package britetec.com.xinghuo_daying.widget.sliding;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The exam and scan screens' sliding-up panel (main content first, the panel second), the served
 * sliding panel under the name their layouts use.
 */
public class SlidingUpPanelLayout extends com.sothree.slidinguppanel.SlidingUpPanelLayout {

    public SlidingUpPanelLayout(Context context) {
        super(context);
    }

    public SlidingUpPanelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SlidingUpPanelLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
