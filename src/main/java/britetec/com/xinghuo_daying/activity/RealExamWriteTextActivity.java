/*
 * Shows a translation exam screen whose top text area and bottom panel are resized by dragging a
 * guide bar between them. onCreate binds the views and installs a touch listener on the guide that
 * moves the bottom panel and the top scroll view directly with layout() calls. The limits that
 * listener relies on (screenHeight, bottomHeight, contentHeight) are filled only when the window
 * gains focus and hold zero until then. A GestureDetector is also built whose listener resizes
 * both areas through their layout params, and onStart sets the header title.
 */
package britetec.com.xinghuo_daying.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.base.BaseActivity;
import britetec.com.xinghuo_daying.utils.DeviceUtil;
import britetec.com.xinghuo_daying.utils.MyLinearLayoutView;
import britetec.com.xinghuo_daying.utils.MyRelativeLayoutView;
import britetec.com.xinghuo_daying.utils.MyScrollView;

public class RealExamWriteTextActivity extends BaseActivity {
    private LinearLayout llChangeSubject;//底部更换试题布局
    private RelativeLayout rlRootView;
    private ScrollView svTop;//顶部翻译内容布局
    private MyScrollView svBottom;//底部表格布局
    private TextView tvContent;//顶部内容
    /**
     * Measured height of tvContent, filled in onWindowFocusChanged.
     */
    private int contentHeight;
    private RelativeLayout.LayoutParams paramsBottom;
    private RelativeLayout.LayoutParams paramsTop;
    private MyLinearLayoutView llGuide;
    /**
     * Raw Y of the latest gesture down, written by GestureListener.onDown.
     */
    private float downY;
    private float upY;
    private GestureDetector detector;
    /**
     * Device height from DeviceUtil; the bottom panel's lower edge is pinned at screenHeight minus
     * bottomHeight in every drag step.
     */
    private int screenHeight;
    /**
     * Height of the change-subject bar at the bottom, so the dragged panel stops just above it.
     */
    private int bottomHeight;
    private int bottomHeights;
    private TextView tvTitle;
    private MyRelativeLayoutView rlBottom;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_real_text_exam_write);
        llGuide = (MyLinearLayoutView) findViewById(R.id.llGuide);
        llChangeSubject = (LinearLayout) findViewById(R.id.llChangeSubject);
        rlBottom = (MyRelativeLayoutView) findViewById(R.id.rlBottom);
        rlRootView = (RelativeLayout) findViewById(R.id.rlRootView);
        svTop = (ScrollView) findViewById(R.id.svTop);
        svBottom = (MyScrollView) findViewById(R.id.svBottom);
        tvContent = (TextView) findViewById(R.id.tvContent);
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        // Both layout params are kept so GestureListener.onScroll can change the heights in place
        // and reapply them.
        paramsBottom = (RelativeLayout.LayoutParams) rlBottom.getLayoutParams();
        paramsTop = (RelativeLayout.LayoutParams) svTop.getLayoutParams();

        //实例化手势操作
        detector = new GestureDetector(this, new GestureListener());

        // Dragging the guide bar resizes the top text area and the bottom panel
        llGuide.setOnTouchListener(new View.OnTouchListener() {
            // Raw Y of the previous event; each move measures its delta from here and then resets
            // it, so dY is the step since the last event, not the total drag.
            float startY = 0f;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        startY = event.getRawY();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // Stops the parent views from intercepting the drag once it is moving.
                        llGuide.requestDisallowInterceptTouchEvent(true);
                        float newY = event.getRawY();
                        float dY = newY - startY;
                        // Moves only the panel's top edge by dY while its bottom stays pinned, so
                        // dragging up enlarges it: top 800 with dY -30 gives top 770.
                        rlBottom.layout(rlBottom.getLeft(), (int) (rlBottom.getTop() + dY), rlBottom.getRight(), screenHeight - bottomHeight);
                        startY = event.getRawY();
                        // If the panel now overlaps the text area, svTop shrinks by the same delta
                        // and the panel's top snaps to svTop's new bottom so the two stay edge to
                        // edge.
                        if (rlBottom.getTop() < (svTop.getBottom())) {
                            svTop.layout(svTop.getLeft(), svTop.getTop(), svTop.getRight(), (int) (svTop.getBottom() + dY));
                            rlBottom.layout(rlBottom.getLeft(), svTop.getBottom(), rlBottom.getRight(), screenHeight - bottomHeight);
                        }

                        // Dragging down grows svTop by dY and butts the panel against it again, so
                        // the panel shrinks.
                        if (dY > 0) {
                            svTop.layout(svTop.getLeft(), svTop.getTop(), svTop.getRight(), (int) (svTop.getBottom() + dY));
                            rlBottom.layout(rlBottom.getLeft(), svTop.getBottom(), rlBottom.getRight(), screenHeight - bottomHeight);
                        }
                        // Keeps the panel's top from rising above the title view.
                        if (rlBottom.getTop() < (tvTitle.getBottom())) {
                            rlBottom.layout(rlBottom.getLeft(), tvTitle.getBottom(), rlBottom.getRight(), screenHeight - bottomHeight);
                        }
                        // Height clamp: if the panel is at most bottomHeight + dp2px(24) tall, its
                        // top is reset to the device height minus (bottomHeight + dp2px(70)).
                        if (rlBottom.getBottom()-rlBottom.getTop()<=bottomHeight+DeviceUtil.dp2px(RealExamWriteTextActivity.this,24)) {
                            rlBottom.layout(rlBottom.getLeft(), (int) (DeviceUtil.getDeviceHeight(RealExamWriteTextActivity.this) - (bottomHeight + DeviceUtil.dp2px(RealExamWriteTextActivity.this, 70))), rlBottom.getRight(), screenHeight - bottomHeight);
                        }
                        if (rlBottom.getBottom()-rlBottom.getTop() <= contentHeight) {
                        }
                        break;
                }
                // Returning true consumes every event, including ACTION_DOWN, which is what lets
                // the later ACTION_MOVE events reach this listener.
                return true;
            }
        });
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Heights are read here because the views have been laid out by the time the window gains
        // focus; in onCreate getHeight would still give 0.
        if (hasFocus) {
            contentHeight = tvContent.getHeight();
            screenHeight = DeviceUtil.getDeviceHeight(this);
            bottomHeight = llChangeSubject.getHeight();
            bottomHeights = svBottom.getHeight();
            Log.d("cccccc", bottomHeights + "");
            Log.d("cccccc", bottomHeight + "");
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Set in onStart, so the title is reapplied each time the activity becomes visible.
        setHeadTitle("翻译");
    }

    /**
     * Resizes through layout params instead of raw layout() calls; only onDown and onScroll do any
     * work, and every callback returns false.
     */
    private class GestureListener implements GestureDetector.OnGestureListener {


        @Override
        public boolean onDown(MotionEvent e) {
            downY = e.getRawY();
            return false;
        }

        @Override
        public void onShowPress(MotionEvent e1) {
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            return false;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            float bottomNewHeight = paramsBottom.height;
            // dY is the total offset since the gesture's down event, yet it is added to the
            // current heights on every call, so changes pile up: calls at 10 px and then 20 px
            // from the start grow both heights by 30 px in all.
            float dY = e2.getY() - e1.getY();

            paramsBottom.height = (int) (bottomNewHeight + dY);
            rlBottom.setLayoutParams(paramsBottom);
            float topNewHeight = paramsTop.height;
            Log.d("ccxxccxx", topNewHeight + "topNewHeight");
            paramsTop.height = (int) (topNewHeight + dY);
            Log.d("ccxxccxx", paramsTop.height + "height");

            svTop.setLayoutParams(paramsTop);
            return false;
        }

        @Override
        public void onLongPress(MotionEvent e) {
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            return false;
        }
    }
}
