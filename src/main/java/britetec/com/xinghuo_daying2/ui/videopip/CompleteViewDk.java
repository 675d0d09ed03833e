package britetec.com.xinghuo_daying2.ui.videopip;

import android.content.Context;
import android.util.AttributeSet;

import xyz.doikki.videocontroller.component.CompleteView;

/**
 * 播放完成界面 (replay button, shown when playback completes): the player library's CompleteView control component, under the name
 * StandardVideoControllerDk adds.
 */
public class CompleteViewDk extends CompleteView {

    public CompleteViewDk(Context context) {
        super(context);
    }

    public CompleteViewDk(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CompleteViewDk(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
