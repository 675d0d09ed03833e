/*
 * Part-shadow popup with a wheel picker over the given list. The wheel listener keeps the
 * highlighted index and item up to date. The confirm button (fxtv2) hands that pair to the
 * callback and then dismisses, and the cancel button (fxtv1) just dismisses. Every dismissal ends
 * in closeClick, so on confirm the callback receives selectItem first and closeClick after it.
 * onCreate preselects index 0, which means the list must not be empty.
 */
package britetec.com.xinghuo_daying.qiaojidanci.widgets;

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

import britetec.com.xinghuo_daying.R;

public class Fx1PopupView extends PartShadowPopupView implements View.OnClickListener {
    private OptionWheelLayout wheelLayout1;
    private Context context;
    private List<BjyyBeanYewu3> mNavigationList;
    /**
     * Both this index and beanYewu1 start as entry 0 and then follow the wheel, so confirming
     * without scrolling reports entry 0.
     */
    private int currentpos;
    private OnXiaoquCallBack onXiaoquCallBack;
    private BjyyBeanYewu3 beanYewu1;
    private TextView fxtv1,fxtv2;

    public Fx1PopupView(Context context, List<BjyyBeanYewu3> mNavigationList) {
        super(context);
        this.context = context;
        this.mNavigationList = mNavigationList;
    }
    public void setOnXiaoquCallBack(OnXiaoquCallBack onXiaoquCallBack) {
        this.onXiaoquCallBack = onXiaoquCallBack;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        fxtv1 =findViewById(R.id.fxtv1);
        fxtv1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        fxtv2 = findViewById(R.id.fxtv2);
        // Marking fxtv2 as selected gives it its selected-state styling from the start.
        fxtv2.setSelected(true);
        fxtv2.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no callback set, confirm only closes the popup.
                if(onXiaoquCallBack!=null){
                    onXiaoquCallBack.selectItem(currentpos,beanYewu1);
                }
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        wheelLayout1 = findViewById(R.id.fxwheelview1);
        wheelLayout1.setOnOptionSelectedListener(new OnOptionSelectedListener() {
            @Override
            public void onOptionSelected(int index, Object item) {
                currentpos = index;
                beanYewu1= (BjyyBeanYewu3) item;
            }
        });
        currentpos=0;
        wheelLayout1.setData(mNavigationList);
        //默认选中的Item
        wheelLayout1.setDefaultPosition(currentpos);
        // An empty list makes get(0) throw IndexOutOfBoundsException here.
        beanYewu1=mNavigationList.get(currentpos);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.view_sjsx_popup2;
    }
    @Override
    protected int getMaxHeight() {
        // The cast requires the constructor's context to be an Activity, or it throws
        // ClassCastException.
        return  (int) (Util.getWindowHeight((Activity) context)*1.0);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        dismiss();
    }

    @Override
    public void onClick(View v) {
        // Only a view with the tv_close id dismisses the popup, but tracking runs for any view
        // passed in.
        if(v.getId() == com.ads.demo.R.id.tv_close){
            dismiss();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    protected void onDismiss() {
        super.onDismiss();
        if(onXiaoquCallBack!=null){
            onXiaoquCallBack.closeClick();
        }
    }

    /**
     * closeClick signals that the popup closed, and selectItem carries the confirmed index and
     * entry.
     */
    public interface OnXiaoquCallBack {
        void closeClick();
        void selectItem(int pos, BjyyBeanYewu3 selectItem);
    }
}
