/*
 * Loads ExaminationListBean entries for the GradeBean in the "datalist" argument and shows them
 * through the inherited list and empty-view handling of SlbBaseFragmentViewPageYewuList2. onCreate
 * copies the arguments into fields, and donetworkAdd builds the adapter and binds a
 * Findex1f3Presenter to this view. retryDataAdd then requests data via get3 with bean1's key, id
 * and ltNumber. The Findex1f33View callbacks forward results to the inherited OnOrder handlers and
 * toggle tv1 and tv2. tv2 leads to Grade1Act0, and an item child click leads to
 * SpokenDetailsActivity.
 */
package britetec.com.xinghuo_daying2.ui.main.news.shouye.index1;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;

import com.blankj.utilcode.util.AppUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.libxhnet.newapi.ibean.FtkBeanCom2;
import com.example.libxhnet.newapi.ipresenter.Findex1f3Presenter;
import com.example.libxhnet.newapi.iview.Findex1f33View;
import com.example.libxhnet.oldapi.bean.ExaminationListBean;
import com.example.libxhnet.oldapi.bean.GradeBean;
import com.google.gson.Gson;
import com.pelvivel.libutils.app.MyLogUtil;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

import britetec.com.xinghuo_daying2.R;
import britetec.com.xinghuo_daying2.ui.main.news.shouye.adapters.Grade1f5Adapter;
import britetec.com.xinghuo_daying2.ui.main.news.shouye.baseutils.SlbBaseFragmentViewPageYewuList2;

public class Grade1Fragment2f5 extends SlbBaseFragmentViewPageYewuList2 implements
        Findex1f33View {

    /**
     * Created in donetworkAdd; mList1 is reassigned by each successful response.
     */
    private Grade1f5Adapter mAdapter1;
    private List<ExaminationListBean> mList1;
    private Findex1f3Presenter presenter1;

    /**
     * bean is handed on as "data" untouched, while bean1 provides the request values; each is null
     * if its key was not supplied.
     */
    private GradeBean bean;
    private GradeBean bean1;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_grade1_f1;
    }

    /**
     * Only two keys are written, so onCreate reads from and title_vis as 0 and name as "". With
     * from 0, tv1 and tv2 stay hidden once data arrives.
     */
    public static Grade1Fragment2f5 newInstance(GradeBean bean, GradeBean bean1) {
        Grade1Fragment2f5 fragment = new Grade1Fragment2f5();
        Bundle args = new Bundle();
        args.putSerializable("data", bean);
        args.putSerializable("datalist", bean1);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Passing null gives a fragment with no arguments: bean1 remains null and no request is made.
     */
    public static Grade1Fragment2f5 newInstance(Bundle args) {
        Grade1Fragment2f5 fragment = new Grade1Fragment2f5();
        if (null != args) {
            fragment.setArguments(args);
        }
        return fragment;
    }

    @Override
    public void onDestroy() {
        // Guards the case where donetworkAdd never ran; the presenter is released before the base
        // class's onDestroy.
        if (presenter1 != null) {
            presenter1.onDestory();
        }
        super.onDestroy();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Null when "tablayoutId" is missing, because no default is supplied.
            tablayoutId = getArguments().getString("tablayoutId");
            MyLogUtil.e("tablayoutId->", "onCreate->" + tablayoutId);
            name = getArguments().getString("name", "");
            rvitem = getArguments().getInt("rvitem", 1);
            from = getArguments().getInt("from", 0);
            title_vis = getArguments().getInt("title_vis", 0);
            // The casts fail with ClassCastException if another Serializable type is stored under
            // these keys.
            bean = (GradeBean) getArguments().getSerializable("data");
            bean1 = (GradeBean) getArguments().getSerializable("datalist");
            content1 = name;
            content2 = "查看更多考试";
        }
    }

    @Override
    protected void findviewAdd(View v) {

    }

    @Override
    protected void donetworkAdd() {
        mList1 = new ArrayList<>();
        mAdapter1 = new Grade1f5Adapter();
        // mAdapter1 must exist before onclickAdd and OnFindex1f3Success use it.
        recyclerView1.setAdapter(mAdapter1);
        // The loading state is used only when from is 0.
        if (from == 0) {
            emptyview1.loading();
        }
        init_adapter(mAdapter1);

        //要初始化
        PAGE_SIZE = 99999;
        mNextRequestPage = 1;
        presenter1 = new Findex1f3Presenter();
        // retryDataAdd dereferences presenter1 directly, so this has to happen before any retry.
        presenter1.onCreate(this);
    }

    @Override
    protected void retryDataAdd() {
        String pageSize = "" + PAGE_SIZE;
        String pageIndex = "" + mNextRequestPage;
        String name11 = tablayoutId;

        // While bean1 is null nothing is requested.
        if (bean1 != null) {
            presenter1.get3(bean1.getKey(), bean1.getId(), bean1.getLtNumber());
        }
    }

    @Override
    protected void emptyviewAdd() {
        // emptyviewAdd and refreshLayoutAdd work on the adapter instance built in donetworkAdd.
        init_adapter(mAdapter1);
    }

    @Override
    protected void refreshLayoutAdd() {
        init_adapter(mAdapter1);
    }

    @Override
    protected void onclickAdd() {

        // tv2 is visible only when from != 0, so this listener fires only then.
        tv2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The extras mirror what onCreate reads, and bean is passed through as "data".
                Intent intent = new Intent(AppUtils.getAppPackageName() + ".hs.act.Grade1Act0");
                intent.putExtra("name", "图书推荐");
                intent.putExtra("rvitem", 1);
                intent.putExtra("from", 0);
                intent.putExtra("data", bean);

                // ltNumber is emptied on a copy of bean1, so retryDataAdd keeps its own value.
                // bean1 must be non-null when tv2 is tapped.
                GradeBean bean2 = new Gson().fromJson(new Gson().toJson(bean1), GradeBean.class);
                bean2.setLtNumber("");
                intent.putExtra("datalist", bean2);

                requireActivity().startActivity(intent);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        //item事件
        mAdapter1.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
        mAdapter1.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View v, int position) {
                if (v.getId() == R.id.tv1) {
                }
                // Entries are ExaminationListBean, matching the list given to OnOrderSuccess.
                final ExaminationListBean bean = (ExaminationListBean) adapter.getData()
                        .get(position);
                Intent intent2Goods = new Intent(AppUtils.getAppPackageName() + ".hs.act.SpokenDetailsActivity");
                // The target screen receives the item's spoken examination key rather than a
                // general key.
                intent2Goods.putExtra("key", bean.getSpokenExaminationKey());
                requireActivity().startActivity(intent2Goods);
            }
        });
    }

    @Override
    public String getIdentifier() {
        // Thread running time in milliseconds, as a string, so repeated calls give different
        // values.
        return "" + SystemClock.currentThreadTimeMillis();
    }


    /**
     * Failed and empty loads are passed to the base class's own handlers.
     */
    @Override
    public void OnFindex1f3Fail(String tag) {
        OnOrderFail();
    }

    @Override
    public void OnFindex1f3Nodata(String tag) {
        OnOrderNodata();
    }

    @Override
    public void OnFindex1f3Success(Object tag) {
        mList1 = new ArrayList<>();
        // tag must be an FtkBeanCom2, and getList() must not be null, since size() is read next.
        mList1 = ((FtkBeanCom2) tag).getList();

        if (!(mList1.size() >= 0)) {
            return;
        }
        List<ExaminationListBean> list = new ArrayList<>();
        // OnOrderSuccess receives the whole mList1 in every branch; for example, 4 entries display
        // 4 rows.
        if (mList1.size() > 3) {
            for (int i = 0; i < 3; i++) {
                list.add(mList1.get(i));
            }
            if (from == 0) {
                OnOrderSuccess(mList1);
            } else {
                OnOrderSuccess(mList1);
            }
        } else {
            OnOrderSuccess(mList1);
        }
        // With from 0 both views are hidden. Otherwise tv2 is visible and tv1 only when title_vis
        // equals 1; for example, from 2 with title_vis 1 shows both.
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
}
