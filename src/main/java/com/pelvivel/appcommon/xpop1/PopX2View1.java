/*
 * Shows a centered, text-only popup from pop_coa2, with no buttons and no callback. A launcher
 * instance's set_show builds a new PopX2View1 with the text and shows it through XPopup. It does
 * nothing while its previous popup is still up. The shown instance puts the text into tv1 in
 * onCreate, and the popup closes on the back key or a touch outside.
 */
package com.pelvivel.appcommon.xpop1;

import android.app.Activity;
import android.content.Context;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.example.libxhutils.utils.DeviceUtil;
import com.pelvivel.appcommon.R;
import com.galdarix.cellarette.baselibrary.marqueelibrary.util.Util;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.enums.PopupAnimation;

public class PopX2View1 extends CenterPopupView {
    private TextView titleText;
    private Context context;
    private String txt;
    /**
     * Last popup launched here; only the guard in set_show reads it.
     */
    private BasePopupView popupView1;
    public void set_show(Context context, String _txt) {
        if (popupView1 != null && popupView1.isShow()) {
            return;
        }
        double offposition = -0.06;
        // For example, a 2400 px device height gives 2400 * -0.06 = -144, an offset of 144 px
        // upward.
        int position = (int) (DeviceUtil.getDeviceHeight(context) * offposition);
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
                .asCustom(new PopX2View1(context, _txt))
                .show();
    }

    public PopX2View1(Context _context, String _txt) {
        super(_context);
        context = _context;
        txt = _txt;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_coa2;
    }

    @Override
    protected int getMaxWidth() {
        // Full window width; the cast throws ClassCastException if context is not an Activity.
        return Util.getWindowWidth((Activity) context) * 1;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        titleText = findViewById(R.id.tv1);
        // A null txt shows an empty view; tv1 must exist in pop_coa2.
        titleText.setText(txt);
    }

}
