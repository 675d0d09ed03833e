/*
 * Keeps the nested list from jittering by never intercepting down or move events. Children get
 * these events, and only other actions, such as up or cancel, reach AutoScrollView's own
 * interception logic.
 */
package britetec.com.xinghuo_daying.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import britetec.com.xinghuo_daying.widget.AutoScrollView;

/**
 * Description:  解决ScrollView中嵌套列表的滑动抖动：按下和移动事件不拦截，交给子View处理。
 */

public class MyScrollView02 extends AutoScrollView {
    public MyScrollView02(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean result;
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                result = false;
                break;
            case MotionEvent.ACTION_MOVE:
                result = false;
                break;
            // Only actions other than down and move can be intercepted here.
            default:
                result = super.onInterceptTouchEvent(ev);
                break;
        }
        return result;
    }
}
