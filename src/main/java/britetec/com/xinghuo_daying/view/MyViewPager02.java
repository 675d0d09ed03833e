/*
 * Lets a ViewPager be locked or allowed to swipe in one direction only. While isCanScroll is false
 * it neither intercepts nor handles touches, so children and parents get them. While true,
 * rightward finger movement is swallowed and leftward movement reaches ViewPager, so only swipes
 * toward the next page can happen.
 */
package britetec.com.xinghuo_daying.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * Description: 解决上下滑动和左右切换的滑动冲突。
1.继承 ViewPager
2.设置是否可以滑动，isCanScroll，不可滑动时既不拦截也不处理触摸事件
3. 重写 onTouchEvent 和 重写 onInterceptTouchEvent 方法，
4.onTouchEvent中 Action_Down 记录起点x， Action_Move中，如果 moveX > 0（向右滑动）则直接消费事件返回true，ViewPager 不跟随滑动；否则更新起点，交给 ViewPager 处理。
 */

public class MyViewPager02 extends ViewPager {
    private float startX;
    private float moveX;
    /**
     * Starts false, so the pager ignores touches until setIsCanScroll(true) is called.
     */
    private boolean isCanScroll = false;

    public MyViewPager02(Context context) {
        super(context);
    }

    public MyViewPager02(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        /**
         * 不可滑动时不拦截事件，交给子view处理
         */
        if (isCanScroll) {
            return super.onInterceptTouchEvent(ev);
        } else {
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (isCanScroll) {
            switch (ev.getAction()) {
                //起点
                case MotionEvent.ACTION_DOWN:
                    // The down event also reaches super, so ViewPager still sees the start of the
                    // gesture.
                    startX = ev.getX();
                    break;
                case MotionEvent.ACTION_MOVE:
                    //滑动点- 距离
                    moveX = ev.getX() - startX;
                    // For example, down at 300 and a move to 320 gives 20, which is consumed
                    // without paging.
                    if (moveX > 0) {
                        return true;
                    } else {
                        // Moving left resets the origin, so a later rightward move is measured
                        // from the latest left point, such as 280 after a move there.
                        startX = ev.getX();
                    }
                    break;
                default:
            }
        } else {
            return false;
        }
        return super.onTouchEvent(ev);
    }

    /**
     * 设置是否可以滑动
     */
    public void setIsCanScroll(boolean iscanScroll) {
        isCanScroll = iscanScroll;
    }
}
