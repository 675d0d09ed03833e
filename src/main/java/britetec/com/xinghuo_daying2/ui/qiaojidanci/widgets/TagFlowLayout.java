package britetec.com.xinghuo_daying2.ui.qiaojidanci.widgets;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The tag layout of the word screens (pick lists of the dictation and review settings); it works
 * as the base library's TagFlowLayout.
 */
public class TagFlowLayout extends com.galdarix.cellarette.baselibrary.flowlayout.TagFlowLayout {

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TagFlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
