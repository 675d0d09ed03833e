/*
 * Shows one study category's lessons, taken either from a StudyBean2 in the arguments (its second
 * list and second "more" flag) or, when none is given, from a network request through
 * Fstudy1Presenter. onCreate copies the arguments into base-class fields. donetworkAdd builds the
 * adapter and the presenter, which retryDataAdd's network path needs. retryDataAdd chooses the
 * data source, and the presenter's callbacks pass the result on to OnOrderSuccess or
 * OnOrderNodata. Tapping a lesson records analytics and opens a lesson, topic or book screen
 * chosen by the lesson's data type, while tv2 opens the full-list screen.
 */
package britetec.com.xinghuo_daying2.ui.main.news.shouye.index3;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.libxhnet.newapi.ibean.FtkBeanCom2;
import com.example.libxhnet.newapi.ipresenter.Fstudy1Presenter;
import com.example.libxhnet.newapi.iview.Fstudy1View;
import com.example.libxhnet.oldapi.bean.GradeBean;
import com.example.libxhnet.oldapi.bean.Lesson;
import com.example.libxhnet.oldapi.bean.StudyBean2;
import com.pelvivel.appcommon.BanbenCommonUtilszbiz1;
import com.pelvivel.appcommon.jiekou.Banner2Detail;
import com.pelvivel.appcommon.shence.SaUtil;
import com.pelvivel.libutils.app.MyLogUtil;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import britetec.com.xinghuo_daying2.R;
import britetec.com.xinghuo_daying2.ui.main.news.shouye.adapters.Grade1f1Adapter;
import britetec.com.xinghuo_daying2.ui.main.news.shouye.baseutils.SlbBaseFragmentViewPageYewuList2;

public class StudyF122 extends SlbBaseFragmentViewPageYewuList2 implements Fstudy1View {

    private GradeBean bean; //请求的数据
    private GradeBean bean1; //请求的数据
    /**
     * When non-null, this supplies the lessons directly and no request is made; retryDataAdd reads
     * its getList2 and isMore2.
     */
    private StudyBean2 bean2; //请求的数据

    private Fstudy1Presenter presenter1;
    private Grade1f1Adapter mAdapter1;
    /**
     * Replaced, not appended to, on every load, so it only ever holds the latest result.
     */
    private List<Lesson> mList1;//数据

    private LinearLayout contentLayout;


    @Override
    public int getLayoutResId(){return R.layout.fragment_study1_f2;}

    /**
     * With null args no arguments are set, so onCreate skips reading them and the base-class
     * fields keep their defaults.
     */
    public static StudyF122 newInstance(@Nullable Bundle args) {
        StudyF122 fragment1 = new StudyF122();
        if(args!=null){
            fragment1.setArguments(args);
        }
        return fragment1;
    }

    /**
     * The null check covers a fragment destroyed before donetworkAdd created the presenter; it is
     * released before the base teardown runs.
     */
    @Override
    public void onDestroy()
    {
        if(presenter1!=null)
        {
            presenter1.onDestory();
        }
        super.onDestroy();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Defaults if keys are absent: name and key "", rvitem 1, from 0, title_vis 0; tablayoutId
        // and the beans may be null.
        if (getArguments() != null) {
            //Tab1id
            tablayoutId = getArguments().getString("tablayoutId");
            MyLogUtil.e("tablayoutId->","onCreate->"+tablayoutId);
            //一级类别
            name = getArguments().getString("name","");
            key = getArguments().getString("key","");
            rvitem = getArguments().getInt("rvitem",1);
            from = getArguments().getInt("from",0);
            title_vis = getArguments().getInt("title_vis",0);
            bean = getArguments().getParcelable("data");
            bean1 = getArguments().getParcelable("datalist");
            bean2 = (StudyBean2) getArguments().getSerializable("StudyBean2");

            // content1 keeps the category name, which also goes into the analytics label built in
            // the lesson-click callback.
            content1 = name;
            content2 = "查看全部";
        }
    }


    //findviewById
    @Override
    protected void findviewAdd(View view) {
        //跟布局
        contentLayout = view.findViewById(R.id.ll91);
    }

    //网络请求前
    @Override
    protected void donetworkAdd() {
        mList1 = new ArrayList<Lesson>();
        // The callback gets the tapped lesson, its 0-based position and tryType, where 1 means a
        // free-trial tap.
        mAdapter1 = new Grade1f1Adapter((lesson,position1, tryType) -> {

            Banner2Detail detail = new Banner2Detail();
            detail.saRecommendClick("学习",lesson);

                StringBuilder stringBuilder = new StringBuilder();

                // Example: category "数学" gives "学习-在线课-数学", and "(全)" is added only while the top
                // activity's class name contains StudyAct1.
                stringBuilder.append("学习-在线课-").append(content1);
                if (ActivityUtils.getTopActivity().getLocalClassName().contains("StudyAct1")) {
                    stringBuilder.append("(全)");
                }
                // Data type "0", "1" and "2" map to 网课, 网课专题 and 图书, and any other type maps to an
                // empty label; the position is sent 1-based, so the first row reports 1.
                SaUtil.INSTANCE.setClickList(
                        stringBuilder.toString(),
                        lesson.getDataType().equals("0")?"网课":lesson.getDataType().equals("1")?"网课专题":lesson.getDataType().equals("2")?"图书":""
                        ,lesson.getKey(),position1+1,(tryType==1)?"免费试学":"网课详情"
                );

                // Screens are opened through implicit actions prefixed with the app package name;
                // a data type other than "0", "1" or "2" opens nothing.
                if(lesson.getDataType().equals("0"))//网课详情
                {
                    Intent intent = new Intent(AppUtils.getAppPackageName() + ".hs.act.LessonDetailActivity");
                    intent.putExtra("key",lesson.getKey());
                    // try_type is added only for a trial tap and is otherwise left out of the
                    // intent.
                    if(tryType==1)//免费试学
                    {
                        intent.putExtra("try_type","1");
                    }
                    requireActivity().startActivity(intent);
                }
                else if(lesson.getDataType().equals("1"))//专题
                {
                    Intent intent = new Intent(AppUtils.getAppPackageName() + ".hs.act.LessonAct1");
                    intent.putExtra("key", lesson.getKey());
                    intent.putExtra("name", lesson.getTitle());
                    // The topic screen gets the same argument keys this fragment reads, with from
                    // set to 1.
                    intent.putExtra("rvitem", 1);
                    intent.putExtra("from", 1);
                    intent.putExtra("title_vis", 0);
                    intent.putExtra("bg_vis", 0);
                    requireActivity().startActivity(intent);
                }
                else if(lesson.getDataType().equals("2"))//图书
                {
                    Intent intent = new Intent(AppUtils.getAppPackageName() + ".hs.act.PostActivity");
                    // Book details open as a relative URL, for example key 42 becomes
                    // "bookdetail?id=42".
                    intent.putExtra("url", "bookdetail?id=" + lesson.getKey());
                    requireActivity().startActivity(intent);
                }

            return null;
        });
        recyclerView1.setAdapter(mAdapter1);
        // The loading state is shown right away only for from 0; a screen opened with from 1 skips
        // it here.
        if(from==0)
        {
            emptyview1.loading();
        }
        init_adapter(mAdapter1);

        // Paging is set to a single very large page starting at 1.
        PAGE_SIZE =99999;
        mNextRequestPage = 1;
        presenter1 = new Fstudy1Presenter();
        // Attaching this view routes the request results to OnFstudy1Success, OnFstudy1Nodata and
        // OnFstudy1Fail.
        presenter1.onCreate(this);
    }
    @Override
    protected void retryDataAdd() {
        String a =""+PAGE_SIZE;
        String b =""+mNextRequestPage;
        String c = tablayoutId;
        // Sets the empty-view texts for no courses, no network and loading, in that order.
        emptyview1.notices("暂无课程哦~","没有网络了,检查一下吧","正在加载....","");
        // On the network path both header texts are hidden, and the background is set only when
        // bg_vis is 0.
        if(bean2==null)
        {
            if(bg_vis==0)
            {
                contentLayout.setBackgroundResource(R.drawable.bg_tiku101);
            }
            tv1.setVisibility(View.GONE);
            tv2.setVisibility(View.GONE);
            emptyview1.loading();


            // The category key selects which lessons the shared base address returns.
            String url = BanbenCommonUtilszbiz1.INSTANCE.getDizhi1_comm()+"netcourse/getChooseClassList";
            presenter1.get2(url,key);
        }
        else {
            // The preloaded list is applied 100 ms later on the calling thread's looper, not
            // synchronously.
            new Handler(Looper.myLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    mList1 = new ArrayList<Lesson>();
                    mList1= bean2.getList2();

                    if(mList1.size()>0)
                    {
                        contentLayout.setBackgroundResource(R.drawable.bg_tiku101);

                        // The "view all" text shows only when the flag is exactly "1".
                        if(bean2.isMore2().equals("1"))
                        {
                            tv2.setVisibility(View.VISIBLE);
                        }
                        else {
                            tv2.setVisibility(View.GONE);
                        }

                        OnOrderSuccess(mList1);
                    }
                    else {
                        contentLayout.setBackgroundResource(R.drawable.bg_tiku101);
                        tv2.setVisibility(View.GONE);
                        OnOrderNodata();
                    }
                    // tv1 is shown whether or not the preloaded list had lessons.
                    tv1.setVisibility(View.VISIBLE);

                }
            },100);
        }

    }

    //emptyview点击事件
    @Override
    protected void emptyviewAdd() {
        // Both the empty-view tap and the pull-to-refresh hand the same adapter back to
        // init_adapter.
        init_adapter(mAdapter1);

    }

    //刷新data事件
    @Override
    protected void refreshLayoutAdd() {
        init_adapter(mAdapter1);
    }

    //点击事件
    @Override
    protected void onclickAdd() {

        // Opens the full-list screen for the same category, passing an explicit null StudyBean2,
        // which this fragment's onCreate treats as "load from the network".
        tv2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(AppUtils.getAppPackageName() + ".hs.act.StudyAct1");
                intent.putExtra("name", name);
                intent.putExtra("key", key);
                intent.putExtra("rvitem", 1);
                intent.putExtra("from", 0);
                intent.putExtra("title_vis", 0);
                intent.putExtra("bg_vis", 0);
                intent.putExtra("StudyBean2", (Serializable) null);
                requireActivity().startActivity(intent);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // Row taps are handled by the callback given to Grade1f1Adapter; this listener has an
        // empty body.
        mAdapter1.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
    }

    /**
     * Built from the calling thread's running time in milliseconds, so the value is not fixed per
     * fragment.
     */
    @Override
    public String getIdentifier() {
        return ""+ SystemClock.currentThreadTimeMillis();
    }
    /**
     * Casts the response to FtkBeanCom2. Every non-empty branch passes the full list to
     * OnOrderSuccess: with 5 lessons, fList1 gets the first 3 while OnOrderSuccess still gets all
     * 5. An empty list goes to emptyview1.nodata instead of OnOrderNodata.
     */
    @Override
    public void OnFstudy1Success(Object response) {
        mList1 = new ArrayList<Lesson>();
        FtkBeanCom2 b = (FtkBeanCom2) response;
        mList1 = b.getList();
        if(mList1.size()>0)
        {
            List<Lesson> fList1 = new ArrayList<Lesson>();
            if(mList1.size()>3)
            {

                for (int i=0;i<3;i++)
                {
                    fList1.add(mList1.get(i));
                }
                if(from==0)
                {
                    OnOrderSuccess(mList1);
                }
                else {
                    OnOrderSuccess(mList1);
                }

            }
            else {
                OnOrderSuccess(mList1);
            }
        }
        else {
            emptyview1.nodata();
        }
    }
    /**
     * The no-data and failure callbacks both end in OnOrderNodata and ignore the response text.
     */
    @Override
    public void OnFstudy1Nodata(String response) {
        OnOrderNodata();
    }
    @Override
    public void OnFstudy1Fail(String response) {
        OnOrderNodata();

    }
}
