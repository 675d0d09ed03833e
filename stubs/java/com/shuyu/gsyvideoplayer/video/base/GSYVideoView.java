// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer), not served by any registry: only the members this app calls.
package com.shuyu.gsyvideoplayer.video.base;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.listener.GSYVideoProgressListener;
import com.shuyu.gsyvideoplayer.listener.GSYVideoShotListener;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;

/**
 * A player view that keeps its source, title and state and plays nothing: starting it leaves it preparing,
 * pausing and resuming switch between paused and the state before, and a frame taken is a blank one of the
 * view's size.
 */
public class GSYVideoView extends FrameLayout {
    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PREPAREING = 1;
    public static final int CURRENT_STATE_PLAYING = 2;
    public static final int CURRENT_STATE_PLAYING_BUFFERING_START = 3;
    public static final int CURRENT_STATE_PAUSE = 5;
    public static final int CURRENT_STATE_AUTO_COMPLETE = 6;
    public static final int CURRENT_STATE_ERROR = 7;

    protected int mCurrentState = CURRENT_STATE_NORMAL;
    protected int mStateBeforePause = CURRENT_STATE_NORMAL;
    protected String mUrl;
    protected String mTitle;
    protected boolean mCache;
    protected boolean mIsTouchWiget = true;
    protected int mDismissControlTime = 2500;
    /** The title view of the player's layout, when a subclass has one. */
    protected TextView mTitleTextView;
    protected VideoAllCallBack mVideoAllCallBack;
    protected GSYVideoProgressListener mGSYVideoProgressListener;

    private long position;

    private final GSYVideoViewBridge manager = new GSYVideoViewBridge() {
        @Override
        public long getCurrentPosition() {
            return position;
        }

        @Override
        public long getDuration() {
            return 0;
        }

        @Override
        public void seekTo(long time) {
            position = time;
        }
    };

    public GSYVideoView(Context context) {
        this(context, null);
    }

    public GSYVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (getLayoutId() != 0) {
            LayoutInflater.from(context).inflate(getLayoutId(), this);
        }
        init(context);
    }

    /** The player's layout, inflated into it; 0 for none. */
    public int getLayoutId() {
        return 0;
    }

    protected void init(Context context) {
    }

    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        mUrl = url;
        mCache = cacheWithPlay;
        mTitle = title;
        if (mTitleTextView != null) {
            mTitleTextView.setText(title);
        }
        return true;
    }

    /** Starts playing: here the player stays preparing. */
    public void startPlayLogic() {
        mCurrentState = CURRENT_STATE_PREPAREING;
    }

    public void onVideoPause() {
        if (mCurrentState != CURRENT_STATE_PAUSE) {
            mStateBeforePause = mCurrentState;
        }
        mCurrentState = CURRENT_STATE_PAUSE;
    }

    public void onVideoResume() {
        if (mCurrentState == CURRENT_STATE_PAUSE) {
            mCurrentState = mStateBeforePause;
        }
    }

    public int getCurrentState() {
        return mCurrentState;
    }

    public long getCurrentPositionWhenPlaying() {
        return position;
    }

    public long getDuration() {
        return manager.getDuration();
    }

    public GSYVideoViewBridge getGSYVideoManager() {
        return manager;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setIsTouchWiget(boolean isTouchWiget) {
        mIsTouchWiget = isTouchWiget;
    }

    public void setDismissControlTime(int dismissControlTime) {
        mDismissControlTime = dismissControlTime;
    }

    public void setVideoAllCallBack(VideoAllCallBack videoAllCallBack) {
        mVideoAllCallBack = videoAllCallBack;
    }

    public void setGSYVideoProgressListener(GSYVideoProgressListener listener) {
        mGSYVideoProgressListener = listener;
    }

    public void taskShotPic(GSYVideoShotListener listener) {
        taskShotPic(listener, false);
    }

    /** Hands back a frame: a blank bitmap of the view's size. */
    public void taskShotPic(GSYVideoShotListener listener, boolean high) {
        listener.getBitmap(Bitmap.createBitmap(Math.max(getWidth(), 1), Math.max(getHeight(), 1), Bitmap.Config.ARGB_8888));
    }
}
