/*
 * Rotates through item views like ViewFlipper, but a main-thread Handler replaces the fixed
 * interval so each item can stay for its own number of seconds. setData inflates and binds one
 * view per element and keeps the list, so the displayed child index also indexes the data. start
 * posts a delayed runnable, and when it fires, showNextPage advances and schedules the next delay
 * from the newly shown item. This forms a loop that pause, stopCustomFlipping or detaching breaks,
 * while mFlipping remembers that it ran so reattaching restarts it.
 */
package com.pelvivel.appcommon.widgets;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ViewFlipper;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义轮播控件（可按项设置时长）
 */
public class MessageFlipperView2 extends ViewFlipper {

    private int mLayoutId;
    private long mAnimDuration = 500;

    /**
     * Holds the caller's list itself, read by the same index as the child views.
     */
    private List<?> mDataList = new ArrayList<>();
    private DurationProvider mDurationProvider;

    /**
     * Bound to the main Looper so showNextPage changes views on the UI thread.
     */
    private final Handler mFlipHandler = new Handler(Looper.getMainLooper());
    /**
     * Set true whenever a delay is posted and false only in stopCustomFlipping. Detaching leaves
     * it set, so onAttachedToWindow can restart the loop.
     */
    private boolean mFlipping;
    private final Runnable mFlipRunnable = new Runnable() {
        @Override
        public void run() {
            showNextPage();
        }
    };

    public MessageFlipperView2(Context context) {
        this(context, null);
    }

    public MessageFlipperView2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public <T> void setData(
            int layoutId,
            List<T> dataList,
            DataBinder<T> binder,
            DurationProvider<T> durationProvider
    ) {
        this.mLayoutId = layoutId;
        this.mDataList = dataList;
        this.mDurationProvider = durationProvider;

        removeAllViews();
        // Any pending flip is cancelled, so start must be called again after new data.
        stopCustomFlipping();

        if (dataList == null || dataList.isEmpty()) {
            return;
        }

        for (int i = 0; i < dataList.size(); i++) {
            View itemView = LayoutInflater.from(getContext()).inflate(mLayoutId, this, false);

            if (binder != null) {
                binder.onBind(itemView, dataList.get(i), i);
            }

            addView(itemView);
        }
    }

    private void showNextPage() {
        // With one child or none the loop ends here, because nothing is rescheduled.
        if (getChildCount() <= 1) {
            return;
        }

        showNext();
        scheduleNext();
    }

    private void scheduleNext() {
        // Clearing any pending post first keeps at most one flip queued, so repeated start calls
        // do not speed up the rotation.
        mFlipHandler.removeCallbacks(mFlipRunnable);

        int current = getDisplayedChild();

        // The 3-second default applies when there is no provider, when the index falls outside the
        // list, or when the provider returns zero or less.
        long delayMs = 3000;

        if (mDurationProvider != null
                && mDataList != null
                && current < mDataList.size()) {

            // The delay comes from the item now shown, so it sets how long that item stays.
            // Example: a result of 5 gives 5000 ms, with 1000L keeping the product in long
            // arithmetic.
            int duration = mDurationProvider.getDuration(mDataList.get(current));

            if (duration > 0) {
                delayMs = duration * 1000L;
            }
        }

        mFlipHandler.postDelayed(mFlipRunnable, delayMs);
        mFlipping = true;
    }

    public void start() {
        // Schedules only with at least two children; otherwise it does nothing and mFlipping is
        // unchanged.
        if (getChildCount() > 1) {
            scheduleNext();
        }
    }

    public void start(int position) {
        int count = getChildCount();

        if (count <= 0) {
            return;
        }

        if (position < 0) {
            position = 0;
        }

        if (position >= count) {
            position = count - 1;
        }

        setDisplayedChild(position);

        start();
    }

    public void stopCustomFlipping() {
        mFlipHandler.removeCallbacks(mFlipRunnable);
        mFlipping = false;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mFlipping) {
            start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Only the pending post is removed and mFlipping keeps its value, which lets the loop
        // resume on reattach.
        mFlipHandler.removeCallbacks(mFlipRunnable);
    }

    public void pause() {
        stopCustomFlipping();
    }

    public void resume() {
        start();
    }

    public int getPosition() {
        return getDisplayedChild();
    }

    /**
     * 设置动画时长
     */
    public void setAnimationDuration(long duration) {
        this.mAnimDuration = duration;
        updateAnimations();
    }

    /**
     * 自定义动画
     */
    public void setCustomAnimations(int inAnimRes, int outAnimRes) {

        Animation inAnim = AnimationUtils.loadAnimation(getContext(), inAnimRes);
        Animation outAnim = AnimationUtils.loadAnimation(getContext(), outAnimRes);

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

    /**
     * 绑定回调
     */
    public interface DataBinder<T> {
        void onBind(View itemView, T item, int position);
    }

    /**
     * 获取每项展示秒数
     */
    public interface DurationProvider<T> {
        int getDuration(T item);
    }
}
