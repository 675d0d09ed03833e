package britetec.com.xinghuo_daying2.ui.videopip;

import android.content.Context;
import android.util.AttributeSet;

import xyz.doikki.videoplayer.player.AbstractPlayer;

/**
 * The video view the lesson detail screens play in and hand to the picture-in-picture window.
 */
public class VideoViewDk extends BaseVideoViewDk<AbstractPlayer> {

    public VideoViewDk(Context context) {
        super(context);
    }

    public VideoViewDk(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VideoViewDk(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
