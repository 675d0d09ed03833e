/*
 * Shows a bottom sheet where the user picks exactly one feedback question and confirms. onCreate
 * binds the views and the adapter, attaches listeners and creates the presenter. It then copies
 * each FeedbackQuestion3 into a BjyyBeanYewu3 row and preselects the row at the index given to the
 * constructor. Tapping a row moves the single enabled flag to that row. Confirm dismisses the
 * sheet and passes the chosen row and its index to the OnPopBackClickLinster.
 */
package com.example.appznpg1.pops;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.appznpg1.R;
import com.example.libxhnet.newapi.ibean.BjyyBeanYewu3;
import com.example.libxhnet.newapi.ipresenter.FqjdcSt1Presenter;
import com.example.libxhnet.newapi.iview.Fqjdcst1View;
import com.example.libxhnet.oldapi.bean.FeedbackQuestion3;
import com.pelvivel.libbase.widgets.XRecyclerView;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.XPopupUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

public class PopupBottom1 extends BottomPopupView implements Fqjdcst1View {
    private Context context;
    private List<FeedbackQuestion3> feedbackQuestions;
    private TextView tv_qx_1;
    private TextView tv_qd_1;
    private XRecyclerView recyclerView;

    private List<BjyyBeanYewu3> data;
    private AdapterPopBottom1 mAdapter1;

    private FqjdcSt1Presenter presenter1;
    private String key;
    private String tag;

    private int current_pos;

    /**
     * i is the initially selected index and must lie within feedbackQuestions, since set_which
     * reads that position from the adapter; an empty list or an out-of-range index throws
     * IndexOutOfBoundsException.
     */
    public PopupBottom1(Context context, int i, List<FeedbackQuestion3> feedbackQuestions, OnPopBackClickLinster onPopBackClickLinster1) {
        super(context);
        this.context = context;
        current_pos = i;
        this.feedbackQuestions = feedbackQuestions;
        onPopBackClickLinster = onPopBackClickLinster1;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_popbottom_1;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // findview must run first, because onclick and retryData both use mAdapter1 and the views
        // it assigns.
        findview();
        onclick();
        presenter1 = new FqjdcSt1Presenter();
        presenter1.onCreate(this);
        donetwork();
    }

    private void donetwork() {
        retryData();
    }

    private void retryData() {
        data = new ArrayList<>();
        // Every row starts disabled; the selection is applied afterwards by set_which.
        for (int i = 0; i < feedbackQuestions.size(); i++) {
            data.add(new BjyyBeanYewu3(feedbackQuestions.get(i).getId(), feedbackQuestions.get(i).getName(), feedbackQuestions.get(i).getCode(), false));
        }
        mAdapter1.setNewData(data);

        set_which(current_pos);
    }

    private BjyyBeanYewu3 bean1;

    /**
     * Stores the row at i in bean1, which confirm later reports, and makes it the only enabled
     * row.
     */
    private void set_which(int i) {
        bean1 = mAdapter1.getData().get(i);
        choose_which_data(bean1);
    }

    private void onclick() {
        tv_qx_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        mAdapter1.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // Tapping a row's rl1 container updates current_pos, so confirm reports the most
                // recently tapped index.
                current_pos = i;
                set_which(current_pos);
            }
        });

        tv_qd_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (bean1 != null) {
                    // dismissWith runs the callback once the popup has dismissed, passing bean1
                    // and current_pos; a null listener skips the callback, but the popup still
                    // closes.
                    dismissWith(new Runnable() {
                        @Override
                        public void run() {
                            if (onPopBackClickLinster != null)
                                onPopBackClickLinster.onback1(bean1, current_pos);
                        }
                    });
                } else {
                    ToastUtils.showLong("请选择");
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    /**
     * Clears every enabled flag, then sets it on item, so at most one row is enabled. For example,
     * with row 0 enabled, tapping row 2 disables row 0 and enables row 2, and the full rebind
     * moves the icon to row 2.
     */
    private void choose_which_data(BjyyBeanYewu3 item) {
        for (int i = 0; i < mAdapter1.getData().size(); i++) {
            BjyyBeanYewu3 item1 = mAdapter1.getData().get(i);
            if (item1.isEnable()) {
                item1.setEnable(false);
            }
        }
        item.setEnable(true);
        mAdapter1.notifyDataSetChanged();
    }

    private void findview() {

        tv_qx_1 = findViewById(R.id.tv_qx_1);
        tv_qd_1 = findViewById(R.id.tv_qd_1);
        recyclerView = findViewById(R.id.recyclerView);


        // The cast relies on the default animator being a SimpleItemAnimator; turning off change
        // animations stops rebound rows from crossfading when the selection moves.
        SimpleItemAnimator itemAnimator1 = (SimpleItemAnimator) recyclerView.getItemAnimator();
        itemAnimator1.setSupportsChangeAnimations(false);
        // A span count of 1 makes the grid a single vertical column.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 1, LinearLayoutManager.VERTICAL, false));
        data = new ArrayList<>();
        mAdapter1 = new AdapterPopBottom1();
        recyclerView.setAdapter(mAdapter1);
    }

    @Override
    protected void onShow() {
        super.onShow();
    }

    @Override
    protected void onDismiss() {
        // Releases the presenter created in onCreate.
        if (presenter1 != null)
            presenter1.onDestory();
    }

    //自定义回调接口实现自定义事件的回调
    public interface OnPopBackClickLinster {
        public void onback1(BjyyBeanYewu3 bean, int position);
    }
    public OnPopBackClickLinster onPopBackClickLinster;

    /**
     * The 1f multiplier lets the sheet grow to the full screen height in pixels, e.g. 2000 on a
     * screen 2000 pixels tall.
     */
    @Override
    protected int getMaxHeight() {
        //弹窗的最大高度，单位是像素（px）
        return (int) (XPopupUtils.getScreenHeight(getContext()) * 1f);
    }

    @Override
    public void OnFqjdcst1Fail(String registerBean2) {

    }

    @Override
    public void OnFqjdcst1Nodata(String registerBean2) {

    }

    @Override
    public void OnFqjdcst1Success(Object object) {
        // A success result replaces the rows with a new empty list; object is not read.
        data = new ArrayList<>();
        mAdapter1.setNewData((List) data);
    }

    @Override
    public String getIdentifier() {
        // The current time in milliseconds as a decimal string, so calls made in different
        // milliseconds get different identifiers.
        return System.currentTimeMillis() + "";
    }

    public OnPopBackClickLinster getOnPopBackClickLinster() {
        return onPopBackClickLinster;
    }

    public void setOnPopBackClickLinster(OnPopBackClickLinster onPopBackClickLinster) {
        this.onPopBackClickLinster = onPopBackClickLinster;
    }
}
