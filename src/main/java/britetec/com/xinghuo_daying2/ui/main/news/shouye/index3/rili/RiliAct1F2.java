/*
 * A fragment that shows one day's calendar lessons. In initData it reads its arguments, creates
 * Frili2Presenter and requests the calendar classes for the day key. OnFrili2Success turns the
 * returned catalog groups into a single-column list of header rows and lesson rows. An EventBus
 * refresh event can replace the key and reload the list. Tapping a lesson row fetches a cloud URL
 * and then video info through StudyPresenter before opening the video detail screen, while
 * emptyView1 shows the loading, success, no-data and network-error states.
 */
package britetec.com.xinghuo_daying2.ui.main.news.shouye.index3.rili;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.libxhnet.EventMsg2;
import com.example.libxhnet.newapi.ipresenter.Frili2Presenter;
import com.example.libxhnet.newapi.iview.Frili2View;
import com.example.libxhnet.oldapi.bean.LessonDetail;
import com.example.libxhnet.oldapi.bean.StudyBean1;
import com.example.libxhnet.oldapi.bean.StudyBean7;
import com.example.libxhnet.oldapi.bean.StudyBean8;
import com.example.libxhnet.oldapi.bean.TodyLesson;
import com.pelvivel.appcommon.BanbenCommonUtilszbiz1;
import com.pelvivel.appcommon.base.LifeV4Fragment;
import com.pelvivel.appcommon.jiekou.Video2Detail;
import com.pelvivel.libbase.emptyview.EmptyViewNewNew;
import com.pelvivel.libbase.widgets.XRecyclerView;
import com.pelvivel.libutils.app.MyLogUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import britetec.com.xinghuo_daying2.R;
import com.pelvivel.appcommon.jiekou.StudyPresenter;

/**
 * 日历 -为了显示直播专用  item
 */
public class RiliAct1F2 extends LifeV4Fragment<StudyPresenter> implements Frili2View {
    public EmptyViewNewNew emptyView1;
    private String tablayoutId;

    public XRecyclerView mRecyclerView;
    /**
     * Flattened rows, built again on every successful response; the span lookup reads this list by
     * position, so it must stay the same list the adapter was given.
     */
    public List<RilistyleBean1> mList;
    public RiliAdapter1 mAdapter;
    /**
     * Starts as the "StudyBean7" argument and is overwritten by each successful response.
     */
    private StudyBean7 bean2;
    public LinearLayout ll6865g;
    public LinearLayout ll3450;
    /**
     * Day key sent with each request: it comes first from the "day" argument and is later replaced
     * by refresh events.
     */
    private String key;

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // presenter1 only exists after initData has run, hence the null check.
        if (presenter1 != null) {
            presenter1.onDestory();
        }
        // Pairs with the register in onCreate; if it were left out, the bus would keep this
        // destroyed fragment as a subscriber.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // EventBus throws if the same subscriber registers twice, so registration only happens
        // when it is missing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Created in initData, before the first refreshdata call; refreshdata relies on it being set.
     */
    private Frili2Presenter presenter1;

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void busMessage1(EventMsg2 message) {
        // Only the "RiliAct1F1Refresh" action is handled: its content1 becomes the new key,
        // loading is shown and the list is fetched again.
        if (TextUtils.equals(message.getAction(), "RiliAct1F1Refresh")) {
            key = message.getContent1();
            emptyView1.loading();
            refreshdata();
        }
    }

    private void refreshdata() {
        String dizhi1 = BanbenCommonUtilszbiz1.INSTANCE.getDizhi1_comm();
        // The request URL is the shared base address plus the calendar path, and the presenter
        // answers through OnFrili2Success, OnFrili2Fail or OnFrili2Nodata.
        String s= dizhi1 +"netcourse/getCalendarClass";
        presenter1.get1(s, key);
    }

    public static RiliAct1F2 newInstance(Bundle args) {
        RiliAct1F2 fragment = new RiliAct1F2();
        // With null args no arguments are set, so initData leaves tablayoutId, bean2 and key null.
        if (args != null) {
            fragment.setArguments(args);
        }
        return fragment;
    }

    @Override
    public StudyPresenter getPresenter() {
        // Returns a new StudyPresenter on every call, so the two calls in the click handler each
        // use their own instance.
        return new StudyPresenter(this);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_rili1_f2;
    }

    @Override
    public String getIdentifier() {
        return null;
    }

    @Override
    public void configView(View view) {
        super.configView(view);
        emptyView1 = view.findViewById(R.id.emptyview1);
        ll6865g = view.findViewById(R.id.ll6865g);
        ll3450 = view.findViewById(R.id.ll3450);
        mRecyclerView = view.findViewById(R.id.recycler_view1);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setNestedScrollingEnabled(false);
        // spanCount is 1, so this grid lays rows out as a single column.
        mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), spanCount, GridLayoutManager.VERTICAL, false));
        mRecyclerView.canScrollVertically(-1);//true表示可以滚动，false表示不能滚动
        emptyView1.bind(ll6865g);
    }

    @Override
    public void handleEvent() {
        super.handleEvent();
    }

    @Override
    public void initData() {
        super.initData();
        // Expected argument keys are "tablayoutId", "StudyBean7" (a Serializable) and "day".
        if (getArguments() != null) {
            tablayoutId = getArguments().getString("tablayoutId");
            MyLogUtil.e("tablayoutId->", "onCreate->" + tablayoutId);
            bean2 = (StudyBean7) getArguments().getSerializable("StudyBean7");
            key = getArguments().getString("day");
        }
        presenter1 = new Frili2Presenter();
        presenter1.onCreate(this);
        refreshdata();
    }

    /**
     * Builds a new adapter for every response instead of updating the existing one, then installs
     * the span lookup and click handling and chooses between the list and the no-data state.
     */
    protected void setNewData(StudyBean7 bean2) {
        mList = new ArrayList<>();
        mList = getMultipleItemData(bean2);
        mAdapter = new RiliAdapter1(mList);
        mAdapter.setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int position) {
                // Both branches return spanCount, so header rows (type 1) and lesson rows (type 2)
                // always take the full row width.
                int type = mList.get(position).getType();
                if (type == 1 || type == 2) {
                    return spanCount;
                } else {
                    return spanCount;
                }
            }
        });
        mRecyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                RilistyleBean1 bean = (RilistyleBean1) adapter.getItem(position);
                // Rows whose live state is empty do nothing when tapped.
                if (bean.getmBean().getLiveState().equals("")) {
                    return;
                }
                if (view.getId() == R.id.ll1333) {
                    // Two nested requests: the cloud URL is fetched by lesson id, and then the
                    // video info; on success both go to goVideo with a LessonDetail, and the
                    // second lambda opens the video with the lesson and URL only.
                    getPresenter().getMTCloudUrl(bean.getmBean().getId(), mTCloudUrl -> {
                        getPresenter().getNetVideoInfo(bean.getmBean().getId(),
                                netVideoInfo -> {
                                    LessonDetail detail = new LessonDetail();
                                    detail.setNetcoursekey(netVideoInfo.getCourseKey());
                                    detail.setTitle(netVideoInfo.getTitle());
                                    detail.setForm(netVideoInfo.getForm());
                                    detail.setEndTime(netVideoInfo.getEndTime());
                                    // Empty prices fall back to "0": a disprice of "" becomes "0",
                                    // while "99" stays "99".
                                    detail.setDisprice(TextUtils.isEmpty(netVideoInfo.getDisprice()) ? "0" : netVideoInfo.getDisprice());
                                    detail.setPrice(!TextUtils.isEmpty(netVideoInfo.getPrice()) ? netVideoInfo.getPrice() : "0");
                                    detail.setPrivateName(netVideoInfo.getPrivateName());
                                    mTCloudUrl.setTeacher(netVideoInfo.getTeacher());
                                    mTCloudUrl.setChargeType(netVideoInfo.getChargeType());
                                    mTCloudUrl.setPeriodId(bean.getmBean().getId());

                                    // The lesson passed on starts with seven empty strings, and
                                    // then its id, name, teacher, live state and live key are
                                    // copied from the tapped row.
                                    TodyLesson qqq7 = new TodyLesson("", "", "", "", "", "", "");
                                    qqq7.setId(bean.getmBean().getId());
                                    qqq7.setName(bean.getmBean().getName());
                                    qqq7.setTeacher(bean.getmBean().getTeacher());
                                    qqq7.setLiveState(bean.getmBean().getLiveState());
                                    qqq7.setLiveKey(bean.getmBean().getLiveKey());
                                    new Video2Detail().goVideo(requireActivity(), qqq7, mTCloudUrl, detail);
                                    // The null return only satisfies the callback's non-void
                                    // return type.
                                    return null;
                            },()->{
                                // video info unavailable: open with the lesson data only
                                TodyLesson qqq7 = new TodyLesson("", "", "", "", "", "", "");
                                qqq7.setId(bean.getmBean().getId());
                                qqq7.setName(bean.getmBean().getName());
                                qqq7.setTeacher(bean.getmBean().getTeacher());
                                qqq7.setLiveState(bean.getmBean().getLiveState());
                                qqq7.setLiveKey(bean.getmBean().getLiveKey());
                                new Video2Detail().goVideo(requireActivity(), qqq7, mTCloudUrl);
                                return null;
                            });
                        return null;
                    });
                }
            }
        });
        // Any row, header rows included, shows ll3450; an empty result shows the no-data state and
        // hides ll3450.
        if (mAdapter.getData().size() > 0) {
            ll3450.setVisibility(View.VISIBLE);
        } else {
            emptyView1.nodata();
            ll3450.setVisibility(View.GONE);
        }
    }

    /**
     * Used by both the layout manager and the span lookup, so changing it changes the column
     * count, but every row still spans the full width.
     */
    public int spanCount = 1;

    /**
     * Each catalog adds a type-1 header that holds only the catalog name, followed by one type-2
     * row per resource. For example, catalogs with 3 and 0 resources give 5 rows: header, 3
     * lessons, header. A null bean or an empty list gives an empty list.
     */
    public List<RilistyleBean1> getMultipleItemData(StudyBean7 mStudyBean7) {
        List<RilistyleBean1> list = new ArrayList<>();
        if (mStudyBean7 != null && mStudyBean7.getList().size() > 0) {
            List<StudyBean8> data = mStudyBean7.getList();
            for (int i = 0; i < data.size(); i++) {
                StudyBean1 data2 = new StudyBean1();
                data2.setName(data.get(i).getCatalogName());
                list.add(new RilistyleBean1(1, data2));
                List<StudyBean1> beans = data.get(i).getResourceList();
                for (int j = 0; j < beans.size(); j++) {
                    list.add(new RilistyleBean1(2, beans.get(j)));
                }
            }
        }
        return list;
    }

    @Override
    public void OnFrili2Success(Object mStudyBean7) {
        //成功
        emptyView1.success();
        // The response object is cast to StudyBean7 and replaces any bean passed in the arguments.
        this.bean2 = (StudyBean7) mStudyBean7;
        setNewData(bean2);
    }

    /**
     * Ends the loading state by switching the empty view to its network-error state.
     */
    @Override
    public void OnFrili2Fail(String str) {
        //失败
        emptyView1.errorNet();
    }

    /**
     * Leaves emptyView1 in whatever state it is already in.
     */
    @Override
    public void OnFrili2Nodata(String msg) {
        //无数据
    }

}
