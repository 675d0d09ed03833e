package britetec.com.xinghuo_daying2.ui.videopip;

import android.content.Context;
import android.util.AttributeSet;

import xyz.doikki.videocontroller.component.ErrorView;

/**
 * 播放出错界面 (retry button, shown when playback fails): the player library's ErrorView control component, under the name
 * StandardVideoControllerDk adds.
 */
public class ErrorViewDk extends ErrorView {

    public ErrorViewDk(Context context) {
        super(context);
    }

    public ErrorViewDk(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ErrorViewDk(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
