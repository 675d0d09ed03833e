package britetec.com.xinghuo_daying2.ui.videopip;

import android.content.Context;
import android.util.AttributeSet;

import xyz.doikki.videocontroller.component.TitleView;

/**
 * 标题栏 (back button, title, battery and time in fullscreen): the player library's TitleView control component, under the name
 * StandardVideoControllerDk adds.
 */
public class TitleViewDk extends TitleView {

    public TitleViewDk(Context context) {
        super(context);
    }

    public TitleViewDk(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TitleViewDk(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
