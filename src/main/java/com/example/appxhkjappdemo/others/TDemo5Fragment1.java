/*
 * Shows a grade section's lessons as a list and routes taps to other screens. onCreate reads the
 * arguments that newInstance sets. donetworkAdd builds the adapter, whose item callback logs an
 * analytics event and then opens a detail, list or post screen based on the lesson's data type,
 * and it also attaches the presenter. retryDataAdd delivers twenty blank lessons after one second,
 * while presenter results go through set_data. In non-preview mode (from != 0), set_data shows at
 * most three lessons plus the title and more-link views. onclickAdd uses mAdapter1, so
 * donetworkAdd must run before it.
 */
package com.example.appxhkjappdemo.others;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;

import com.blankj.utilcode.util.AppUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.appxhkjappdemo.bases.SlbBaseFragmentViewPageYewuList2;
import com.example.appxhkjappdemo.fenleilist4.TDemo4Adapter1;
import com.example.libxhnet.newapi.ibean.FtkBeanCom2;
import com.example.libxhnet.newapi.ipresenter.Findex1f3Presenter;
import com.example.libxhnet.newapi.iview.Findex1f33View;
import com.example.libxhnet.oldapi.bean.GradeBean;
import com.example.libxhnet.oldapi.bean.Lesson;
import com.pelvivel.libutils.app.MyLogUtil;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class TDemo5Fragment1 extends SlbBaseFragmentViewPageYewuList2 implements Findex1f33View {
    private Findex1f3Presenter presenter1;
    private TDemo4Adapter1 mAdapter1;
    private List<Lesson> mList1;
    private GradeBean bean, bean1;

    /**
     * Stores only the two beans, so onCreate finds none of its other keys and falls back to its
     * defaults: from becomes 0 and the fragment runs in preview mode, showing the whole list with
     * tv1 and tv2 hidden.
     */
    public static TDemo5Fragment1 newInstance(GradeBean pBean, GradeBean pBean1) {
        TDemo5Fragment1 fragment = new TDemo5Fragment1();
        Bundle args = new Bundle();
        args.putSerializable("data", pBean);
        args.putSerializable("datalist", pBean1);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * A null bundle leaves the fragment without arguments, so onCreate reads nothing and the
     * fields keep whatever values the base class gives them.
     */
    public static TDemo5Fragment1 newInstance(Bundle bundle) {
        TDemo5Fragment1 fragment = new TDemo5Fragment1();
        if (bundle != null) {
            fragment.setArguments(bundle);
        }
        return fragment;
    }

    @Override
    public int getLayoutResId() {
        return com.example.appxhkjappdemo.R.layout.fragment_grade1_f1;
    }

    @Override
    public void onDestroy() {
        if (presenter1 != null) presenter1.onDestory();
        super.onDestroy();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // tablayoutId has no default and is null when the key is missing; the other reads fall
            // back to an empty name, rvitem 1, from 0 and title_vis 0.
            tablayoutId = getArguments().getString("tablayoutId");
            MyLogUtil.e("tablayoutId->", "onCreate->"+tablayoutId);
            name = getArguments().getString("name", "");
            rvitem = getArguments().getInt("rvitem", 1);
            from = getArguments().getInt("from", 0);
            title_vis = getArguments().getInt("title_vis", 0);
            bean = (GradeBean) getArguments().getSerializable("data");
            bean1 = (GradeBean) getArguments().getSerializable("datalist");
            content1 = name;
            content2 = "查看更多课程";
        }
    }

    @Override
    protected void findviewAdd(View v) {
        // With refresh on, only pull-to-refresh with a ClassicsHeader stays active; in the else
        // branch is_refresh is false, so both refresh and load-more are switched off.
        if (is_refresh) {
            new MaterialHeader(requireContext());
            ClassicsHeader rh2 = new ClassicsHeader(requireContext());
            new ClassicsFooter(requireContext());
            refreshLayout1.setRefreshHeader(rh2);
            refreshLayout1.setEnableLoadMore(false);//禁用加载更多
        } else {
            refreshLayout1.setEnableRefresh(is_refresh);
            refreshLayout1.setEnableLoadMore(is_refresh);
        }
    }

    @Override
    protected void onclickAdd() {
        // Opens the full course list with the same two beans. setLtNumber acts on the bean1 field
        // itself, so the fragment keeps the change after the click, and a null bean1 throws here.
        tv2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The action is the package name plus a fixed suffix, so this implicit intent
                // resolves only if some activity declares that action.
                Intent intent = new Intent(AppUtils.getAppPackageName() + ".hs.act.Grade1Act0");
                intent.putExtra("name", "在线课程");//传递标题
                intent.putExtra("rvitem", 1);
                intent.putExtra("from", 0);
                intent.putExtra("data", bean);
                bean1.setLtNumber("");
                intent.putExtra("datalist", bean1);
                requireActivity().startActivity(intent);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // mAdapter1 is created in donetworkAdd; if that has not run yet, this call throws a
        // NullPointerException.
        mAdapter1.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
        mAdapter1.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                int id = view.getId();
                if (id == com.pelvivel.libbase.R.id.tv1) {
                    // 暂无处理
                }
            }

        });//列表点击其他事件
    }

    @Override
    protected void donetworkAdd() {
        mList1 = new ArrayList<>();
        // Analytics are recorded before navigation. dataType "0" opens lesson detail, "1" opens a
        // lesson list titled by the item, and "2" opens a post page whose URL is built from the
        // key (key 42 gives bookdetail?id=42). Any other value only records the click, and a null
        // dataType throws.
        this.mAdapter1 = new TDemo4Adapter1(item -> {//列表点击跳详情事件
            saRecommendClick(bean, item);
            if (item.getDataType().equals("0")) {
                Intent intent = new Intent(AppUtils.getAppPackageName() + ".hs.act.LessonDetailActivity");
                intent.putExtra("key", item.getKey());
                requireActivity().startActivity(intent);
            } else if (item.getDataType().equals("1")) {
                Intent intent = new Intent(AppUtils.getAppPackageName() + ".hs.act.LessonListActivity");
                intent.putExtra("key", item.getKey());
                intent.putExtra("title", item.getTitle());
                requireActivity().startActivity(intent);
            } else if (item.getDataType().equals("2")) {
                Intent intent = new Intent(AppUtils.getAppPackageName() + ".hs.act.PostActivity");
                intent.putExtra("url", "bookdetail?id=" + item.getKey());
                requireActivity().startActivity(intent);
            }
            return null;
        });
        recyclerView1.setAdapter(mAdapter1);
        // Only preview mode (from == 0) shows the loading state up front.
        if (from == 0) {//预览->加载中
            emptyview1.loading();
        }
        init_adapter(mAdapter1);
        // Page size 99999 with page 1 asks for everything in a single page; retryDataAdd turns
        // both values into strings.
        PAGE_SIZE = 99999;
        mNextRequestPage = 1;//第一次加载数据
        // The presenter is created after the adapter and released in onDestroy.
        presenter1 = new Findex1f3Presenter();
        presenter1.onCreate(this);
    }

    @Override
    protected void retryDataAdd() {
        String id = "" + PAGE_SIZE;
        String page = "" + mNextRequestPage;
        String kee = this.tablayoutId;
        // The runnable reads the mList1 field when it runs, one second later on the main thread.
        // If OnFindex1f3Success replaces the field in that window, its list is delivered instead
        // of the twenty blank lessons.
        mList1 = new ArrayList<>();//填充占位数据
        for (int i = 0; i < 20; i++) mList1.add(new Lesson());
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                OnOrderSuccess(mList1);
            }
        }, 1000L);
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
    public String getIdentifier() {
        // Uses thread CPU time in milliseconds, not wall-clock time, so two calls made close
        // together can return the same string.
        long mIdentifier = SystemClock.currentThreadTimeMillis();
        return mIdentifier + "";
    }

    @Override
    public void OnFindex1f3Success(Object object) {
        mList1 = new ArrayList<>();
        // The result must be an FtkBeanCom2 or the cast throws ClassCastException; its list
        // replaces the field before set_data runs.
        mList1 = ((FtkBeanCom2) object).getList();
        set_data(mList1);
    }

    /**
     * The parameter shadows the field. When called from OnFindex1f3Success both are the same list.
     * With from != 0 and more than three lessons, the first three are handed over. A null list throws on size().
     */
    private void set_data(List<Lesson> mList1) {
        if (mList1.size()>=0) {
            List<Lesson> _list1 = new ArrayList<>();
            if (mList1.size()>3) {
                for (int i = 0; i < 3; i++) _list1.add(mList1.get(i));
                // Preview mode still passes the whole list; the three-item copy is used only when
                // from != 0.
                if (from == 0) {
                    OnOrderSuccess(mList1);
                } else {
                    OnOrderSuccess(_list1);
                }
            } else {
                OnOrderSuccess(mList1);
            }
            // In preview both labels are hidden; otherwise the more-link tv2 always shows, and the
            // title tv1 shows only when title_vis is 1.
            if (from == 0) {
                tv1.setVisibility(View.GONE);
                tv2.setVisibility(View.GONE);
            } else {
                if (title_vis == 1) tv1.setVisibility(View.VISIBLE);
                else tv1.setVisibility(View.GONE);
                tv2.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void OnFindex1f3Nodata(String errormsg) {
    }

    @Override
    public void OnFindex1f3Fail(String errormsg) {
    }

    /**
     * Any exception is caught and dropped, such as a NullPointerException from a null gradeBean
     * when no "data" argument was given. Tracking therefore cannot stop the navigation that
     * follows it in the item callback.
     */
    private void saRecommendClick(GradeBean gradeBean, Lesson pLesson) {
        try {
            JSONObject properties = new JSONObject();
            properties.put("section", gradeBean.getName());
            properties.put("commodity_type", "网课");
            properties.put("commodity_id", pLesson.getKey());
            properties.put("commodity_name", pLesson.getTitle());
            properties.put("internal_name_online_course", pLesson.getPrivateName());
            SensorsDataAPI.sharedInstance().track("click_home_page_recommendation", properties);
        } catch (Exception e) {
        }
    }

}
