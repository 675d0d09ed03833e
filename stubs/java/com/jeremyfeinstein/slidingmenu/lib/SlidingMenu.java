// Stand-in for SlidingMenu (com.jeremyfeinstein.slidingmenu.lib), not served by any registry: only the members this app calls.
package com.jeremyfeinstein.slidingmenu.lib;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A menu that slides in beside an activity's content. This stand-in holds the menu's views (so
 * they can be found) and lays the closed menu over the activity; it does not animate or slide.
 */
public class SlidingMenu extends FrameLayout {
    private int mode;
    private int touchModeAbove;

    public SlidingMenu(Context context) {
        super(context);
        setVisibility(View.GONE);
    }

    /** 0 left, 1 right, 2 both. */
    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setBehindOffsetRes(int resId) {
    }

    /** 0 margin, 1 fullscreen, 2 none: how a swipe over the content opens the menu. */
    public void setTouchModeAbove(int touchModeAbove) {
        this.touchModeAbove = touchModeAbove;
    }

    public void setShadowWidthRes(int resId) {
    }

    public void setShadowDrawable(int resId) {
    }

    /** Lays the (closed) menu over the activity's content. */
    public void attachToActivity(Activity activity, int slideStyle) {
        ViewGroup content = (ViewGroup) activity.getWindow().getDecorView();
        content.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** The menu's layout. */
    public void setMenu(int layoutResId) {
        removeAllViews();
        LayoutInflater.from(getContext()).inflate(layoutResId, this, true);
    }
}
