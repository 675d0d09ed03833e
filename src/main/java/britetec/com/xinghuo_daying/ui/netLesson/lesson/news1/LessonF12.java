/*
 * Loads a course list over the network through Flesson1Presenter and hands it to its list base
 * class. Its Grade1f1Adapter rows open a destination chosen by each item's data type. onCreate
 * copies the fragment arguments. donetworkAdd builds the adapter, then creates and attaches the
 * presenter. retryDataAdd sends the request with the id argument. The result returns through the
 * Flesson1View callbacks, and onDestroy releases the presenter.
 */
package britetec.com.xinghuo_daying.ui.netLesson.lesson.news1;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.AppUtils;
import com.example.libxhnet.newapi.ibean.FtkBeanCom2;
import com.example.libxhnet.newapi.ipresenter.Flesson1Presenter;
import com.example.libxhnet.newapi.iview.Flesson1View;
import com.example.libxhnet.oldapi.bean.GradeBean;
import com.example.libxhnet.oldapi.bean.Lesson;
import com.example.libxhnet.oldapi.bean.LessonDetail2;
import com.example.libxhnet.oldapi.bean.StudyBean2;
import com.pelvivel.libutils.app.MyLogUtil;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.common.BanbenCommonUtilszbiz1;
import britetec.com.xinghuo_daying.ui.main.news.shouye.adapters.Grade1f1Adapter;
import britetec.com.xinghuo_daying.ui.main.news.shouye.baseutils.SlbBaseFragmentViewPageYewuList4;
import britetec.com.xinghuo_daying.utlis.Banner2Detail;

public class LessonF12 extends SlbBaseFragmentViewPageYewuList4 implements Flesson1View {

    private GradeBean bean;
    private GradeBean bean1;
    private StudyBean2 bean2;

    private List<Lesson> mList1;

    private LessonDetail2 lessonDetail2;
    private LinearLayout ll91;

    private Grade1f1Adapter mAdapter1;

    private String key = "";

    /**
     * Sent as the request parameter in retryDataAdd.
     */
    private String id = "";

    /**
     * Created and attached in donetworkAdd and released in onDestroy. retryDataAdd calls it, so
     * donetworkAdd must have run first.
     */
    private Flesson1Presenter presenter1;

    /**
     * 获取实例
     */
    public static LessonF12 newInstance(Bundle bundle) {
        LessonF12 fragment = new LessonF12();
        if (bundle != null) {
            fragment.setArguments(bundle);
        }
        return fragment;
    }


    @Override
    public void onDestroy() {
        // The null check covers a fragment destroyed before donetworkAdd created the presenter.
        if (presenter1 != null) {
            presenter1.onDestory();
        }
        super.onDestroy();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            this.tablayoutId = getArguments().getString("tablayoutId");
            MyLogUtil.e("tablayoutId->", "onCreate->" + tablayoutId);
            this.name = getArguments().getString("name", "");
            this.rvitem = getArguments().getInt("rvitem", 1);
            this.from = getArguments().getInt("from", 0);
            this.title_vis = getArguments().getInt("title_vis", 0);
            this.bean = getArguments().getParcelable("data");
            this.bean1 = getArguments().getParcelable("datalist");
            this.bean2 = (StudyBean2) getArguments().getSerializable("StudyBean2");
            this.key = getArguments().getString("key", "");
            this.id = getArguments().getString("id", "");

            this.lessonDetail2 = (LessonDetail2) getArguments().getSerializable("lessonDetail2");
            content1 = name;
            content2 = "查看全部";
        }
    }



    @Override
    public int getLayoutResId() {
        return R.layout.fragment_study1_f6;
    }


    @Override
    protected void findviewAdd(View view) {
        ll91 = view.findViewById(R.id.ll91);
    }

    @Override
    protected void donetworkAdd() {
        mList1 = new ArrayList<>();
        // Each click first records a recommendation click under '学习', then routes by data type.
        // '0' and any unknown type open LessonDetailActivity with the key, adding try_type '1'
        // when tryType is 1. '1' opens LessonListActivity with key and title. '2' opens
        // PostActivity with a bookdetail path built from the key.
        mAdapter1 = new Grade1f1Adapter((lesson, position, tryType) -> {
            new Banner2Detail().saRecommendClick("学习", lesson);
            if (lesson.getDataType().equals("0")) {

                Intent intent = new Intent(AppUtils.getAppPackageName() + ".hs.act.LessonDetailActivity");
                intent.putExtra("key", lesson.getKey());
                if (tryType == 1) {
                    intent.putExtra("try_type", "1");
                }
                requireActivity().startActivity(intent);
            } else if (lesson.getDataType().equals("1")) {
                Intent intent = new Intent(AppUtils.getAppPackageName() + ".hs.act.LessonListActivity");
                intent.putExtra("key", lesson.getKey());
                intent.putExtra("title", lesson.getTitle());
                requireActivity().startActivity(intent);
            } else if (lesson.getDataType().equals("2")) {
                Intent intent = new Intent(AppUtils.getAppPackageName() + ".hs.act.PostActivity");
                intent.putExtra("url", "bookdetail?id=" + lesson.getKey());
                requireActivity().startActivity(intent);
            } else {
                Intent intent = new Intent(AppUtils.getAppPackageName() + ".hs.act.LessonDetailActivity");
                intent.putExtra("key", lesson.getKey());
                if (tryType == 1) {
                    intent.putExtra("try_type", "1");
                }
                startActivity(intent);
            }
            return null;
        });
        recyclerView1.setAdapter(mAdapter1);
        // When from is 0, the loading state shows at once, before any request is sent.
        if (from == 0) {
            emptyview1.loading();
        }
        init_adapter(mAdapter1);
        // Base-class paging fields, set to one very large page starting at page 1.
        PAGE_SIZE = 99999;
        mNextRequestPage = 1;

        // Attaching this fragment as the view routes the presenter's results to the OnFlesson1
        // callbacks below.
        presenter1 = new Flesson1Presenter();
        presenter1.onCreate(this);
    }


    @Override
    protected void retryDataAdd() {
        final int pageSize = PAGE_SIZE;
        final int currentPage = mNextRequestPage;
        final String key = tablayoutId;
        // Same empty-view texts, background rule and hidden tv1/tv2 as in LessonF11. The loading
        // state stays until a callback arrives.
        emptyview1.notices("暂无课程哦~", "没有网络了,检查一下吧", "正在加载....", "");
        if (bg_vis == 0) {
            ll91.setBackgroundResource(R.drawable.bg_tiku101);
        }
        tv1.setVisibility(View.GONE);
        tv2.setVisibility(View.GONE);

        emptyview1.loading();

        // The endpoint is the shared base address from BanbenCommonUtilszbiz1 plus this path. The
        // id argument is sent with it.
        String url = BanbenCommonUtilszbiz1.INSTANCE.getDizhi1_comm() + "netcourse/specialTabNets";
        presenter1.get1(url, id);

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
            public void onClick(View v) {
                // Opens LessonAct1 through an implicit action with a fixed key and title, and with
                // from set to 1.
                Intent intent = new Intent(AppUtils.getAppPackageName() + ".hs.act.LessonAct1");
                intent.putExtra("key", "1914549970834474560");
                intent.putExtra("name", "标题滚动部分标题滚动部分标题滚动部分标题滚动部分");
                intent.putExtra("rvitem", 1);
                intent.putExtra("from", 1);
                intent.putExtra("title_vis", 0);
                intent.putExtra("bg_vis", 0);
                requireActivity().startActivity(intent);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

    }


    /**
     * Returns the current thread's CPU time in milliseconds as text. That value grows as the
     * thread runs, so it is not a stable id for this fragment.
     */
    @Override
    public String getIdentifier() {
        return "" + SystemClock.currentThreadTimeMillis();
    }

    @Override
    public void OnFlesson1Success(Object data) {
        mList1 = new ArrayList<>();
        // The payload is cast to FtkBeanCom2, so any other type throws ClassCastException.
        FtkBeanCom2 ftkBeanCom2 = (FtkBeanCom2) data;
        mList1 = ftkBeanCom2.getList();
        // Every branch below passes the full mList1 to OnOrderSuccess, so a 5-lesson result shows
        // all 5.
        if (mList1.size() >= 0) {
            List<Lesson> list1 = new ArrayList<>();
            if (mList1.size() > 3) {
                for (int i = 0; i < 3; i++) {
                    list1.add(mList1.get(i));
                }
                if (from == 0) {
                    OnOrderSuccess(mList1);
                } else {
                    OnOrderSuccess(mList1);
                }
            } else {
                OnOrderSuccess(mList1);
            }
        }

    }

    /**
     * Failure and no-data results are not handled here. The view keeps whatever state it had, such
     * as the loading state.
     */
    @Override
    public void OnFlesson1Fail(String msg) {

    }

    @Override
    public void OnFlesson1Nodata(String msg) {

    }
}
