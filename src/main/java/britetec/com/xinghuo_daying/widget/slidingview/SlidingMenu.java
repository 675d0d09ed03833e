package britetec.com.xinghuo_daying.widget.slidingview;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

/**
 * A menu behind the screen's content: attached to an activity, it takes the content view and lays the menu (set
 * with setMenu) behind it on the left or right. A horizontal fling on the content (when the touch mode allows it)
 * slides the content aside to show the menu, the other way back; behindOffset is how much content stays visible.
 */
public class SlidingMenu extends FrameLayout {

    public static final int LEFT = 0;
    public static final int RIGHT = 1;
    public static final int SLIDING_WINDOW = 0;
    public static final int SLIDING_CONTENT = 1;
    public static final int TOUCHMODE_MARGIN = 0;
    public static final int TOUCHMODE_FULLSCREEN = 1;
    public static final int TOUCHMODE_NONE = 2;

    private int mode = LEFT;
    private int touchModeAbove = TOUCHMODE_MARGIN;
    private int behindOffset;
    private int shadowWidth;
    private Drawable shadowDrawable;
    private View menu;
    private View content;
    private boolean menuShowing;
    private final GestureDetector gestures;

    public SlidingMenu(Context context) {
        super(context);
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (Math.abs(velocityX) < Math.abs(velocityY)) {
                    return false;
                }
                boolean towardsMenu = mode == RIGHT ? velocityX < 0 : velocityX > 0;
                if (towardsMenu != menuShowing) {
                    toggle();
                    return true;
                }
                return false;
            }
        });
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setTouchModeAbove(int touchModeAbove) {
        this.touchModeAbove = touchModeAbove;
    }

    public void setBehindOffsetRes(int resId) {
        behindOffset = getResources().getDimensionPixelSize(resId);
        layoutMenu();
    }

    public void setShadowWidthRes(int resId) {
        shadowWidth = getResources().getDimensionPixelSize(resId);
    }

    public void setShadowDrawable(int resId) {
        shadowDrawable = ContextCompat.getDrawable(getContext(), resId);
    }

    public void setMenu(int layoutResId) {
        if (menu != null) {
            removeView(menu);
        }
        menu = LayoutInflater.from(getContext()).inflate(layoutResId, this, false);
        menu.setVisibility(INVISIBLE);
        addView(menu, 0);
        layoutMenu();
    }

    /** Puts the menu behind the activity's content view. */
    public void attachToActivity(Activity activity, int slideStyle) {
        ViewGroup frame = activity.findViewById(android.R.id.content);
        content = frame.getChildAt(0);
        if (content != null) {
            frame.removeView(content);
            addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        frame.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        if (shadowDrawable != null && content != null && shadowWidth > 0) {
            content.setElevation(shadowWidth);
        }
    }

    public void toggle() {
        menuShowing = !menuShowing;
        if (menu != null) {
            menu.setVisibility(menuShowing ? VISIBLE : INVISIBLE);
        }
        if (content != null) {
            float distance = getWidth() - behindOffset;
            content.animate().translationX(menuShowing ? (mode == RIGHT ? -distance : distance) : 0).setDuration(250).start();
        }
    }

    private void layoutMenu() {
        if (menu == null) {
            return;
        }
        LayoutParams params = new LayoutParams(getResources().getDisplayMetrics().widthPixels - behindOffset, LayoutParams.MATCH_PARENT);
        params.gravity = mode == RIGHT ? android.view.Gravity.END : android.view.Gravity.START;
        menu.setLayoutParams(params);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (touchModeAbove != TOUCHMODE_NONE || menuShowing) {
            gestures.onTouchEvent(ev);
        }
        return false;
    }
}
