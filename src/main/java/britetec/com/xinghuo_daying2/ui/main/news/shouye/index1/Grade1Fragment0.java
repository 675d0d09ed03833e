/*
 * Shows one grade's home page: it loads a list of sections, builds a row of tabs and a child
 * fragment per section, and keeps the tabs and the vertical scroll position in step. It also shows
 * a floating animated ball. initData starts the section request through presenter1; its success
 * path runs retryData, which builds the tabs (set_rd_data), checks tab 0 and fills the containers
 * (setupFragments), then requests the floating-ball flag through presenter2. Scrolling picks the
 * tab for the section in view (set_scroll_dibu), and tapping a tab scrolls to its section
 * (set_scroll_rb_change). The scroll flags below keep those two paths from driving each other.
 * EventBus messages reveal the content, trigger reloads and report whether the app bar is
 * collapsed. configView must run before handleEvent and initData, because both use the views it
 * looks up.
 */
package britetec.com.xinghuo_daying2.ui.main.news.shouye.index1;

import android.content.Context;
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
import com.example.libxhnet.EventMsg;
import com.example.libxhnet.EventMsg4;
import com.example.libxhnet.SpUtil;
import com.example.libxhnet.newapi.ibean.Findex2studyBean1;
import com.example.libxhnet.newapi.ipresenter.Findex1f2Presenter;
import com.example.libxhnet.newapi.ipresenter.Findex1f4Presenter;
import com.example.libxhnet.newapi.iview.Findex1f2View;
import com.example.libxhnet.newapi.iview.Findex1f4View;
import com.example.libxhnet.oldapi.bean.GradeBean;
import com.example.libxhnet.oldapi.bean.LiveFlag;
import com.example.libxhutils.widgets.MySwipeRefreshLayout;
import com.pelvivel.appcommon.base.BasePresenter;
import com.pelvivel.appcommon.base.LifeV4Fragment;
import com.pelvivel.appcommon.jiekou.Banner2Detail;
import com.pelvivel.appcommon.widgets.DragFloatView;
import com.pelvivel.appcommon.widgets.NewNestedScrollView;
import com.pelvivel.libbase.emptyview.EmptyViewNewNew;
import com.pelvivel.libglide47.base.util.DisplayUtil;
import com.pelvivel.libutils.app.FragmentHelper;
import com.pelvivel.libutils.data.MmkvUtils;
import com.google.android.material.appbar.AppBarLayout;
import com.galdarix.cellarette.baselibrary.widget.LxLinearLayout;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import britetec.com.xinghuo_daying2.R;
import britetec.com.xinghuo_daying2.ui.main.news.shouye.factorys.Grade1FragmentFactory;

/**
 * 新首页
 */
public class Grade1Fragment0 extends LifeV4Fragment<BasePresenter> {
    private AppBarLayout abl;
    private HorizontalScrollView hs_rg;
    private RadioGroup rg_grade;
    private EmptyViewNewNew emptyview;
    private MySwipeRefreshLayout srfl;
    private NewNestedScrollView slv;
    private LinearLayout llw1, llnew11, lltop11;
    private LxLinearLayout ll1111;

    private String tablayoutId;
    private GradeBean bjyyBeanYewu;
    /**
     * index2 holds the last tab index that scrolled the tab strip; it starts at -1 so the first
     * selection always scrolls it.
     */
    private int curr_pos = 0;
    private int index2 = -1;
    /**
     * scrollY2 and verticalOffset1 cache the latest scroll position and app-bar offset, so tab
     * handlers can use them outside the listeners.
     */
    private int scrollY2 = -1;
    private int verticalOffset1 = -1;
    /**
     * is_scroll_stop is true only while the scroll view is idle or just after scrollToTop; a tab
     * change while collapsed scrolls the content only when it is true.
     */
    private boolean is_scroll_stop;
    /**
     * is_zidong_to_dibu is set when a tab tap had to scroll to the very bottom; while set,
     * onScrollChange skips tab recalculation so the tapped tab stays selected.
     */
    private boolean is_zidong_to_dibu;

    /**
     * rb_name is the grade name, sent with the app-bar state events.
     */
    private String rb_name = "";
    private List<GradeBean> mlistYewu;
    private Findex1f2Presenter presenter1;
    private Findex1f4Presenter presenter2;

    public static Grade1Fragment0 newInstance(GradeBean grade) {
        Grade1Fragment0 fragment = new Grade1Fragment0();
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", grade);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * A null bundle leaves the fragment without arguments, so initData creates no presenters and a
     * pull-to-refresh only stops the spinner.
     */
    public static Grade1Fragment0 newInstance(Bundle bundle) {
        Grade1Fragment0 fragment = new Grade1Fragment0();
        if (bundle != null) {
            fragment.setArguments(bundle);
        }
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
        if (view == null) {
            return;
        }
        srfl = view.findViewById(R.id.srfl);
        abl = view.findViewById(R.id.abl);
        hs_rg = view.findViewById(R.id.hs_rg);
        llnew11 = view.findViewById(R.id.llnew11);
        ll1111 = view.findViewById(R.id.ll1111);
        rg_grade = view.findViewById(R.id.rg_grade);
        emptyview = view.findViewById(R.id.emptyview1);
        slv = view.findViewById(R.id.slv);
        llw1 = view.findViewById(R.id.llw1);
        lltop11 = view.findViewById(R.id.lltop11);
        // The tabs and their top bar stay hidden until an "onRefreshGrade1Fragment0" EventMsg
        // reaches set_vis.
        rg_grade.setVisibility(View.GONE);
        lltop11.setVisibility(View.GONE);
        //浮窗
        drag_float = view.findViewById(R.id.drag_float);
        lav_play = drag_float.findViewById(R.id.lav_play);
    }

    @Override
    public void handleEvent() {
        super.handleEvent();
        srfl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshData();
            }
        });
        abl.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                verticalOffset1 = verticalOffset;
                // AppBarLayout reports offsets of 0 or below, so pull-to-refresh works only when
                // the bar is fully expanded; this keeps the refresh gesture from fighting the
                // collapse scroll.
                srfl.setEnabled(verticalOffset >= 0);
                // 根据偏移设置背景颜色
                set_appbar_scroll(verticalOffset1, abl);
            }
        });
        slv.addScrollChangeListener(new NewNestedScrollView.AddScrollChangeListener() {
            @Override
            public void onScrollChange(int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                scrollY2 = scrollY;
                // After a tab tap has forced the view to the bottom, the sections there cannot
                // reach the top edge, so recalculating from scrollY would select a different tab
                // than the one tapped.
                if (is_zidong_to_dibu) {
                    return;
                }
                set_scroll_dibu(rg_grade, llnew11, lltop11, scrollY2, is_zidong_to_dibu);
            }

            @Override
            public void onScrollState(NewNestedScrollView.ScrollState state) {
                switch (state) {
                    case DRAG:
                    case SCROLLING: {
                        is_scroll_stop = false;
                        is_zidong_to_dibu = false;
                        if (null != ll1111) ll1111.setTouch(true);
                        break;
                    }
                    case IDLE: {
                        // Both flags reset on every state change: a user drag or fling clears any
                        // forced-bottom mode and marks the view as moving.
                        is_scroll_stop = true;
                        is_zidong_to_dibu = false;
                        if (null != ll1111) ll1111.setTouch(false);
                        // At the bottom the last sections can never reach the top, so
                        // set_scroll_dibu is called with true and selects the section after the
                        // one that contains scrollY.
                        if (null != slv && slv.isBottom()) {
                            set_scroll_dibu(rg_grade, llnew11, lltop11, scrollY2, !is_zidong_to_dibu);
                        }
                        break;
                    }
                }
            }
        });
        rg_grade.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                // set_rd_data clears isfirst before adding buttons, so the first check event is
                // swallowed here and does not scroll. That event comes from retryData checking tab
                // 0.
                if (!isfirst) {
                    isfirst = true;
                    SensorsDataAutoTrackHelper.trackRadioGroup(radioGroup, checkedId);
                    return;
                }
                final RadioButton radioButton = radioGroup.findViewById(checkedId);
                if (null == radioButton) {
                    SensorsDataAutoTrackHelper.trackRadioGroup(radioGroup, checkedId);
                    return;
                }
                int index = radioGroup.indexOfChild(radioButton);
                if (null != abl) {
                    // When the bar is fully collapsed, a check may come from set_scroll_dibu
                    // during a scroll. The content is moved only when the view is idle, so a
                    // scroll-driven selection does not pull the view back.
                    if (Math.abs(verticalOffset1) >= abl.getTotalScrollRange()) {
                        if (is_scroll_stop) {
                            set_scroll_rb_change(slv, llnew11, index);
                        }
                        SensorsDataAutoTrackHelper.trackRadioGroup(radioGroup, checkedId);
                        return;
                    }
                }
                // verticalOffset1 starts at -1 and offsets are never positive, so this collapses
                // the app bar before jumping to the section.
                if (verticalOffset1 <= 0) {
                    scrollToTop();
                }
                set_nsv_data(rg_grade, index);
                set_scroll_rb_change(slv, llnew11, index);
                SensorsDataAutoTrackHelper.trackRadioGroup(radioGroup, checkedId);
            }
        });
        // Retry shows the loading state again and repeats the same request as pull-to-refresh.
        emptyview.bind(srfl).setRetryListener(new EmptyViewNewNew.RetryListener() {
            @Override
            public void retry() {
                emptyview.loading();
                refreshData();
            }
        });
    }

    /**
     * Reloads the sections when a grade and presenter1 exist; otherwise it only stops the refresh
     * spinner, since no response would arrive to stop it.
     */
    private void refreshData() {
        if (null != bjyyBeanYewu && null != presenter1) {
            presenter1.get(bjyyBeanYewu.getId(), bjyyBeanYewu.getKey());
        } else {
            srfl.setRefreshing(false);
        }
    }

    /**
     * checkLogin is set once the login check succeeds on a floating-ball tap. The next onResume
     * then skips the flag refresh; the flag is cleared on the next tap.
     */
    private boolean checkLogin;

    @Override
    public void onResume() {
        super.onResume();
        if (!checkLogin) {
            if (SpUtil.INSTANCE.isLogin()) {
                getLiveFlag();
            }
        }
    }

    @Override
    public void initData() {
        super.initData();
        // Guarded because EventBus throws if the same subscriber is registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        if (null != getArguments()) {
            tablayoutId = getArguments().getString("tablayoutId");
            Serializable serializable = getArguments().getSerializable("data");
            if (serializable instanceof GradeBean) {
                bjyyBeanYewu = (GradeBean) serializable;
                rb_name = bjyyBeanYewu.getName();
            }
            mlistYewu = new ArrayList<>();
            emptyview.notices("暂无数据", "没有网络了,检查一下吧", "正在加载....", "");
            emptyview.loading();
            presenter1 = new Findex1f2Presenter();
            presenter2 = new Findex1f4Presenter();
            presenter1.onCreate(new Findex1f2View() {
                @Override
                public void OnFindex1f2Success(Object result) {
                    if (!isAdded()) return;
                    // Reset before the fragments are rebuilt, so the initial tab check cannot
                    // scroll the content.
                    is_scroll_stop = false;//在setFragments前赋值
                    if (result instanceof List) {
                        List list = (List) result;
                        // Elements that are not Findex2studyBean1 are skipped. An empty list
                        // leaves no tabs, and setupFragments then places only the banner.
                        mlistYewu = new ArrayList<>();
                        for (Object o : list) {
                            if (o instanceof Findex2studyBean1) {
                                Findex2studyBean1 bean = (Findex2studyBean1) o;
                                mlistYewu.add(new GradeBean(bean.getLtNumber(), bean.getName(), false, bean.getType(), bean.getKey()));
                            }
                        }
                        retryData(bjyyBeanYewu, mlistYewu);
                    }
                }

                @Override
                public void OnFindex1f2Nodata(String msg) {
                    if (isAdded()) {
                        emptyview.nodata();
                        srfl.setRefreshing(false);
                    }
                }

                @Override
                public void OnFindex1f2Fail(String msg) {
                    if (isAdded()) {
                        emptyview.errorNet();
                        srfl.setRefreshing(false);
                    }
                }

                @Override
                public String getIdentifier() {
                    // The identifier is the current thread's CPU time in milliseconds, as a
                    // string.
                    return String.valueOf(SystemClock.currentThreadTimeMillis());
                }
            });
            if (null != bjyyBeanYewu) {
                presenter1.get(bjyyBeanYewu.getId(), bjyyBeanYewu.getKey());
            }
            // The floating-ball result decides whether the draggable animation is shown and what a
            // tap on it opens.
            presenter2.onCreate(new Findex1f4View() {//浮窗数据
                @Override
                public void OnFindex1f4Success(Object result) {
                    if (!isAdded()) return;
                    if (result instanceof LiveFlag) {
                        LiveFlag liveFlag = (LiveFlag) result;
                        // Ball types "1" and "2" take the image from different fields. Any other
                        // type hides the ball and rewinds the animation.
                        if ("1".equals(liveFlag.getBallType()) || "2".equals(liveFlag.getBallType())) {
                            String imgUrl = "";
                            if ("1".equals(liveFlag.getBallType())) {
                                imgUrl = liveFlag.getImgUrl();
                            } else {
                                if (liveFlag.getXfqAdvertising() != null) {
                                    imgUrl = liveFlag.getXfqAdvertising().getImg();
                                }
                            }
                            // The ball is shown only for a Lottie source whose URL contains ".zip"
                            // or ".json". For other URLs the ball keeps its current visibility.
                            if (imgUrl != null && (imgUrl.contains(".zip") || imgUrl.contains(".json"))) {
                                drag_float.setVisibility(View.VISIBLE);
                                lav_play.setAnimationFromUrl(imgUrl);
                                lav_play.playAnimation();

                                RelativeLayout rl = drag_float.findViewById(R.id.rl);
                                AppCompatImageView iv_close = drag_float.findViewById(R.id.iv_close);
                                // The click listeners are set again on every successful response,
                                // and each one reads the liveFlag from that response.
                                rl.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        MmkvUtils.getInstance().set_common("orderFrom", "悬浮球");
                                        if ("1".equals(liveFlag.getBallType())) {
                                            checkLogin = false;
                                            // Type "1" opens the live page only after the login
                                            // check passes. The callback sets checkLogin so the
                                            // next onResume does not request the flag again.
                                            isLogin(() -> {
                                                checkLogin = true;
                                                new Banner2Detail().goLiveGoodsLiving(liveFlag, getPresenter());
                                                return null;
                                            });
                                        } else {
                                            if ("2".equals(liveFlag.getBallType())) {
                                                if (liveFlag.getXfqAdvertising() != null) {
                                                    new Banner2Detail().toBannerDetail(
                                                            bjyyBeanYewu,
                                                            liveFlag.getXfqAdvertising(),
                                                            "首页精选",
                                                            "悬浮球");
                                                }
                                            }
                                        }
                                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                                    }
                                });
                                iv_close.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        drag_float.setVisibility(View.GONE);
                                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                                    }
                                });
                            }
                        } else {
                            drag_float.setVisibility(View.GONE);
                            lav_play.cancelAnimation();
                            lav_play.setProgress(0.f);
                        }
                    }
                }

                @Override
                public void OnFindex1f4Nodata(String msg) {

                }

                @Override
                public void OnFindex1f4Fail(String msg) {

                }

                @Override
                public String getIdentifier() {
                    return String.valueOf(SystemClock.currentThreadTimeMillis());
                }
            });
        }
    }

    private DragFloatView drag_float;
    private LottieAnimationView lav_play;

    /**
     * Rebuilds every section fragment. It first removes any child tagged with a factory class
     * name, then replaces each factory container keyAt(i) with a new fragment. The list gets a
     * banner entry with id "0" at the front.
     */
    private void setupFragments(GradeBean beforebean, List<GradeBean> list) {
        if (!isAdded()) return;
        SparseArrayCompat<Class<? extends Fragment>> rbIndex2Fragment = Grade1FragmentFactory.get();
        if (null == rbIndex2Fragment || rbIndex2Fragment.isEmpty()) {
            return;
        }
        // 首位插入轮播图部分
        List<GradeBean> mlist = new ArrayList<>(list);
        mlist.add(0, new GradeBean("", "", false, "0", ""));

        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        for (int i = 0; i < rbIndex2Fragment.size(); i++) {
            String key = rbIndex2Fragment.valueAt(i).getName();
            Fragment fragment = getChildFragmentManager().findFragmentByTag(key);
            if (fragment != null) {
                transaction.remove(fragment);
            }
        }
        // Containers are filled by position, but the fragment class is chosen by section id. For
        // sections [id 3, id 1], the list becomes [banner, 3, 1]. Container keyAt(0) gets
        // valueAt(0), keyAt(1) gets valueAt(3) with title_vis 0, and keyAt(2) gets valueAt(1).
        int size = Math.min(mlist.size(), rbIndex2Fragment.size());
        for (int i = 0; i < size; i++) {
            GradeBean data = mlist.get(i);
            Class<? extends Fragment> clazz = null;
            Bundle bundle = new Bundle();
            bundle.putString("name", "轮播图bufen");
            bundle.putInt("rvitem", 1); //RecyclerView的item类型
            bundle.putInt("from", 1);
            // title_vis is 0 only for the first section after the banner, and 1 for every other
            // entry.
            bundle.putInt("title_vis", i == 1 ? 0 : 1);
            bundle.putSerializable("data", beforebean);
            bundle.putSerializable("datalist", data);
            String id = data.getId();
            if ("0".equals(id)) {
                bundle.putString("name", "轮播图bufen");
                clazz = rbIndex2Fragment.valueAt(0);
            } else if ("1".equals(id)) {
                bundle.putString("name", "在线课程");
                clazz = rbIndex2Fragment.valueAt(1);
            } else if ("2".equals(id)) {
                bundle.putString("name", "听力资源");
                clazz = rbIndex2Fragment.valueAt(2);
            } else if ("3".equals(id)) {
                bundle.putString("name", "口语模考");
                clazz = rbIndex2Fragment.valueAt(3);
            } else if ("4".equals(id)) {
                bundle.putString("name", "特训营");
                clazz = rbIndex2Fragment.valueAt(4);
            } else if ("5".equals(id)) {
                bundle.putString("name", "图书推荐");
                clazz = rbIndex2Fragment.valueAt(5);
            } else if ("6".equals(id)) {
                bundle.putString("name", "积分兑换");
                bundle.putInt("rvitem", 2); //RecyclerView的item类型
                clazz = rbIndex2Fragment.valueAt(6);
            } else {
                clazz = rbIndex2Fragment.valueAt(i);
            }
            Fragment fragment = FragmentHelper.newFragment(clazz, bundle);
            transaction.replace(rbIndex2Fragment.keyAt(i), fragment, clazz.getName());
        }
        // State loss is allowed because the response can arrive after the host has saved its
        // state.
        transaction.commitAllowingStateLoss();
    }

    private void retryData(final GradeBean beforebean, List<GradeBean> list) {
        if (!isAdded()) return;
        List<GradeBean> mlist = new ArrayList<>(list);
        set_rd_data(mlist);
        // Checking tab 0 fires a check event that the isfirst flag swallows, so it does not scroll
        // the content.
        set_nsv_data(rg_grade, 0);
        setupFragments(beforebean, mlist);
        getLiveFlag();
    }

    /**
     * Called from onResume when logged in and after each section load. Nothing is requested
     * without a grade.
     */
    private void getLiveFlag() {
        //在onResume时调用
        if (null != presenter2) {
            if (null != bjyyBeanYewu) {
                presenter2.get(bjyyBeanYewu.getId());
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void update(EventMsg event) {
        if (null == event || !isAdded()) {
            return;
        }
        // Both checks run on every event, so one event can match one or both actions.
        if ("onRefreshGrade1Fragment0".equals(event.getAction())) {
            set_vis();
        }
        if ("onRefresh".equals(event.getAction()) && event.getPosition() == 1141) {
            if (null != bjyyBeanYewu && null != presenter1) {
                presenter1.get(bjyyBeanYewu.getId(), bjyyBeanYewu.getKey());
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void update(EventMsg4 event) {
        if (null == event || !isAdded()) {
            return;
        }
        if ("onRefreshGrade1Fragment0".equals(event.getAction())) {
            if (event.getPosition() == 897) {
                set_appbar_scroll(verticalOffset1, abl);
            }
        }
    }

    /**
     * Posts 899 with the grade name when the bar is fully collapsed, otherwise 898, and switches
     * the header background to match. Nothing happens when the bar cannot scroll (range 0).
     */
    private void set_appbar_scroll(int verticalOffset, AppBarLayout abl) {
        if (null == abl || abl.getTotalScrollRange() == 0 || !isAdded()) {
            return;
        }
        Context context = getContext();
        if (null == context) return;
        int ty = Math.abs(verticalOffset);
        if (ty >= abl.getTotalScrollRange()) {
            llw1.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_ffffff1));
            EventMsg4 eventMsg4 = new EventMsg4("onRefresh-HomeFragment", rb_name, 899);
            EventBus.getDefault().post(eventMsg4);
        } else {
            llw1.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_f5f5f91));
            EventMsg4 eventMsg4 = new EventMsg4("onRefresh-HomeFragment", rb_name, 898);
            EventBus.getDefault().post(eventMsg4);
        }
    }

    private void set_vis() {
        if (!isAdded()) return;
        emptyview.success();
        srfl.setRefreshing(false);
        rg_grade.setVisibility(View.VISIBLE);
        lltop11.setVisibility(View.VISIBLE);
    }

    /**
     * Despite its name, this collapses the app bar without animation. is_scroll_stop is set first,
     * so a tab check while collapsed may move the content.
     */
    public void scrollToTop() {
        is_scroll_stop = true;//在收起ABL之前头赋值
        if (null != abl) {
            abl.setExpanded(false, false);
        }
    }

    /**
     * Scrolls to the container of section index in llnew11. Any index above 0 gets an extra 36dp.
     * An out-of-range index, or a child that is not a FrameLayout, does nothing.
     */
    private void set_scroll_rb_change(NewNestedScrollView nsv, LinearLayout lll, int index) {
        if (!isAdded()) {
            return;
        }
        if (null == lll || nsv == null) {
            return;
        }
        if (index >= 0 && index < lll.getChildCount()) {
            View child1 = lll.getChildAt(index);
            if (child1 instanceof FrameLayout) {
                FrameLayout fl = (FrameLayout) child1;
                int padding = (index == 0) ? 0 : (DisplayUtil.dip2px(requireContext(), 36));
                set_scroll_rb_change2(index, nsv, fl, padding);
            }
        }
    }

    private void set_scroll_rb_change2(final int index, NewNestedScrollView nsv, FrameLayout fl, int padding) {
        if (nsv == null || fl == null || srfl == null || llw1 == null) return;

        int top = fl.getTop();
        // total_top1 is the content height from the section's top down, and total_top2 is the
        // visible height below the header. Example: totalHeight 3000, top 2600 gives 400; with
        // srfl 1800 and llw1 200, the visible height is 1600. Since 400 < 1600, the section cannot
        // reach the top, so the view scrolls fully down.
        int total_top1 = nsv.totalHeight - top;
        int total_top2 = srfl.getMeasuredHeight() - llw1.getMeasuredHeight();
        if (total_top1 < total_top2) {
            is_zidong_to_dibu = true;
            nsv.fullScroll(View.FOCUS_DOWN);
        } else {
            is_zidong_to_dibu = false;
            nsv.scrollTo(0, fl.getTop() + padding);
        }
        set_nsv_data(rg_grade, index);
    }

    /**
     * Makes tab index the checked tab at 18sp and resets all other tabs to 16sp. Checking can fire
     * the group's change listener. An out-of-range index changes nothing.
     */
    private void set_nsv_data(RadioGroup rg, int index) {
        if (null == rg) return;
        if (index >= 0 && index < rg.getChildCount()) {
            for (int i = 0; i < rg.getChildCount(); i++) {
                View child2 = rg.getChildAt(i);
                if (child2 instanceof RadioButton) {
                    RadioButton radioButton1 = (RadioButton) child2;
                    radioButton1.setTextSize(16);
                }
            }
            RadioButton rb = (RadioButton) rg.getChildAt(index);
            if (rb != null) {
                rb.setChecked(true);
                rb.setTextSize(18);
                rb.setPadding(11, 0, 11, 0);
            }
            // The tab strip is scrolled only when the selection changes.
            if (index == index2) {
                return;
            }
            index2 = index;
            // 滚动标签栏
            if (null != hs_rg) {
                // The delay lets the new text size apply before scrolling. Tabs 0 and 1 scroll the
                // strip to the left end; higher tabs scroll it to the right end.
                hs_rg.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!isAdded() || hs_rg == null) return;
                        if (index > 1) {
                            hs_rg.fullScroll(HorizontalScrollView.FOCUS_RIGHT);
                        } else {
                            hs_rg.fullScroll(HorizontalScrollView.FOCUS_LEFT);
                        }
                    }
                }, 100);
            }
        }
    }

    /**
     * Replaces all tabs with one unchecked RadioButton per section, in list order. The banner
     * entry is not included.
     */
    private void set_rd_data(List<GradeBean> list) {
        if (!isAdded()) return;
        if (null == rg_grade) return;
        if (null == list) return;
        Context context = getContext();
        if (null == context) return;
        rg_grade.removeAllViews();
        isfirst = false;//在向RadioGroup中增加RadioButton前设置
        for (int i = 0; i < list.size(); i++) {
            RadioButton radioButton = new RadioButton(context);
            RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            radioButton.setTextSize(16);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                radioButton.setTextAppearance(R.style.tab_style2);
            }
            radioButton.setPadding(11, 0, 11, 0);
            radioButton.setButtonDrawable(null);
            radioButton.setBackground(null);
            radioButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            radioButton.setText(list.get(i).getName());
            radioButton.setTextColor(ContextCompat.getColorStateList(context, R.color.color_222_7d));
            radioButton.setLayoutParams(layoutParams);
            radioButton.setGravity(Gravity.CENTER);
            rg_grade.addView(radioButton);
        }
    }

    private boolean isfirst;

    /**
     * Finds the child of lll whose top is strictly below scrollY while the next child's top is
     * strictly above it. The last child is bounded by lltop11. Example: tops 0, 500 and 1200 with
     * scrollY 700 select 1, or 2 when is_zhengchang is true. A scrollY equal to a top matches
     * nothing, and the selection stays as it is.
     */
    private void set_scroll_dibu(RadioGroup rg, LinearLayout lll, LinearLayout lltop11, int scrollY, boolean is_zhengchang) {
        if (null == lll || rg == null || lltop11 == null) return;
        int size = lll.getChildCount();
        for (int i = 0; i < size; i++) {
            View child1 = lll.getChildAt(i);
            if (null != child1) {
                if (i + 1 < size) {
                    View nextView = lll.getChildAt(i + 1);
                    if (null != nextView) {
                        if (scrollY > child1.getTop() && scrollY < nextView.getTop()) {
                            int index = is_zhengchang ? i + 1 : i;
                            set_nsv_data(rg, index);
                            break;
                        }
                    }
                } else {
                    if (scrollY > child1.getTop() && scrollY < lltop11.getTop()) {
                        set_nsv_data(rg, i);
                        break;
                    }
                }
            }
        }

    }

    @Override
    public void onDestroyView() {
        //取消动画
        if (null != lav_play) {
            lav_play.cancelAnimation();
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // The presenters and the EventBus registration belong to the fragment, not its view, so
        // they are released here.
        if (null != presenter1) {
            presenter1.onDestory();
        }
        if (null != presenter2) {
            presenter2.onDestory();
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }
}
