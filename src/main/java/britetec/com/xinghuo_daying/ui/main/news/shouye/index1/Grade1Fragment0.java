/*
 * Builds a home-tab page: an app bar, a horizontal strip of radio-button tabs, and a nested scroll
 * view whose sections are child fragments, with the selected tab kept in step with the scroll
 * position. initData reads the "data" GradeBean and loads the section list through presenter1;
 * retryData then rebuilds the radio buttons, selects the first one and replaces the child
 * fragments in the factory's containers, then asks presenter2 for a floating animated ball. Tab
 * clicks scroll the content to the matching section, while scroll events pick the tab for the
 * section in view. The flags is_scroll_stop, is_zidong_to_dibu and isfirst keep these two paths
 * from re-triggering each other, and EventBus messages reveal the tabs, reload data and replay the
 * header state.
 */
package britetec.com.xinghuo_daying.ui.main.news.shouye.index1;

import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.collection.SparseArrayCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.example.libxhnet.SpUtil;
import com.example.libxhnet.newapi.ibean.Findex2studyBean1;
import com.example.libxhnet.newapi.ipresenter.Findex1f2Presenter;
import com.example.libxhnet.newapi.ipresenter.Findex1f4Presenter;
import com.example.libxhnet.newapi.iview.Findex1f2View;
import com.example.libxhnet.newapi.iview.Findex1f4View;
import com.example.libxhnet.oldapi.bean.GradeBean;
import com.example.libxhnet.oldapi.bean.LiveFlag;
import com.pelvivel.libbase.emptyview.EmptyViewNewNew;
import com.pelvivel.libglide47.base.util.DisplayUtil;
import com.pelvivel.libutils.app.FragmentHelper;
import com.pelvivel.libutils.app.MyLogUtil;
import com.pelvivel.libutils.data.MmkvUtils;
import com.google.android.material.appbar.AppBarLayout;
import com.galdarix.cellarette.baselibrary.widget.LxLinearLayout;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.base.BasePresenter;
import britetec.com.xinghuo_daying.base.EventMsg;
import britetec.com.xinghuo_daying.base.EventMsg4;
import britetec.com.xinghuo_daying.base.LifeV4Fragment;
import britetec.com.xinghuo_daying.ui.main.news.shouye.baseutils.NewNestedScrollView;
import britetec.com.xinghuo_daying.ui.main.news.shouye.factorys.Grade1FragmentFactory;
import britetec.com.xinghuo_daying.utlis.Banner2Detail;
import britetec.com.xinghuo_daying.widegt.DragFloatView;
import britetec.com.xinghuo_daying.widegt.MySwipeRefreshLayout;

/**
 * 适用于主页tab布局
 * 解决滚动可以上下滚动效果
 */
public class Grade1Fragment0 extends LifeV4Fragment<BasePresenter> {

    private int curr_pos = 0;
    /**
     * Last tab index for which the tab strip scroll was scheduled, so that reselecting the same
     * index skips a new timer; -1 means none yet.
     */
    private int index2 = -1;
    /**
     * Latest vertical scroll position of the nested scroll view, used to find which section is in
     * view.
     */
    private int scrollY2 = -1;
    /**
     * Latest AppBarLayout offset; it is 0 when expanded and negative when collapsing, and stays -1
     * until the first callback.
     */
    private int verticalOffset1 = -1;
    private String tablayoutId;
    /**
     * True while a tab click has sent the content to the bottom with fullScroll, so scroll
     * callbacks must not pick a different tab during that motion.
     */
    private boolean is_zidong_to_dibu;
    /**
     * True when scrolling is idle or the app bar was just collapsed by scrollToTop; a tab check
     * only moves the content when this is set, which stops programmatic setChecked calls made
     * during scrolling from causing jumps.
     */
    private boolean is_scroll_stop;
    private GradeBean gradeBean;
    private HorizontalScrollView tabScrollView;
    private RadioGroup rg_grade;
    private EmptyViewNewNew emptyview;
    private MySwipeRefreshLayout refreshLayout;
    private DragFloatView drag_float;
    private AppBarLayout abl;
    private NewNestedScrollView nestedScrollView;
    private LinearLayout contentLayout;
    private LinearLayout lltop11;
    private LxLinearLayout touchLayout;
    private LinearLayout headerLayout;
    /**
     * False right after the radio buttons are rebuilt, so the first check-change event, which
     * comes from the automatic selection of tab 0, is consumed without scrolling.
     */
    private boolean isfirst;
    private LottieAnimationView lav_play;
    private String rb_name = "";
    private List<GradeBean> mlistYewu;
    private Findex1f2Presenter presenter1;
    private Findex1f4Presenter presenter2;
    /**
     * Set true inside the login callback of the floating ball; while it stays true, onResume skips
     * refetching the ball data.
     */
    private boolean checkLogin;

    @Override
    public void onDestroy() {
        // Both presenters are only created when arguments exist, so each one may still be null
        // here.
        if (presenter1 != null) {
            presenter1.onDestory();
        }
        if (presenter2 != null) {
            presenter2.onDestory();
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Stores the bean under "data", the key that initData reads back.
     */
    public static Grade1Fragment0 newInstance(GradeBean bean) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("data", bean);
        Grade1Fragment0 fragment = new Grade1Fragment0();
        fragment.setArguments(bundle);
        return fragment;
    }

    public static Grade1Fragment0 newInstance(Bundle bundle) {
        Grade1Fragment0 fragment = new Grade1Fragment0();
        // A bundle passed here must also hold a "data" GradeBean, because initData calls getName
        // on it whenever arguments are present.
        if (bundle != null) fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public BasePresenter getPresenter() {
        return new BasePresenter(this);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_grade2;
    }

    @Override
    public void configView(View view) {
        super.configView(view);
        refreshLayout = view.findViewById(R.id.rl_refresh);
        abl = view.findViewById(R.id.abl);
        tabScrollView = view.findViewById(R.id.scroll_tab);
        contentLayout = view.findViewById(R.id.llnew11);
        touchLayout = view.findViewById(R.id.ll1111);
        rg_grade = view.findViewById(R.id.rg_grade);
        emptyview = view.findViewById(R.id.emptyview);
        nestedScrollView = view.findViewById(R.id.nested_scrollview_blank);
        headerLayout = view.findViewById(R.id.llw1);
        lltop11 = view.findViewById(R.id.lltop11);
        // The tab strip and top bar stay hidden until an "onRefreshGrade1Fragment0" EventMsg calls
        // set_vis.
        rg_grade.setVisibility(View.GONE);
        lltop11.setVisibility(View.GONE);
        drag_float = view.findViewById(R.id.drag_float);
        lav_play = drag_float.findViewById(R.id.lav_play);
    }

    @Override
    public void handleEvent() {
        super.handleEvent();
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh repeats the initial section request, which on success rebuilds
                // the tabs and child fragments through retryData.
                if (gradeBean != null)
                    presenter1.get(gradeBean.getId(), gradeBean.getKey());
            }
        });
        abl.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                MyLogUtil.e("dasdadsadsadsadadverticalOffset",verticalOffset+"");
                MyLogUtil.e("dasdadsadsadsadadappBarLayout.getTotalScrollRange()",appBarLayout.getTotalScrollRange()+"");
                verticalOffset1 = verticalOffset;
                // Refresh is only enabled while the app bar is fully expanded (offset 0), so a
                // pull gesture while the bar is partly collapsed scrolls the bar instead of
                // starting a refresh.
                if (verticalOffset >= 0) {
                    refreshLayout.setEnabled(true);
                } else {
                    refreshLayout.setEnabled(false);
                }
                set_appbar_scroll(verticalOffset1, abl);
            }
        });
        nestedScrollView.addScrollChangeListener(new NewNestedScrollView.AddScrollChangeListener() {
            @Override
            public void onScrollChange(int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                scrollY2 = scrollY;
                MyLogUtil.e("dasdadsadsadsadadverticalOffsetscrollY",scrollY+"");
                // Skips auto-selection while a tab click is carrying the content to the bottom, so
                // the clicked tab is not replaced by the section passing under the scroll
                // position.
                if (is_zidong_to_dibu) return;
                set_scroll_dibu(rg_grade, contentLayout, lltop11, scrollY2, is_zidong_to_dibu);
            }

            @Override
            public void onScrollState(NewNestedScrollView.ScrollState scrollState) {
                switch (scrollState) {
                    case IDLE:
                        // 已停止
                        is_scroll_stop = true;
                        is_zidong_to_dibu = false;
                        touchLayout.setTouch(false);

                        // 滚动到底部时更新选中的Rb
                        if (nestedScrollView.isBottom()) {
                            set_scroll_dibu(rg_grade, contentLayout, lltop11, scrollY2, !is_zidong_to_dibu);
                        }
                        break;
                    case DRAG:
                        // 拖拽中
                        is_scroll_stop = false;
                        is_zidong_to_dibu = false;
                        touchLayout.setTouch(true);

                        break;
                    case SCROLLING:
                        // 滚动中
                        is_scroll_stop = false;
                        is_zidong_to_dibu = false;
                        touchLayout.setTouch(true);
                        break;
                    default:
                        break;
                }
            }
        });
        rg_grade.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // The first check after set_rd_data comes from retryData's set_nsv_data(rg_grade,
                // 0) and is only tracked, not scrolled to.
                if (!isfirst) {
                    isfirst = true;
                    SensorsDataAutoTrackHelper.trackRadioGroup(radioGroup, i);
                    return;
                }
                int index = radioGroup.indexOfChild((RadioButton) radioGroup.findViewById(i));
                // When the app bar is fully collapsed, the content is moved only if scrolling has
                // stopped; during a scroll, set_nsv_data itself calls setChecked, and moving the
                // content again here would fight the user's drag.
                if (Math.abs(verticalOffset1) >= abl.getTotalScrollRange()) {
                    if (is_scroll_stop) set_scroll_rb_change(nestedScrollView, contentLayout, index);
                    SensorsDataAutoTrackHelper.trackRadioGroup(radioGroup, i);

                    return;
                }
                // With the bar not fully collapsed, it is collapsed at once so that the target
                // section lines up under the tab strip; scrollToTop also sets is_scroll_stop.
                if (verticalOffset1 <= 0) {
                    scrollToTop();
                }
                set_nsv_data(rg_grade, index);
                set_scroll_rb_change(nestedScrollView, contentLayout, index);
                SensorsDataAutoTrackHelper.trackRadioGroup(radioGroup, i);
            }
        });
        emptyview.bind(refreshLayout).setRetryListener(new EmptyViewNewNew.RetryListener() {
            @Override
            public void retry() {
                emptyview.loading();
                if (gradeBean != null)
                    presenter1.get(gradeBean.getId(), gradeBean.getKey());

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!checkLogin && SpUtil.INSTANCE.isLogin()) {
            getLiveFlag();
        }
    }

    @Override
    public void initData() {
        super.initData();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        if (getArguments() != null) {
            tablayoutId = getArguments().getString("tablayoutId");
            MyLogUtil.e("tablayoutId->", "onCreate->" + tablayoutId);
            gradeBean = getArguments().getParcelable("data");
            // Precondition: once arguments exist, "data" must be a non-null GradeBean, or this
            // line throws.
            rb_name = gradeBean.getName();
            mlistYewu = new ArrayList<>();
            emptyview.notices("暂无数据", "没有网络了,检查一下吧", "正在加载....", "");
            emptyview.loading();
            presenter1 = new Findex1f2Presenter();
            presenter2 = new Findex1f4Presenter();
            presenter1.onCreate(new Findex1f2View() {
                @Override
                public String getIdentifier() {
                    // SystemClock.currentThreadTimeMillis is the thread's CPU time, so the
                    // identifier is a string of that value taken at each call.
                    return SystemClock.currentThreadTimeMillis() + "";
                }

                @Override
                public void OnFindex1f2Success(Object mlist1) {
                    // Cleared so that the setChecked calls made by the rebuild in retryData cannot
                    // make onCheckedChanged move the content.
                    is_scroll_stop = false;
                    List<Findex2studyBean1> list = new ArrayList();
                    list = (List<Findex2studyBean1>) mlist1;
                    mlistYewu = new ArrayList<>();
                    for (int i = 0; i < list.size(); i++) {
                        // Each server entry becomes a GradeBean built from its ltNumber, name,
                        // type and key, with false as the third argument; the order of the
                        // response is kept, and it becomes the tab order.
                        mlistYewu.add(new GradeBean(list.get(i).getLtNumber(), list.get(i).getName(), false, list.get(i).getType(), list.get(i).getKey()));
                    }
                    retryData(gradeBean, mlistYewu);
                }

                @Override
                public void OnFindex1f2Fail(String msg) {

                }

                @Override
                public void OnFindex1f2Nodata(String msg) {

                }
            });
            presenter1.get(gradeBean.getId(), gradeBean.getKey());
            presenter2.onCreate(new Findex1f4View() {
                @Override
                public String getIdentifier() {
                    return SystemClock.currentThreadTimeMillis() + "";
                }

                @Override
                public void OnFindex1f4Success(Object bean) {
                    LiveFlag it = (LiveFlag) bean;
                    // Only ball types "1" and "2" are shown; any other type hides the ball and
                    // rewinds its animation to frame 0.
                    if (!it.getBallType().equals("1") && !it.getBallType().equals("2")) {
                        drag_float.setVisibility(View.GONE);
                        lav_play.cancelAnimation();
                        lav_play.setProgress(0);
                        return;
                    }
                    String url = "";

                    // Type "1" takes its animation from imgUrl, and type "2" from the advertising
                    // image; the url stays empty if type "2" has no advertising object.
                    if (it.getBallType().equals("1")) {
                        url = it.getImgUrl();
                    } else {
                        if (it.getXfqAdvertising() != null)
                            url = it.getXfqAdvertising().getImg();
                    }
                    // Only URLs containing ".zip" or ".json" are loaded into the Lottie view;
                    // otherwise the method returns and the ball's visibility is left as it was.
                    if (!url.contains(".zip") && !url.contains(".json"))
                        return;
                    drag_float.setVisibility(View.VISIBLE);
                    lav_play.setAnimationFromUrl(url);
                    lav_play.playAnimation();
                    // Click listeners are attached again on each successful response, so each new
                    // listener replaces the previous one and captures the latest LiveFlag.
                    RelativeLayout llclick = drag_float.findViewById(R.id.ll_click);
                    AppCompatImageView iv_close = drag_float.findViewById(com.ads.demo.R.id.iv_close);
                    llclick.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (it.getXfqAdvertising() != null)
                                getPresenter().advertisingPv(it.getXfqAdvertising().getKey());
                            MmkvUtils.getInstance().set_common("orderFrom", "悬浮球");
                            if (it.getBallType().equals("1")) {
                                // Cleared before the login gate; the callback sets it back to true
                                // before opening the live page, so later onResume calls skip
                                // getLiveFlag while it stays true.
                                checkLogin = false;
                                isLogin(() -> {
                                    checkLogin = true;
                                    new Banner2Detail().goLiveGoodsLiving(it,getPresenter());
                                    return null;
                                });
                            } else if (it.getBallType().equals("2")) {
                                if (it.getXfqAdvertising() != null)
                                    new Banner2Detail().toBannerDetail(gradeBean, it.getXfqAdvertising(), "首页精选", "悬浮球");
                            }
                            SensorsDataAutoTrackHelper.trackViewOnClick(view);
                        }
                    });
                    iv_close.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (drag_float.getVisibility() == View.VISIBLE) {
                                drag_float.setVisibility(View.GONE);
                            }
                            SensorsDataAutoTrackHelper.trackViewOnClick(view);
                        }
                    });
                }

                @Override
                public void OnFindex1f4Fail(String msg) {

                }

                @Override
                public void OnFindex1f4Nodata(String msg) {

                }
            });
        }
    }

    /**
     * 设置fragment
     *
     * @param gradeBean
     * @param list
     */
    private void setupFragments(GradeBean gradeBean, List<GradeBean> list) {

        FragmentTransaction beginTransaction = getChildFragmentManager().beginTransaction();
        SparseArrayCompat fragment = Grade1FragmentFactory.get();
        clear(beginTransaction, fragment);
        fragment.size();
        // Inserts an extra entry at the front, built from empty strings and "0", so child fragment
        // i goes into container keyAt(i) while radio button i still refers to server entry i; this
        // list is a copy made in retryData, so mlistYewu is not changed.
        list.add(0, new GradeBean("", "", false, "0", ""));
        Fragment xinghuoFaGrade1Fragment = new Fragment();
        for (int i = 0; i < list.size(); i++) {
            Bundle bundle = new Bundle();
            bundle.putString("name", "轮播图bufen");
            bundle.putInt("rvitem", 1);
            bundle.putInt("from", 1);
            // Only the child at position 1, the first server entry, gets title_vis 0; every other
            // child gets 1.
            if (i == 1) {
                bundle.putInt("title_vis", 0);
            } else {
                bundle.putInt("title_vis", 1);
            }
            bundle.putParcelable("data", gradeBean);
            bundle.putParcelable("datalist", list.get(i));
            // The id string picks the factory class by its position in the factory's
            // SparseArrayCompat. For example, id "3" uses valueAt(3) with the name "口语模考", and id
            // "6" also switches rvitem to 2.
            if (list.get(i).getId().equals("0")) {
                bundle.putString("name", "轮播图bufen");
                xinghuoFaGrade1Fragment = FragmentHelper.newFragment((Class<? extends Fragment>) fragment.valueAt(0), bundle);
            } else if (list.get(i).getId().equals("1")) {
                bundle.putString("name", "在线课程");
                xinghuoFaGrade1Fragment = FragmentHelper.newFragment((Class<? extends Fragment>) fragment.valueAt(1), bundle);
            } else if (list.get(i).getId().equals("2")) {
                bundle.putString("name", "听力资源");
                xinghuoFaGrade1Fragment = FragmentHelper.newFragment((Class<? extends Fragment>) fragment.valueAt(2), bundle);
            } else if (list.get(i).getId().equals("3")) {
                bundle.putString("name", "口语模考");
                xinghuoFaGrade1Fragment = FragmentHelper.newFragment((Class<? extends Fragment>) fragment.valueAt(3), bundle);
            } else if (list.get(i).getId().equals("4")) {
                bundle.putString("name", "特训营");
                xinghuoFaGrade1Fragment = FragmentHelper.newFragment((Class<? extends Fragment>) fragment.valueAt(4), bundle);
            } else if (list.get(i).getId().equals("5")) {
                bundle.putString("name", "图书推荐");
                xinghuoFaGrade1Fragment = FragmentHelper.newFragment((Class<? extends Fragment>) fragment.valueAt(5), bundle);
            } else if (list.get(i).getId().equals("6")) {
                bundle.putString("name", "积分兑换");
                bundle.putInt("rvitem", 2);
                xinghuoFaGrade1Fragment = FragmentHelper.newFragment((Class<? extends Fragment>) fragment.valueAt(6), bundle);
            }

            // The container is chosen by list position (keyAt(i)), not by id, and the class name
            // is used as the tag that clear later looks up.
            beginTransaction.replace(fragment.keyAt(i), xinghuoFaGrade1Fragment, xinghuoFaGrade1Fragment.getClass().getName());
        }
        beginTransaction.commitAllowingStateLoss();
    }

    /**
     * Creates an instance of each factory class only to get its class name, then removes any child
     * fragment already added under that tag, so a reload does not stack duplicates.
     */
    public void clear(FragmentTransaction beginTransaction, SparseArrayCompat<Class<? extends Fragment>> fragment) {
        for (int i = 0; i < fragment.size(); i++) {
            Fragment fragment1 = FragmentHelper.newFragment(fragment.valueAt(i), null);
            Fragment fragment2 = getChildFragmentManager().findFragmentByTag(fragment1.getClass().getName());
            if (fragment2 != null) {
                beginTransaction.remove(fragment2);
            }
        }
        // commitNow applies the removals at once, before the replacements are built.
        beginTransaction.commitNowAllowingStateLoss();
    }

    /**
     * 根据返回数据重建Rb和子页面
     *
     * @param gradeBean
     * @param templist
     */
    private void retryData(GradeBean gradeBean, List<GradeBean> templist) {
        // Presenter callbacks can arrive after the fragment is detached; without this guard,
        // requireActivity and getChildFragmentManager would throw.
        if (!isAdded()) {
            return;
        }
        // Copied because setupFragments inserts an extra entry at index 0 of the list it receives.
        List<GradeBean> list = new ArrayList<>();
        for (int i = 0; i < templist.size(); i++) {
            list.add(templist.get(i));
        }
        // Radio buttons are built before the insertion, so there is one button for each server
        // entry.
        set_rd_data(list);
        // Sets checked on tab 0, which onCheckedChanged consumes through isfirst, and scrolls the
        // tab strip to the left.
        set_nsv_data(rg_grade, 0);
        setupFragments(gradeBean, list);
        // The floating ball is requested after each successful section load, as well as from
        // onResume.
        getLiveFlag();
    }

    private void getLiveFlag() {
        // Relies on gradeBean being set, which initData does whenever presenter2 exists.
        if (presenter2 != null)
            presenter2.get(gradeBean.getId());
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void update(EventMsg homepageBean) {
        // An "onRefreshGrade1Fragment0" action reveals the tabs and ends the loading and
        // refreshing states; an "onRefresh" action with position 1141 reloads the section list.
        if (homepageBean != null && homepageBean.getAction().equals("onRefreshGrade1Fragment0")) {
            set_vis();
        }
        if (homepageBean != null && homepageBean.getAction().equals("onRefresh") && homepageBean.getPosition() == 1141) {
            if (gradeBean != null)
                presenter1.get(gradeBean.getId(), gradeBean.getKey());
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void update(EventMsg4 homepageBean) {
        // Reapplies the header background and rebroadcasts the collapsed or expanded state when
        // the position is 897; POSTING mode runs this on the poster's thread.
        if (homepageBean != null && homepageBean.getAction().equals("onRefreshGrade1Fragment0") && homepageBean.getPosition() == 897) {
            set_appbar_scroll(verticalOffset1, abl);
        }
    }

    private void set_appbar_scroll(int verticalOffset, AppBarLayout abl) {
        // With no scroll range, the offset check below would always read as collapsed (|0| >= 0),
        // so nothing is done.
        if (abl.getTotalScrollRange() == 0) {
            return;
        }
        // Example: with a range of 300, an offset of -300 counts as fully collapsed, giving the
        // bg_ffffff1 background and an EventMsg4 with position 899; an offset of -120 gives
        // bg_f5f5f91 and position 898. Each event carries the tab name rb_name.
        if (Math.abs(verticalOffset) >= abl.getTotalScrollRange()) {
            headerLayout.setBackground(ContextCompat.getDrawable(requireActivity(), R.drawable.bg_ffffff1));
            EventBus.getDefault().post(new EventMsg4("onRefresh-HomeFragment",rb_name, 899));
        } else {
            headerLayout.setBackground(ContextCompat.getDrawable(requireActivity(), R.drawable.bg_f5f5f91));
            EventBus.getDefault().post(new EventMsg4("onRefresh-HomeFragment",rb_name, 898));
        }
    }

    /**
     * 设置vis
     */
    private void set_vis() {
        emptyview.success();
        refreshLayout.setRefreshing(false);
        rg_grade.setVisibility(View.VISIBLE);
        lltop11.setVisibility(View.VISIBLE);
    }


    /**
     * 滚动到顶部，不然之前滚动位置会显示RadioGroup
     */
    public void scrollToTop() {
        // Set first so that the tab change that follows is allowed to move the content; the call
        // itself collapses the app bar without animation.
        is_scroll_stop = true;
        abl.setExpanded(false, false);
    }

    /**
     * rb切换 滚动自动定位
     *
     * @param nestedScrollView
     * @param contentLayout
     * @param index
     */

    private void set_scroll_rb_change(NewNestedScrollView nestedScrollView, LinearLayout contentLayout, int index) {
        // Every section except the first is scrolled 36dp further than its top; for example, on a
        // density-3 screen index 2 lands 108px below its container's top.
        int h0 = index == 0 ? 0 : DisplayUtil.dip2px(requireActivity(), 36);
        // Content child index is taken to match the radio index, so the content layout must hold
        // one FrameLayout per tab in the same order.
        FrameLayout layout = (FrameLayout) contentLayout.getChildAt(index);
        set_scroll_rb_change2(index, nestedScrollView, layout, h0);
    }

    /**
     * rb切换 滚动自动定位
     *
     * @param index
     * @param nestedScrollView
     * @param layout
     * @param h0
     */
    private void set_scroll_rb_change2(int index, NewNestedScrollView nestedScrollView, FrameLayout layout, int h0) {
        int layoutH = layout.getTop();
        // If the content below the section's top is shorter than the visible area (refresh layout
        // height minus header height), the section cannot reach the top. Example: total 2000, top
        // 1500 leaves 500, and with visible 1200 - 100 = 1100, since 500 < 1100 the view goes to
        // the bottom and flags is_zidong_to_dibu so scroll callbacks do not override the tab.
        if (nestedScrollView.totalHeight - layoutH < refreshLayout.getMeasuredHeight() - headerLayout.getMeasuredHeight()) {
            is_zidong_to_dibu = true;
            nestedScrollView.fullScroll(View.FOCUS_DOWN);
        } else {
            is_zidong_to_dibu = false;
            nestedScrollView.scrollTo(0, layout.getTop() + h0);
        }
        // Re-applies the tab styling; the setChecked inside does not repeat the scroll while
        // is_scroll_stop is false.
        set_nsv_data(rg_grade, index);
    }

    /**
     * rb切换 scroll在滚动下面有一部分会自动滚动到对应的Rb位置
     *
     * @param rd_grade
     * @param index
     */
    private void set_nsv_data(RadioGroup rd_grade, int index) {
        RadioButton radioButton = (RadioButton) rd_grade.getChildAt(index);
        // An index past the last button, as set_scroll_dibu can pass, does nothing.
        if (radioButton == null) return;
        for (int i = 0; i < rd_grade.getChildCount(); i++) {
            ((RadioButton) rd_grade.getChildAt(i)).setTextSize(16);
        }
        ((RadioButton) rd_grade.getChildAt(index)).setChecked(true);
        ((RadioButton) rd_grade.getChildAt(index)).setTextSize(18);
        ((RadioButton) rd_grade.getChildAt(index)).setPadding(11, 0, 11, 0);
        // Restyling happens on every call, but the tab strip scroll is only scheduled when the
        // index differs from the last one.
        if (index == index2) return;
        index2 = index;
        // The scroll runs 100ms later on a one-shot Timer thread and is posted back to the UI
        // thread, presumably after the checked button's new size is laid out; the timer cancels
        // itself after firing.
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                tabScrollView.post(() -> {
                    // The strip is only moved to one end: index 0 or 1 shows the left edge, and
                    // any index from 2 up scrolls it fully right.
                    if (index > 1) {
                        tabScrollView.fullScroll(View.FOCUS_RIGHT);
                    } else {
                        tabScrollView.fullScroll(View.FOCUS_LEFT);
                    }
                });
                timer.cancel();
            }
        }, 100);
    }

    /**
     * rb切换
     *
     * @param mlist
     */

    private void set_rd_data(List<GradeBean> mlist) {
        rg_grade.removeAllViews();
        // Reset so the next check-change event, caused by retryData selecting tab 0, is ignored.
        isfirst = false;
        for (int i = 0; i < mlist.size(); i++) {
            RadioButton rb = new RadioButton(requireActivity());
            RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            rb.setTextSize(16);
            // setTextAppearance(int) exists only from API 23, so older devices keep just the
            // settings made in code.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                rb.setTextAppearance(R.style.tab_style2);
            }
            rb.setPadding(11, 0, 11, 0);
            rb.setButtonDrawable(null);
            rb.setBackground(null);
            rb.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            rb.setText(mlist.get(i).getName());
            rb.setTextColor(ContextCompat.getColorStateList(requireActivity(), R.color.color_222_7d));
            rb.setLayoutParams(params);
            rb.setGravity(Gravity.CENTER);
            rg_grade.addView(rb);
        }
    }

    /**
     * 适用于Rb滚动的fragment在页面到底部，不需要在点击了，自动会上滚到Rb处
     *
     * @param rd_grade
     * @param contentlayout
     * @param topLayout
     * @param scrollY2
     * @param is_zidong_to_dibu_
     */
    private void set_scroll_dibu(RadioGroup rd_grade, LinearLayout contentlayout, LinearLayout topLayout, int scrollY2, boolean is_zidong_to_dibu_) {
        // Picks the section whose top range strictly contains scrollY2. Example: child tops 0, 400
        // and 900, topLayout top 1500, scrollY2 500 gives index 1, or 2 when the flag is true. A
        // value exactly on a top, including 0, selects nothing.
        for (int index = 0; index < contentlayout.getChildCount(); index++) {
            int i_ = index + 1;
            if (i_ < contentlayout.getChildCount()) {
                if (scrollY2 > contentlayout.getChildAt(index).getTop() && scrollY2 < contentlayout.getChildAt(i_).getTop()) {
                    if (!is_zidong_to_dibu_) {
                        set_nsv_data(rd_grade, index);
                    } else {
                        set_nsv_data(rd_grade, i_);
                    }
                }
            } else {
                // The last section has no next child, so its lower bound is topLayout's top, and
                // the flag does not apply here.
                if (scrollY2 > contentlayout.getChildAt(index).getTop() && scrollY2 < topLayout.getTop()) {
                    set_nsv_data(rd_grade, index);
                }
            }
        }
    }


}
