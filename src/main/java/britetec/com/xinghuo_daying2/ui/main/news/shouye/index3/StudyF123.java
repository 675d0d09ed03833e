/*
 * Shows one study category's lessons, taken either from a StudyBean2 in the arguments (its third
 * list and third "more" flag) or, without one, from a network request through Fstudy1Presenter.
 * onCreate stores the arguments in base-class fields, donetworkAdd creates the adapter and the
 * presenter that the network path of retryDataAdd uses, and the presenter callbacks forward
 * results to OnOrderSuccess or OnOrderNodata. A lesson tap sends an analytics event and opens a
 * lesson, lesson-list or book screen depending on the lesson's data type, while tv2 opens the
 * full-list screen.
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
import com.pelvivel.libutils.app.MyLogUtil;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import britetec.com.xinghuo_daying2.R;
import britetec.com.xinghuo_daying2.ui.main.news.shouye.adapters.Grade1f1Adapter;
import britetec.com.xinghuo_daying2.ui.main.news.shouye.baseutils.SlbBaseFragmentViewPageYewuList2;

public class StudyF123 extends SlbBaseFragmentViewPageYewuList2 implements Fstudy1View {

    private GradeBean bean; //请求的数据
    private GradeBean bean1; //请求的数据
    /**
     * If present, lessons come from this bean's getList3 and isMore3 and no request is sent.
     */
    private StudyBean2 bean2; //请求的数据

    private Fstudy1Presenter presenter1;
    private Grade1f1Adapter mAdapter1;
    /**
     * Each load assigns a new list here, discarding the previous one.
     */
    private List<Lesson> mList1;//数据

    private LinearLayout contentLayout;


    @Override
    public int getLayoutResId(){return R.layout.fragment_study1_f3;}

    /**
     * Arguments are set only for non-null args, so otherwise onCreate reads nothing and the
     * defaults stay.
     */
    public static StudyF123 newInstance(@Nullable Bundle args) {
        StudyF123 fragment1 = new StudyF123();
        if(args!=null){
            fragment1.setArguments(args);
        }
        return fragment1;
    }

    /**
     * The presenter may not exist yet if donetworkAdd never ran, hence the null check before the
     * base teardown.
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
        // Missing keys fall back to "" for name and key, 1 for rvitem and 0 for from and
        // title_vis; tablayoutId and the beans can stay null.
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
        // Receives the tapped lesson, its position and tryType, where 1 marks a free-trial tap.
        mAdapter1 = new Grade1f1Adapter((lesson,position1, tryType) -> {

            Banner2Detail detail = new Banner2Detail();
            detail.saRecommendClick("学习",lesson);

            // Intent actions are the app package name plus a fixed suffix; data types other than
            // "0", "1" and "2" do nothing beyond the analytics call.
            if(lesson.getDataType().equals("0"))//网课详情
            {
                Intent intent = new Intent(AppUtils.getAppPackageName() + ".hs.act.LessonDetailActivity");
                intent.putExtra("key",lesson.getKey());
                // The try_type extra exists only for trial taps.
                if(tryType==1)//免费试学
                {
                    intent.putExtra("try_type","1");
                }
                requireActivity().startActivity(intent);
            }
            else if(lesson.getDataType().equals("1"))//专题
            {
                // A topic opens the lesson-list screen with the lesson's key and its title under
                // "title".
                Intent intent = new Intent(AppUtils.getAppPackageName() + ".hs.act.LessonListActivity");
                intent.putExtra("key",lesson.getKey());
                intent.putExtra("title",lesson.getTitle());
                requireActivity().startActivity(intent);
            }
            else if(lesson.getDataType().equals("2"))//图书
            {
                Intent intent = new Intent(AppUtils.getAppPackageName() + ".hs.act.PostActivity");
                // For example key 7 gives the relative URL "bookdetail?id=7".
                intent.putExtra("url", "bookdetail?id=" + lesson.getKey());
                requireActivity().startActivity(intent);
            }
            return null;
        });
        recyclerView1.setAdapter(mAdapter1);
        // Only from 0 shows the loading state at this point.
        if(from==0)
        {
            emptyview1.loading();
        }
        init_adapter(mAdapter1);

        // Paging is fixed at one very large page, beginning at page 1.
        PAGE_SIZE =99999;
        mNextRequestPage = 1;
        presenter1 = new Fstudy1Presenter();
        // Request results come back through the three OnFstudy1 callbacks of this view.
        presenter1.onCreate(this);

    }
    @Override
    protected void retryDataAdd() {
        String a =""+PAGE_SIZE;
        String b =""+mNextRequestPage;
        String c = tablayoutId;
        // Empty-view texts for no courses, no network and loading.
        emptyview1.notices("暂无课程哦~","没有网络了,检查一下吧","正在加载....","");
        // On the network path the header texts keep their visibility, and the background changes
        // only when bg_vis is 0.
        if(bean2==null)
        {
            if(bg_vis==0)
            {
                contentLayout.setBackgroundResource(R.drawable.bg_tiku101);
            }
            emptyview1.loading();


            // The shared base address plus this path, queried with the category key.
            String url = BanbenCommonUtilszbiz1.INSTANCE.getDizhi1_comm()+"netcourse/getChooseClassList";
            presenter1.get2(url,key);
        }
        else {
            // The preloaded data is applied after 100 ms on the calling thread's looper.
            new Handler(Looper.myLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    mList1 = new ArrayList<Lesson>();

                    mList1= bean2.getList3();
                    if(mList1.size()>0)
                    {
                        contentLayout.setBackgroundResource(R.drawable.bg_tiku101);

                        // The "view all" text is visible only for the exact string "1".
                        if(bean2.isMore3().equals("1"))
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
                    // tv1 becomes visible in both the filled and the empty case.
                    tv1.setVisibility(View.VISIBLE);

                }
            },100);
        }

    }

    //emptyview点击事件
    @Override
    protected void emptyviewAdd() {
        // Re-runs the adapter setup with the existing adapter, as the refresh handler below does
        // too.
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
        // The full-list screen gets this category's name and key, from 0 and a null StudyBean2,
        // which onCreate here treats as "fetch over the network".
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
        // Row taps go through the Grade1f1Adapter callback; this listener's body is empty.
        mAdapter1.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
    }

    /**
     * Uses the calling thread's running time in milliseconds, so it is not a stable per-fragment
     * value.
     */
    @Override
    public String getIdentifier() {
        return ""+ SystemClock.currentThreadTimeMillis();
    }
    /**
     * Casts the response to FtkBeanCom2. Whatever the size or from value, a non-empty list reaches
     * OnOrderSuccess in full: 4 lessons put 3 into fList1 and 4 into OnOrderSuccess. An empty list
     * calls emptyview1.nodata directly.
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
     * The no-data and failure callbacks both fall through to OnOrderNodata, ignoring the message.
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
