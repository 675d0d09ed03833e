/*
 * Shows a partial-shadow popup that lists FeedbackQuestion2 entries in a three-column grid and
 * reports the user's pick through OnXiaoquCallBack. onCreate builds the grid around
 * ScjPop2Adapter1, using the list passed to the constructor. Tapping a cell's registered child
 * view marks that entry as the only selected one, calls selectItem and dismisses the popup. Each
 * dismissal then reaches onDismiss, which calls closeClick.
 */
package com.example.appxhmy.scj;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.appxhmy.R;
import com.example.libxhnet.oldapi.bean.FeedbackQuestion2;
import com.example.libxhutils.utils.DeviceUtil;
import com.pelvivel.appcommon.widgets.GridSpaceItemDecoration;
import com.galdarix.cellarette.baselibrary.marqueelibrary.util.Util;
import com.lxj.xpopup.impl.PartShadowPopupView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.List;

public class ScjPop2 extends PartShadowPopupView implements View.OnClickListener {

    private RecyclerView recyclerView;
    private Context context;
    private List<FeedbackQuestion2> mNavigationList;
    /**
     * Optional; when it is null, taps still dismiss the popup but no entry is marked selected.
     */
    private OnXiaoquCallBack onXiaoquCallBack;
    private ScjPop2Adapter1 sjsxAdapter;

    public ScjPop2(Context context, List<FeedbackQuestion2> mNavigationList) {
        super(context);
        this.context = context;
        this.mNavigationList = mNavigationList;
    }

    public void setOnXiaoquCallBack(OnXiaoquCallBack onXiaoquCallBack) {
        this.onXiaoquCallBack = onXiaoquCallBack;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_scj2;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        recyclerView = findViewById(R.id.recyclerView);
        findViewById(R.id.tv_close).setOnClickListener(this);
        recyclerView.setLayoutManager(new GridLayoutManager(context, 3, GridLayoutManager.VERTICAL, false));

        // The offsets are given in dp and converted to pixels with DeviceUtil, so they scale with
        // screen density.
        GridSpaceItemDecoration gridSpaceItemDecoration = new GridSpaceItemDecoration((int) DeviceUtil.dp2px(context, 8), (int) DeviceUtil.dp2px(context, 0), false);
        recyclerView.addItemDecoration(gridSpaceItemDecoration);
        recyclerView.setNestedScrollingEnabled(false);
        sjsxAdapter = new ScjPop2Adapter1(R.layout.pop_scj2_item1, mNavigationList);
        recyclerView.setAdapter(sjsxAdapter);
        // Fires only for views the adapter registers with addOnClickListener, here each cell's
        // ll112 container.
        sjsxAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                FeedbackQuestion2 navigationSjSxEntity = mNavigationList.get(position);
                if (onXiaoquCallBack != null) {
                    // The mark is set before selectItem, so a listener that reads the list already
                    // sees the new selection.
                    sjsxAdapter.setEnable(position);
                    onXiaoquCallBack.selectItem(position, navigationSjSxEntity);
                }
                // Dismissal follows every tap, so the listener receives selectItem and then
                // closeClick.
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
        // The stored Context is cast to Activity, so the popup must be created with an Activity;
        // the 1.0 factor allows the full window height.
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
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    protected void onDismiss() {
        super.onDismiss();
        // Reached after any dismissal, including a selection or onDestroy, not only the close
        // view.
        if (onXiaoquCallBack != null) {
            onXiaoquCallBack.closeClick();
        }
    }

    public interface OnXiaoquCallBack {
        void selectItem(int position, FeedbackQuestion2 data2);

        void closeClick();
    }
}
