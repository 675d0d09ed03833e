/*
 * Extends ViewFlipper into a rotating message list. setData inflates one item view per data
 * element from a layout resource and lets a caller's binder fill each view. start, pause and
 * resume wrap ViewFlipper's own timed flipping. The animation duration is kept in a field, so it
 * applies both to animations loaded later through setCustomAnimations and to animations already
 * set.
 */
package com.pelvivel.appcommon.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ViewFlipper;

import java.util.List;

/**
 * 消息滚动控件
 */
public class MessageFlipperView extends ViewFlipper {

    private int mLayoutId;
    private long mAnimDuration = 500;

    public MessageFlipperView(Context context) {
        this(context, null);
    }

    public MessageFlipperView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public <T> void setData(int layoutId, List<T> dataList, DataBinder<T> binder) {
        this.mLayoutId = layoutId;

        // Old children are removed first, so a null or empty list leaves the flipper with no
        // children.
        removeAllViews();
        if (dataList == null || dataList.isEmpty()) {
            return;
        }

        for (int i = 0; i < dataList.size(); i++) {
            // Each view is inflated with this view as parent but not attached, so the layout's
            // params resolve against it; views are then added in list order, and the binder may be
            // null.
            View itemView = LayoutInflater.from(getContext()).inflate(mLayoutId, this, false);
            if (binder != null) {
                binder.onBind(itemView, dataList.get(i), i);
            }
            addView(itemView);
        }
    }

    public void setFlipIntervalDuration(int interval) {
        // The interval is in milliseconds and goes straight to ViewFlipper's timer.
        setFlipInterval(interval);
    }

    public void setAnimationDuration(long durationMs) {
        mAnimDuration = durationMs;
        updateAnimations();
    }


    public void setCustomAnimations(int inAnimRes, int outAnimRes) {
        Animation inAnim = AnimationUtils.loadAnimation(getContext(), inAnimRes);
        Animation outAnim = AnimationUtils.loadAnimation(getContext(), outAnimRes);

        // Both animations take the current mAnimDuration, so an earlier setAnimationDuration call
        // applies to them and a later one updates them through updateAnimations.
        inAnim.setDuration(mAnimDuration);
        outAnim.setDuration(mAnimDuration);

        setInAnimation(inAnim);
        setOutAnimation(outAnim);
    }

    private void updateAnimations() {
        if (getInAnimation() != null) {
            getInAnimation().setDuration(mAnimDuration);
        }
        if (getOutAnimation() != null) {
            getOutAnimation().setDuration(mAnimDuration);
        }
    }


    public void start() {
        if (!isFlipping()) {
            startFlipping();
        }
    }

    public void start(int position) {
        int count = getChildCount();
        if (count <= 0) {
            return;
        }

        // The position is clamped into 0..count-1, so out-of-range values show the first or last
        // item. Example: with 4 children, position 9 shows index 3.
        if (position < 0) {
            position = 0;
        }
        if (position >= count) {
            position = count - 1;
        }

        setDisplayedChild(position);
        start();
    }

    public int getPosition() {
        return getDisplayedChild();
    }


    public void pause() {
        if (isFlipping()) {
            stopFlipping();
        }
    }


    public void resume() {
        start();
    }

    /**
     * @param <T> 数据类型
     */
    public interface DataBinder<T> {
        void onBind(View itemView, T t, int index);
    }

}
