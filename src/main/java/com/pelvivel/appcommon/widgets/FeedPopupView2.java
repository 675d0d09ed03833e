/*
 * Shows BjyyBeanYewu3 items in a three-column grid popup and reports the picked one, with a
 * confirmation step that depends on a stored index. onCreate builds the grid and a FeedAdapter2
 * from the constructor's list and attaches a click handler. The handler reads the int stored under
 * "KaoYanNewActIndex1_vp". At 0 it marks the item and calls selectItem at once. Otherwise it opens
 * ExamExitDialog and leaves the event post, the marking and selectItem to the dialog's callback.
 * The popup dismisses right away in both cases, and onDismiss then calls closeClick.
 */
package com.pelvivel.appcommon.widgets;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.libxhnet.EventMsg4;
import com.example.libxhnet.newapi.ibean.BjyyBeanYewu3;
import com.pelvivel.appcommon.R;
import com.pelvivel.libutils.data.MmkvUtils;
import com.galdarix.cellarette.baselibrary.marqueelibrary.util.Util;
import com.lxj.xpopup.impl.PartShadowPopupView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.greenrobot.eventbus.EventBus;

/**
 * 业务选择弹窗，非首页时切换前先弹出确认对话框
 */
public class FeedPopupView2 extends PartShadowPopupView implements View.OnClickListener {
    private Context context;
    private RecyclerView recyclerView;
    private FeedAdapter2 sjsxAdapter;
    private OnXiaoquCallBack onXiaoquCallBack;

    public void setOnXiaoquCallBack(OnXiaoquCallBack onXiaoquCallBack) {
        this.onXiaoquCallBack = onXiaoquCallBack;
    }

    /**
     * This same list is handed to the adapter in onCreate and is indexed by adapter position in
     * the click handler, so their orders must match.
     */
    private List<BjyyBeanYewu3> mNavigationList;

    public FeedPopupView2(Context context, List<BjyyBeanYewu3> mNavigationList) {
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
        findViewById(R.id.tv_close).setOnClickListener(this);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(context, 3, RecyclerView.VERTICAL, false));
        sjsxAdapter = new FeedAdapter2();
        recyclerView.setAdapter(sjsxAdapter);

        sjsxAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                BjyyBeanYewu3 data = mNavigationList.get(position);
                // The index is read on every tap rather than cached, so a change to the stored
                // value takes effect on the next pick.
                int index = MmkvUtils.getInstance().get_xiancheng_int("KaoYanNewActIndex1_vp");
                if (index == 0) {
                    sjsxAdapter.setEnable(position);
                    if (onXiaoquCallBack != null) {
                        onXiaoquCallBack.selectItem(position, data);
                    }
                } else {
                    // The choice applies only when the dialog invokes this function. First an
                    // EventMsg4 tagged "FeedPopupView2", carrying the item's id and position, is
                    // posted on the default EventBus. Then the item is marked and selectItem is
                    // called. Until that happens, the adapter flags keep the previous selection.
                    new ExamExitDialog(context, new Function0<Unit>() {
                        @Override
                        public Unit invoke() {
                            EventBus.getDefault().post(new EventMsg4("FeedPopupView2", data.getId(), position));
                            sjsxAdapter.setEnable(position);
                            if (onXiaoquCallBack != null) {
                                onXiaoquCallBack.selectItem(position, data);
                            }
                            return null;
                        }
                    }).show();
                }
                // Reached straight after the dialog is shown, so the popup closes and closeClick
                // fires before the user answers. The dialog's callback can therefore call
                // selectItem after closeClick.
                dismiss();
            }
        });

        sjsxAdapter.setNewData(mNavigationList);
    }

    @Override
    protected int getMaxHeight() {
        // The cast requires an Activity context. The factor 1.0 allows the full window height.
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
        // Every click routed here is reported to Sensors Analytics auto-tracking, including clicks
        // that do not close.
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
        void selectItem(int position, BjyyBeanYewu3 item);
        void closeClick();
    }
}
