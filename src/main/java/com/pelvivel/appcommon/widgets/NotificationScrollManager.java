/*
 * Plays a list of notifications one at a time in a bottom-anchored LinearLayout. Each new row
 * grows from 1px to its measured height while fading in. Once the row count goes past maxCount,
 * the oldest row slides up under a growing negative top margin, fades out and is removed.
 * startShow copies the list and starts a main-thread chain in which showNext reposts itself after
 * each item's delayTime. stop cancels the pending post, and release also clears the rows and the
 * cache.
 */
package com.pelvivel.appcommon.widgets;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvivel.appcommon.R;
import com.pelvivel.libglide47.base.GlideImageView;

import java.util.ArrayList;
import java.util.List;

public class NotificationScrollManager {

    private final LinearLayout container;
    private final int maxCount;
    /**
     * Length in milliseconds of one linear step; the new row's growth and the old row's exit run
     * together within it.
     */
    private final int ANIM_DURATION = 450;
    private boolean isLooping = false;

    private List<NotificationBean> cacheList = new ArrayList<>();
    private int currentIndex = 0;
    private boolean isRunning = false;

    /**
     * Main-looper handler, so every delayed showNext runs on the UI thread, where the view changes
     * must happen.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public NotificationScrollManager(LinearLayout container, int maxCount) {
        this.container = container;
        this.maxCount = maxCount;
        // Bottom gravity anchors rows to the bottom edge, so each new row appears to push older
        // ones upward.
        container.setGravity(Gravity.BOTTOM);
    }

    public void setLooping(boolean loop) {
        isLooping = loop;
    }

    public void startShow(List<NotificationBean> list) {
        if (list == null || list.isEmpty()) return;

        // Cancels any earlier chain first, so two showNext loops never run at once and mix items
        // from the old and new lists.
        stop();
        cacheList.clear();
        cacheList.addAll(list);
        currentIndex = 0;
        isRunning = true;

        showNext();
    }

    private void showNext() {
        if (!isRunning || cacheList.isEmpty()) return;

        // Past the end, looping wraps to index 0; otherwise the run ends and no further post is
        // made.
        if (currentIndex >= cacheList.size()) {
            if (isLooping) currentIndex = 0;
            else {isRunning = false;return;}
        }

        NotificationBean item = cacheList.get(currentIndex);
        addNotificationWithAnim(item);
        currentIndex++;

        // The shown item's own delayTime sets the gap before the next one, and the chain ends once
        // isRunning is false.
        handler.postDelayed(this::showNext, item.delayTime);
    }

    private void addNotificationWithAnim(NotificationBean bean) {
        Context context = container.getContext();
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            // Adds nothing while the host Activity is finishing or destroyed; isDestroyed is
            // checked only from API 17 onward.
            if (activity.isFinishing() || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed())) return;
        }

        LayoutInflater inflater = LayoutInflater.from(context);
        View itemView = inflater.inflate(R.layout.live_room_layout1_itemn2, container, false);

        ((TextView) itemView.findViewById(R.id.tv_name)).setText(bean.getName());
        ((TextView) itemView.findViewById(R.id.tv_action)).setText(bean.getName2());
        GlideImageView ivAvatar = itemView.findViewById(R.id.iv_avatar);
        ivAvatar.loadImage(bean.getImg(),R.color.placeholder_color2);

        // An unspecified measure spec in both directions gives the row's natural content height,
        // which becomes the animation's target height.
        itemView.measure(0,0);
        final int measuredHeight = itemView.getMeasuredHeight();

        LinearLayout.LayoutParams lp2 = (LinearLayout.LayoutParams) itemView.getLayoutParams();
        // The row is added already collapsed to 1px, and the animator never sets it below 1px
        // either.
        lp2.height = 1;

        container.addView(itemView);

        final View firstView;
        int tempRemovedSpace = 0;

        // Only an add that overflows the limit removes a row: with maxCount 3, adding the fourth
        // child picks child 0.
        if (container.getChildCount() > maxCount) {
            View top = container.getChildAt(0);
            // The tag marks a row that is already sliding out. If another add comes within 450ms,
            // no second exit starts and the count briefly stays above maxCount.
            if (!"is_removing".equals(top.getTag())) {
                top.setTag("is_removing");
                firstView = top;
                LinearLayout.LayoutParams topLp = (LinearLayout.LayoutParams) firstView.getLayoutParams();
                // Margins are counted so the negative top margin hides the whole row. For example,
                // height 60 plus margins 8 and 8 gives 76, and at the animation midpoint topMargin
                // is -38.
                tempRemovedSpace = firstView.getHeight() + topLp.topMargin + topLp.bottomMargin;
            } else {
                firstView = null;
            }
        } else {
            firstView = null;
        }

        final View finalFirstView = firstView;
        final int finalRemovedSpace = tempRemovedSpace;

        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.addUpdateListener(animation -> {
            float value = (float) animation.getAnimatedValue();
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) itemView.getLayoutParams();
            // Height rises linearly: with measuredHeight 80, a value of 0.25 gives 20px.
            lp.height = Math.max(1, (int) (measuredHeight * value));
            itemView.setLayoutParams(lp);
            itemView.setAlpha(value);

            if (finalFirstView != null) {
                LinearLayout.LayoutParams topLp = (LinearLayout.LayoutParams) finalFirstView.getLayoutParams();
                topLp.topMargin = (int) (-finalRemovedSpace * value);
                finalFirstView.setLayoutParams(topLp);
                finalFirstView.setAlpha(1f - value);
            }
        });

        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // After the step, the exiting row is detached and the new row returns to
                // WRAP_CONTENT, so later content changes can resize it.
                if (finalFirstView != null) container.removeView(finalFirstView);
                LinearLayout.LayoutParams finalLp = (LinearLayout.LayoutParams) itemView.getLayoutParams();
                finalLp.height = LinearLayout.LayoutParams.WRAP_CONTENT;
                itemView.setLayoutParams(finalLp);
            }
        });

        animator.setDuration(ANIM_DURATION);
        animator.setInterpolator(new LinearInterpolator());
        animator.start();
    }

    public void stop() {
        isRunning = false;
        // Drops every pending showNext on this handler; animations already running still finish.
        handler.removeCallbacksAndMessages(null);
    }

    public void release() {
        stop();
        // Besides stopping the chain, release empties the container and forgets the cached list.
        container.removeAllViews();
        cacheList.clear();
    }
}
