/*
 * A full-window centred popup lists the given options in a two-column grid and reports one choice
 * through `OnCallBack` when the button `tv1`, labelled with `txt`, is tapped. Tapping a cell,
 * whether the whole item or its `rl1` child, highlights it and records its position in
 * `current_pos` and its bean in `data_w`. Before any tap, `data_w` is the bean stored under
 * "选择学段bean" or, failing that, the item at position 0. In the stored case `current_pos` stays 0,
 * so the callback can get position 0 with a stored bean that is not the first list item.
 */
package britetec.com.xinghuo_daying2.ui.welcome.widgets;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.libxhnet.newapi.ibean.BjyyBeanYewu3;
import com.example.libxhnet.newapi.ipresenter.Ftiku9Presenter;
import com.pelvivel.libbase.emptyview.EmptyViewNewNew;
import com.pelvivel.libutils.data.MmkvUtils;
import com.galdarix.cellarette.baselibrary.marqueelibrary.util.Util;
import com.lxj.xpopup.core.CenterPopupView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.List;

import britetec.com.xinghuo_daying2.R;

public class StartAct2PopupView extends CenterPopupView {
    private Context context;
    private List<BjyyBeanYewu3> mNavigationList;

    public OnCallBack onCallBack;
    private String txt;
    private int current_pos = 0;
    private RecyclerView recyclerView;
    private EmptyViewNewNew emptyview;
    private StartAct2Adapter sjsxAdapter;
    private TextView tv1;
    private Ftiku9Presenter presenter1;
    private BjyyBeanYewu3 data_w;

    @Override
    public void onDestroy() {
        if (presenter1 != null) {
            presenter1.onDestory();
        }
        super.onDestroy();
    }

    /**
     * Only keeps the arguments; views are looked up later in `onCreate`, after the popup has
     * inflated its layout.
     */
    public StartAct2PopupView(Context context, List<BjyyBeanYewu3> mNavigationList, OnCallBack onCallBack, String txt) {
        super(context);
        this.context = context;
        this.mNavigationList = mNavigationList;
        this.onCallBack = onCallBack;
        this.txt = txt;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.view_share_popup4;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        tv1 = findViewById(R.id.tv1);
        tv1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onCallBack != null) {
                    // Sends current_pos and data_w. Both change together on an item click or a
                    // child click.
                    onCallBack.selectItem(current_pos, data_w);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        recyclerView = findViewById(R.id.recycler_view1);
        emptyview = findViewById(R.id.emptyview1);
        emptyview.notices("暂无做题记录", "没有网络了,检查一下吧", "正在加载....", "");
        // Retry only switches the empty view back to its loading state; no data is fetched again.
        emptyview.bind(recyclerView).setRetryListener(new EmptyViewNewNew.RetryListener() {
            @Override
            public void retry() {
                emptyview.loading();
            }
        });
        // Two columns, vertical scrolling: five options lay out as rows of 2, 2 and 1.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 2, GridLayoutManager.VERTICAL, false));
        sjsxAdapter = new StartAct2Adapter();
        recyclerView.setAdapter(sjsxAdapter);
        // Item clicks and child clicks run the same three steps, so the highlight, `data_w` and
        // `current_pos` stay in step whichever part of the cell is tapped.
        sjsxAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                BjyyBeanYewu3 subBean = (BjyyBeanYewu3) adapter.getItem(position);
                sjsxAdapter.setEnable(position);
                data_w = subBean;
                current_pos = position;
            }
        });
        sjsxAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                BjyyBeanYewu3 subBean = (BjyyBeanYewu3) adapter.getItem(position);
                sjsxAdapter.setEnable(position);
                data_w = subBean;
                current_pos = position;
            }
        });
        // Loading is immediately followed by success because the options come from the
        // constructor, not from a request.
        emptyview.loading();
        emptyview.success();
        sjsxAdapter.setNewData(mNavigationList);
        // prefer the previously stored selection, else the item at current_pos
        BjyyBeanYewu3 bjapp = MmkvUtils.getInstance().get_common_json("选择学段bean", BjyyBeanYewu3.class);
        // With nothing stored, the list must be non-empty: an empty list makes `get(0)` throw.
        if (bjapp == null) {
            data_w = mNavigationList.get(current_pos);
        } else {
            data_w = bjapp;
        }
        tv1.setText(txt);

        new BjyyBeanYewu3("", "", "", "", false);
    }

    /**
     * Replaces the listener passed to the constructor; the button reads the field at click time,
     * so a later replacement still takes effect.
     */
    public void setOnCallBack(OnCallBack onCallBack) {
        this.onCallBack = onCallBack;
    }

    public interface OnCallBack {
        void selectItem(int pos, BjyyBeanYewu3 data_x);
    }

    @Override
    protected int getMaxHeight() {
        //全屏
        return (int) (Util.getWindowHeight((Activity) context) * 1.0);
    }

    @Override
    protected int getMaxWidth() {
        //全屏
        return (int) (Util.getWindowWidth((Activity) context) * 1.0);
    }
}
