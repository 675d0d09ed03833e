package britetec.com.xinghuo_daying2.ui.videopip;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.FrameLayout;

/**
 * Picture-in-picture of the lesson detail screens: one video view (kept under TagDk.PIP in
 * VideoViewManagerDk) that plays inline in the screen and, while the player is scrolled off, in a
 * small window over it. Tapping the small window brings back the screen set with setActClass.
 */
public class PIPManagerDk {

    private final Context mContext;
    private final VideoViewDk mVideoView;
    private final FrameLayout mFloatView;
    private boolean mIsShowing;
    private Class<?> mActClass;

    public PIPManagerDk(Context context) {
        mContext = context;
        mVideoView = new VideoViewDk(context.getApplicationContext());
        VideoViewManagerDk.instance().add(mVideoView, TagDk.PIP);
        mFloatView = new FrameLayout(context);
        mFloatView.setOnClickListener(v -> {
            if (mActClass != null) {
                Intent intent = new Intent(mContext, mActClass);
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                if (!(mContext instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intent);
            }
        });
    }

    /**
     * Moves the video view into the small window (bottom right, half the screen wide, 16:9).
     */
    public void startFloatWindow() {
        if (mIsShowing) return;
        UtilsDk.removeViewFormParent(mVideoView);
        mFloatView.addView(mVideoView, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        int width = mContext.getResources().getDisplayMetrics().widthPixels / 2;
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(width, width * 9 / 16,
                WindowManager.LayoutParams.TYPE_APPLICATION,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        params.gravity = Gravity.END | Gravity.BOTTOM;
        windowManager().addView(mFloatView, params);
        mIsShowing = true;
    }

    /**
     * Closes the small window; the video view is detached and can go back into the screen.
     */
    public void stopFloatWindow() {
        if (!mIsShowing) return;
        windowManager().removeView(mFloatView);
        UtilsDk.removeViewFormParent(mVideoView);
        mIsShowing = false;
    }

    public boolean isStartFloatWindow() {
        return mIsShowing;
    }

    /**
     * Lets the video view handle back (leaving full screen) unless it plays in the small window.
     */
    public boolean onBackPress() {
        return !mIsShowing && mVideoView.onBackPressed();
    }

    public void pause() {
        mVideoView.pause();
    }

    public void resume() {
        mVideoView.resume();
    }

    /**
     * Closes the small window and releases the player.
     */
    public void reset() {
        stopFloatWindow();
        UtilsDk.removeViewFormParent(mVideoView);
        mVideoView.release();
        mVideoView.setVideoController(null);
        mActClass = null;
    }

    public void setActClass(Class<?> cls) {
        mActClass = cls;
    }

    private WindowManager windowManager() {
        return (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
    }
}
