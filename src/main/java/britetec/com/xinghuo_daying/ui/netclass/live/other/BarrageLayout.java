/*
 * Messages wait in pending until the showNext loop takes one per tick; start begins the loop and
 * stop ends it. Each message becomes a TextView that is animated across and removed when its
 * animation ends. Rows cycle through four bands of the view's height. init empties the queue and
 * the views but leaves the running state as it was.
 */
package britetec.com.xinghuo_daying.ui.netclass.live.other;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.LinkedList;

/**
 * The live room's bullet comments: messages added with addNewInfo fly from right to left across the
 * view, one a second while started, each on a row a little below the last.
 */
public class BarrageLayout extends RelativeLayout {
    private static final long INTERVAL = 1000;
    /**
     * A flight of 6 s with one launch a second keeps about six messages in the air at once.
     */
    private static final long FLIGHT = 6000;
    private static final int ROWS = 4;

    private final LinkedList<String> pending = new LinkedList<>();
    private boolean running;
    private int row;

    private final Runnable showNext = new Runnable() {
        @Override
        public void run() {
            // stop may clear running after this run was already posted; returning without
            // reposting ends the loop.
            if (!running) {
                return;
            }
            // poll gives null on an empty queue, and the loop keeps ticking so later messages
            // still appear.
            String text = pending.poll();
            if (text != null) {
                fly(text);
            }
            postDelayed(this, INTERVAL);
        }
    };

    public BarrageLayout(Context context) {
        super(context);
    }

    public BarrageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addNewInfo(String text) {
        pending.add(text);
    }

    /** Forgets the waiting messages and the ones in flight. */
    public void init() {
        pending.clear();
        removeAllViews();
        row = 0;
    }

    public void start() {
        if (!running) {
            // The guard keeps a second start from posting a second loop, which would show two
            // messages a tick.
            running = true;
            post(showNext);
        }
    }

    public void stop() {
        running = false;
        removeCallbacks(showNext);
    }

    private void fly(String text) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setTextColor(Color.WHITE);
        view.setSingleLine(true);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // The row uses the height at launch: with 400 px the rows sit at 0, 100, 200 and 300.
        // Before layout the height is 0, so every row sits at the top.
        params.topMargin = row * getHeight() / ROWS;
        row = (row + 1) % ROWS;
        addView(view, params);
        // The view starts one width to the right and ends one width to the left, so at 1080 px
        // wide it travels 2160 px.
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationX", getWidth(), -getWidth());
        animator.setDuration(FLIGHT);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Removing each view at the end keeps finished messages from piling up as
                // children.
                removeView(view);
            }
        });
        animator.start();
    }
}
