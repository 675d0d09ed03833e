/*
 * Shows a draggable floating panel inside an Activity's own decor view and reports taps and
 * dismissal to callbacks. The caller adds a content view with addView, then show attaches the
 * inflated RelativeLayout to the decor root. show sizes it from the screen for the current
 * orientation, places it, and installs touch, click and close handlers. dismiss detaches it and
 * notifies the dismiss listener. An AtomicBoolean records the shown state, and
 * onConfigurationChanged, which the caller must forward, keeps the orientation field that decides
 * size and placement.
 */
package britetec.com.xinghuo_daying2.ui.cc.popup;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.concurrent.atomic.AtomicBoolean;

import britetec.com.xinghuo_daying2.R;
import britetec.com.xinghuo_daying2.ui.videopip.TextureVideoViewOutlineProvider;

import xyz.doikki.videoplayer.util.PlayerUtils;

public class FloatingPopupWindow2 {


    private final Activity mContext;
    private View mNowView;
    private final RelativeLayout mFloatingLayout;
    private ImageView ivClose;
    private FloatDismissListener floatDismissListener;
    /**
     * Set true in show before attaching and false in dismiss after removal; show and dismiss
     * return early based on it.
     */
    private final AtomicBoolean isShow = new AtomicBoolean(false);
    /**
     * Only landscape and portrait are handled; any other value leaves layoutParams null in show
     * and skips the resize in onConfigurationChanged.
     */
    private int orientation = Configuration.ORIENTATION_PORTRAIT; // 默认竖屏
    /**
     * Raw screen position of the previous event, used to compute the per-move delta.
     */
    private float lastX, lastY; // 记录手指触摸屏幕的最后位置
    /**
     * Raw position at ACTION_DOWN, used to measure total travel for telling a drag from a tap.
     */
    private float downX, downY; // 记录手指按下的位置
    /**
     * Despite the name, true means the current gesture has become a drag.
     */
    boolean isClick = false;
    private FloatClick floatClick;
    private FloatClick2 floatClick2;
    /**
     * When false, tapping the panel skips floatClick; setCloseShow sets it together with the close
     * view's visibility.
     */
    private boolean isChange = true;

    public void setFloatDismissListener(FloatDismissListener floatDismissListener) {
        this.floatDismissListener = floatDismissListener;
    }


    public FloatingPopupWindow2(Activity mContext) {
        this.mContext = mContext;
        // Inflated with a null parent, so show supplies the layout params.
        this.mFloatingLayout = (RelativeLayout) LayoutInflater.from(mContext).inflate(R.layout.free_float_view3, null);
        this.ivClose = mFloatingLayout.findViewById(R.id.btn_close1);
    }

    /**
     * 添加视图
     *
     * @param view 视图
     */
    public void addView(final View view) {
        // Kept so removeNowView removes exactly this view.
        this.mNowView = view;
        int measuredWidth = view.getMeasuredWidth();
        int measuredWidth2 = view.getMeasuredWidth();
        int dp2px = PlayerUtils.dp2px(mContext, 2);
        int dp = PlayerUtils.dp2px(mContext, 6);
        // The outline provider gets a 6 dp value, and clipToOutline clips the view to whatever
        // outline that provider sets.
        view.getRootView().setOutlineProvider(new TextureVideoViewOutlineProvider(dp));
        view.setClipToOutline(true);
        if (mFloatingLayout != null) {
            // Index 0 draws the content first, beneath the layout's other children such as
            // ivClose.
            mFloatingLayout.addView(view, 0);
        }
    }

    public void removeNowView() {
        if (mFloatingLayout != null) {
            mFloatingLayout.removeView(mNowView);
        }
    }

    public void removeAllView() {
        removeNowView();
    }


    /**
     * 显示
     */
    public void show(View view) {
        if (isShowing()) return;

        // 添加到当前界面
        isShow.set(true);

        // Removing first means the addView below never finds the panel still attached to this
        // root.
        ViewGroup rootView = (ViewGroup) mContext.getWindow().getDecorView().getRootView();
        rootView.removeView(mFloatingLayout);

        ViewGroup.LayoutParams layoutParams = null;

        //竖屏状态下的宽
        int width = (int) (getDeviceScreenWidth(mContext) * 0.4f);
        int height = (int) (getDeviceScreenWidth(mContext) * 0.3f);
        int width2 = (int) (getDeviceScreenHeight(mContext) * 0.4f);
        int height2 = (int) (getDeviceScreenHeight(mContext) * 0.3f) + 4;
        int dp = PlayerUtils.dp2px(mContext, 6);
        int dp2px = PlayerUtils.dp2px(mContext, 2);
        mFloatingLayout.setPadding(dp2px, dp2px, dp2px, dp2px);

        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            //横屏
            layoutParams = new ViewGroup.LayoutParams(width2, height2);
        } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            //竖屏
            layoutParams = new ViewGroup.LayoutParams(width, height);
        }
        mFloatingLayout.setOutlineProvider(new TextureVideoViewOutlineProvider(dp));
        mFloatingLayout.setClipToOutline(true);


        // Set before addView so the root uses these params when adding the panel.
        mFloatingLayout.setLayoutParams(layoutParams);

        rootView.addView(mFloatingLayout);
        mFloatingLayout.invalidate();

        mFloatingLayout.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // getAction is not masked, so multi-touch pointer actions fall through to the
                // default case.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN://按下
                        lastX = event.getRawX();
                        lastY = event.getRawY();
                        downX = lastX;
                        downY = lastY;
                        isClick = false;
                        break;
                    case MotionEvent.ACTION_MOVE://移动

                        // Delta since the previous event; raw coordinates stay fixed to the screen
                        // while the panel moves under the finger.
                        int dx = (int) (event.getRawX() - lastX);
                        int dy = (int) (event.getRawY() - lastY);

                        //距离的平方
                        double distance = Math.pow(event.getRawX() - downX, 2) + Math.pow(event.getRawY() - downY, 2);
                        if (distance > 100) isClick = true;

                        // getX is left plus translation, and the clamped result is written back as
                        // translation.
                        float finalX = mFloatingLayout.getX() + dx;
                        float finalY = mFloatingLayout.getY() + dy;

                        //限制x的范围
                        if (finalX < 0) {
                            finalX = 0;
                        }
                        // The right edge is clamped against the real screen width, so the panel
                        // cannot be dragged past it.
                        if (finalX > getDeviceScreenWidth(mContext) - mFloatingLayout.getWidth()) {
                            finalX = getDeviceScreenWidth(mContext) - mFloatingLayout.getWidth();
                        }
                        //限制y的范围
                        if (finalY < getStatusBarHeight(mContext)) {
                            finalY = getStatusBarHeight(mContext);
                        }

                        // The bottom clamp uses heightPixels, not the real height.
                        if (finalY > getDeviceScreenHeight(mContext) - mFloatingLayout.getHeight()) {
                            finalY = getDeviceScreenHeight(mContext) - mFloatingLayout.getHeight();
                        }

                        mFloatingLayout.setTranslationX(finalX);
                        mFloatingLayout.setTranslationY(finalY);
                        lastX = event.getRawX();
                        lastY = event.getRawY();

                        break;

                    case MotionEvent.ACTION_UP://抬起
                        break;
                }
                // Returning false on a tap lets the view's own handling see ACTION_UP and fire the
                // click listener; once a drag passes 10 px, true consumes ACTION_UP, so no click
                // follows.
                return isClick;
            }
        });

        // Initial position, which also resets any earlier drag offset.
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            //横屏
            setLandscapeTranslation();
        } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            //竖屏
            setPortraitTranslation();
        }
        // Fires only for taps, because onTouch consumes the rest of a drag.
        this.mFloatingLayout.setOnClickListener(v -> {
            if (isChange) {
                floatClick.floatClick();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        ivClose.setOnClickListener(v -> {
            floatClick2.floatClick2();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    /**
     * 删除当前显示的悬浮窗
     */
    public void dismiss() {
        // Makes repeated dismiss calls no-ops and skips the listener when not shown.
        if (mFloatingLayout == null || !isShowing()) return;
        // 从当前界面移除
        try {
            ViewGroup rootView = (ViewGroup) mContext.getWindow().getDecorView().getRootView();
            rootView.removeView(mFloatingLayout);

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs even if removal threw, so state and listener stay in step.
        isShow.set(false);
        if (floatDismissListener != null) {
            floatDismissListener.dismiss();
        }
    }


    public void onConfigurationChanged(int newOrientation) {
        // Stored even while hidden so the next show sizes and places the panel for it.
        orientation = newOrientation;

        if (!isShowing()) return;

        // The existing params object is changed in place.
        ViewGroup.LayoutParams layoutParams = mFloatingLayout.getLayoutParams();

        if (newOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            layoutParams.width = (int) (getDeviceScreenHeight(mContext) * 0.4f);
            setLandscapeTranslation();

        } else if (newOrientation == Configuration.ORIENTATION_PORTRAIT) {
            layoutParams.width = (int) (getDeviceScreenWidth(mContext) * 0.4f);
            setPortraitTranslation();
        }
        // Integer division keeps a 4:3 ratio, e.g. width 432 gives 432/4*3 = 324.
        layoutParams.height = (layoutParams.width / 4 * 3);
        Log.d("FloatingPopup", "onConfigurationChanged: layoutParams.width:" + layoutParams.width + "layoutParams.height" + layoutParams.height);

    }

    public View getNowView() {
        return mNowView;
    }

    public boolean isShowing() {
        return isShow.get();
    }


    /*控制关闭按钮的显示与隐藏*/
    public void setCloseShow(boolean change) {
        // Hiding the close view also stops taps on the panel from calling floatClick.
        isChange = change;
        ivClose.setVisibility(change ? View.VISIBLE : View.GONE);
    }


    /*横屏时定位位置*/
    private void setLandscapeTranslation() {
        if (mFloatingLayout != null) {
            // Width is 0 before the first layout pass, so positioning is posted until after
            // layout.
            if (mFloatingLayout.getWidth() > 0) {
                // The right edge lands 50 dp from the screen's right edge and the top 42 dp down,
                // e.g. 2340 - 936 - 150 = 1254 at density 3.
                mFloatingLayout.setTranslationX(getDeviceScreenWidth(mContext) - mFloatingLayout.getWidth() - dp2px(mContext, 50));
                mFloatingLayout.setTranslationY(dp2px(mContext, 42));
            } else {
                // 宽度还未确定时，等布局完成后再设置
                mFloatingLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        int width = mFloatingLayout.getWidth();
                        int deviceScreenWidth = getDeviceScreenWidth(mContext);
                        int dp = dp2px(mContext, 50);
                        Log.d("FloatingPopup", "run:  mFloatingLayout.getWidth()" + width + "getDeviceScreenWidth(mContext) " + deviceScreenWidth + "dp2px(mContext, 50)" + dp);
                        mFloatingLayout.setTranslationX(getDeviceScreenWidth(mContext) - mFloatingLayout.getWidth() - dp2px(mContext, 50));
                        mFloatingLayout.setTranslationY(dp2px(mContext, 42));
                    }
                });
            }
        }
    }

    /*竖屏时定位*/
    private void setPortraitTranslation() {
        if (mFloatingLayout != null) {
            // At 60% of the width, a 40%-wide panel ends at the screen's right edge: 648 + 432 =
            // 1080.
            mFloatingLayout.setTranslationX(getDeviceScreenWidth(mContext) * 0.6f);
            float v = 0;
            // A third of the height plus the status bar plus 42 dp, e.g. 780 + 80 + 126 = 986 for
            // a 2340 px screen at density 3.
            v = ((float) getDeviceScreenHeight(mContext) / 3) + (float) getStatusBarHeight(mContext) + (float) dp2px(mContext, 42);
            if (v < 0) {
                v = 0;
            }
            // Before layout getHeight is 0, so this clamps only against the full height.
            if (v > (getDeviceScreenHeight(mContext) - mFloatingLayout.getHeight())) {
                v = getDeviceScreenHeight(mContext) - mFloatingLayout.getHeight();
            }
            mFloatingLayout.setTranslationY(v);
        }
    }

    private int dp2px(Context context, float dp) {
        // Converts with the context's display metrics, truncating toward zero.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    /**
     * 获取屏幕的高度
     *
     * @param activity activity
     * @return 屏幕高度
     */
    private int getDeviceScreenHeight(Activity activity) {
        // heightPixels is the app's display area and can be smaller than the real screen height.
        return activity.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * 获取Android设备真实屏幕高度
     *
     * @param activity activity
     * @return 屏幕高度
     */
    private int getDeviceRealHeight(Activity activity) {
        DisplayMetrics realSizeDM = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getRealMetrics(realSizeDM);
        return realSizeDM.heightPixels;
    }


    /**
     * 获取屏幕的宽度
     * @param context activity
     * @return 宽度
     */
    public static int getDeviceScreenWidth(Context context) {
        try {
            WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            Point point = new Point();
            // getRealSize includes system decorations; on any exception the fallback casts context
            // to Activity and uses the metrics width.
            windowManager.getDefaultDisplay().getRealSize(point);
            return point.x;
        } catch (Exception e) {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            return displayMetrics.widthPixels;
        }
    }

    /**
     * 获取状态栏高度
     *
     * @param activity activity
     * @return 状态栏高度，如果没有就返回 0
     */
    private int getStatusBarHeight(Activity activity) {
        int result = 0;
        try {
            // Looks up the platform status bar dimension; resourceId stays 0 when absent, so the
            // result is 0.
            int resourceId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (resourceId > 0) {
                result = activity.getResources().getDimensionPixelSize(resourceId);
            }
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
            //如果没有状态栏高度就返回0
        }
        return result;
    }


    public void setFloatClick(FloatClick floatClick) {
        this.floatClick = floatClick;
    }

    /**
     * Called when the panel is tapped without dragging and isChange is true.
     */
    public interface FloatClick {
        void floatClick();
    }


    public void setFloatClick2(FloatClick2 floatClick2) {
        this.floatClick2 = floatClick2;
    }

    /**
     * Called when ivClose is clicked.
     */
    public interface FloatClick2 {
        void floatClick2();
    }


    /**
     * Called after dismiss removes a shown panel.
     */
    public interface FloatDismissListener {
        void dismiss();
    }

}
