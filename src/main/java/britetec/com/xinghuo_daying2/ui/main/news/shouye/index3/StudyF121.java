/*
 * Shows one section of live courses on a study screen, taken either from a StudyBean4 passed in
 * the arguments or from the chosen-class list requested from the server. onCreate reads the
 * arguments, donetworkAdd builds the adapter and presenter, and retryDataAdd then loads data using
 * the presenter and root view created earlier. Results from either source end in OnOrderSuccess or
 * OnOrderNodata. Tapping tv2 opens a full list screen, and row taps open a course's details or
 * claim a free course, which marks the row through the adapter.
 */
package britetec.com.xinghuo_daying2.ui.main.news.shouye.index3;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.libxhnet.newapi.ibean.FtkBeanCom2;
import com.example.libxhnet.newapi.ipresenter.Fstudy1Presenter;
import com.example.libxhnet.newapi.iview.Fstudy1View;
import com.example.libxhnet.oldapi.bean.AssembleTeam;
import com.example.libxhnet.oldapi.bean.GradeBean;
import com.example.libxhnet.oldapi.bean.StudyBean1;
import com.example.libxhnet.oldapi.bean.StudyBean4;
import com.pelvivel.appcommon.BanbenCommonUtilszbiz1;
import com.pelvivel.appcommon.shence.SaUtil;
import com.pelvivel.libutils.app.MyLogUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import britetec.com.xinghuo_daying2.R;
import britetec.com.xinghuo_daying2.ui.main.news.shouye.baseutils.SlbBaseFragmentViewPageYewuList2;

public class StudyF121 extends SlbBaseFragmentViewPageYewuList2 implements Fstudy1View {
    private LinearLayout rootLayout;

    private GradeBean bean, bean1;
    private StudyBean4 bean2;
    private StudyAdapter1 mAdapter1;
    private List<StudyBean1> mList1;
    private Fstudy1Presenter presenter1;


    @Override
    public int getLayoutResId() {
        return R.layout.fragment_grade1_f2;
    }


    /**
     * With null args no arguments are set, so onCreate skips reading them and the inherited fields
     * keep their defaults.
     */
    public static StudyF121 newInstance(Bundle args) {
        StudyF121 fragment = new StudyF121();
        if (args != null) fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onDestroy() {
        // The null check covers a fragment destroyed before donetworkAdd created the presenter;
        // the presenter is released before the base class tears down.
        if (presenter1 != null) presenter1.onDestory();
        super.onDestroy();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            tablayoutId = getArguments().getString("tablayoutId");
            MyLogUtil.e("tablayoutId->", "onCreate->" + tablayoutId);


            // Defaults apply only when a key is absent: a missing rvitem, from, title_vis or
            // bg_vis reads as 1, and a missing name or key reads as empty.
            name = getArguments().getString("name", "");
            key = getArguments().getString("key", "");
            rvitem = getArguments().getInt("rvitem", 1);
            from = getArguments().getInt("from", 1);
            title_vis = getArguments().getInt("title_vis", 1);
            bg_vis = getArguments().getInt("bg_vis", 1);
            bean = getArguments().getParcelable("data");
            bean1 = getArguments().getParcelable("datalist");
            bean2 = (StudyBean4) getArguments().getSerializable("StudyBean4");

            // content1 and content2 are inherited fields; they take the section name and a fixed
            // "查看全部" label.
            content1 = name;
            content2 = "查看全部";
        }
    }

    @Override
    protected void findviewAdd(View view) {
        rootLayout = view.findViewById(R.id.ll91);
    }


    @Override
    protected void donetworkAdd() {
        mList1 = new ArrayList<>();
        // bg_vis 0 selects study1_item3 with divider mode 2, so no row has a divider; any other
        // value selects study1_item2 with mode 1, which leaves a divider on every row but the
        // last.
        if (bg_vis == 0) {
            mAdapter1 = new StudyAdapter1(R.layout.study1_item3, 2);
        } else {
            mAdapter1 = new StudyAdapter1(R.layout.study1_item2, 1);
        }
        recyclerView1.setAdapter(mAdapter1);
        // A from value of 0 shows the loading state at once, before retryDataAdd runs.
        if (from == 0) {
            emptyview1.loading();
        }

        init_adapter(mAdapter1);

        PAGE_SIZE = 99999;
        mNextRequestPage = 1;

        presenter1 = new Fstudy1Presenter();
        presenter1.onCreate(this);
    }

    @Override
    protected void retryDataAdd() {
        String types = "" + PAGE_SIZE;
        String board = "" + mNextRequestPage;

        String tr = tablayoutId;

        emptyview1.notices("暂无课程哦~", "没有网络了,检查一下吧", "正在加载....", "");

        // Without a bundled StudyBean4, the list is fetched by key from
        // netcourse/getChooseClassList under the common base address. The presenter answers
        // through the Fstudy1 callbacks below.
        if (bean2 == null) {
            if (bg_vis == 0) {
                rootLayout.setBackgroundResource(R.drawable.bg_tiku101);
            }
            tv1.setVisibility(View.GONE);
            tv2.setVisibility(View.GONE);
            emptyview1.loading();

            String dizhi1 = BanbenCommonUtilszbiz1.INSTANCE.getDizhi1_comm();
            String url = dizhi1 + "netcourse/getChooseClassList";

            presenter1.get1(url, key);
        } else {
            // Bundled data is applied after a 100 ms delay on the current thread's looper rather
            // than right away.
            new Handler(Looper.myLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    mList1 = new ArrayList<>();
                    mList1 = bean2.getLiveBean().getResourceList();

                    // key and name are replaced with the bundled catalog's values, so a tap on tv2
                    // opens the list for that catalog.
                    key = bean2.getLiveBean().getCatalogKey();
                    name = bean2.getLiveBean().getCatalogName();
                    // A non-empty list gets the filled background and shows tv2 only when isMore
                    // is "1"; an empty list hides tv2 and uses the empty background.
                    if (mList1.size() > 0) {
                        rootLayout.setBackgroundResource(R.drawable.bg_tiku10);
                        if (bean2.getLiveBean().isMore().equals("1")) {
                            tv2.setVisibility(View.VISIBLE);
                        } else {
                            tv2.setVisibility(View.GONE);
                        }
                        OnOrderSuccess(mList1);
                    } else {
                        rootLayout.setBackgroundResource(R.drawable.bg_tiku101);
                        tv2.setVisibility(View.GONE);
                        OnOrderNodata();

                    }
                    tv1.setVisibility(View.VISIBLE);
                }
            }, 100);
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
    protected void onclickAdd() {

        tv2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The intent targets an action string built from the app package name and carries
                // the current name and key with title_vis 0, bg_vis 0, from 1 and a null
                // StudyBean2.
                Intent intent = new Intent((AppUtils.getAppPackageName() + ".hs.act.StudyAct1"));
                intent.putExtra("name", name);
                intent.putExtra("key", key);
                intent.putExtra("rvitem", 1);
                intent.putExtra("from", 1);
                intent.putExtra("title_vis", 0);
                intent.putExtra("bg_vis", 0);
                intent.putExtra("StudyBean2", (Serializable) null);
                requireActivity().startActivity(intent);
            }
        });


        mAdapter1.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {

            }
        });

        mAdapter1.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                // position indexes the adapter data directly; the analytics events report it
                // 1-based as position + 1.
                final StudyBean1 it = (StudyBean1) adapter.getData().get(position);
                int id = view.getId();
                if (id == R.id.tv2) {
                    // The lambda returns null because it implements a Kotlin function type that
                    // returns Unit.
                    isLogin(() -> {
                        // The event label gets a "(全)" suffix when the top activity's class name
                        // contains StudyAct1, which separates taps in the full list from taps in
                        // this section.
                        SaUtil.INSTANCE.setClickList("学习-在线课-今日直播" + (ActivityUtils.getTopActivity().getLocalClassName().contains("StudyAct1") ? "(全)" : ""), "网课", it.getNetCourseKey(), position + 1, "网课详情");
                        Intent intent = new Intent((AppUtils.getAppPackageName() + ".hs.act.LessonDetailActivity"));
                        intent.putExtra("key", it.getNetCourseKey());
                        startActivity(intent);
                        return null;
                    });
                } else if (id == R.id.tv_2) {
                    isLogin(() -> {
                        SaUtil.INSTANCE.setClickList("学习-在线课-今日直播" + (ActivityUtils.getTopActivity().getLocalClassName().contains("StudyAct1") ? "(全)" : ""), "网课", it.getNetCourseKey(), position + 1, "免费领取");
                        getPresenter().freeBuyNetCourse(it.getNetCourseKey(), new Function1<AssembleTeam, Unit>() {
                            @Override
                            public Unit invoke(AssembleTeam assembleTeam) {
                                ToastUtils.showLong("已领取");
                                // After a successful claim the tapped row switches to tv_1; only
                                // one row is marked at a time.
                                mAdapter1.setPos12(position);
                                return null;
                            }
                        });
                        return null;
                    });
                }
            }
        });
    }

    @Override
    public String getIdentifier() {
        // SystemClock.currentThreadTimeMillis returns the calling thread's CPU time in
        // milliseconds, so the identifier usually differs between calls.
        return "" + SystemClock.currentThreadTimeMillis();
    }


    @Override
    public void OnFstudy1Success(Object o) {
        mList1 = new ArrayList<>();
        mList1 = ((FtkBeanCom2) o).getList();

        // Any non-empty result, whatever its length or the from value, is passed whole to
        // OnOrderSuccess; an empty one goes straight to the empty view's no-data state.
        if (mList1.size() > 0) {
            List<StudyBean1> list = new ArrayList<>();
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
        } else {
            emptyview1.nodata();
        }
    }

    @Override
    public void OnFstudy1Nodata(String s) {
        // No-data and failure replies both end in OnOrderNodata, and neither shows the message s.
        OnOrderNodata();
    }

    @Override
    public void OnFstudy1Fail(String s) {
        OnOrderNodata();

    }


}
