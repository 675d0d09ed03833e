/*
 * Implements a dropdown settings panel with two choices: text size and page theme. Tapping one of
 * three text-size rows highlights it and saves it to SPUtils, along with a font scale under
 * "FontScale1" and "FontScaleNum1". It then relaunches the top activity through set_action.
 * Tapping one of two theme rows repaints the caller's backdrop view and the system bars right
 * away, and saves that row under "f2pop_key2". onCreate restores both saved choices, defaulting
 * each to row 1. Dismissing the popup reports closeClick to any registered OnXiaoquCallBack.
 */
package com.example.appxhkjappdemo.widgets;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.SPUtils;
import com.example.appxhkjappdemo.R;
import com.gyf.immersionbar.ImmersionBar;
import com.galdarix.cellarette.baselibrary.marqueelibrary.util.Util;
import com.lxj.xpopup.impl.PartShadowPopupView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public class F2PopupView extends PartShadowPopupView implements View.OnClickListener {
    private Context context;
    /**
     * Backdrop view supplied by the caller; set_vis2 repaints its background, but the popup never
     * adds or removes it.
     */
    private View view;
    /**
     * Suffix appended to the app package name to build the intent action that set_action launches.
     */
    private String action;

    public F2PopupView(Context context, View view, String action) {
        super(context);
        this.context = context;
        this.view = view;
        this.action = action;
    }

    /**
     * Indicator images for the two theme rows; after set_vis2 at most one is visible.
     */
    private ImageView iv1, iv2;
    private TextView tv1, tv2, tv3;

    /**
     * Greys all three size rows, then darkens only the one matching index and passes its scale
     * step to showIntent. For example, index 2 passes 1.154, which stores a font scale of about
     * 1.019. An index outside 1..3 leaves every row grey and writes no scale, but that index is
     * still saved below.
     */
    private void set_vis1(int index) {
        tv1.setTextColor(ContextCompat.getColor(context, R.color.skin_color_FFAFB3BF));
        tv2.setTextColor(ContextCompat.getColor(context, R.color.skin_color_FFAFB3BF));
        tv3.setTextColor(ContextCompat.getColor(context, R.color.skin_color_FFAFB3BF));
        if (index == 1) {
            tv1.setTextColor(ContextCompat.getColor(context, R.color.color_FF222222));
            showIntent(1.0, getResources().getDimensionPixelSize(R.dimen.sp_stander));
        }
        if (index == 2) {
            tv2.setTextColor(ContextCompat.getColor(context, R.color.color_FF222222));
            showIntent(1.154, getResources().getDimensionPixelSize(R.dimen.sp_stander1));

        }
        if (index == 3) {
            tv3.setTextColor(ContextCompat.getColor(context, R.color.color_FF222222));
            showIntent(1.307, getResources().getDimensionPixelSize(R.dimen.sp_stander2));
        }
        SPUtils.getInstance().put("f2pop_key1", index);
    }

    private LinearLayout ll1, ll2;

    /**
     * Hides both indicators, then shows one and applies its look. Row 1 gets a transparent
     * backdrop and the primary status-bar colour with white navigation. Row 2 gets the
     * getColors(30) tint on both the backdrop and both system bars. Any other index only hides the
     * indicators, yet it is still saved.
     */
    private void set_vis2(int index) {
        iv1.setVisibility(View.GONE);
        iv2.setVisibility(View.GONE);
        if (index == 1) {
            iv1.setVisibility(View.VISIBLE);
            view.setBackgroundColor(ContextCompat.getColor(context, R.color.transparent));
            ImmersionBar.with(ActivityUtils.getTopActivity())
                    .fitsSystemWindows(true)
                    .statusBarColor(R.color.colorPrimary)     //颜色值
                    .statusBarDarkFont(true)                   //深色字体 要和上面的statusBarColor()同用
                    .navigationBarColor(android.R.color.white)   //底部导航栏颜色
                    .keyboardEnable(true).init();

        }
        if (index == 2) {
            iv2.setVisibility(View.VISIBLE);
            // getColors(30) gives ratio 0.375, so ARGB is (67, 128, 116, 37).
            view.setBackgroundColor(getColors(30));
            ImmersionBar.with(ActivityUtils.getTopActivity())
                    .fitsSystemWindows(true)
                    .statusBarColorInt(getColors(30))     //颜色值
                    .statusBarDarkFont(true)                   //深色字体 要和上面的statusBarColor()同用
                    .navigationBarColorInt(getColors(30))   //底部导航栏颜色
                    .keyboardEnable(true).init();
        }

        SPUtils.getInstance().put("f2pop_key2", index);
    }

    /**
     * Of this listener's methods, only closeClick is called, and only from onDismiss.
     */
    private OnXiaoquCallBack onXiaoquCallBack;

    public void setOnXiaoquCallBack(OnXiaoquCallBack onXiaoquCallBack) {
        this.onXiaoquCallBack = onXiaoquCallBack;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.view_share_popup7;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        tv1 = (TextView) findViewById(R.id.tv1);
        tv2 = (TextView) findViewById(R.id.tv2);
        tv3 = (TextView) findViewById(R.id.tv3);
        iv1 = (ImageView) findViewById(R.id.iv1);
        iv2 = (ImageView) findViewById(R.id.iv2);
        ll1 = (LinearLayout) findViewById(R.id.ll1);
        ll2 = (LinearLayout) findViewById(R.id.ll2);
        // the layout's third theme row (夜间) is the question bank's popup's; this one offers two
        findViewById(R.id.ll3).setVisibility(View.GONE);
        findViewById(R.id.tv_close).setOnClickListener(this);
        // Size rows save the choice first, then relaunch the activity, so the new screen reads the
        // already-stored scale.
        tv1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                set_vis1(1);
                set_action();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);

            }
        });
        tv2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                set_vis1(2);
                set_action();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);

            }
        });
        tv3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                set_vis1(3);
                set_action();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);

            }
        });
        // Theme rows take effect in place without relaunching the activity.
        ll1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                set_vis2(1);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);

            }
        });
        ll2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                set_vis2(2);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);

            }
        });

        // Restoring through set_vis1 rewrites the stored font scale but does not call set_action,
        // so opening the popup never relaunches anything.
        int fontIndex = SPUtils.getInstance().getInt("f2pop_key1", 1);
        int themeIndex = SPUtils.getInstance().getInt("f2pop_key2", 1);
        set_vis1(fontIndex);
        set_vis2(themeIndex);
    }

    private float fontSizeScale;


    /**
     * 调整字体大小
     */
    public void showIntent(double size, int sizes) {
        // The step maps linearly from 0.875 + 0.125 × size: 1.0 → 1.0, 1.154 → about 1.019, 1.307
        // → about 1.038. The value is kept in the field and in SPUtils; the raw step is saved as a
        // string.
        float fontScale = (float) (0.875f + (size * 0.125f));
        fontSizeScale = fontScale;
        SPUtils.getInstance().put("FontScale1", fontScale);
        SPUtils.getInstance().put("FontScaleNum1", String.valueOf(size));
    }

    /**
     * Reads the float stored under the given key, such as "FontScale1" as written by showIntent.
     * It falls back to 1 when the key is null, empty or unset, and pushes that scale into the top
     * activity's resource configuration.
     */
    protected void changeFontSize(String font) {
        Configuration configuration = ActivityUtils.getTopActivity().getResources().getConfiguration();
        float fontScale = 1;
        if (!TextUtils.isEmpty(font)) {
            fontScale = SPUtils.getInstance().getFloat(font, 1);
        }

        configuration.fontScale = fontScale;
        ActivityUtils.getTopActivity().getResources().updateConfiguration(configuration, this.getResources().getDisplayMetrics());
    }

    public void set_action() {
        // Builds an implicit action from the package name plus the action suffix, starts it in a
        // new task without the default animation, swaps in a fade pair, and finishes the current
        // top activity.
        Intent intent = new Intent(AppUtils.getAppPackageName() + action);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        ActivityUtils.getTopActivity().startActivity(intent);
        ActivityUtils.getTopActivity().overridePendingTransition(R.anim.activity_alpha_in, R.anim.activity_alpha_out);
        ActivityUtils.getTopActivity().finish();
    }


    /**
     * Values below 10 are clamped to 10 and values above 80 to 80, so ratio stays in 0.125..1. At
     * 80 the colour is ARGB (180, 10, 10, 0). Every channel truncates toward zero.
     */
    public int getColors(int progress) {
        // 进度限制在 10~80 之间，再按比例计算颜色
        if (progress < 10) {
            progress = 10;
        } else if (progress > 80) {
            progress = 80;
        }
        float ratio = progress / 80.0f;
        return Color.argb((int) (ratio * 180.0f), (int) (200.0f - 190.0f * ratio), (int) (180.0f - 170.0f * ratio),
                (int) (60.0f - ratio * 60.0f));
    }

    @Override
    protected int getMaxHeight() {
        // Uses the full window height; the constructor's context must be an Activity, or this cast
        // throws.
        return (int) (Util.getWindowHeight((Activity) context) * 1.0f);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses the popup as well when it is destroyed.
        dismiss();
    }

    @Override
    public void onClick(View v) {
        // Only the close label dismisses the popup; every click is still reported to the analytics
        // tracker.
        if (v.getId() == R.id.tv_close) {
            dismiss();

        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);

    }

    public interface OnXiaoquCallBack {
        public void selectItem(int position);

        public void closeClick();
    }

    @Override
    protected void onDismiss() {
        super.onDismiss();
        // Notifies the host whenever the popup closes, however it was dismissed.
        if (onXiaoquCallBack != null) {
            onXiaoquCallBack.closeClick();
        }
    }
}
