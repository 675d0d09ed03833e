/*
 * A fragment that lists Lesson items. It reads its settings from Bundle arguments, fills the list
 * with a simulated load, and on a tap sends an analytics event and opens one of three activities
 * chosen by the lesson's data type. The overridden base-class hooks split the work: onCreate reads
 * the arguments, donetworkAdd builds the adapter and presenter, and retryDataAdd posts fake data
 * to OnOrderSuccess after one second. OnFindex1f3Success unwraps the presenter result and hands it
 * to set_data. set_data uses from and title_vis to decide how many lessons show and which header
 * views are visible. The bean and bean1 arguments are shared by the tv2 click and the analytics
 * event.
 */
package com.example.appxhkjappdemo.fenleilist4;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;

import com.blankj.utilcode.util.AppUtils;
import com.example.appxhkjappdemo.R;
import com.example.appxhkjappdemo.bases.SlbBaseFragmentViewPageYewuList2;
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

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Fragment+Presenter+Model进行数据请求
 * 模拟-网课来源
 */
public class TDemo4Fragment1 extends SlbBaseFragmentViewPageYewuList2 implements Findex1f33View {
    /**
     * Holds the most recent list; each load assigns a new list rather than clearing the old one.
     */
    private List<Lesson> mList1;
    /**
     * Created in donetworkAdd; onclickAdd sets listeners on it, so the adapter must exist by the
     * time that runs.
     */
    private TDemo4Adapter1 mAdapter1;
    //-------------------------------------------业务变量
    private GradeBean bean, bean1;
    /**
     * Created in donetworkAdd and released in onDestroy.
     */
    private Findex1f3Presenter presenter1;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_grade1_f1;
    }

    /**
     * Only the "data" and "datalist" keys are set here, so onCreate falls back to its defaults:
     * name "", rvitem 1, from 0, title_vis 0. tablayoutId comes back null.
     */
    public static TDemo4Fragment1 newInstance(GradeBean data, GradeBean datalist) {
        TDemo4Fragment1 fragment = new TDemo4Fragment1();
        Bundle args = new Bundle();
        args.putSerializable("data", data);
        args.putSerializable("datalist", datalist);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * With null args no arguments are attached, and onCreate then skips its whole reading block.
     */
    public static TDemo4Fragment1 newInstance(Bundle args) {
        TDemo4Fragment1 fragment = new TDemo4Fragment1();
        if (args != null) fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onDestroy() {
        // The presenter exists only after donetworkAdd has run, so a fragment destroyed before
        // that point has nothing to release.
        if (presenter1 != null) {
            presenter1.onDestory();
        }
        super.onDestroy();
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            tablayoutId = getArguments().getString("tablayoutId");
            MyLogUtil.e("tablayoutId->", "onCreate->" + tablayoutId);

            //1、获取传递过来的参数
            name = getArguments().getString("name", "");
            rvitem = getArguments().getInt("rvitem", 1);
            from = getArguments().getInt("from", 0);
            title_vis = getArguments().getInt("title_vis", 0);
            // get returns the stored Serializable, which is cast back; a missing key gives null.
            bean = (GradeBean) getArguments().get("data");
            bean1 = (GradeBean) getArguments().get("datalist");
            content1 = name;
            content2 = "查看更多课程";
        }

    }

    @Override
    protected void findviewAdd(View view) {

        // Refresh on: the Classics header is installed and load-more is turned off. Refresh off:
        // both pulling gestures are disabled.
        if (is_refresh) {
            MaterialHeader header1 = new MaterialHeader(requireContext());
            ClassicsHeader header = new ClassicsHeader(requireContext());
            ClassicsFooter footer = new ClassicsFooter(requireContext());
            refreshLayout1.setRefreshHeader(header);
            refreshLayout1.setEnableLoadMore(false);
        } else {
            refreshLayout1.setEnableRefresh(is_refresh);
            refreshLayout1.setEnableLoadMore(is_refresh);
        }

    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void onclickAdd() {
        //顶部,跳转到课程列表
        tv2.setOnClickListener(view -> {
            // Implicit intent whose action is the app package name plus a fixed suffix, so it
            // resolves only inside this app's own manifest entries.
            Intent intent = new Intent(AppUtils.getAppPackageName() + ".hs.act.Grade1Act0");
            intent.putExtra("name", "在线课程");
            intent.putExtra("rvitem", 1);
            intent.putExtra("from", 0);
            intent.putExtra("data", bean);
            // This changes the same bean1 object the fragment keeps, before it is put into the
            // intent.
            bean1.setLtNumber("");
            intent.putExtra("datalist", bean1);
            requireActivity().startActivity(intent);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });

        mAdapter1.setOnItemClickListener((adapter, view, position) -> {
        });
        //包含xml点击事件
        mAdapter1.setOnItemChildClickListener((adapter, view, position) -> {
        });

    }

    @Override
    //初始化Adapter
    protected void donetworkAdd() {
        //---------------------------------------------------------------------------------------------adapter
        mList1 = new ArrayList<>();
        // Kotlin Function1 callback called with the tapped Lesson. It must return a Unit-typed
        // value, and it returns null.
        mAdapter1 = new TDemo4Adapter1(new Function1<Lesson, Unit>() {
            @Override
            public Unit invoke(Lesson data) {
                // The analytics event is sent before any navigation, for every data type,
                // including values that open nothing.
                saRecommendClick(bean, data);
                // The dataType decides the target. "0" opens the detail page with the key. "1"
                // opens the list page with the key and title. "2" opens PostActivity with a
                // relative url, so key "42" gives "bookdetail?id=42". Any other value only sends
                // the event.
                if (data.getDataType().equals("0")) {
                    Intent intent = new Intent(AppUtils.getAppPackageName() + ".hs.act.LessonDetailActivity");
                    intent.putExtra("key", data.getKey());
                    requireActivity().startActivity(intent);
                } else if (data.getDataType().equals("1")) {
                    Intent intent = new Intent(AppUtils.getAppPackageName() + ".hs.act.LessonListActivity");
                    intent.putExtra("key", data.getKey());
                    intent.putExtra("title", data.getTitle());
                    requireActivity().startActivity(intent);
                } else if (data.getDataType().equals("2")) {
                    Intent intent = new Intent(AppUtils.getAppPackageName() + ".hs.act.PostActivity");
                    intent.putExtra("url", "bookdetail?id=" + data.getKey());
                    requireActivity().startActivity(intent);
                }
                return null;
            }
        });
        recyclerView1.setAdapter(mAdapter1);
        //---------------------------------------------------------------------------------------------emptyview1
        if (from == 0){
            emptyview1.loading();
        }
        //---------------------------------------------------------------------------------------------网络
        init_adapter(mAdapter1);
        // The page size and first page number; retryDataAdd turns both into strings.
        PAGE_SIZE = 99999;
        mNextRequestPage = 1;
        //1、MVP架构调用：创建Presenter
        presenter1 = new Findex1f3Presenter();
        //2、MVP架构调用：activity/fragment的onCreate,presenter也onCreate
        presenter1.onCreate(this);
    }

    @Override
    protected void retryDataAdd() {
        //------------------------------------------------------------网络-加载更多-初始化：参数变换
        String strmPageSize = PAGE_SIZE + "";
        String strmNextRequestPage = mNextRequestPage + "";
        String strType2 = tablayoutId;

        //模拟
        mList1 = new ArrayList<>();
        // Twenty default-constructed Lesson objects stand in for a server reply.
        for (int i = 0; i < 20; i++) {
            mList1.add(new Lesson());
        }
        // Delivers after 1000 ms on the main looper, so OnOrderSuccess runs on the UI thread. This
        // path skips set_data, so all 20 items show whatever from is, and tv1/tv2 visibility is
        // left as it was.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                OnOrderSuccess(mList1);

            }
        }, 1000);
    }


    @Override
    protected void emptyviewAdd() {
        init_adapter(mAdapter1);

    }

    @Override
    protected void refreshLayoutAdd() {

        //------------------------------------------------------------网络-初始化再请求
        init_adapter(mAdapter1);

    }

    @Override
    public String getIdentifier() {
        // Returns the calling thread's CPU time in milliseconds, not wall-clock time, as a string.
        return SystemClock.currentThreadTimeMillis() + "";
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void OnFindex1f3Success(Object o) {
        mList1 = new ArrayList<>();
        // The presenter result must be an FtkBeanCom2; any other type throws ClassCastException
        // here.
        FtkBeanCom2 bean2 = (FtkBeanCom2) o;
        mList1 = bean2.getList();
        //###-------------------------------------------------设置数据展示-setData
        set_data(mList1);
    }

    /**
     * from == 0 shows the full list; otherwise more than three lessons are cut to the first three.
     * from == 0 hides tv1 and tv2. Otherwise tv2 is
     * shown and tv1 is shown only when title_vis == 1.
     */
    private void set_data(List<Lesson> mtest1) {

        //------------------------------------------------------------网络-成功
        if (mtest1.size() >= 0) {

            //列表 最少0个
            List<Lesson> listvp = new ArrayList();
            // With 5 lessons and from 2, listvp takes indices 0 to 2 and only those three are
            // shown. With from 0, all 5 are shown. With 3 or fewer lessons, the list passes
            // through unchanged.
            if (mtest1.size() > 3) {
                for (int i = 0; i < 3; i++) {
                    listvp.add(mtest1.get(i));
                }

                if (from == 0) OnOrderSuccess(mtest1);
                else {
                    OnOrderSuccess(listvp);
                }


            } else {
                OnOrderSuccess(mtest1);
            }

            if (from == 0) {
                tv1.setVisibility(View.GONE);
                tv2.setVisibility(View.GONE);
            } else {
                if (title_vis == 1) {
                    tv1.setVisibility(View.VISIBLE);
                } else {
                    tv1.setVisibility(View.GONE);
                }
                //顶部,跳转到课程列表
                tv2.setVisibility(View.VISIBLE);
            }

        }
    }

    /**
     * Both the no-data and the failure callbacks leave the list and empty view as they are.
     */
    @Override
    public void OnFindex1f3Nodata(String msg) {
    }
    @Override
    public void OnFindex1f3Fail(String msg) {
    }

    /**
     * Builds the "click_home_page_recommendation" event from the section bean and the tapped
     * lesson. Any exception is swallowed, including one from a null bean, so the tap handler still
     * goes on to navigate.
     */
    private void saRecommendClick(GradeBean bean, Lesson data) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("section", bean.getName());
            jsonObject.put("commodity_type", "网课");
            jsonObject.put("commodity_id", data.getKey());
            jsonObject.put("commodity_name", data.getTitle());
            jsonObject.put("internal_name_online_course", data.getPrivateName());
            SensorsDataAPI.sharedInstance().track("click_home_page_recommendation", jsonObject);
        } catch (Exception ignored) {

        }
    }
}
