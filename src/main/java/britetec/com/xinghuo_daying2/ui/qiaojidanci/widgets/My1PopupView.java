/*
 * Shows a part-shadow popup with a wheel of BjyyBeanYewu3 options, starting at currentpos. The
 * wheel listener keeps the latest position and item. fxtv2 passes them to selectItem and
 * dismisses, and fxtv1 only dismisses. Each dismissal runs onDismiss, which calls closeClick, so a
 * confirm yields selectItem followed by closeClick.
 */
package britetec.com.xinghuo_daying2.ui.qiaojidanci.widgets;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.example.libxhnet.newapi.ibean.BjyyBeanYewu3;
import com.github.gzuliyujiang.wheelpicker.contract.OnOptionSelectedListener;
import com.github.gzuliyujiang.wheelpicker.widget.OptionWheelLayout;
import com.galdarix.cellarette.baselibrary.marqueelibrary.util.Util;
import com.lxj.xpopup.impl.PartShadowPopupView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.List;

import britetec.com.xinghuo_daying2.R;

public class My1PopupView extends PartShadowPopupView implements View.OnClickListener {
    private Context context;
    private List<BjyyBeanYewu3> mNavigationList;
    private OnXiaoquCallBack onXiaoquCallBack;
    private TextView fxtv1, fxtv2;
    private OptionWheelLayout wheelLayout1;
    private BjyyBeanYewu3 beanYewu1;
    /**
     * Holds both the starting index and the last index chosen on the wheel.
     */
    private int currentpos;

    public void setOnXiaoquCallBack(OnXiaoquCallBack onXiaoquCallBack) {
        this.onXiaoquCallBack = onXiaoquCallBack;
    }

    public My1PopupView(int currentpos,
                        Context context, List<BjyyBeanYewu3> mNavigationList) {
        super(context);
        this.currentpos = currentpos;
        this.context = context;
        this.mNavigationList = mNavigationList;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.view_sjsx_popup2;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        fxtv1 = findViewById(R.id.fxtv1);
        fxtv1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        fxtv2 = findViewById(R.id.fxtv2);
        fxtv2.setSelected(true);
        fxtv2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onXiaoquCallBack != null) {
                    // Sends the item last chosen on the wheel, or the default item if the wheel
                    // was never moved.
                    onXiaoquCallBack.selectItem(currentpos, beanYewu1);
                }
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        wheelLayout1 = findViewById(R.id.fxwheelview1);
        wheelLayout1.setOnOptionSelectedListener(new OnOptionSelectedListener() {
            @Override
            public void onOptionSelected(int position, Object item) {
                currentpos = position;
                beanYewu1 = (BjyyBeanYewu3) item;
            }
        });
        wheelLayout1.setData(mNavigationList);
        wheelLayout1.setDefaultPosition(currentpos);
        // Seeds the item so that a confirm without scrolling returns the default; currentpos must
        // be a valid index into the list or get throws.
        beanYewu1 = mNavigationList.get(currentpos);
    }

    @Override
    protected int getMaxHeight() {
        // Uses the full window height; context must be an Activity or the cast throws.
        return (int) (Util.getWindowHeight((Activity) context) * 1.0);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.dismiss();
    }

    @Override
    public void onClick(View v) {

        // Handles tv_close when this popup is set as that view's click listener.
        if (v.getId() == R.id.tv_close) {
            this.dismiss();
        }

        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    protected void onDismiss() {
        // The callback runs after the base dismissal, on every dismiss path.
        super.onDismiss();
        if (onXiaoquCallBack != null) {
            onXiaoquCallBack.closeClick();
        }
    }

    public interface OnXiaoquCallBack {
        void selectItem(int position, BjyyBeanYewu3 yewu);

        void closeClick();
    }
}
