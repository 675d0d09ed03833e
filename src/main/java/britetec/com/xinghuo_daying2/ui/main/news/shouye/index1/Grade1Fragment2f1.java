/*
 * Shows a home-page online-course section. onCreate reads the section bean and the query bean from
 * the arguments, and donetworkAdd builds the course adapter and the Findex1f3Presenter.
 * retryDataAdd asks for lessons through get6, and the presenter's callbacks hand the result, a
 * failure or an empty result to the base class's OnOrder handlers. onclickAdd and retryDataAdd use
 * mAdapter1 and presenter1, which only donetworkAdd creates, so donetworkAdd must run before them.
 * Tapping a lesson records an analytics event and then opens a screen chosen by the lesson's data
 * type.
 */
package britetec.com.xinghuo_daying2.ui.main.news.shouye.index1;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;

import com.blankj.utilcode.util.AppUtils;
import com.example.libxhnet.newapi.ibean.FtkBeanCom2;
import com.example.libxhnet.newapi.ipresenter.Findex1f3Presenter;
import com.example.libxhnet.newapi.iview.Findex1f33View;
import com.example.libxhnet.oldapi.bean.GradeBean;
import com.example.libxhnet.oldapi.bean.Lesson;
import com.google.gson.Gson;
import com.pelvivel.libutils.app.MyLogUtil;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import britetec.com.xinghuo_daying2.ui.main.news.shouye.adapters.Grade1f1Adapter;
import britetec.com.xinghuo_daying2.ui.main.news.shouye.baseutils.SlbBaseFragmentViewPageYewuList2;

public class Grade1Fragment2f1 extends SlbBaseFragmentViewPageYewuList2 implements Findex1f33View {
    private Grade1f1Adapter mAdapter1;
    private List<Lesson> mList1;
    //    获取首页模块相关课程
    private Findex1f3Presenter presenter1;
    /**
     * bean is the section: it is sent as the data extra of the more link and gives the analytics
     * section name. bean1 supplies the key, id and LtNumber that are passed to get6.
     */
    private GradeBean bean;
    private GradeBean bean1;

    @Override
    public int getLayoutResId() {
        return britetec.com.xinghuo_daying2.R.layout.fragment_grade1_f1;
    }

    /**
     * The beans are stored under 'data' and 'datalist', the keys onCreate reads back. Other keys,
     * such as name and from, fall back to their defaults.
     */
    public static Grade1Fragment2f1 newInstance(GradeBean bean, GradeBean bean1) {
        Grade1Fragment2f1 fragment = new Grade1Fragment2f1();
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", bean);
        bundle.putSerializable("datalist", bean1);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * With a null bundle the fragment gets no arguments, so onCreate reads nothing and every field
     * keeps its initial value.
     */
    public static Grade1Fragment2f1 newInstance(Bundle bundle) {
        Grade1Fragment2f1 fragment = new Grade1Fragment2f1();
        if (bundle != null) {
            fragment.setArguments(bundle);
        }
        return fragment;
    }

    @Override
    public void onDestroy() {
        // presenter1 is only created in donetworkAdd, so it can still be null when the fragment is
        // destroyed.
        if (presenter1 != null) {
            presenter1.onDestory();
        }
        super.onDestroy();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            tablayoutId = getArguments().getString("tablayoutId");
            MyLogUtil.e("tablayoutId->", "onCreate->" + tablayoutId);
            // Missing keys default to an empty name, rvitem 1, from 0 and title_vis 0.
            name = getArguments().getString("name", "");
            rvitem = getArguments().getInt("rvitem", 1);
            from = getArguments().getInt("from", 0);//0是首页，1是列表（表示点击查看更多进来的）
            title_vis = getArguments().getInt("title_vis", 0);//1是显示标题
            bean = (GradeBean) getArguments().getSerializable("data");
            bean1 = (GradeBean) getArguments().getSerializable("datalist");
            content1 = name;
            content2 = "查看更多课程";
        }
    }


    @Override
    protected void findviewAdd(View mView) {
        // When refresh is on, pull-to-refresh uses a ClassicsHeader and load-more is turned off.
        // When it is off, both are disabled.
        if (is_refresh) {
            new MaterialHeader(requireContext());
            ClassicsHeader cph = new ClassicsHeader(requireContext());
            new ClassicsFooter(requireContext());
            refreshLayout1.setRefreshHeader(cph);
            refreshLayout1.setEnableLoadMore(false);
        } else {
            refreshLayout1.setEnableRefresh(is_refresh);
            refreshLayout1.setEnableLoadMore(is_refresh);
        }
    }

    @Override
    protected void onclickAdd() {

        tv2.setOnClickListener(v -> {
            Intent intent = new Intent(AppUtils.getAppPackageName() + ".hs.act.Grade1Act0");
            intent.putExtra("name", "在线课程");
            intent.putExtra("rvitem", 1);
            intent.putExtra("from", 0);
            intent.putExtra("data", bean);
            // LtNumber is cleared on a copy of bean1, so later retryDataAdd calls in this fragment
            // keep the original value.
            GradeBean bean2 = new Gson().fromJson(new Gson().toJson(bean1), GradeBean.class);
            bean2.setLtNumber("");
            intent.putExtra("datalist", bean2);
            requireActivity().startActivity(intent);
        });
        mAdapter1.setOnItemClickListener((adapter, view, position) -> {
        });
        mAdapter1.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == com.pelvivel.libbase.R.id.tv1) {
            }
        });

    }

    @Override
    protected void donetworkAdd() {
        mList1 = new ArrayList<>();
        // The callback gets the lesson and two flags. Only is_try is read: a value of 1 adds
        // try_type "1" to the detail intent.
        mAdapter1 = new Grade1f1Adapter((lesson, is_except, is_try) -> {
            // The analytics event is sent for every tap, before the data type decides where to go.
            saRecommendClick(bean, lesson);
            // Data type "0" opens the lesson detail, "1" opens a lesson list titled with the
            // lesson, and "2" opens a post page with a bookdetail path built from the key. Any
            // other value only sends the event. getDataType must be non-null, because equals is
            // called on it.
            if (lesson.getDataType().equals("0")) {
                Intent intent = new Intent(AppUtils.getAppPackageName() + ".hs.act.LessonDetailActivity");
                intent.putExtra("key", lesson.getKey());
                if (is_try==1){
                    intent.putExtra("try_type","1");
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
            }
            return null;
        });
        recyclerView1.setAdapter(mAdapter1);
        // Only the home embedding (from 0) shows the loading state before the first result
        // arrives.
        if (from == 0) {
            emptyview1.loading();
        }
        init_adapter(mAdapter1);
        // The paging fields are set before the presenter is created: the page size is set very
        // large and the page is reset to 1.
        PAGE_SIZE = 99999;
        mNextRequestPage = 1;
        presenter1 = new Findex1f3Presenter();
        // onCreate registers this fragment as the view, so results come back through the
        // OnFindex1f3 callbacks below.
        presenter1.onCreate(this);
    }

    @Override
    protected void retryDataAdd() {
        // Without bean1 there are no query values, so no request is made.
        if (bean1 != null) {
            presenter1.get6(bean1.getKey(), bean1.getId(), bean1.getLtNumber());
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
    public String getIdentifier() {
        // The identifier is the current thread's running time in milliseconds, as a string, so
        // successive calls can return different values.
        return "" + SystemClock.currentThreadTimeMillis();
    }

    @Override
    public void OnFindex1f3Success(Object t) {
        mList1 = new ArrayList<>();
        // This assumes the presenter delivers an FtkBeanCom2. Any other type throws
        // ClassCastException.
        mList1 = ((FtkBeanCom2) t).getList();
        set_data(mList1);
    }

    @Override
    public void OnFindex1f3Fail(String msg) {
        OnOrderFail();
    }

    @Override
    public void OnFindex1f3Nodata(String msg) {
        OnOrderNodata();
    }

    /**
     * For a list longer than three, from 0 passes list and any other value passes mList1. Both
     * hold the list just received, so a result of 5 lessons is shown as 5 lessons.
     */
    private void set_data(List<Lesson> list) {
        if (list.size() >= 0) {
            List<Lesson> bb = new ArrayList<>();
            if (list.size() > 3) {
                for (int i = 0; i < 3; i++) {
                    bb.add(list.get(i));
                }
                if (from == 0) {
                    OnOrderSuccess(list);
                } else {
                    OnOrderSuccess(mList1);
                }


            } else {
                OnOrderSuccess(list);
            }
            // On the home page both the title and the more link are hidden. In the list view the
            // more link shows, and the title shows only when title_vis is 1.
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

    /**
     * Sends click_home_page_recommendation with the section name, the fixed commodity type, and
     * the lesson's key, title and private name. Any exception, such as one from a null gradeBean,
     * is swallowed, so tracking never stops the navigation that follows.
     */
    private void saRecommendClick(GradeBean gradeBean, Lesson lesson) {
        try {
            JSONObject obj = new JSONObject();
            obj.put("section", gradeBean.getName());
            obj.put("commodity_type", "网课");
            obj.put("commodity_id", lesson.getKey());
            obj.put("commodity_name", lesson.getTitle());
            obj.put("internal_name_online_course", lesson.getPrivateName());
            SensorsDataAPI.sharedInstance().track("click_home_page_recommendation", obj);
        } catch (Exception ignored) {
        }
    }
}
