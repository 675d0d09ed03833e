/*
 * Shows a centered popup with one line of text and two buttons, and passes which button was tapped
 * to an Onclick callback. A launcher instance's set_show builds a second PopN5 from the text and
 * shows it through XPopup. That second instance inflates pop_n5 in onCreate, fills the text and
 * wires both buttons. Each tap dismisses the popup, calls the matching callback method when one is
 * set, and then reports the click to Sensors Data tracking. The popup is moved up by 6% of device
 * height twice: once through offsetY and once through a negative topMargin on its content view.
 */
package com.pelvivel.appcommon.xpop1;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.example.libxhutils.utils.DeviceUtil;
import com.pelvivel.appcommon.R;
import com.galdarix.cellarette.baselibrary.marqueelibrary.util.Util;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.enums.PopupAnimation;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public class PopN5 extends CenterPopupView {
    private TextView contentText, cancelButton, confirmButton;
    /**
     * Must be an Activity, because getMaxWidth casts it; onCreate also reads the device height
     * through it.
     */
    private Context context;
    private String bean;
    public PopN5.Onclick onclick;
    /**
     * Last popup shown from this launcher; it is read only to block a second show while that popup
     * is still showing.
     */
    private BasePopupView popupView1;

    public PopN5(Context _context, String _bean, PopN5.Onclick onclick) {
        super(_context);
        context = _context;
        this.onclick = onclick;
        bean = _bean;
    }

    @Override
    protected int getMaxWidth() {
        // The popup may be as wide as the whole window; the multiplier of 1 leaves that width
        // unchanged, and the cast throws ClassCastException for a non-Activity context.
        return Util.getWindowWidth((Activity) context) * 1;
    }

    public void set_show(Context context, String _bean) {
        // Repeated calls while the earlier popup is up do nothing, so a double tap opens only one
        // popup.
        if (popupView1 != null && popupView1.isShow()) {
            return;
        }
        double offposition = -0.06;
        // Example: with a 2000 px device height, 2000 * -0.06 = -120, an offset of 120 px upward;
        // the int cast truncates toward zero.
        int position = (int) (DeviceUtil.getDeviceHeight(context) * offposition);
        // The popup shown is a separate PopN5 that is given this instance's onclick.
        popupView1 = new XPopup.Builder(context)
                .isViewMode(true)//是否使用隐式显示模式构建弹窗实例
                .dismissOnBackPressed(true)//是否在按下返回键的时候关闭弹窗，默认为true，可设为false代表点击返回键无效
                .isRequestFocus(false)//是否让弹窗的焦点不可用，默认可用。适用于显示在输入法上面或者想要屏幕后面的内容具有交互性。
                .isClickThrough(false)
                //点击是否能穿透弹窗，默认不能穿透。穿透后弹窗和点击区域的View同时可点击，仅在hasShadowBg为false时有效。
                .dismissOnTouchOutside(true)//是否在点击窗口外关闭窗口
                .popupAnimation(PopupAnimation.NoAnimation)//自定义弹窗的动画类型和动画执行器。注意：这里比其它弹窗多了一个参数animator
                .hasShadowBg(true)//是否有阴影背景，默认有博阴影。如果无阴影，建议dismissOnTouchOutside一定为true。
                .hasStatusBar(false)//是否有状态栏
                .hasNavigationBar(false)//是否有导航栏
                .shadowBgColor(ContextCompat.getColor(context, R.color.color_66000000))//设置阴影的颜色，默认是dialog_shadow_color
                .offsetY(position)
                .asCustom(new PopN5(context, _bean, onclick))
                .show();

    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_n5;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();


    }

    @Override
    protected void onShow() {
        super.onShow();

    }

    @Override
    protected void onCreate() {
        super.onCreate();

        // These ids must exist in pop_n5; a missing one leaves its field null, and the setText or
        // setOnClickListener call on it then throws.
        contentText = findViewById(R.id.tv1248);
        cancelButton = findViewById(R.id.tv1873);
        confirmButton = findViewById(R.id.tv1874);

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is dismissed first, then onbackmiss runs only if a callback was
                // supplied; the click is tracked in both cases.
                dismiss();
                if (onclick != null) {
                    onclick.onbackmiss();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same order as the cancel handler, but the callback method is onbackdata.
                dismiss();
                if (onclick != null) {
                    onclick.onbackdata();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        contentText.setText(bean);

        // The margin is applied only when the content view already has layout params, and they
        // must be FrameLayout.LayoutParams or the cast throws; for a 2000 px device height it is
        // -120 px, on top of the offsetY from set_show.
        View contentView = getPopupContentView();
        FrameLayout.LayoutParams listViewLayoutParams = (FrameLayout.LayoutParams) contentView.getLayoutParams();
        if (listViewLayoutParams != null) {
            // 设置 topMargin (单位为 px)
            listViewLayoutParams.topMargin = (int) (DeviceUtil.getDeviceHeight(context) * -0.06);
            // 更新布局参数
            contentView.setLayoutParams(listViewLayoutParams);
        }
    }

    private void updatePopupPosition() {
        View contentView = getPopupContentView();
        FrameLayout.LayoutParams listViewLayoutParams = (FrameLayout.LayoutParams) contentView.getLayoutParams();
        int measuredHeight = contentView.getMeasuredHeight();
        float top = (float) (((float) DeviceUtil.getDeviceHeight(context) * 0.44) - (measuredHeight / 2.0));
        float top_bar = (float) (((float) DeviceUtil.getDeviceHeight(context) * 0.5) - (measuredHeight / 2.0));
        listViewLayoutParams.topMargin = (int) (top - top_bar);
        // 更新布局参数
        contentView.setLayoutParams(listViewLayoutParams);
    }

    /**
     * Implemented by the caller: onbackdata follows a tap on confirmButton and onbackmiss a tap on
     * cancelButton, each after dismiss() has been requested.
     */
    public interface Onclick {
        void onbackdata();

        void onbackmiss();
    }
}
