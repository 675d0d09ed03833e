/*
 * Shows a list of lessons for one category inside a paged screen, configured from the arguments
 * that the newInstance factories put in a Bundle. onCreate copies those arguments into fields, and
 * the base class then calls the *Add hooks to set up refresh, the adapter and the click listeners.
 * donetworkAdd creates the adapter and attaches Findex1f3Presenter with this fragment as its view.
 * Results come back through OnFindex1f3Success, which passes them to set_data, or through
 * OnFindex1f3Fail. Tapping a lesson logs a Sensors Data event and then opens a screen chosen by
 * the lesson's data type.
 */
package britetec.com.xinghuo_daying.ui.index.demos.others;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.AppUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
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

import britetec.com.xinghuo_daying.R;
import com.example.appxhkjappdemo.fenleilist4.TDemo4Adapter1;
import britetec.com.xinghuo_daying2.ui.main.news.shouye.baseutils.SlbBaseFragmentViewPageYewuList2;

public class TDemo5Fragment1 extends SlbBaseFragmentViewPageYewuList2 implements Findex1f33View {

    private TDemo4Adapter1 mAdapter1;
    private List<Lesson> mList1;
    private Findex1f3Presenter presenter1;
    private GradeBean bean;
    private GradeBean bean1;

    /**
     * Stores both beans under "data" and "datalist", the keys onCreate reads back.
     */
    public static TDemo5Fragment1 newInstance(GradeBean bean, GradeBean bean1) {
        TDemo5Fragment1 fragment = new TDemo5Fragment1();
        Bundle args = new Bundle();
        args.putParcelable("data", bean);
        args.putParcelable("datalist", bean1);
        fragment.setArguments(args);
        return fragment;
    }
    /**
     * A null Bundle leaves the arguments unset, so onCreate skips its reads and every option keeps
     * its field default.
     */
    public static TDemo5Fragment1 newInstance(Bundle args) {
        TDemo5Fragment1 fragment = new TDemo5Fragment1();
        if (args != null) {
            fragment.setArguments(args);
        }
        return fragment;
    }
    @Override
    public void onDestroy() {
        // presenter1 is still null if donetworkAdd never ran.
        if (presenter1 != null) {
            presenter1.onDestory();
        }
        super.onDestroy();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_grade1_f1;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Missing keys fall back to their defaults: rvitem 1, from 0, title_vis 0, name "".
        // tablayoutId has no default and stays null.
        if (getArguments() != null) {
            tablayoutId = getArguments().getString("tablayoutId");//分类id
            MyLogUtil.e("tablayoutId->", "onCreate->" + tablayoutId);
            name = getArguments().getString("name", "");
            rvitem = getArguments().getInt("rvitem", 1);// 0图文+购买按钮,1图文 默认
            from = getArguments().getInt("from", 0);// 0课程列表/课程分类/3个以下的推荐列表  1培训课程/公益活动页面推荐你喜欢 2最多3个的推荐列表
            title_vis = getArguments().getInt("title_vis", 0);//title栏隐藏，展示 0（1样式） 1（2样式）
            bean = getArguments().getParcelable("data");
            bean1 = getArguments().getParcelable("datalist");
            content1 = name;
            content2 = "查看更多课程";
        }
    }

    @Override
    protected void findviewAdd(View emptyview) {
        // When refresh is on, pull-to-refresh uses a ClassicsHeader and load-more is turned off.
        // Otherwise both are turned off.
        if(is_refresh){
            ClassicsHeader mClassicsHeader = new ClassicsHeader(requireContext());
            MaterialHeader mClassicsHeader1 = new MaterialHeader(requireContext());
            ClassicsFooter mClassicsFooter1 = new ClassicsFooter(requireContext());
            refreshLayout1.setRefreshHeader(mClassicsHeader);
            refreshLayout1.setEnableLoadMore(false);
        }else{
            refreshLayout1.setEnableRefresh(is_refresh);//是否启用下拉刷新功能
            refreshLayout1.setEnableLoadMore(is_refresh);//是否启用上拉加载功能
        }

    }

    @Override
    protected void onclickAdd() {
        // bean1 is null here when the fragment was given no "datalist" argument.
        // Clearing ltNumber changes this fragment's own bean1, so later taps also see it empty.
        tv2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //查看更多课程
                Intent intent = new Intent(AppUtils.getAppPackageName() + ".hs.act.Grade1Act0");
                intent.putExtra("name", "在线课程");
                intent.putExtra("rvitem", 1);// 0图文+购买按钮,1图文 默认
                intent.putExtra("from", 0);
                intent.putExtra("data", bean);
                if (bean1 != null) {
                    bean1.setLtNumber("");
                }
                intent.putExtra("datalist", bean1);
                requireActivity().startActivity(intent);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }

        });
        mAdapter1.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });

        mAdapter1.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                //点击事件
                switch (view.getId()) {

                }
            }
        });
    }

    @Override
    protected void donetworkAdd() {
        mList1 = new ArrayList<>();
        // The callback records the click first. It then opens a lesson detail screen for data type
        // "0", a lesson list for "1", or a web page for "2". Any other type records the click
        // without navigating.
        mAdapter1 = new TDemo4Adapter1(lesson -> {
            saRecommendClick(bean, lesson);
            if (lesson.getDataType().equals("0")) {//单一课程
                Intent intent = new Intent(AppUtils.getAppPackageName() + ".hs.act.LessonDetailActivity");
                intent.putExtra("key", lesson.getKey());
                requireActivity().startActivity(intent);
            } else if (lesson.getDataType().equals("1")) {//课程包
                Intent intent = new Intent(AppUtils.getAppPackageName() + ".hs.act.LessonListActivity");
                intent.putExtra("key", lesson.getKey());
                intent.putExtra("title", lesson.getTitle());
                requireActivity().startActivity(intent);
            } else if (lesson.getDataType().equals("2")) {//网页
                Intent intent = new Intent(AppUtils.getAppPackageName() + ".hs.act.PostActivity");
                intent.putExtra("url", "bookdetail?id=" + lesson.getKey());
                requireActivity().startActivity(intent);
            }
            return null;
        });//创建adapter
        recyclerView1.setAdapter(mAdapter1);

        // The loading state is shown only in the plain list mode (from 0).
        if (from == 0) {
            emptyview1.loading();
        }
        init_adapter(mAdapter1);

        // This starts paging again from page 1 with a very large page size.
        PAGE_SIZE = 99999;
        mNextRequestPage = 1;

        //获取首页推荐数据
        presenter1 = new Findex1f3Presenter();
        // The presenter is attached last, after the adapter exists, because its callbacks fill
        // mAdapter1 through set_data.
        presenter1.onCreate(this);
    }


    @Override
    protected void retryDataAdd() {
        int pagesize = PAGE_SIZE;
        int currpage = mNextRequestPage;
        String shouyenum = tablayoutId;

        //测试数据
        mList1 = new ArrayList<>();
        // Builds 20 empty Lesson objects and hands them to OnOrderSuccess on the main thread after
        // one second.
        for (int i = 0; i < 20; i++) {
            mList1.add(new Lesson());
        }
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
        // Returns this thread's CPU time in milliseconds as a string, so the value differs from
        // call to call.
        return "" + SystemClock.currentThreadTimeMillis();
    }

    @Override
    public void OnFindex1f3Success(Object obj) {
        mList1 = new ArrayList<>();
        // The cast assumes the presenter always delivers an FtkBeanCom2. Any other type throws
        // ClassCastException.
        mList1 = ((FtkBeanCom2) obj).getList();

        set_data(mList1);

    }

    /**
     * Lists longer than three are cut to their first three items unless from is 0. For example, 5
     * lessons with from 1 show 3, 5 lessons with from 0 show all 5, and 2 lessons always show 2.
     */
    private void set_data(List<Lesson> mList) {
        if (mList.size() >= 0) {
            List<Lesson> mlist1 = new ArrayList<>();
            if (mList.size() > 3) {
                for (int z = 0; z < 3; z++) {
                    mlist1.add(mList.get(z));
                }
                //展示3个
                if (from == 0) {//0课程列表/课程分类
                    OnOrderSuccess(mList);
                } else {
                    OnOrderSuccess(mlist1);
                }
            } else {
                OnOrderSuccess(mList);
            }
            // In list mode both the title and the "more" link are hidden. In other modes the link
            // is shown, and the title appears only when title_vis is 1.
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

    @Override
    public void OnFindex1f3Fail(String msg) {
        OnOrderFail();
    }

    @Override
    public void OnFindex1f3Nodata(String tag) {

    }

    /**
     * 神策埋点
     *
     * @param b 所在分类
     * @param lesson 点击的课程
     */
    private void saRecommendClick(GradeBean b, Lesson lesson){
        // Every exception is swallowed, including the one raised when b is null because no "data"
        // argument was given. That way the caller's navigation still runs.
        try {
            JSONObject properties = new JSONObject();
            properties.put("section", b.getName());
            properties.put("commodity_type", "网课");
            properties.put("commodity_id", lesson.getKey());
            properties.put("commodity_name", lesson.getTitle());
            properties.put("internal_name_online_course", lesson.getPrivateName());
            SensorsDataAPI.sharedInstance().track("click_home_page_recommendation", properties);
        } catch (Exception e) {


        }
    }


}
