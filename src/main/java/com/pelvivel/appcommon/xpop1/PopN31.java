/*
 * Shows a bottom sheet with a wheel over a list of `BjyyBeanYewu3` items and reports the confirmed
 * index and item through `Onclick`. `onCreate` fills the wheel, moves it to the default index and
 * seeds `beanYewu1`, and scrolling the wheel keeps `cpos1` and `beanYewu1` current. OK calls
 * `onbackdata` and then dismisses, while cancel dismisses and then calls `close`.
 */
package com.pelvivel.appcommon.xpop1;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.AppUtils;
import com.example.libxhnet.newapi.ibean.BjyyBeanYewu3;
import com.pelvivel.appcommon.R;
import com.github.gzuliyujiang.wheelpicker.contract.OnOptionSelectedListener;
import com.github.gzuliyujiang.wheelpicker.widget.OptionWheelLayout;
import com.galdarix.cellarette.baselibrary.marqueelibrary.util.Util;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.BottomPopupView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.List;

/**
 * 列表弹窗
 */
@SuppressLint("NonConstantResourceId")
public class PopN31 extends BottomPopupView {
    private Context context;
    private OptionWheelLayout wheelLayout1;
    private TextView confirm_picker_cancel;
    private TextView confirm_picker_ok;
    private BjyyBeanYewu3 beanYewu1;
    private List<BjyyBeanYewu3> mNavigationList;
    private BasePopupView popupView1;

    private int cpos1;

    public Onclick onclick;

    /**
     * Opens another `PopN31` over this instance's list at index 0. Confirming starts an activity
     * through an implicit intent whose action is the app package name plus ".hs.act.JiasiAct1".
     */
    public void set_show(Context context1) {
        if (popupView1 != null && popupView1.isShow()) {
            return;
        }

        popupView1 = new XPopup.Builder(context1)
                .isViewMode(true)
                .dismissOnBackPressed(true)
                .isRequestFocus(false)
                .isClickThrough(false)
                .dismissOnTouchOutside(true)
                .hasShadowBg(true)
                .hasStatusBar(false)
                .hasNavigationBar(false)
                .shadowBgColor(ContextCompat.getColor(context1, R.color.color_66000000))
                .asCustom(
                        new PopN31(context1, 0, mNavigationList, new Onclick() {
                            @Override
                            public void onbackdata(int cpos1, BjyyBeanYewu3 beanYewu1) {
                                Intent intent = new Intent(AppUtils.getAppPackageName() + ".hs.act.JiasiAct1");
                                context1.startActivity(intent);
                            }

                            @Override
                            public void close() {

                            }
                        }))
                .show();
    }

    public interface Onclick {
        void onbackdata(int pos1, BjyyBeanYewu3 beanYewu1);

        void close();
    }

    /**
     * `mDefaultPosition` must be a valid index into `mNavigationList`, because `onCreate` reads
     * `get(cpos1)` straight away.
     */
    public PopN31(Context context1, int mDefaultPosition, List<BjyyBeanYewu3> mNavigationList, Onclick onclick) {
        super(context1);
        this.context = context1;
        this.cpos1 = mDefaultPosition;
        this.mNavigationList = mNavigationList;
        this.onclick = onclick;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.view_rili_popup11;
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
    protected int getMaxHeight() {
        // Lets the sheet grow to the full window height; `context` must be an `Activity` for this
        // cast.
        return Util.getWindowHeight((Activity) context) * 1;
    }


    @Override
    protected void onCreate() {
        super.onCreate();

        confirm_picker_cancel = (TextView) this.findViewById(R.id.confirm_picker_cancel);
        confirm_picker_ok = (TextView) this.findViewById(R.id.confirm_picker_ok);
        wheelLayout1 = (OptionWheelLayout) this.findViewById(R.id.wheelview1);
        // Fires as the wheel settles on an item and keeps the latest index and item, which OK
        // reports.
        wheelLayout1.setOnOptionSelectedListener(new OnOptionSelectedListener() {
            @Override
            public void onOptionSelected(int position, Object item) {

                cpos1 = position;
                beanYewu1 = (BjyyBeanYewu3) item;
            }
        });
        confirm_picker_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses before calling `close`, so the parent restores its row styling as the
                // sheet goes away.
                dismiss();
                if (onclick != null) {
                    onclick.close();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        confirm_picker_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (onclick != null) {
                    // Reports before dismissing, with the last wheel selection or, if the wheel
                    // never moved, the default that `onCreate` seeded.
                    onclick.onbackdata(cpos1, beanYewu1);
                }
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // The data must be set before `setDefaultPosition` so the index has items to refer to.
        wheelLayout1.setData(mNavigationList);
        wheelLayout1.setDefaultPosition(cpos1);
        // Seeds the item so that confirming without moving the wheel reports the default item
        // instead of null.
        beanYewu1 = mNavigationList.get(cpos1);

    }

}
