package britetec.com.xinghuo_daying2.ui.videopip;

import android.content.Context;
import android.util.AttributeSet;

import xyz.doikki.videoplayer.player.AbstractPlayer;
import xyz.doikki.videoplayer.player.BaseVideoView;

/**
 * The base of this app's Dk video views: the player library's video view, with the state listener
 * its screens implement under this name.
 */
public class BaseVideoViewDk<P extends AbstractPlayer> extends BaseVideoView<P> {

    /**
     * Player state (normal / full screen / tiny screen) and play state (preparing, playing,
     * paused, ...) changes; register it with setOnStateChangeListener.
     */
    public interface OnStateChangeListener extends BaseVideoView.OnStateChangeListener {
    }

    public BaseVideoViewDk(Context context) {
        super(context);
    }

    public BaseVideoViewDk(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseVideoViewDk(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
