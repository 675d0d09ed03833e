/*
 * Shows a draggable product card as an overlay on an Activity by adding an inflated RelativeLayout
 * straight onto the window's root decor view and placing it with translationX/Y. show() attaches
 * the card, fills it from a PopGoodBean through initView, installs drag and click listeners and
 * moves it to a corner chosen by the stored orientation; dismiss() detaches it. The isShow flag is
 * the shared state that makes repeated show or dismiss calls no-ops. The host must forward
 * orientation changes through onConfigurationChanged so the card can be moved again. Taps on the
 * details, buy and close areas go to the FloatClick and FloatClick2 callbacks.
 */
package britetec.com.xinghuo_daying2.ui.cc.popup;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Point;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.libxhnet.oldapi.bean.PopGoodBean;
import com.example.libxhutils.utils.XHUtils;
import com.pelvivel.appcommon.utils.CornerTransform;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.concurrent.atomic.AtomicBoolean;

import britetec.com.xinghuo_daying2.R;
import britetec.com.xinghuo_daying2.ui.videopip.TextureVideoViewOutlineProvider;

import xyz.doikki.videoplayer.util.PlayerUtils;

public class GoodDetailsPopupWindow {

    /**
     * True from the moment show() passes its guard until dismiss() has run; setPopVisibility,
     * onConfigurationChanged and isShowing all read it.
     */
    private final AtomicBoolean isShow = new AtomicBoolean(false);
    private String key;
    /**
     * Holds a Configuration.ORIENTATION_* value and starts as portrait. Only landscape and
     * portrait pick a corner in show() and onConfigurationChanged.
     */
    private int orientation = Configuration.ORIENTATION_PORTRAIT;
    /**
     * Despite its name, true means the finger has moved far enough to count as a drag. Both touch
     * listeners share it, and they return it to swallow the gesture so no click fires.
     */
    boolean isClick = false;

    private final Activity mContext;
    private final RelativeLayout mFloatingLayout;
    private View mNowView;
    private ImageView ivClose;
    private RelativeLayout rl_buy;
    private RelativeLayout rl_details;
    private ImageView iv_pic;
    private ImageView iv_label;
    private TextView tv_name;
    private TextView tv_num;

    /**
     * Both methods receive the bean most recently passed to show() or setPopGoodBean.
     */
    public interface FloatClick {
        void floatClickDetails(PopGoodBean popGoodBean);
        void floatClickBuy(PopGoodBean popGoodBean);
    }
    /**
     * Fired by the close icon. The card does not dismiss itself, so the implementer decides
     * whether to call dismiss().
     */
    public interface FloatClick2 {
        void floatClick2();
    }
    private FloatClick floatClick;
    private FloatClick2 floatClick2;
    private PopGoodBean popGoodBean;
    private FloatDismissListener floatDismissListener;

    /**
     * Called from dismiss() after the card is removed and isShow is cleared.
     */
    public interface FloatDismissListener {
        void dismiss();
    }

    public void setFloatDismissListener(FloatDismissListener floatDismissListener) {
        this.floatDismissListener = floatDismissListener;
    }

    public void removeNowView() {
        if (mFloatingLayout != null) {
            mFloatingLayout.removeView(mNowView);
        }
    }

    public void removeAllView() {
        removeNowView();
    }

    public void setKey(String key) {
        this.key = key;
    }


    public String getKey() {
        return key;
    }

    public GoodDetailsPopupWindow(Activity context) {
        mContext = context;
        // Inflating with a null parent drops any layout params on the XML root, so show() supplies
        // its own before adding the view.
        mFloatingLayout = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.free_float_good, null);
        ivClose = mFloatingLayout.findViewById(R.id.btn_close1);
        rl_buy = mFloatingLayout.findViewById(R.id.rl_buy);
        rl_details = mFloatingLayout.findViewById(R.id.rl_details);
        iv_pic = mFloatingLayout.findViewById(R.id.iv_pic);
        iv_label = mFloatingLayout.findViewById(R.id.iv_label);
        tv_name = mFloatingLayout.findViewById(R.id.tv_name);
        tv_num = mFloatingLayout.findViewById(R.id.tv_num);
    }

    /**
     * 悬浮窗展示的view
     */
    public void show(View view, PopGoodBean popGoodBean, boolean visible) {
        // The bean is stored before the early return. A second call while showing therefore
        // changes what later clicks report but does not redraw the card; setPopGoodBean does both.
        this.popGoodBean = popGoodBean;
        if (isShowing()) return;
        isShow.set(true);

        ViewGroup decorView = (ViewGroup) mContext.getWindow().getDecorView().getRootView();
        // Detaching first avoids adding a view that already has a parent. If the card is not a
        // child, nothing is removed.
        decorView.removeView(mFloatingLayout);

        ViewGroup.LayoutParams lp = null;
        // Both orientation branches below give the same params: width 119dp and wrap-content
        // height.
        int width = PlayerUtils.dp2px(mContext, 119);
        int radius = PlayerUtils.dp2px(mContext, 9);
        int px2dp = PlayerUtils.dp2px(mContext, 2);
        mFloatingLayout.setPadding(px2dp, px2dp, px2dp, px2dp);
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            lp = new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            lp = new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        //用于圆角
        TextureVideoViewOutlineProvider mRoundOutlineProvider = new TextureVideoViewOutlineProvider(radius);
        // The outline provider is built with the 9dp radius, and with setClipToOutline the card's
        // content is clipped to that outline.
        mFloatingLayout.setOutlineProvider(mRoundOutlineProvider);
        mFloatingLayout.setClipToOutline(true);

        mFloatingLayout.setLayoutParams(lp);
        // Fills and shows or hides the card before it is attached, so it is never drawn with stale
        // content.
        initView(visible);
        decorView.addView(mFloatingLayout);
        mFloatingLayout.invalidate();

        // Drag handler for the card body. The drag threshold is checked on each move's own delta,
        // so several small moves can drag the card without ever counting as a drag.
        mFloatingLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        lastX = event.getRawX();
                        lastY = event.getRawY();
                        isClick = false;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // Deltas are measured from the previous event, not from the down point,
                        // and are truncated to whole pixels.
                        int currX = (int) (event.getRawX() - lastX);
                        int currY = (int) (event.getRawY() - lastY);
                        double pow = Math.pow(currX, 2) + Math.pow(currY, 2);
                        // Squared distance above 100 means more than 10px in one event. For
                        // example, a move of 6px right and 9px down gives 36+81=117, so it counts
                        // as a drag.
                        if (pow > 100) {
                            isClick = true;
                        }
                        // getX() already includes the current translation, so adding the finger
                        // delta moves the card from where it is drawn.
                        float x = mFloatingLayout.getX() + currX;
                        float y = mFloatingLayout.getY() + currY;

                        //避免悬浮框超出屏幕
                        if (x < 0) {
                            x = 0;
                        }
                        // Clamps x to [0, width - cardWidth]. With a 1080px-wide display and a
                        // 357px card, x stops at 723.
                        if (x > getDeviceScreenWidth(mContext) - mFloatingLayout.getWidth()) {
                            x = getDeviceScreenWidth(mContext) - mFloatingLayout.getWidth();
                        }
                        // Keeps the top edge below the status bar and the bottom edge inside the
                        // display-metrics height.
                        if (y < getStatusBarHeight(mContext)) {
                            y = getStatusBarHeight(mContext);
                        }
                        if (y > getDeviceScreenHeight(mContext) - mFloatingLayout.getHeight()) {
                            y = getDeviceScreenHeight(mContext) - mFloatingLayout.getHeight();
                        }
                        mFloatingLayout.setTranslationX(x);
                        mFloatingLayout.setTranslationY(y);

                        // Resetting the last point makes the next move's delta incremental.
                        lastX = event.getRawX();
                        lastY = event.getRawY();

                        break;
                }

                // Returning true once a drag is seen consumes the rest of the gesture, including
                // ACTION_UP, so the body's click listener does not fire.
                return isClick;
            }
        });
        // Drag handler on the details area. Unlike the body handler, it measures the threshold
        // from the down point, so cumulative movement counts.
        rl_details.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        lastX = event.getRawX();
                        lastY = event.getRawY();
                        downX = lastX;
                        downY = lastY;
                        isClick = false;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        int currX = (int) (event.getRawX() - lastX);
                        int currY = (int) (event.getRawY() - lastY);
                        // Distance is taken from downX/downY. For example, three 5px moves give
                        // 15px in total: 225 > 100, so it counts as a drag even though each 25
                        // alone would not.
                        double pow = Math.pow(event.getRawX() - downX, 2) + Math.pow(event.getRawY() - downY, 2);
                        if (pow > 100) {
                            isClick = true;
                        }
                        float x = mFloatingLayout.getX() + currX;
                        float y = mFloatingLayout.getY() + currY;

                        //避免悬浮框超出屏幕
                        if (x < 0) {
                            x = 0;
                        }
                        if (x > getDeviceScreenWidth(mContext) - mFloatingLayout.getWidth()) {
                            x = getDeviceScreenWidth(mContext) - mFloatingLayout.getWidth();
                        }
                        if (y < getStatusBarHeight(mContext)) {
                            y = getStatusBarHeight(mContext);
                        }
                        if (y > getDeviceScreenHeight(mContext) - mFloatingLayout.getHeight()) {
                            y = getDeviceScreenHeight(mContext) - mFloatingLayout.getHeight();
                        }
                        mFloatingLayout.setTranslationX(x);
                        mFloatingLayout.setTranslationY(y);

                        lastX = event.getRawX();
                        lastY = event.getRawY();

                        break;
                }
                // After a drag, returning true suppresses the details click, so dragging by this
                // area never opens details.
                return isClick;
            }
        });
        // Sets the starting corner. In landscape the card may not be measured yet, and that case
        // is handled by posting.
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setLandscapeTranslation();
        } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            setPortraitTranslation();
        }
        // Records the click for Sensors analytics only; tapping the body does nothing else.
        mFloatingLayout.setOnClickListener(v -> {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            //点击悬浮窗暂不做处理
        });
        // The callback is read at tap time, so setFloatClick may be called before or after show().
        rl_details.setOnClickListener(v -> {
            if (floatClick != null) {
                floatClick.floatClickDetails(popGoodBean);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        rl_buy.setOnClickListener(v -> {
            if (floatClick != null) {
                floatClick.floatClickBuy(popGoodBean);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        ivClose.setOnClickListener(v -> {
            if (floatClick2 != null) {
                floatClick2.floatClick2();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    /**
     * Ignored while hidden; the next show() applies visibility through initView instead.
     */
    public void setPopVisibility(boolean visible){
        if (isShow.get()){
            mFloatingLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        }

    }

    /**
     * Replaces the bean and redraws immediately, whether or not the card is showing.
     */
    public void setPopGoodBean(PopGoodBean popGoodBean, boolean visible) {
        this.popGoodBean = popGoodBean;
        initView(visible);
    }

    /**
     * Requires a bean already supplied by show() or setPopGoodBean.
     */
    public String getNetKey(){
        return popGoodBean.getNetCourseKey();
    }

    private void initView(boolean visible) {
        // Visibility is applied before the null check, so a null bean still shows or hides the
        // card but keeps its previous content.
        mFloatingLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        if (popGoodBean == null) return;
        tv_name.setText(popGoodBean.getName());
        CornerTransform cornerTransform = new CornerTransform(mContext, XHUtils.dip2px(mContext, 7f));
        //只是绘制上左上角和右上角圆角
        cornerTransform.setNeedCorner(true, true, false, false);
        Glide.with(mContext).load(popGoodBean.getImg()).centerCrop().transform(cornerTransform).into(iv_pic);
        String num = "¥" + popGoodBean.getPrice();
        // Sizing example: price "99.50" becomes "¥99.50". The sign gets 11sp, "99" gets 16sp, and
        // the later 12sp span covers ".50". Without a dot, indexOf gives -1 and the last span is
        // skipped.
        int point = num.indexOf(".");
        SpannableString spannableString = new SpannableString(num);
        spannableString.setSpan(new AbsoluteSizeSpan(XHUtils.sp2px(mContext, 11)), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);//第二个参数是起始位置，第三个参数是结束位置，第四个参数一般都是INCLUSIVE_EXCLUSIVE，包括起始位置，但不包括结束位置
        spannableString.setSpan(new AbsoluteSizeSpan(XHUtils.sp2px(mContext, 16)), 1, spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);//第二个参数是起始位置，第三个参数是结束位置，第四个参数一般都是INCLUSIVE_EXCLUSIVE，包括起始位置，但不包括结束位置
        if (point > 0) {
            spannableString.setSpan(new AbsoluteSizeSpan(XHUtils.sp2px(mContext, 12)), point, spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);//第二个参数是起始位置，第三个参数是结束位置，第四个参数一般都是INCLUSIVE_EXCLUSIVE，包括起始位置，但不包括结束位置
        }
        tv_num.setText(spannableString);
        // A field2 of "1" selects the grey shape and the ic_cc_yigou label. Any other value
        // selects the gradient shape and the ic_cc_qiang label.
        if (popGoodBean.getField2().equals("1")) {
            rl_buy.setBackgroundResource(R.drawable.shape_7_e0e4f0);
            iv_label.setImageResource(R.mipmap.ic_cc_yigou);
        } else {
            rl_buy.setBackgroundResource(R.drawable.shape_gradient_7_ff9400_ff0000);
            iv_label.setImageResource(R.mipmap.ic_cc_qiang);
        }
    }

    public void dismiss() {
        if (mFloatingLayout == null) return;
        if (!isShowing()) return;
        // A failed removal is only logged, and the flag is still cleared and the listener still
        // notified.
        try {
            ViewGroup decorView = (ViewGroup) mContext.getWindow().getDecorView().getRootView();
            decorView.removeView(mFloatingLayout);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Clearing the flag before notifying lets the listener call show() again.
        isShow.set(false);
        if (floatDismissListener != null) {
            floatDismissListener.dismiss();
        }
    }

    public void onConfigurationChanged(int config) {

        // The orientation is stored even while hidden, so the next show() uses it for layout and
        // the starting corner.
        orientation = config;
        if (!isShowing()) return;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setLandscapeTranslation();
        } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            setPortraitTranslation();
        }
    }

    public View getNowView() {
        return mNowView;
    }

    /**
     * 悬浮窗是否展示中
     */
    public boolean isShowing() {
        return isShow.get();
    }


    private float lastX;
    private float lastY;
    private float downX;
    private float downY;


    /**
     * Bottom-right placement: 50dp from the right edge and 25dp above the display-metrics bottom.
     * Example at density 3: 50dp is 150px, so a 357px card on a 2400px-wide display gets x = 2400
     * - 357 - 150 = 1893.
     */
    private void setLandscapeTranslation() {
        if (mFloatingLayout != null) {
            if (mFloatingLayout.getWidth() > 0) {
                mFloatingLayout.setTranslationX(getDeviceScreenWidth(mContext) - mFloatingLayout.getWidth() - dp2px(mContext, 50));
                mFloatingLayout.setTranslationY(getDeviceScreenHeight(mContext) - dp2px(mContext, 25) - mFloatingLayout.getHeight());
            } else {
                // A width of 0 means the card has not been laid out yet, as right after addView in
                // show(). Posting defers the maths until the size is known.
                mFloatingLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        mFloatingLayout.setTranslationX(getDeviceScreenWidth(mContext) - mFloatingLayout.getWidth() - dp2px(mContext, 50));
                        mFloatingLayout.setTranslationY(getDeviceScreenHeight(mContext) - dp2px(mContext, 25) - mFloatingLayout.getHeight());
                    }
                });
            }
        }
    }

    /**
     * Returns the full physical display height from getRealSize, with system bars included.
     */
    private int getScreenHeight(Context context) {
        WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Point point = new Point();
        manager.getDefaultDisplay().getRealSize(point);
        return point.y;
    }

    private int getScreenWidth(Context context) {
        WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Point point = new Point();
        manager.getDefaultDisplay().getRealSize(point);
        return point.x;
    }

    /**
     * True for the large and xlarge screen-size buckets.
     */
    public static boolean isPad(Context context) {
        return (context.getResources().getConfiguration().screenLayout &
                Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }


    /**
     * Needs no measured size, so it runs at once. The x offset leaves 10dp to the right of the
     * 119dp card. The y offset adds the status bar height and subtracts a fixed 263dp.
     */
    private void setPortraitTranslation() {
        if (mFloatingLayout != null) {
            float x = getDeviceScreenWidth(mContext) - dp2px(mContext, 129);
            mFloatingLayout.setTranslationX(x);
            float y = getDeviceScreenHeight(mContext) + getStatusBarHeight(mContext) - dp2px(mContext, 263);
            mFloatingLayout.setTranslationY(y);
        }
    }

    private int dp2px(Context context, float dip) {
        // Truncates the result: at density 2.75, 50dp gives 137.5 and returns 137.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, context.getResources().getDisplayMetrics());
    }

    /**
     * 获取设备的屏幕高度
     *
     * @param activity 全屏的activity
     */
    private int getDeviceScreenHeight(Activity activity) {
        // Reads the resource display metrics, unlike getDeviceRealHeight, which asks the display
        // for its real metrics.
        return activity.getResources().getDisplayMetrics().heightPixels;
    }

    private int getDeviceRealHeight(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        return metrics.heightPixels;
    }

    /**
     * The main path returns the real display width. The fallback casts context to Activity, so it
     * only works when an Activity is passed.
     */
    public static int getDeviceScreenWidth(Context context) {
        try {
            WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            Point point = new Point();
            windowManager.getDefaultDisplay().getRealSize(point);
            return point.x;
        } catch (Exception e) {
            DisplayMetrics dm = new DisplayMetrics();
            (((Activity) context).getWindowManager().getDefaultDisplay()).getMetrics(dm);
            return dm.widthPixels;
        }
    }

    /**
     * 获得状态栏的高度
     */
    private int getStatusBarHeight(Activity activity) {
        int statusHeight = 0;
        try {
            // Looks up the framework's status_bar_height dimension. The method returns 0 when the
            // id is missing or the lookup throws.
            int identifier = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (identifier > 0) {
                statusHeight = activity.getResources().getDimensionPixelSize(identifier);
            }
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
        return statusHeight;
    }

    /**
     * Replaces any earlier callback, and a null argument disables the details and buy callbacks.
     */
    public void setFloatClick(FloatClick floatClick) {
        this.floatClick = floatClick;
    }

    public void setFloatClick2(FloatClick2 floatClick) {
        this.floatClick2 = floatClick;
    }

}
