/*
 * Lists Findex1f5Bean2 items loaded for the GradeBean given as "datalist", using the list and
 * empty-view machinery inherited from SlbBaseFragmentViewPageYewuList2. The arguments are read in
 * onCreate, and donetworkAdd then creates the adapter and a Findex1f3Presenter bound to this view.
 * retryDataAdd sends bean1's key, id and ltNumber through presenter get4. The Findex1f33View
 * callbacks pass the response to the inherited OnOrder handlers and decide whether tv1 and tv2
 * show. tv2 opens Grade1Act0 for more entries, and an item child click opens PostActivity.
 */
package britetec.com.xinghuo_daying2.ui.main.news.shouye.index1;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;

import com.blankj.utilcode.util.AppUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.libxhnet.newapi.ibean.Findex1f5Bean2;
import com.example.libxhnet.newapi.ibean.FtkBeanCom2;
import com.example.libxhnet.newapi.ipresenter.Findex1f3Presenter;
import com.example.libxhnet.newapi.iview.Findex1f33View;
import com.example.libxhnet.oldapi.bean.GradeBean;
import com.google.gson.Gson;
import com.pelvivel.libutils.app.MyLogUtil;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

import britetec.com.xinghuo_daying2.R;
import britetec.com.xinghuo_daying2.ui.main.news.shouye.adapters.Grade1f4Adapter;
import britetec.com.xinghuo_daying2.ui.main.news.shouye.baseutils.SlbBaseFragmentViewPageYewuList2;

public class Grade1Fragment2f4 extends SlbBaseFragmentViewPageYewuList2 implements
        Findex1f33View {

    /**
     * Both are set up in donetworkAdd, and mList1 is overwritten on every successful load.
     */
    private Grade1f4Adapter mAdapter1;
    private List<Findex1f5Bean2> mList1;
    private Findex1f3Presenter presenter1;

    /**
     * bean goes unchanged to Grade1Act0 as "data"; bean1 feeds the request. Either is null when
     * its key is missing.
     */
    private GradeBean bean;
    private GradeBean bean1;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_grade1_f1;
    }

    /**
     * Without "from" or "title_vis" in the bundle, onCreate falls back to 0 for both, so tv1 and
     * tv2 end up hidden after loading.
     */
    public static Grade1Fragment2f4 newInstance(GradeBean bean, GradeBean bean1) {
        Grade1Fragment2f4 fragment = new Grade1Fragment2f4();
        Bundle args = new Bundle();
        args.putSerializable("data", bean);
        args.putSerializable("datalist", bean1);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * A null bundle leaves the fragment without arguments, so bean1 stays null and retryDataAdd
     * makes no request.
     */
    public static Grade1Fragment2f4 newInstance(Bundle args) {
        Grade1Fragment2f4 fragment = new Grade1Fragment2f4();
        if (null != args) {
            fragment.setArguments(args);
        }
        return fragment;
    }

    @Override
    public void onDestroy() {
        // Null until donetworkAdd creates it; the presenter is shut down before super.onDestroy.
        if (presenter1 != null) {
            presenter1.onDestory();
        }
        super.onDestroy();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // tablayoutId is null when the key is absent, since no default is given.
            tablayoutId = getArguments().getString("tablayoutId");
            MyLogUtil.e("tablayoutId->", "onCreate->" + tablayoutId);
            name = getArguments().getString("name", "");
            rvitem = getArguments().getInt("rvitem", 1);
            from = getArguments().getInt("from", 0);
            title_vis = getArguments().getInt("title_vis", 0);
            // A Serializable of another type under these keys makes the cast throw.
            bean = (GradeBean) getArguments().getSerializable("data");
            bean1 = (GradeBean) getArguments().getSerializable("datalist");
            content1 = name;
            content2 = "查看更多图书";
        }
    }

    @Override
    protected void findviewAdd(View v) {

    }

    @Override
    protected void donetworkAdd() {
        mList1 = new ArrayList<>();
        mAdapter1 = new Grade1f4Adapter();
        // onclickAdd and the success callback both use mAdapter1, so they depend on this running
        // first.
        recyclerView1.setAdapter(mAdapter1);
        // The loading state is shown only for from == 0.
        if (from == 0) {
            emptyview1.loading();
        }
        init_adapter(mAdapter1);

        //要初始化
        PAGE_SIZE = 99999;
        mNextRequestPage = 1;
        // retryDataAdd uses presenter1 without checking it for null, so it relies on this method
        // having run first.
        presenter1 = new Findex1f3Presenter();
        presenter1.onCreate(this);
    }

    @Override
    protected void retryDataAdd() {
        String pageSize = "" + PAGE_SIZE;
        String pageIndex = "" + mNextRequestPage;
        String name11 = tablayoutId;

        if (bean1 != null) {
            // No request goes out while bean1 is null.
            presenter1.get4(bean1.getKey(), bean1.getId(), bean1.getLtNumber());
        }
    }

    @Override
    protected void emptyviewAdd() {
        // The same adapter instance from donetworkAdd is reused here and in refreshLayoutAdd.
        init_adapter(mAdapter1);
    }

    @Override
    protected void refreshLayoutAdd() {
        init_adapter(mAdapter1);
    }

    @Override
    protected void onclickAdd() {

        // OnFindex1f3Success shows tv2 only when from != 0, so clicks arrive only in that mode.
        tv2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The extras use the keys that onCreate reads: name, rvitem, from, data and
                // datalist.
                Intent intent = new Intent(AppUtils.getAppPackageName() + ".hs.act.Grade1Act0");
                intent.putExtra("name", "特训营");
                intent.putExtra("rvitem", 1);
                intent.putExtra("from", 0);
                intent.putExtra("data", bean);

                // ltNumber is blanked on a copy, so bean1 keeps it for later retryDataAdd calls.
                // bean1 must not be null at click time.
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
                // Items are Findex1f5Bean2, as delivered to OnOrderSuccess.
                final Findex1f5Bean2 bean = (Findex1f5Bean2) adapter.getData()
                        .get(position);
                Intent intent2Goods = new Intent(AppUtils.getAppPackageName() + ".hs.act.PostActivity");
                // The item's key is appended as a query value; for a key "k1" the extra is
                // "bookdetail?id=k1".
                intent2Goods.putExtra("url", "bookdetail" + "?id=" + bean.getKey());
                requireActivity().startActivity(intent2Goods);
            }
        });
    }

    @Override
    public String getIdentifier() {
        // Returns the current thread's running time in milliseconds as text, so successive calls
        // usually differ.
        return "" + SystemClock.currentThreadTimeMillis();
    }


    @Override
    public void OnFindex1f3Success(Object tag) {
        mList1 = new ArrayList<>();
        // The cast needs an FtkBeanCom2, and getList() must be non-null for size() below.
        mList1 = ((FtkBeanCom2) tag).getList();

        if (!(mList1.size() >= 0)) {
            return;
        }
        List<Findex1f5Bean2> list = new ArrayList<>();
        // All branches give OnOrderSuccess the full list; with 7 items all 7 are shown.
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
        // from 0 hides tv1 and tv2. For any other value tv2 shows, and tv1 shows only when
        // title_vis is 1.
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
     * Empty and failed responses go to the inherited OnOrderNodata and OnOrderFail, leaving tv1
     * and tv2 as they were.
     */
    @Override
    public void OnFindex1f3Nodata(String tag) {
        OnOrderNodata();
    }

    @Override
    public void OnFindex1f3Fail(String tag) {
        OnOrderFail();
    }
}
