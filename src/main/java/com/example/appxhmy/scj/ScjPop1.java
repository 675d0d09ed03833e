/*
 * A partial-shadow XPopup that lists FeedbackQuestion2 entries in a single-column vertical grid
 * and lets the user pick one. ScjPop1Adapter1 is built from the list passed to the constructor,
 * and the row handler reads the tapped bean from that list by position. When a callback is set, a
 * pick marks the row via setEnable and then calls selectItem. onDismiss calls closeClick, so a
 * pick is followed by closeClick as the popup closes.
 */
package com.example.appxhmy.scj;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.appxhmy.R;
import com.example.libxhnet.oldapi.bean.FeedbackQuestion2;
import com.galdarix.cellarette.baselibrary.marqueelibrary.util.Util;
import com.lxj.xpopup.impl.PartShadowPopupView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.List;

public class ScjPop1 extends PartShadowPopupView implements View.OnClickListener {

    private Context context;
    private List<FeedbackQuestion2> mNavigationList;
    private ScjPop1Adapter1 sjsxAdapter;


    public ScjPop1(@NonNull Context context,
                   List<FeedbackQuestion2> mList) {
        super(context);
        this.context = context;
        this.mNavigationList = mList;
    }

    /**
     * Receives picks and close notifications and may stay null.
     */
    private OnXiaoquCallBack onXiaoquCallBack;

    public void setOnXiaoquCallBack(OnXiaoquCallBack onConfirmBtnClickListener) {
        this.onXiaoquCallBack = onConfirmBtnClickListener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_scj1;
    }

    RecyclerView recyclerView;

    @Override
    protected void onCreate() {
        super.onCreate();
        recyclerView = findViewById(R.id.recyclerView);
        findViewById(R.id.tv_close).setOnClickListener(this);
        // A GridLayoutManager with a span count of 1 lays the rows out as one vertical column.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 1, RecyclerView.VERTICAL, false));
        //设置适配器
        sjsxAdapter = new ScjPop1Adapter1(R.layout.pop_scj1_item1, mNavigationList);
        recyclerView.setAdapter(sjsxAdapter);

        sjsxAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                FeedbackQuestion2 bean = mNavigationList.get(position);
                // The selection flags and selectItem apply only when a callback is registered. The
                // popup is dismissed either way.
                if (onXiaoquCallBack != null) {
                    sjsxAdapter.setEnable(position);
                    onXiaoquCallBack.selectItem(position, bean);
                }
                dismiss();
            }
        });

        sjsxAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });


    }

    @Override
    protected int getMaxHeight() {
        // Caps the popup at the full window height (factor 1.0). The context must be an Activity,
        // or this cast throws.
        return (int) (Util.getWindowHeight((Activity) context) * 1.0);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        dismiss();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_close) {
            dismiss();
        }
        // Every click, not only tv_close, is passed to SensorsDataAutoTrackHelper.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    protected void onDismiss() {
        super.onDismiss();
        if (onXiaoquCallBack != null) {
            onXiaoquCallBack.closeClick();
        }
    }

    public interface OnXiaoquCallBack {
        void selectItem(int position, FeedbackQuestion2 bean);

        void closeClick();
    }
}
