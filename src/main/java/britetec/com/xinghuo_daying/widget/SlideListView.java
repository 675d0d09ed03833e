/*
 * Handles one sideways drag per touch sequence in onTouchEvent. ACTION_DOWN picks the row under
 * the finger and closes any other open row. ACTION_MOVE starts a slide once the finger passes the
 * touch slop and moves more sideways than vertically, then scrolls that row's content. UP or
 * CANCEL snaps the row open or shut. openRow keeps the single row left open between gestures.
 * Until a slide starts, events go to ListView for normal scrolling and clicks.
 */
package britetec.com.xinghuo_daying.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ListView;

/**
 * A ListView whose rows slide left to uncover their last view (the delete button at the row's right
 * end): a drag past half of it leaves the row open, backUp() closes it again.
 */
public class SlideListView extends ListView {
    private final int touchSlop;
    /**
     * The row under the current touch. It is null when the finger came down outside any row.
     */
    private View slidingRow;
    private View openRow;
    private float downX, downY;
    private boolean sliding;

    public SlideListView(Context context) {
        this(context, null);
    }

    public SlideListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /** Closes the open row, if any. */
    public void backUp() {
        if (openRow != null) {
            openRow.scrollTo(0, 0);
            openRow = null;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                downX = ev.getX();
                downY = ev.getY();
                sliding = false;
                int position = pointToPosition((int) downX, (int) downY);
                // pointToPosition gives an adapter position; subtracting the first visible
                // position turns it into a child index.
                slidingRow = position == INVALID_POSITION ? null : getChildAt(position - getFirstVisiblePosition());
                // Touching another row or empty space closes the open row. Touching the open row
                // itself leaves it open, so it can be dragged closed.
                if (openRow != null && openRow != slidingRow) {
                    backUp();
                }
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                float dx = downX - ev.getX();
                if (slidingRow != null && !sliding && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(ev.getY() - downY)) {
                    sliding = true;
                    // A copy of the event with ACTION_CANCEL makes ListView drop its pressed
                    // state, pending click and own scroll once the slide takes over.
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.onTouchEvent(cancel);
                    cancel.recycle();
                }
                if (sliding) {
                    // An open row's drag starts from fully open. For example, with a hidden width
                    // of 120 and the finger 50px right of the down point (dx = -50), the row
                    // scrolls to 70.
                    int start = slidingRow == openRow ? hiddenWidth(slidingRow) : 0;
                    slidingRow.scrollTo(Math.max(0, Math.min(hiddenWidth(slidingRow), (int) (start + dx))), 0);
                    return true;
                }
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (sliding) {
                    sliding = false;
                    // Past half opens, otherwise the row closes. With a hidden width of 120, a
                    // scroll of 61 opens the row and 60 closes it.
                    if (slidingRow.getScrollX() > hiddenWidth(slidingRow) / 2) {
                        slidingRow.scrollTo(hiddenWidth(slidingRow), 0);
                        openRow = slidingRow;
                    } else {
                        slidingRow.scrollTo(0, 0);
                        if (openRow == slidingRow) {
                            openRow = null;
                        }
                    }
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    /** The width of the row's last view, the part hidden at the right. */
    private static int hiddenWidth(View row) {
        // A row with fewer than two children has nothing to uncover, so it slides by 0.
        if (row instanceof ViewGroup && ((ViewGroup) row).getChildCount() > 1) {
            ViewGroup group = (ViewGroup) row;
            return group.getChildAt(group.getChildCount() - 1).getWidth();
        }
        return 0;
    }
}
