/*
 * Centered popup that lets the user pick one option from a two-column grid and confirm it with a
 * button. Row taps update the adapter's single selection and the data_w field. The button passes
 * current_pos and data_w to OnCallBack. On creation it loads the supplied list and seeds data_w
 * from the level saved in MMKV, or from the list entry at current_pos when nothing is saved.
 */
package britetec.com.xinghuo_daying.ui;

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

import britetec.com.xinghuo_daying.R;

public class StartAct2PopupView extends CenterPopupView {

    private Ftiku9Presenter presenter1;
    private EmptyViewNewNew emptyview;

    /**
     * Index from the last row-child tap. It starts at 0, matching the first entry.
     */
    private int current_pos = 0;

    /**
     * Item passed to the callback on confirm. It is set on creation and by either tap listener.
     */
    private BjyyBeanYewu3 data_w;

    @Override
    public void onDestroy() {
        if (presenter1 != null) {
            presenter1.onDestory();
        }
        super.onDestroy();
    }

    private Context context;
    private List<BjyyBeanYewu3> mNavigationList;
    public OnCallBack onCallBack;
    private String txt;

    /**
     * context must be an Activity because the size methods cast it; txt becomes the button label.
     */
    public StartAct2PopupView(Context context, List<BjyyBeanYewu3> list, OnCallBack onCallBack,String txt) {
        super(context);
        this.context = context;
        this.mNavigationList = list;
        this.onCallBack = onCallBack;
        this.txt = txt;
    }

    private RecyclerView recyclerView;
    private StartAct2Adapter sjsxAdapter;
    private TextView tv1;

    @Override
    protected void onCreate() {
        super.onCreate();

        tv1 = findViewById(R.id.tv1);
        tv1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm button. With no callback set, a tap only does the analytics tracking.
                if (onCallBack != null) {
                    onCallBack.selectItem(current_pos,data_w);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        recyclerView = findViewById(R.id.recycler_view1);
        emptyview = findViewById(R.id.emptyview1);
        // Sets the empty view's notice texts and binds it to the grid. Retry only switches it back
        // to the loading state.
        emptyview.notices("暂无做题记录", "没有网络了,检查一下吧", "正在加载....", "");
        emptyview.bind(recyclerView).setRetryListener(new EmptyViewNewNew.RetryListener() {
            @Override
            public void retry() {
                emptyview.loading();
            }
        });


        recyclerView.setLayoutManager(new GridLayoutManager(context, 2, GridLayoutManager.VERTICAL,false));
        sjsxAdapter = new StartAct2Adapter();
        recyclerView.setAdapter(sjsxAdapter);

        // Whole-row taps move the highlight and data_w but leave current_pos unchanged. The rl1
        // child taps below also update current_pos.
        sjsxAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                BjyyBeanYewu3 data = (BjyyBeanYewu3) adapter.getItem(position);
                sjsxAdapter.setEnable(position);
                data_w = data;
            }
        });

        sjsxAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                BjyyBeanYewu3 data = (BjyyBeanYewu3) adapter.getItem(position);
                sjsxAdapter.setEnable(position);
                data_w = data;
                current_pos = position;
            }
        });

        // The list is already in memory, so the loading state switches straight to success before
        // the data is set.
        emptyview.loading();
        emptyview.success();
        sjsxAdapter.setNewData(mNavigationList);

        // Reads the same key the fragment saves to. With nothing saved, data_w falls back to
        // mNavigationList.get(0), which throws on an empty list.
        BjyyBeanYewu3 data = MmkvUtils.getInstance().get_common_json("选择学段bean", BjyyBeanYewu3.class);
        if(data ==null){
            data_w = mNavigationList.get(current_pos);
        }else{
            data_w = data;
        }

        tv1.setText(txt);

        BjyyBeanYewu3 defau = new BjyyBeanYewu3("","","","",false);

    }

    public void setOnCallBack(OnCallBack onCallBack) {
        this.onCallBack = onCallBack;
    }

    public interface OnCallBack {
        void selectItem(int postion,BjyyBeanYewu3 data_w);
    }

    @Override
    protected int getMaxHeight() {
        // The 1.0 factor lets the popup grow to the full window height. The cast fails if context
        // is not an Activity.
        return (int) (Util.getWindowHeight((Activity) context) * 1.0);
    }

    @Override
    protected int getMaxWidth() {
        // The same full-window limit applies to the width.
        return (int) (Util.getWindowWidth((Activity) context) * 1.0);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.view_share_popup4;
    }


}
