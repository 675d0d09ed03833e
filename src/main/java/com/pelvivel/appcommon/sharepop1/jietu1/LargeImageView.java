package com.pelvivel.appcommon.sharepop1.jietu1;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The share pictures' long image view: the large-image view of com.shizhefei, under the name the
 * share popups' layouts and code use.
 */
public class LargeImageView extends com.shizhefei.view.largeimage.LargeImageView {

    public LargeImageView(Context context) {
        super(context);
    }

    public LargeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
