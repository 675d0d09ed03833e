/*
 * Lists lessons that a presenter fetches for a special-tab id, and opens a screen chosen by each
 * item's data type. donetworkAdd builds the adapter with its click routing, then creates
 * Flesson1Presenter and attaches this fragment as its view. retryDataAdd shows loading and asks
 * that presenter to load the tab; the presenter answers through the three OnFlesson1 callbacks,
 * which forward to the base class's OnOrder handlers. Because presenter1 is created in
 * donetworkAdd, retryDataAdd must run after it. onDestroy detaches the presenter if one was
 * created.
 */
package britetec.com.xinghuo_daying2.ui.netLesson.lesson.news1;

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
import com.pelvivel.appcommon.BanbenCommonUtilszbiz1;
import com.pelvivel.appcommon.jiekou.Banner2Detail;
import com.pelvivel.libutils.app.MyLogUtil;

import java.util.ArrayList;
import java.util.List;

import britetec.com.xinghuo_daying2.R;
import britetec.com.xinghuo_daying2.ui.main.news.shouye.adapters.Grade1f1Adapter;
import britetec.com.xinghuo_daying2.ui.main.news.shouye.baseutils.SlbBaseFragmentViewPageYewuList4;

public class LessonF12 extends SlbBaseFragmentViewPageYewuList4 implements
        Flesson1View {

    GradeBean bean;
    GradeBean bean1;
    StudyBean2 bean2;
    /**
     * id is the tab identifier passed to presenter1.get1; it defaults to an empty string.
     */
    String key = "", id = "";
    LessonDetail2 lessonDetail2;
    private Grade1f1Adapter mAdapter1;
    private List<Lesson> mList1;
    private Flesson1Presenter presenter1;
    private LinearLayout ll91;

    public static LessonF12 newInstance(Bundle bundle) {
        LessonF12 fragment = new LessonF12();
        if (bundle != null) {
            fragment.setArguments(bundle);
        }
        return fragment;

    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_study1_f6;
    }

    @Override
    public void onDestroy() {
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
            bean = getArguments().getParcelable("data");
            bean1 = getArguments().getParcelable("datalist");
            bean2 = (StudyBean2) getArguments().getSerializable("StudyBean2");
            key = getArguments().getString("key", "");
            id = getArguments().getString("id", "");
            lessonDetail2 = (LessonDetail2) getArguments().getSerializable("lessonDetail2");
            content1 = name;
            content2 = "查看全部";
        }
    }

    @Override
    protected void findviewAdd(View view1) {
        ll91 = view1.findViewById(R.id.ll91);
    }

    @Override
    protected void donetworkAdd() {
        mList1 = new ArrayList<>();
        // Each tap is first reported through saRecommendClick. Data type "0", or any unknown type,
        // opens LessonDetailActivity with the key, adding try_type "1" when freeListen is 1. Type
        // "1" opens LessonListActivity with the key and title, and type "2" opens PostActivity
        // with "bookdetail?id=" plus the key. getDataType() must not return null, since equals is
        // called on it.
        mAdapter1 = new Grade1f1Adapter((data, adapterPosition, freeListen) -> {
            new Banner2Detail().saRecommendClick("学习", data);
            if (data.getDataType().equals("0")) {
                Intent intent = new Intent(AppUtils.getAppPackageName() + ".hs.act.LessonDetailActivity");
                intent.putExtra("key", data.getKey());
                if (freeListen == 1) {
                    intent.putExtra("try_type", "1");
                }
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
            } else {
                Intent intent = new Intent(AppUtils.getAppPackageName() + ".hs.act.LessonDetailActivity");
                intent.putExtra("key", data.getKey());
                if (freeListen == 1) {
                    intent.putExtra("try_type", "1");
                }
                startActivity(intent);
            }
            return null;
        });
        recyclerView1.setAdapter(mAdapter1);
        // from == 0 shows the loading state as soon as the adapter is attached.
        if (from == 0) {
            emptyview1.loading();
        }
        init_adapter(mAdapter1);
        PAGE_SIZE = 99999;
        mNextRequestPage = 1;
        // Created last and bound to this fragment, so results come back through the OnFlesson1
        // callbacks below.
        presenter1 = new Flesson1Presenter();
        presenter1.onCreate(LessonF12.this);
    }

    @Override
    protected void retryDataAdd() {
        String PAGES = PAGE_SIZE + "";
        String PAGE = mNextRequestPage + "";
        String KEY = tablayoutId;
        emptyview1.notices("暂无课程哦~", "没有网络了,检查一下吧", "正在加载....", "");
        if (bg_vis == 0) {
            ll91.setBackgroundResource(R.drawable.bg_tiku101);
        }
        tv1.setVisibility(View.GONE);
        tv2.setVisibility(View.GONE);
        emptyview1.loading();
        // The request address is the shared base address plus "netcourse/specialTabNets", queried
        // with this fragment's id.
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
        // tv2 opens the LessonAct1 action with fixed extras, including from = 1. retryDataAdd
        // hides tv2.
        tv2.setOnClickListener(view2 -> {
            Intent intent = null;
            intent = new Intent(AppUtils.getAppPackageName() + ".hs.act.LessonAct1");
            intent.putExtra("key", "1914549970834474560");
            intent.putExtra("name", "标题滚动部分标题滚动部分标题滚动部分标题滚动部分");
            intent.putExtra("rvitem", 1);
            intent.putExtra("from", 1);
            intent.putExtra("title_vis", 0);
            intent.putExtra("bg_vis", 0);
            requireActivity().startActivity(intent);
        });
    }

    @Override
    public String getIdentifier() {
        return SystemClock.currentThreadTimeMillis() + "";
    }

    @Override
    public void OnFlesson1Success(Object t) {
        mList1 = new ArrayList<>();
        FtkBeanCom2 bean = (FtkBeanCom2) t;
        mList1 = bean.getList();
        if (mList1.size() >= 0) {
            List<Lesson> mlisttz = new ArrayList<>();
            // first 3 items
            if (mList1.size() > 3) {
                for (int i = 0; i < 3; i++) {
                    mlisttz.add(mList1.get(i));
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

    @Override
    public void OnFlesson1Fail(String msg) {
        OnOrderFail();
    }

    @Override
    public void OnFlesson1Nodata(String msg) {
        OnOrderNodata();
    }
}
