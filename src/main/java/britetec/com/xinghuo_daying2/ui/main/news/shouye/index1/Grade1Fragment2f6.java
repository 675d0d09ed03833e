/*
 * Shows a grid of points-exchange items for one category, loaded through Findex1f3Presenter using
 * the key, id and ltNumber of the "datalist" GradeBean passed in the arguments. onCreate reads the
 * arguments into base-class fields, donetworkAdd builds the adapter and presenter, and
 * retryDataAdd sends the request, so retryDataAdd needs donetworkAdd to have run first.
 * OnFindex1f3Success picks the column count, hands the whole list to the base class through
 * OnOrderSuccess, and shows or hides the title and "more" views according to from and title_vis.
 * The "more" view opens a full exchange screen with a copy of the category bean, and each item
 * opens a detail page.
 */
package britetec.com.xinghuo_daying2.ui.main.news.shouye.index1;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;

import com.blankj.utilcode.util.AppUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.libxhnet.newapi.ibean.Findex1f1Bean1;
import com.example.libxhnet.newapi.ibean.Findex1f1Bean2;
import com.example.libxhnet.newapi.ipresenter.Findex1f3Presenter;
import com.example.libxhnet.newapi.iview.Findex1f33View;
import com.example.libxhnet.oldapi.bean.GradeBean;
import com.google.gson.Gson;
import com.pelvivel.appcommon.widgets.XGridLayoutManager;
import com.pelvivel.libutils.app.MyLogUtil;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

import britetec.com.xinghuo_daying2.R;
import britetec.com.xinghuo_daying2.ui.main.news.shouye.adapters.Grade1f6Adapter;
import britetec.com.xinghuo_daying2.ui.main.news.shouye.baseutils.SlbBaseFragmentViewPageYewuList2;

public class Grade1Fragment2f6 extends SlbBaseFragmentViewPageYewuList2 implements Findex1f33View {
    private Grade1f6Adapter mAdapter1;
    private Findex1f3Presenter presenter1;
    private GradeBean bean;
    private GradeBean bean1;
    private List<Findex1f1Bean2> mList1;

    /**
     * Sets only "data" and "datalist", so onCreate falls back to name "", rvitem 1, from 0,
     * title_vis 0 and a null tablayoutId.
     */
    public static Grade1Fragment2f6 newInstance(GradeBean bean, GradeBean bean1) {
        Grade1Fragment2f6 fragment = new Grade1Fragment2f6();
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", bean);
        bundle.putSerializable("datalist", bean1);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * With a null bundle no arguments are set, so onCreate reads nothing, bean1 stays null and
     * retryDataAdd sends no request.
     */
    public static Grade1Fragment2f6 newInstance(Bundle bundle) {
        Grade1Fragment2f6 fragment = new Grade1Fragment2f6();
        if (bundle != null) {
            fragment.setArguments(bundle);
        }
        return fragment;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_grade1_f5;
    }

    @Override
    protected void findviewAdd(View view) {

    }

    @Override
    public void onDestroy() {
        if (null != presenter1) {
            presenter1.onDestory();
        }
        super.onDestroy();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (getArguments() != null) {
            tablayoutId = getArguments().getString("tablayoutId");
            MyLogUtil.e("tablayoutId->", "onCreate->" + tablayoutId);
            name = getArguments().getString("name", "");
            rvitem = getArguments().getInt("rvitem", 1);
            from = getArguments().getInt("from", 0);
            title_vis = getArguments().getInt("title_vis", 0);
            // The beans are stored as Serializable by newInstance and the "more" intent
            bean = (GradeBean) getArguments().getSerializable("data");
            bean1 = (GradeBean) getArguments().getSerializable("datalist");
            // The base class's content1 and content2 get the category name and the fixed label for
            // the "more" link.
            content1 = name;
            content2 = "查看更多兑换";
        }
    }

    @Override
    protected void donetworkAdd() {
        mList1 = new ArrayList<>();
        mAdapter1 = new Grade1f6Adapter();
        recyclerView1.setAdapter(mAdapter1);
        // Only the embedded case (from 0) shows the loading state.
        if (from == 0) emptyview1.loading();
        init_adapter(mAdapter1);

        // The request built in retryDataAdd takes only bean1's key, id and ltNumber.
        PAGE_SIZE = 99999;
        mNextRequestPage = 1;
        presenter1 = new Findex1f3Presenter();
        presenter1.onCreate(this);
    }

    @Override
    protected void retryDataAdd() {
        String page_size = PAGE_SIZE + "";
        String next_page = mNextRequestPage + "";
        String tablayoutId = this.tablayoutId;
        // With no bean1 nothing is requested, so nothing in this class clears the loading state.
        if (null != bean1) {
            presenter1.get(bean1.getKey(), bean1.getId(), bean1.getLtNumber());
        }
    }

    @Override
    protected void emptyviewAdd() {
        init_adapter(mAdapter1);
    }

    @Override
    protected void refreshLayoutAdd() {
        init_adapter(mAdapter1);
    }

    @Override
    protected void onclickAdd() {
        tv2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The target screen is opened by an implicit action that starts with the app's
                // package name, with two columns (rvitem 2) and from 0.
                Intent intent = new Intent(AppUtils.getAppPackageName() + ".hs.act.Grade1Act0");
                intent.putExtra("name", "积分兑换");
                intent.putExtra("rvitem", 2);
                intent.putExtra("from", 0);
                intent.putExtra("data", bean);
                // The empty ltNumber goes on a copy of bean1, so later requests from here keep
                // this fragment's own value.
                GradeBean bean2 = new Gson().fromJson(new Gson().toJson(bean1), GradeBean.class);
                bean2.setLtNumber("");
                intent.putExtra("datalist", bean2);

                requireActivity().startActivity(intent);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        mAdapter1.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });

        // A child click builds a relative detail path from the item's key and type, for example
        // key "k1" and type 2 give "integrateShop/changeDetail?key=k1&imgType=2".
        mAdapter1.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                int id1 = view.getId();
                int tv1Id = R.id.tv1;
                Findex1f1Bean2 bean = (Findex1f1Bean2)adapter.getData().get(position);
                Intent intent = new Intent(AppUtils.getAppPackageName() + ".hs.act.PostActivity");
                intent.putExtra("url", "integrateShop/changeDetail?key="+ bean.getKey() +"&imgType="+ bean.getType());
                requireActivity().startActivity(intent);
            }
        });
    }

    @Override
    public String getIdentifier() {
        // currentThreadTimeMillis is this thread's CPU time, not wall-clock time, so two calls
        // close together can return the same identifier.
        long time = SystemClock.currentThreadTimeMillis();
        return time + "";
    }

    @Override
    public void OnFindex1f3Success(Object success) {
        mList1 = new ArrayList<>();
        mList1 = ((Findex1f1Bean1) success).getList();
        if (mList1.size() < 0) {
            return;
        }
        // A single item always gets one column, whatever rvitem is. With rvitem 2, one item gives
        // 1 column and three items give 2.
        if (mList1.size() == 1) {
            XGridLayoutManager gridLayoutManager = new XGridLayoutManager(getActivity(), 1, 1, false);
            gridLayoutManager.setScrollEnabled(true);
            recyclerView1.setLayoutManager(gridLayoutManager);
        } else {
            XGridLayoutManager gridLayoutManager = new XGridLayoutManager(getActivity(), rvitem, 1, false);
            gridLayoutManager.setScrollEnabled(true);
            recyclerView1.setLayoutManager(gridLayoutManager);
        }
        List<Findex1f1Bean2> list2 = new ArrayList<>();
        // Every branch passes the full mList1 to OnOrderSuccess, so a response of 10 items puts
        // all 10 in the list.
        if (mList1.size() > 6) {
            for (int a = 0; a < 6; a++) {
                list2.add(mList1.get(a));
            }
            if (from == 0) {
                OnOrderSuccess(mList1);
            } else {
                OnOrderSuccess(mList1);
            }
        } else {
            OnOrderSuccess(mList1);
        }
        // When embedded (from 0), both the title and the "more" view are hidden. Otherwise "more"
        // is shown, and the title is shown only when title_vis is 1.
        if (from == 0) {
            tv1.setVisibility(View.GONE);
            tv2.setVisibility(View.GONE);
        } else {
            if (title_vis == 1) {
                tv1.setVisibility(View.VISIBLE);
            } else {
                tv1.setVisibility(View.GONE);
            }
            tv2.setVisibility(View.VISIBLE);
        }
    }

    /**
     * An empty result and a failure both end in the base class's no-data state.
     */
    @Override
    public void OnFindex1f3Nodata(String error) {
        OnOrderNodata();
    }

    @Override
    public void OnFindex1f3Fail(String error) {
        OnOrderNodata();
    }
}
