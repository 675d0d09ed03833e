/*
 * Shows feedback questions in a three-column grid inside a partly shadowed popup and reports which
 * one the user taps. onCreate builds the grid and a FeedAdapter1, fills it with the list passed to
 * the constructor, and attaches a child-click handler. That handler marks the tapped item, calls
 * selectItem and closes the popup. Closing goes through onDismiss, which calls closeClick, so a
 * pick reaches the listener as selectItem followed by closeClick.
 */
package com.pelvivel.appcommon.widgets;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.libxhnet.oldapi.bean.FeedbackQuestion;
import com.pelvivel.appcommon.R;
import com.galdarix.cellarette.baselibrary.marqueelibrary.util.Util;
import com.lxj.xpopup.impl.PartShadowPopupView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.List;

/**
 * 反馈问题选择弹窗
 */
public class FeedPopupView1 extends PartShadowPopupView implements View.OnClickListener {
    private Context context;
    private RecyclerView recyclerView;
    private FeedAdapter1 sjsxAdapter;
    /**
     * Optional listener. Both uses check it for null, so the popup also works without one.
     */
    private OnXiaoquCallBack onXiaoquCallBack;

    public void setOnXiaoquCallBack(OnXiaoquCallBack onXiaoquCallBack) {
        this.onXiaoquCallBack = onXiaoquCallBack;
    }

    /**
     * This same list is handed to the adapter in onCreate. The click handler indexes it by adapter
     * position, so both must keep the same order.
     */
    private List<FeedbackQuestion> mNavigationList;

    public FeedPopupView1(Context context, List<FeedbackQuestion> mNavigationList) {
        super(context);
        this.context = context;
        this.mNavigationList = mNavigationList;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.view_sjsx_popup4;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        findViewById(R.id.tv_close).setOnClickListener(this);
        // Three columns, filled row by row: 7 questions give rows of 3, 3 and 1.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 3, RecyclerView.VERTICAL, false));
        sjsxAdapter = new FeedAdapter1();
        recyclerView.setAdapter(sjsxAdapter);

        sjsxAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                FeedbackQuestion data = mNavigationList.get(position);
                // setEnable runs before the callback, so the item passed to selectItem already has
                // its flag set and the grid shows it selected.
                sjsxAdapter.setEnable(position);
                if (onXiaoquCallBack != null) {
                    onXiaoquCallBack.selectItem(position, data);
                }
                dismiss();
            }
        });

        sjsxAdapter.setNewData(mNavigationList);
    }

    @Override
    protected int getMaxHeight() {
        // The cast requires the constructor's context to be an Activity. The factor 1.0 lets the
        // popup grow to the full window height.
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
        // Every click routed to this listener is reported to Sensors Analytics auto-tracking, not
        // only the close button.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    protected void onDismiss() {
        super.onDismiss();
        if (onXiaoquCallBack != null) {
            onXiaoquCallBack.closeClick();
        }
    }

    /**
     * selectItem receives the adapter position and the tapped item. closeClick is called from
     * onDismiss whenever the popup closes.
     */
    public interface OnXiaoquCallBack {
        void selectItem(int position, FeedbackQuestion item);
        void closeClick();
    }
}
