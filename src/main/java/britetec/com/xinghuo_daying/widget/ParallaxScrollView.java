package britetec.com.xinghuo_daying.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The same scroll view as {@link britetec.com.xinghuo_daying.view.ParallaxScrollView} (a header
 * that stretches when pulled down at the top), under the name the mine page's layout uses.
 */
public class ParallaxScrollView extends britetec.com.xinghuo_daying.view.ParallaxScrollView {

    public ParallaxScrollView(Context context) {
        super(context);
    }

    public ParallaxScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
