/*
 * A partial-shadow popup that shows FeedbackQuestion entries in a three-column grid; tapping one
 * marks it selected, reports it through OnXiaoquCallBack and closes the popup. The list is given
 * at construction and bound to a FeedAdapter1 in onCreate. The callback has to be set before a tap
 * or a dismissal for it to be notified. Every dismissal ends in closeClick, whether it comes from
 * a pick, the close view or destruction, so a pick reports selectItem followed by closeClick.
 */
package com.example.appxhmy.setting.feedback;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.appxhmy.R;
import com.example.libxhnet.oldapi.bean.FeedbackQuestion;
import com.galdarix.cellarette.baselibrary.marqueelibrary.util.Util;
import com.lxj.xpopup.impl.PartShadowPopupView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.List;

public class FeedPopupView1 extends PartShadowPopupView implements View.OnClickListener {

    private RecyclerView recyclerView;
    private Context context;
    private FeedAdapter1 sjsxAdapter;
    private List<FeedbackQuestion> mNavigationList;

    /**
     * Optional listener; while it is null, selections and closes are not reported.
     */
    private OnXiaoquCallBack onXiaoquCallBack;


    public FeedPopupView1(Context context, List<FeedbackQuestion> mNavigationList) {
        super(context);
        this.context = context;
        this.mNavigationList = mNavigationList;
    }


    public void setOnXiaoquCallBack(OnXiaoquCallBack onXiaoquCallBack) {
        this.onXiaoquCallBack = onXiaoquCallBack;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.view_sjsx_popup4;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        recyclerView = findViewById(R.id.recyclerView);
        findViewById(R.id.tv_close).setOnClickListener(this);
        GridLayoutManager layoutManager = new GridLayoutManager(context, 3, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        sjsxAdapter = new FeedAdapter1();
        recyclerView.setAdapter(sjsxAdapter);

        sjsxAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads from mNavigationList rather than the adapter; the same list is handed to
                // setNewData below, so adapter positions index it directly.
                FeedbackQuestion bean = mNavigationList.get(position);
                sjsxAdapter.setEnable(position);
                if (onXiaoquCallBack != null) {
                    onXiaoquCallBack.selectItem(position, bean);
                }
                // Dismissing runs onDismiss, so closeClick reaches the callback right after
                // selectItem.
                dismiss();
            }
        });
        // Data is bound only after the click listener is in place.
        sjsxAdapter.setNewData(mNavigationList);
    }


    @Override
    protected int getMaxHeight() {
        // The factor of 1.0 lets the popup grow to the full window height; context must be an
        // Activity or this cast throws ClassCastException.
        return (int) (Util.getWindowHeight((Activity) context) * 1.0);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        dismiss();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_close) {
            dismiss();
        }
        // The tracking call runs for every click on this listener, not only for the close view.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    protected void onDismiss() {
        super.onDismiss();
        if (onXiaoquCallBack != null) {
            onXiaoquCallBack.closeClick();
        }
    }

    /**
     * Receives the picked entry with its grid position, and a notice whenever the popup is
     * dismissed.
     */
    public interface OnXiaoquCallBack {
        void closeClick();

        void selectItem(int poistion, FeedbackQuestion bean);
    }

}
