/*
 * A partial-shadow popup with two wheel pickers, one for the year and one for the month, each
 * preset from the strings passed to the constructor. Each wheel writes its current choice into
 * beanYewu1 or beanYewu2. fxtv2 passes both choices to OnXiaoquCallBack.selectItem and dismisses,
 * and fxtv1 only dismisses. Every dismissal reaches onDismiss, which calls closeClick.
 */
package britetec.com.xinghuo_daying2.ui.main.news.shouye.index3.rili;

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

public class RiliPopupView1 extends PartShadowPopupView implements View.OnClickListener {
    private OnXiaoquCallBack onXiaoquCallBack;

    private String year;
    private String month;
    private List<BjyyBeanYewu3> yearData;
    private List<BjyyBeanYewu3> monthData;
    private OptionWheelLayout wheelLayout1;
    private OptionWheelLayout wheelLayout2;
    private BjyyBeanYewu3 beanYewu1;
    private BjyyBeanYewu3 beanYewu2;
    private TextView fxtv1;
    private TextView fxtv2;
    private Context context;

    /**
     * yearData and monthData must not be empty, because onCreate reads the item at the preset
     * position, which defaults to 0; mount is stored as month.
     */
    public RiliPopupView1(String year, String mount, Context context, List<BjyyBeanYewu3> yearData, List<BjyyBeanYewu3> monthData) {
        super(context);
        this.year = year;
        this.month = mount;
        this.context = context;
        this.yearData = yearData;
        this.monthData = monthData;
    }

    public void setOnXiaoquCallBack(OnXiaoquCallBack onXiaoquCallBack) {
        this.onXiaoquCallBack = onXiaoquCallBack;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.view_rili_popup1;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        fxtv1 = findViewById(R.id.fxtv1);
        fxtv1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RiliPopupView1.this.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        fxtv2 = findViewById(R.id.fxtv2);
        fxtv2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // selectItem runs before dismiss, so on confirm the callback receives selectItem
                // and then closeClick from onDismiss.
                if (onXiaoquCallBack != null) {
                    onXiaoquCallBack.selectItem(beanYewu1, beanYewu2);
                }
                RiliPopupView1.this.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        wheelLayout1 = findViewById(R.id.wheelview1);
        wheelLayout1.setOnOptionSelectedListener(new OnOptionSelectedListener() {
            @Override
            public void onOptionSelected(int position, Object item) {
                // Keeps the position and item in step with the wheel so that confirming returns
                // what the user sees.
                cpos1 = position;
                beanYewu1 = (BjyyBeanYewu3) item;
            }
        });
        // The year is matched with contains, and the last match wins; for example ids ["2023",
        // "2024"] with year "2024" give cpos1 = 1, and with no match the position stays 0.
        for (int i = 0; i < yearData.size(); i++) {
            if (yearData.get(i).getId().contains(year)) {
                cpos1 = i;
            }
        }
        wheelLayout1.setData(yearData);
        wheelLayout1.setDefaultPosition(cpos1);
        // Set explicitly so that confirming without moving the wheel still returns the preset
        // year.
        beanYewu1 = yearData.get(cpos1);

        wheelLayout2 = findViewById(R.id.wheelview2);
        wheelLayout2.setOnOptionSelectedListener(new OnOptionSelectedListener() {
            @Override
            public void onOptionSelected(int position, Object item) {
                cpos2 = position;
                beanYewu2 = (BjyyBeanYewu3) item;
            }
        });
        for (int i = 0; i < monthData.size(); i++) {
            // The month, unlike the year, must be an exact match.
            if (monthData.get(i).getId().equals(month)) {
                cpos2 = i;
            }
        }
        wheelLayout2.setData(monthData);
        wheelLayout2.setDefaultPosition(cpos2);
        beanYewu2 = monthData.get(cpos2);
    }

    @Override
    protected int getMaxHeight() {
        // The popup may be as tall as the whole window; context must be an Activity because of the
        // cast.
        return (int) (Util.getWindowHeight((Activity) context) * 1F);
    }

    /**
     * Wheel positions start at 0 until onCreate finds a matching preset.
     */
    private int cpos1 = 0;
    private int cpos2 = 0;

    @Override
    public void onDestroy() {
        super.onDestroy();
        dismiss();
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        // Only tv_close dismisses here; every click is passed to the analytics tracker.
        if (i == R.id.tv_close) {
            dismiss();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    protected void onDismiss() {
        super.onDismiss();
        if (onXiaoquCallBack != null) {
            // Runs on every dismissal, including right after a confirmed selection.
            onXiaoquCallBack.closeClick();
        }
    }

    public interface OnXiaoquCallBack {
        void selectItem(BjyyBeanYewu3 bean1, BjyyBeanYewu3 bean2);

        void closeClick();
    }

}
