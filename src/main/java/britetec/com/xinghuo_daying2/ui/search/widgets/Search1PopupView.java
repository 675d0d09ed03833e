/*
 * Shows a centred confirmation popup with a message and two buttons, and reports the user's choice
 * through OnCallBack. onCreate binds the views, sets the message and attaches the button handlers.
 * Each handler calls the callback, if one is set, before dismissing the popup. set_show places the
 * content block vertically after layout by computing a top margin, and runs both on creation and
 * on every show.
 */
package britetec.com.xinghuo_daying2.ui.search.widgets;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.libxhutils.utils.DeviceUtil;
import com.galdarix.cellarette.baselibrary.marqueelibrary.util.Util;
import com.lxj.xpopup.core.CenterPopupView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import britetec.com.xinghuo_daying2.R;

public class Search1PopupView extends CenterPopupView {
    private LinearLayout ll1871, ll187;
    private TextView tv1, tv2, tv3;
    /**
     * Used later to read the device height and the window width.
     */
    private Context context;
    public OnCallBack onCallBack;
    private String txt;

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * 居中弹框，显示 txt，带取消和确定按钮
     */
    public Search1PopupView(Context contex, OnCallBack onCallBack, String txt) {
        super(contex);
        this.context = contex;
        this.onCallBack = onCallBack;
        this.txt = txt;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.view_share_popup8;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        ll1871 = findViewById(R.id.ll1871);
        ll187 = findViewById(R.id.ll187);
        tv1 = findViewById(R.id.tv1);
        tv2 = findViewById(R.id.tv2);
        tv3 = findViewById(R.id.tv3);
        // tv2 triggers quxiao and tv3 triggers queding. The popup closes either way, and the click
        // is then reported to Sensors Data tracking.
        tv2.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onCallBack != null) {
                    onCallBack.quxiao();
                }
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        tv3.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onCallBack != null) {
                    onCallBack.queding();
                }
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        tv1.setText(txt);
        set_show();

    }

    @Override
    protected void onShow() {
        super.onShow();
        set_show();
    }

    private void set_show() {
        // Posting with zero delay runs the code after the current layout pass, so ll187 has a
        // measured height; read earlier it could be 0.
        ll1871.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The cast requires ll1871's parent to be a RelativeLayout.
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ll1871.getLayoutParams();
                int screen_height = DeviceUtil.getDeviceHeight(context);
                // With a 2000 px screen and a 400 px tall ll187, the margin is 880 − 200 = 680,
                // which puts the block's middle near 44% of the screen height.
                int margin = (int) (float) (screen_height * 0.440 - ll187.getMeasuredHeight() / 2.0);
                params.topMargin = margin;
                ll1871.setLayoutParams(params);
            }
        }, 0);
    }

    public interface OnCallBack {
        void quxiao();

        void queding();
    }

    /**
     * The callback is read when a button is clicked, so a callback set after creation still
     * receives the events.
     */
    public void setOnCallBack(OnCallBack onCallBack) {
        this.onCallBack = onCallBack;
    }

    @Override
    protected int getMaxWidth() {
        // The context given to the constructor must be an Activity, or this cast fails.
        return (int) (Util.getWindowWidth((Activity) context) * 1.00);
    }
}
