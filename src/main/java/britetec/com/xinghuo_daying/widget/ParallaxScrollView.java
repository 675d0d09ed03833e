package britetec.com.xinghuo_daying.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

/**
 * The mine page's scroll view: the top of its content (the first view inside its only child, the
 * header picture) moves at half the scroll speed, so the page slides over it.
 */
public class ParallaxScrollView extends ScrollView {

    public ParallaxScrollView(Context context) {
        super(context);
    }

    public ParallaxScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ParallaxScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (getChildCount() > 0 && getChildAt(0) instanceof ViewGroup
                && ((ViewGroup) getChildAt(0)).getChildCount() > 0) {
            View header = ((ViewGroup) getChildAt(0)).getChildAt(0);
            header.setTranslationY(t / 2f);
        }
    }
}
