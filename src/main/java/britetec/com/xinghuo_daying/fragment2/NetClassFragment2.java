/*
 * Shows a list of courses filtered by exam level and course type, with an auto-advancing banner
 * pager above the list and a promotional popup. onResume settles the level and type and requests
 * the first page of courses. On the first networked visit the level comes from the app-wide level
 * code; after that it comes from the static fields. Each HTTP helper reports back through
 * onRequestSuccess, which routes the response by request code into the list adapter, the banner
 * adapter or the popup. The static ncLevel, ncLevelType and isFirstTime outlive any one instance,
 * so the chosen filter survives the fragment being recreated. onClick serves the radio buttons,
 * the level drop-down, the header text and the popup, and several of those paths start other
 * activities.
 */
package britetec.com.xinghuo_daying.fragment2;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.facebook.drawee.view.SimpleDraweeView;
import com.growingio.android.sdk.collection.GrowingIO;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.squareup.picasso.Picasso;
import com.britetec.baselibrary.utils.DeviceUtil;
import com.britetec.baselibrary.utils.UiUtil;
import com.britetec.baselibrary.widget.NoScrollListView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import britetec.com.xinghuo_daying.AppHolder;
import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.activity.HomeActivity;
import britetec.com.xinghuo_daying.activity.KaoYanHomeActivity;
import britetec.com.xinghuo_daying.activity.ProgressWebViewActivity;
import britetec.com.xinghuo_daying.activity2.MyNetClassActivity2;
import britetec.com.xinghuo_daying.activity2.NewCourseDetailActivity;
import britetec.com.xinghuo_daying.ui.netclass.netclass_video.VideoCoursePlayActivity;
import britetec.com.xinghuo_daying.base.BasePullFragment;
import britetec.com.xinghuo_daying.bean.PopupBean;
import britetec.com.xinghuo_daying.entity.Lunbo;
import britetec.com.xinghuo_daying.entity.NetClass2;
import britetec.com.xinghuo_daying.http.GetLunboImageHttp;
import britetec.com.xinghuo_daying.http.HomePageInfoHttp;
import britetec.com.xinghuo_daying.http.NetClassListHttp2;
import britetec.com.xinghuo_daying.utils.LoginUtil;
import britetec.com.xinghuo_daying.widget.CircleIndicator;

/**
 * Relies on BasePullFragment for onRequestSuccess, onClick, showProgress, setHeadTitle and
 * isHasNetWork. The fragment passes itself as the callback to each of its three HTTP helpers and
 * as the click listener of most of its views.
 */
public class NetClassFragment2 extends BasePullFragment {

    private static final String TAG = "NetClassFragment2";
    /**
     * Static, so the level filter is shared by every instance and kept after this fragment is
     * destroyed. Within this class it holds cet4, cet6 or pe, and it is sent as the level argument
     * of each course list request.
     */
    public static String ncLevel = "cet4";
    /**
     * Static course-type filter; this class sets it to system_course or public_course and sends it
     * with each list request, next to ncLevel.
     */
    public static String ncLevelType = "system_course";
    /**
     * Static and cleared by the first onResume that has a network. Until then, onResume derives
     * ncLevel from the app-wide level code instead of keeping the stored value.
     */
    public static boolean isFirstTime = true;

    private PullToRefreshScrollView pullScrollView;
    private ViewPager viewPager;
    private CircleIndicator vpIndicator;
    private TextView tvRightText;
    private LinearLayout normalView;
    private LinearLayout noNetworkView;

    private RadioGroup rg_ncLevel;
    private RadioGroup rg_ncLevelType;
    private RadioButton rb_cet4;
    private RadioButton rb_cet6;
    private RadioButton rb_pe;
    private RadioButton rb_publicClass;
    private RadioButton rb_systemClass;
    private TextView view1;
    private TextView view2;


    private NoScrollListView lv_netClass;
    /**
     * Reassigned from netClassListHttp on each course list response. The adapter reads it by
     * position, so before the first response it is null and getCount returns 0.
     */
    private List<NetClass2> netClassList;
    private GetLunboImageHttp getLunboImageHttp;
    /**
     * Banner entries from the latest banner response; both the pager adapter and the auto-play
     * tick read this field directly rather than a copy.
     */
    private List<Lunbo> lunbos;
    private LunboPagerAdapter lunboPagerAdapter;
    /**
     * onResume replaces this with a new instance whenever it has a network; onRequestSuccess
     * creates one only when none exists yet.
     */
    private NetClassListAdapter netClassListAdapter;
    /**
     * Sends first-page and next-page list requests and holds the paging state behind isHasMore;
     * its results are read in the request code 11 branch of onRequestSuccess.
     */
    private NetClassListHttp2 netClassListHttp = new NetClassListHttp2(getActivity(), this);
    /**
     * Empty for an anonymous user. It is read once in onViewCreated and then passed unchanged to
     * every list request made by this instance.
     */
    private String userId = "";
    /**
     * getView overwrites this field while binding each row, before that row's labels are chosen,
     * so it reflects only the row bound most recently.
     */
    private boolean ncState = false;//表示课程是否售罄

    /**
     * Serves the popup request, read under request code 4, and reports level switches through
     * changeTypeLevel.
     */
    private HomePageInfoHttp homePageInfoHttp = new HomePageInfoHttp(getActivity(), this);
    /**
     * Filled by the code 4 response. initPopWindow and the popup-image click both dereference it,
     * so they depend on that response having arrived first.
     */
    private PopupBean popupBean;
    /**
     * Private preferences file whose id key holds the id of the last popup shown. onRequestSuccess
     * compares against it so the same popup is not shown twice.
     */
    private SharedPreferences netclass;
    private SimpleDraweeView iv_ppw_popup;
    private ImageView iv_ppw_close;
    /**
     * A new window is built on each initPopWindow call; onPause and the close button dismiss it
     * when it is showing.
     */
    private PopupWindow popupWindow;
    /**
     * Created lazily by setAutoPlayImage once banners exist, and emptied of messages in onDestroy.
     */
    private Handler handler;
    private boolean isFirst = true;
    /**
     * Index of the page viewPager shows. onPageSelected updates it for both swipes and auto-play,
     * and the auto-play tick reads it to choose the next page.
     */
    private int currentPosition;

    /**
     * Made visible in onViewCreated only for level code 03; tapping it opens or closes
     * changeLevelPop.
     */
    private RelativeLayout rlChangeLevel;//切换考试等级
    private TextView tvLevel;
    /**
     * Built once in initLevelPopup. It holds three text options whose clicks switch the app-wide
     * level.
     */
    private PopupWindow changeLevelPop;
    private TextView tvLevelCet4;
    private TextView tvLevelCet6;
    private TextView tvLevelNee;

    private ImageView arrowLevel;
    /**
     * Shared by the opening and closing rotations of arrowLevel; setFillAfter leaves the arrow at
     * the end angle of whichever rotation ran last.
     */
    private Animation animation;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Opened here, before any request can complete, because the popup branch of
        // onRequestSuccess reads and writes this file.
        netclass = getActivity().getSharedPreferences("netclass", Activity.MODE_PRIVATE);
    }

    /**
     * Handles each response by request code: 11 is the course list, 107 the banners and 4 the
     * popup. Separate ifs are used, and the base class is called after this fragment's own
     * updates.
     */
    @Override
    public void onRequestSuccess(int requestCode) {
        if (requestCode == 11) {
            // The list object comes from netClassListHttp, which owns the paging; this fragment
            // only reads it.
            netClassList = netClassListHttp.getNetClassList();
            // Creates the adapter only if onResume has not attached one already; either way
            // notifyDataSetChanged makes the rows re-read netClassList.
            if (netClassListAdapter == null) {
                netClassListAdapter = new NetClassListAdapter();
                lv_netClass.setAdapter(netClassListAdapter);
            }
            netClassListAdapter.notifyDataSetChanged();
            Log.e(TAG, netClassList.toString());
            // Ends the refresh spinner for whichever gesture or call triggered the request; the
            // isRefreshing check skips requests started from onResume or a radio click.
            if (pullScrollView != null && pullScrollView.isRefreshing()) {
                pullScrollView.onRefreshComplete();
            }
            // Pull-up paging is turned on only when the current list holds at least 10 entries.
            // For example, a first page of 10 courses gives Mode.BOTH, and a page of 9 leaves only
            // pull-down.
            if (netClassList != null && netClassList.size() >= 10) {
                if (pullScrollView != null)
                    pullScrollView.setMode(PullToRefreshBase.Mode.BOTH);
            } else {
                if (pullScrollView != null)
                    pullScrollView.setMode(PullToRefreshScrollView.Mode.PULL_FROM_START);
            }

            if (netClassList != null && netClassList.size() > 0) {

            }
        }
        if (requestCode == 107) {
            // lunbos is reassigned before notifyDataSetChanged, because getCount and
            // instantiateItem in the pager adapter read this field.
            lunbos = getLunboImageHttp.getLunbos();
            lunboPagerAdapter.notifyDataSetChanged();
            // Called on every banner response; after the first one it reuses the running loop
            // instead of starting a second one.
            setAutoPlayImage();
            // Builds one description per banner from a fixed prefix plus its index. With 3 banners
            // the indexes are 0, 1 and 2, and they are passed with the pager to the analytics
            // SDK's banner tracking.
            if (lunbos != null && lunbos.size() > 0) {
                List<String> bannerDescriptions = new ArrayList<>();
                for (int i = 0; i < lunbos.size(); i++) {
                    String description = "网课轮播图" + i;
                    bannerDescriptions.add(i, description);
                }
                GrowingIO.getInstance().trackBanner(viewPager, bannerDescriptions);
            }
        }
        if (requestCode == 4) {
            popupBean = homePageInfoHttp.getPopupBean();
            SharedPreferences.Editor editor = netclass.edit();
            String id = netclass.getString("id", "0");
            // Shows the popup only when its id differs from the stored one (default "0"). It then
            // commits the new id synchronously, so later resumes that fetch the same popup do not
            // show it again.
            if (popupBean != null && !id.equals(popupBean.getId())) {
                initPopWindow();
                editor.putString("id", popupBean.getId());
                editor.commit();
            }
        }
        // The base class gets the request code only after the list, banners or popup have been
        // updated here.
        super.onRequestSuccess(requestCode);
    }

    //初始化popwindow
    public void initPopWindow() {
        // The popup is anchored to the activity's decor view, and shown
        // centred with a BitmapDrawable background. Focusable plus outside-touchable lets it be
        // dismissed without the close button.
        View popwindow = getActivity().getLayoutInflater().inflate(R.layout.ppw_popup, null);
        // Both dimensions wrap content, so the popup's size comes from the ppw_popup layout
        // itself.
        popupWindow = new PopupWindow(popwindow, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        iv_ppw_popup = (SimpleDraweeView) popwindow.findViewById(R.id.iv_ppw_popup);
        iv_ppw_close = (ImageView) popwindow.findViewById(R.id.iv_ppw_close);
        View rootview = getActivity().getWindow().getDecorView();
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.showAtLocation(rootview, Gravity.CENTER, 0, 0);
        // The image loads asynchronously after the window is already showing, with default_image_h
        // as the placeholder until it arrives.
        Picasso.with(getActivity())
                .load(popupBean.getImg())
                .placeholder(R.drawable.default_image_h)
                .into(iv_ppw_popup);
        // Both views report to this fragment's onClick, which tells them apart by id for the image
        // and by reference for the close button.
        iv_ppw_popup.setOnClickListener(this);
        iv_ppw_close.setOnClickListener(this);
    }

    //自动轮播
    private void setAutoPlayImage() {
        // Nothing is created or posted until at least one banner has arrived.
        if (lunbos != null && lunbos.size() > 0) {
            if (handler == null)
            handler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    switch (msg.what) {
                        case 1001:
                            isFirst = false;
                            if (lunbos != null && lunbos.size() > 0) {
                                // Each tick moves one page forward. Once currentPosition has
                                // reached the last page, the next tick jumps back to page 0. With
                                // 3 banners the positions go 0, 1, 2, then the next tick
                                // selects page 0.
                                if (currentPosition < lunbos.size() - 1) {
                                    if (viewPager != null) {
                                        viewPager.setCurrentItem(++currentPosition);
                                    }
                                } else {
                                    if (viewPager != null) {
                                        viewPager.setCurrentItem(0);
                                    }
                                }
                            }
                            // Re-posted on every tick, even if lunbos has become empty in the
                            // meantime, so the loop runs every 3.5 seconds until onDestroy removes
                            // its messages.
                            this.sendEmptyMessageDelayed(1001, 3500L);
                            break;
                    }
                }
            };
            // isFirst is cleared by the first tick, so this is the only place the loop is started.
            // Later banner responses reuse the same Handler and send it nothing. The running loop
            // keeps re-posting to that Handler instance through this.sendEmptyMessageDelayed.
            if (isFirst)
                handler.sendEmptyMessageDelayed(1001, 3500L);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Set on every onStart, through the base class, so the header shows this title again
        // whenever the fragment becomes visible.
        setHeadTitle("课程");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            // Drops the pending auto-play tick; without this the loop would keep re-posting itself
            // after the fragment is gone.
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent; the child views are looked up in onViewCreated.
        return View.inflate(getActivity(), R.layout.fragment_netclass2, null);
    }

    /**
     * Binds views, wires the radio groups and the level drop-down, and sends the banner request.
     * The list request is left to onResume.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        pullScrollView = (PullToRefreshScrollView) view.findViewById(R.id.pullScrollView);
        viewPager = (ViewPager) view.findViewById(R.id.vpNetClass);
        vpIndicator = (CircleIndicator) view.findViewById(R.id.vpIndicator);
        tvRightText = (TextView) view.findViewById(R.id.tvRightText);
        normalView = (LinearLayout) view.findViewById(R.id.normalView);
        noNetworkView = (LinearLayout) view.findViewById(R.id.noNetworkView);
        rg_ncLevel = (RadioGroup) view.findViewById(R.id.rg_ncLevel);
        rg_ncLevelType = (RadioGroup) view.findViewById(R.id.rg_ncLevelType);
        rb_cet4 = (RadioButton) view.findViewById(R.id.rb_cet4);
        rb_cet6 = (RadioButton) view.findViewById(R.id.rb_cet6);
        rb_pe = (RadioButton) view.findViewById(R.id.rb_pe);
        rb_publicClass = (RadioButton) view.findViewById(R.id.rb_publicClass);
        rb_systemClass = (RadioButton) view.findViewById(R.id.rb_systemClass);
        // Besides these click listeners, the two radio groups get checked-change listeners further
        // down. CompoundButton.performClick toggles the button, which fires the group listener,
        // before it calls onClick, so onClick sees the updated ncLevel and ncLevelType.
        rb_cet4.setOnClickListener(this);
        rb_cet6.setOnClickListener(this);
        rb_pe.setOnClickListener(this);
        rb_cet4.setOnClickListener(this);
        rb_publicClass.setOnClickListener(this);
        rb_systemClass.setOnClickListener(this);
        view1 = (TextView) view.findViewById(R.id.view1);
        view2 = (TextView) view.findViewById(R.id.view2);
        lv_netClass = (NoScrollListView) view.findViewById(R.id.lv_netClass);

        rlChangeLevel = (RelativeLayout) view.findViewById(R.id.rl_change_level);
        tvLevel = (TextView) view.findViewById(R.id.tv_level_type);
        arrowLevel = (ImageView) view.findViewById(R.id.iv_level);

        // Only level code 03 makes the switcher visible; for any other code it keeps the
        // visibility set in the layout.
        if (AppHolder.getInstance().getLevelType().equals("03"))
            rlChangeLevel.setVisibility(View.VISIBLE);
        rlChangeLevel.setOnClickListener(this);
        // Built here so that changeLevelPop exists before any tap on rlChangeLevel reaches
        // onClick, which uses it without a null check.
        initLevelPopup();

        // An anonymous user is sent as an empty id in every list request.
        if (LoginUtil.checkLogin()) {
            userId = AppHolder.getInstance().getUser().getId();
        } else {
            userId = "";
        }


        //课程级别切换
        rg_ncLevel.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                if (checkedId == rb_cet4.getId()) {
                    ncLevel = "cet4";
                    rb_cet4.setTextColor(Color.parseColor("#17c8ce"));
                    rb_cet6.setTextColor(Color.parseColor("#99000000"));
                    rb_pe.setTextColor(Color.parseColor("#99000000"));
                } else if (checkedId == rb_cet6.getId()) {
                    ncLevel = "cet6";
                    rb_cet6.setTextColor(Color.parseColor("#17c8ce"));
                    rb_cet4.setTextColor(Color.parseColor("#99000000"));
                    rb_pe.setTextColor(Color.parseColor("#99000000"));
                } else if (checkedId == rb_pe.getId()) {
                    ncLevel = "pe";
                    rb_pe.setTextColor(Color.parseColor("#17c8ce"));
                    rb_cet6.setTextColor(Color.parseColor("#99000000"));
                    rb_cet4.setTextColor(Color.parseColor("#99000000"));
                }
            }
        });

        //课程类型切换
        rg_ncLevelType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                if (checkedId == rb_systemClass.getId()) {
                    ncLevelType = "system_course";
                    rb_systemClass.setTextColor(Color.parseColor("#17c8ce"));
                    rb_publicClass.setTextColor(Color.parseColor("#99000000"));
                    view1.setVisibility(View.VISIBLE);
                    view2.setVisibility(View.GONE);
                } else if (checkedId == rb_publicClass.getId()) {
                    ncLevelType = "public_course";
                    rb_publicClass.setTextColor(Color.parseColor("#17c8ce"));
                    rb_systemClass.setTextColor(Color.parseColor("#99000000"));
                    view2.setVisibility(View.VISIBLE);
                    view1.setVisibility(View.GONE);

                }
            }
        });
        // Requests banners once per view creation; pull-down refreshes request them again. The
        // code 107 branch calls notifyDataSetChanged on lunboPagerAdapter, which is assigned a few
        // lines below.
        getLunboImageHttp = new GetLunboImageHttp(getActivity(), this);
        getLunboImageHttp.request("NETWORK_COURSE_BANNER");
        // The pager keeps a 750:260 width-to-height ratio. On a 1080 px wide device the height is
        // 1080 * 260 / 750 = 374 px, because the multiplication runs first and integer division
        // drops the .4.
        viewPager.setLayoutParams(new RelativeLayout.LayoutParams(DeviceUtil.getDeviceWidth(getActivity()), DeviceUtil.getDeviceWidth(getActivity()) * 260 / 750));
        lunboPagerAdapter = new LunboPagerAdapter();
        viewPager.setAdapter(lunboPagerAdapter);
        vpIndicator.setViewPager(viewPager);
    }

    /**
     * Builds the level drop-down once. Its three options route their clicks to onClick, and their
     * colours start from the current level code.
     */
    public void initLevelPopup() {//等级选择
        changeLevelPop = new PopupWindow(getActivity());
        View levelView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_level_popup, null);

        ColorDrawable dw = new ColorDrawable();
        changeLevelPop.setBackgroundDrawable(dw);
        changeLevelPop.setContentView(levelView);
        changeLevelPop.setFocusable(true);
        changeLevelPop.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        changeLevelPop.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        changeLevelPop.setOutsideTouchable(false);

        tvLevelCet4 = (TextView) levelView.findViewById(R.id.tv_level_cet4);
        tvLevelCet6 = (TextView) levelView.findViewById(R.id.tv_level_cet6);
        tvLevelNee = (TextView) levelView.findViewById(R.id.tv_level_nee);
        // Runs after the three options are found, since changeLevelColor writes to them and to
        // tvLevel.
        changeLevelColor();
        tvLevelCet4.setOnClickListener(this);
        tvLevelCet6.setOnClickListener(this);
        tvLevelNee.setOnClickListener(this);
        // Plays the reverse rotation whenever the drop-down closes, whether through an option
        // click, a second tap on rlChangeLevel or focus loss. This undoes the rotation started
        // when it opened.
        changeLevelPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                animation = AnimationUtils.loadAnimation(getContext(), R.anim.arrow_rotate_reverse);
                animation.setFillAfter(true);
                arrowLevel.startAnimation(animation);
            }
        });
    }

    /**
     * Sets the header label and highlights the option that matches the level code: 01, 02 and 03
     * each colour their option 0xff17c8ce and the others 0xffb3b3b3. Any other code leaves the
     * label and colours unchanged.
     */
    public void changeLevelColor() {//考试等级颜色改变
        switch (AppHolder.getInstance().getLevelType()) {
            case "01":
                tvLevel.setText("四级");
                tvLevelCet4.setTextColor(0xff17c8ce);
                tvLevelCet6.setTextColor(0xffb3b3b3);
                tvLevelNee.setTextColor(0xffb3b3b3);
                break;
            case "02":
                tvLevel.setText("六级");
                tvLevelCet6.setTextColor(0xff17c8ce);
                tvLevelCet4.setTextColor(0xffb3b3b3);
                tvLevelNee.setTextColor(0xffb3b3b3);
                break;
            case "03":
                tvLevel.setText("考研");
                tvLevelCet6.setTextColor(0xffb3b3b3);
                tvLevelCet4.setTextColor(0xffb3b3b3);
                tvLevelNee.setTextColor(0xff17c8ce);
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unchecks all five radio buttons when the fragment pauses; onResume repaints their
        // colours from the static fields.
        rb_cet4.setChecked(false);
        rb_cet6.setChecked(false);
        rb_pe.setChecked(false);
        rb_systemClass.setChecked(false);
        rb_publicClass.setChecked(false);
        // Closes the promo popup so it does not stay over the activity while this fragment is
        // paused.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    /**
     * Runs on every return to this screen. With a network it requests the popup and the first list
     * page and attaches a fresh adapter; without one it shows the offline view. In both cases it
     * installs the refresh and pager listeners.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (isHasNetWork(getActivity())) {
            homePageInfoHttp.requestPopup(5);//5标示弹窗
            Log.e(TAG, ncLevel + "  " + ncLevelType);
            // On the first networked resume the level comes from the app-wide code (01 gives cet4,
            // 02 gives cet6, 03 gives pe), and ncLevelType keeps its static value. Later resumes
            // only repaint the buttons and view1/view2 from the stored values.
            if (isFirstTime) {
                if ("01".equals(AppHolder.getInstance().getLevelType())) {
                    rb_cet4.setTextColor(Color.parseColor("#17c8ce"));
                    rb_cet6.setTextColor(Color.parseColor("#99000000"));
                    rb_pe.setTextColor(Color.parseColor("#99000000"));
                    ncLevel = "cet4";
                } else if ("02".equals(AppHolder.getInstance().getLevelType())) {
                    rb_cet6.setTextColor(Color.parseColor("#17c8ce"));
                    rb_cet4.setTextColor(Color.parseColor("#99000000"));
                    rb_pe.setTextColor(Color.parseColor("#99000000"));
                    ncLevel = "cet6";
                } else if ("03".equals(AppHolder.getInstance().getLevelType())) {
                    rb_pe.setTextColor(Color.parseColor("#17c8ce"));
                    rb_cet6.setTextColor(Color.parseColor("#99000000"));
                    rb_cet4.setTextColor(Color.parseColor("#99000000"));
                    ncLevel = "pe";
                }
                // Cleared even when the code matched none of the three branches; in that case
                // ncLevel keeps whatever value it already had.
                isFirstTime = false;
            } else {
                if ("cet4".equals(ncLevel)) {
                    rb_cet4.setTextColor(Color.parseColor("#17c8ce"));
                    rb_cet6.setTextColor(Color.parseColor("#99000000"));
                    rb_pe.setTextColor(Color.parseColor("#99000000"));
                } else if ("cet6".equals(ncLevel)) {
                    rb_cet6.setTextColor(Color.parseColor("#17c8ce"));
                    rb_cet4.setTextColor(Color.parseColor("#99000000"));
                    rb_pe.setTextColor(Color.parseColor("#99000000"));
                } else if ("pe".equals(ncLevel)) {
                    rb_pe.setTextColor(Color.parseColor("#17c8ce"));
                    rb_cet6.setTextColor(Color.parseColor("#99000000"));
                    rb_cet4.setTextColor(Color.parseColor("#99000000"));
                }
                if ("system_course".equals(ncLevelType)) {
                    rb_systemClass.setTextColor(Color.parseColor("#17c8ce"));
                    rb_publicClass.setTextColor(Color.parseColor("#99000000"));
                    view1.setVisibility(View.VISIBLE);
                    view2.setVisibility(View.GONE);
                } else if ("public_course".equals(ncLevelType)) {
                    rb_publicClass.setTextColor(Color.parseColor("#17c8ce"));
                    rb_systemClass.setTextColor(Color.parseColor("#99000000"));
                    view2.setVisibility(View.VISIBLE);
                    view1.setVisibility(View.GONE);
                }
            }
            // Sent after ncLevel is settled above, so the request carries the level derived on
            // this resume.
            netClassListHttp.requestFirst(userId, ncLevel, ncLevelType);
            showProgress(true);
            // Attached before the response arrives. It reads netClassList, which still holds the
            // previous result, so the old rows stay until the code 11 branch updates them.
            netClassListAdapter = new NetClassListAdapter();
            lv_netClass.setAdapter(netClassListAdapter);
        } else {
            // Offline: swaps in noNetworkView and sends no request, so the list keeps its last
            // content.
            setNoNetworkView();
        }

        // Pull-down first re-checks connectivity and switches between the normal and offline
        // views. It then either ends the gesture with a no-network toast or reloads both the first
        // list page and the banners.
        pullScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                setNoNetworkView();
                if (!isHasNetWork(getActivity())) {
                    UiUtil.showShortToast(getActivity(), "无网络连接");
                    if (pullScrollView != null && pullScrollView.isRefreshing()) {
                        pullScrollView.onRefreshComplete();
                    }
                } else {
                    // Formats the current time with its date and time abbreviated, after a
                    // last-updated prefix. The result goes on the top (start) loading layout only,
                    // since the proxy is asked for start true and end false.
                    String label = "最后更新:" + android.text.format.DateUtils.formatDateTime(getActivity(),
                            System.currentTimeMillis(),
                            android.text.format.DateUtils.FORMAT_SHOW_TIME
                                    | android.text.format.DateUtils.FORMAT_SHOW_DATE
                                    | android.text.format.DateUtils.FORMAT_ABBREV_ALL);
                    refreshView.getLoadingLayoutProxy(true, false).setLastUpdatedLabel(label);
                    netClassListHttp.requestFirst(userId, ncLevel, ncLevelType);
                    getLunboImageHttp.request("NETWORK_COURSE_BANNER");
                }
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // Asks netClassListHttp for the next page only while it reports more; otherwise it
                // shows a no-more-data toast.
                if (netClassListHttp.isHasMore()) {
                    netClassListHttp.requestNext(userId, ncLevel, ncLevelType);
                } else
                    UiUtil.showShortToast(getActivity(), "没有更多数据了");
            }
        });
        tvRightText.setOnClickListener(this);

        //添加滑动事件的监听
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                currentPosition = i;

            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // A tap opens the drop-down below rlChangeLevel and rotates the arrow, or closes it if it
        // is already showing. Closing goes through the dismiss listener, which plays the reverse
        // rotation.
        if (v == rlChangeLevel) {
            if (changeLevelPop.isShowing()) {
                changeLevelPop.dismiss();
            } else {
                changeLevelPop.showAsDropDown(rlChangeLevel);
                animation = AnimationUtils.loadAnimation(getContext(), R.anim.arrow_rotate);
                animation.setFillAfter(true);
                arrowLevel.startAnimation(animation);
            }
        }

        // When checkLogin(getActivity(), false) passes, the new level is sent through
        // changeTypeLevel and a progress indicator is shown. Leaving level 03 also restarts in
        // HomeActivity with level extra 1 and finishes this activity. The local level state below
        // is updated whether or not that check passes.
        if (v == tvLevelCet4) {
            if (LoginUtil.checkLogin(getActivity(), false)) {
                homePageInfoHttp.changeTypeLevel("01");
                showProgress(true);
                // Reads the level code before setLevelType overwrites it below, which is how a
                // switch away from 03 is detected.
                if (AppHolder.getInstance().getLevelType().equals("03")) {//从考研切换过来
                    Intent intent = new Intent(getActivity(), HomeActivity.class);
                    intent.putExtra("level", 1);
                    startActivity(intent);
                    getActivity().finish();
                }
            }
            // Resets the local filter to system courses of the chosen level; this branch does not
            // request the list again.
            AppHolder.getInstance().setLevelType("01");
            ncLevel = "cet4";
            ncLevelType = "system_course";
            changeLevelPop.dismiss();
            tvLevel.setText("四级");
            changeLevelColor();
        }
        // Same steps as the cet4 option, with level code 02 and ncLevel cet6.
        if (v == tvLevelCet6) {
            if (LoginUtil.checkLogin(getActivity(), false)) {
                homePageInfoHttp.changeTypeLevel("02");
                showProgress(true);
                if (AppHolder.getInstance().getLevelType().equals("03")) {//从考研切换过来
                    Intent intent = new Intent(getActivity(), HomeActivity.class);
                    intent.putExtra("level", 1);
                    startActivity(intent);
                    getActivity().finish();
                }
            }
            AppHolder.getInstance().setLevelType("02");
            ncLevel = "cet6";
            ncLevelType = "system_course";
            changeLevelPop.dismiss();
            tvLevel.setText("六级");
            changeLevelColor();
        }
        // Here the activity switch goes the other way: KaoYanHomeActivity is started only when the
        // current code is not already 03, and no progress indicator is shown.
        if (v == tvLevelNee) {
            if (LoginUtil.checkLogin(getActivity(), false)) {
                homePageInfoHttp.changeTypeLevel("03");
                if (!AppHolder.getInstance().getLevelType().equals("03")) {
                    Intent intent = new Intent(getActivity(), KaoYanHomeActivity.class);
                    intent.putExtra("level", 1);
                    startActivity(intent);
                    getActivity().finish();
                }
            }
            AppHolder.getInstance().setLevelType("03");
            ncLevel = "pe";
            ncLevelType = "system_course";
            changeLevelPop.dismiss();
            tvLevel.setText("六级");
            changeLevelColor();
        }

        // The header text opens the user's own course list when logged in; otherwise it sends the
        // user to the login screen.
        if (v.getId() == R.id.tvRightText) {
            if (LoginUtil.checkLogin()) {
                Intent intent = new Intent(getActivity(), MyNetClassActivity2.class);
                startActivity(intent);
            } else {
                LoginUtil.intentToLogin(getActivity());
            }

        }

        // Any radio button tap reloads the first page. A tap that changed the selection has
        // already updated ncLevel or ncLevelType through the group listeners before this runs.
        if (v.getId() == R.id.rb_cet4 || v.getId() == R.id.rb_cet6 || v.getId() == R.id.rb_pe || v.getId() == R.id.rb_systemClass || v.getId() == R.id.rb_publicClass) {
            netClassListHttp.requestFirst(userId, ncLevel, ncLevelType);
            showProgress(true);
        }
        // jumpType chooses where the popup image leads. Type 2 opens the web view with contentId
        // as the url extra. Types 3 to 10 post a string event on the default EventBus and then
        // start HomeActivity, with 7 and 8 sharing one event. Any other value starts nothing.
        if (v.getId() == R.id.iv_ppw_popup) {
            Intent intent = new Intent();
            switch (popupBean.getJumpType()) {
                case "2":
                    intent.setClass(getActivity(), ProgressWebViewActivity.class);
                    intent.putExtra("url", popupBean.getContentId());
                    intent.putExtra("title", popupBean.getTitle());
                    startActivity(intent);
                    break;
                case "3":
                    intent.setClass(getActivity(), HomeActivity.class);
                    EventBus.getDefault().post("home");
                    startActivity(intent);
                    break;
                case "4":
                    intent.setClass(getActivity(), HomeActivity.class);
                    EventBus.getDefault().post("netclass-4");
                    startActivity(intent);
                    break;
                case "5":
                    intent.setClass(getActivity(), HomeActivity.class);
                    EventBus.getDefault().post("netclass-5");
                    startActivity(intent);
                    break;
                case "6":
                    intent.setClass(getActivity(), HomeActivity.class);
                    EventBus.getDefault().post("netclass-6");
                    startActivity(intent);
                    break;
                case "7":
                case "8":
                    intent.setClass(getActivity(), HomeActivity.class);
                    EventBus.getDefault().post("commuity");
                    startActivity(intent);
                    break;
                case "9":
                    intent.setClass(getActivity(), HomeActivity.class);
                    EventBus.getDefault().post("book");
                    startActivity(intent);
                    break;
                case "10":
                    intent.setClass(getActivity(), HomeActivity.class);
                    EventBus.getDefault().post("mine");
                    startActivity(intent);
                    break;
            }
        } else if (v == iv_ppw_close) {
            if (popupWindow != null && popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
        }
    }

    /**
     * Shows exactly one of normalView and noNetworkView based on current connectivity. It is
     * called on an offline resume and at the start of every pull-down.
     */
    protected void setNoNetworkView() {
        if (isHasNetWork(getActivity())) {
            normalView.setVisibility(View.VISIBLE);
            noNetworkView.setVisibility(View.GONE);
        } else {
            normalView.setVisibility(View.GONE);
            noNetworkView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * List adapter backed by netClassList. getItem returns null and getItemId returns 0, so each
     * row is reached only through its position in netClassList.
     */
    class NetClassListAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return netClassList == null ? 0 : netClassList.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        /**
         * Binds one course row. It reuses the cached holder, sets the click targets, and then
         * picks the status label, counts and prices from ncType (0 recorded, 1 live, other values
         * a third icon) and isFree.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            NetClassViewHolder netClassViewHolder;
            if (convertView == null) {
                netClassViewHolder = new NetClassViewHolder();
                convertView = View.inflate(getActivity(), R.layout.item_netclass_2, null);
                netClassViewHolder.iv_netClass = (ImageView) convertView.findViewById(R.id.iv_netClass);
                netClassViewHolder.iv_netType_netClass = (ImageView) convertView.findViewById(R.id.iv_netType_netClass);
                netClassViewHolder.iv_play_netClass = (ImageView) convertView.findViewById(R.id.iv_play_netClass);
                netClassViewHolder.tv_title_netClass = (TextView) convertView.findViewById(R.id.tv_title_netClass);
                netClassViewHolder.tv_state_netClass = (TextView) convertView.findViewById(R.id.tv_state_netClass);
                netClassViewHolder.tv_time_netClass = (TextView) convertView.findViewById(R.id.tv_time_netClass);
                netClassViewHolder.tv_limitSale_netClass = (TextView) convertView.findViewById(R.id.tv_limitSale_netClass);
                netClassViewHolder.tv_Sale_netClass = (TextView) convertView.findViewById(R.id.tv_Sale_netClass);
                netClassViewHolder.tv_originalPrice_netClass = (TextView) convertView.findViewById(R.id.tv_originalPrice_netClass);
                // The strike-through flag is added only when a row is first inflated; a recycled
                // row keeps the same TextView and its paint flag.
                netClassViewHolder.tv_originalPrice_netClass.getPaint().setFlags(netClassViewHolder.tv_originalPrice_netClass.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);//中划线
                netClassViewHolder.tv_currentPrice_netClass = (TextView) convertView.findViewById(R.id.tv_currentPrice_netClass);
                netClassViewHolder.tv_teacher_netClass = (TextView) convertView.findViewById(R.id.tv_teacher_netClass);
                netClassViewHolder.rl_netClass = (RelativeLayout) convertView.findViewById(R.id.rl_netClass);
                convertView.setTag(netClassViewHolder);
            } else {
                netClassViewHolder = (NetClassViewHolder) convertView.getTag();
            }
            // Listeners are set again on every bind because a recycled row now stands for a
            // different position.
            netClassViewHolder.rl_netClass.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), NewCourseDetailActivity.class);
                    intent.putExtra("courseId", netClassList.get(position).getId());
                    intent.putExtra("videoId", netClassList.get(position).getNcPreviewLink());
                    // A missing state is sent as "-1", so the detail screen gets an ncState extra
                    // in both branches.
                    if (!TextUtils.isEmpty(netClassList.get(position).getNcState()))
                        intent.putExtra("ncState", netClassList.get(position).getNcState());
                    else
                        intent.putExtra("ncState", "-1");
                    startActivity(intent);
                }
            });
            // The play icon appears only when a preview link exists; tapping it starts the video
            // player with that link as videoId and the course name as its title.
            if (!TextUtils.isEmpty(netClassList.get(position).getNcPreviewLink())) {
                netClassViewHolder.iv_play_netClass.setVisibility(View.VISIBLE);
            } else {
                netClassViewHolder.iv_play_netClass.setVisibility(View.GONE);
            }
            netClassViewHolder.iv_play_netClass.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), VideoCoursePlayActivity.class);
                    intent.putExtra("videoId", netClassList.get(position).getNcPreviewLink());
                    intent.putExtra("videoTitle", netClassList.get(position).getNcName());
                    startActivity(intent);
                }
            });
            if (!TextUtils.isEmpty(netClassList.get(position).getNcLogo())) {
                Glide.with(getActivity())
                        .load(netClassList.get(position).getNcLogo())
                        .placeholder(R.drawable.buffer_course_df)
                        .error(R.drawable.buffer_course_df)
                        .into(netClassViewHolder.iv_netClass);
            }
            if (!TextUtils.isEmpty(netClassList.get(position).getNcState())) {
                // ncState is a fragment field, not a local. A row without a state resets it to
                // false. "4" is the only state that sets it true.
                ncState = netClassList.get(position).getNcState().equals("4");
            } else {
                ncState = false;
            }
            // The current time is formatted in the same pattern that compare_date parses, so it
            // can be compared with the course's time strings.
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date curDate = new Date(System.currentTimeMillis());//获取当前时间
            String date = df.format(curDate);
            // Recorded course. A paid course compares reserveTime (i), saleTime (j) and
            // saleEndTime (k) with the current time, each giving 1 if later, -1 if earlier and 0
            // if equal. i stays -2 when there is no reservation time, which separates the first
            // two status cases.
            if (netClassList.get(position).getNcType() == 0) {//录播课
                netClassViewHolder.iv_netType_netClass.setImageResource(R.drawable.luboke);
                if (netClassList.get(position).getIsFree() == 0) {
                    int i = -2;
                    if (!TextUtils.isEmpty(netClassList.get(position).getReserveTime()))
                        i = compare_date(netClassList.get(position).getReserveTime(), date);
                    int j = compare_date(netClassList.get(position).getSaleTime(), date);
                    int k = compare_date(netClassList.get(position).getSaleEndTime(), date);
                    // Reservation open: the reservation time has passed (i == -1), the sale has
                    // not started (j == 1), and the course is neither bought nor reserved. For
                    // example, reserveTime an hour ago and saleTime a day ahead give i = -1 and j
                    // = 1.
                    if (i == -1 && j == 1 && netClassList.get(position).getIsSaled() == 0 && netClassList.get(position).getIsReserved() == 0) {  //正在预约
                        if (ncState) {
                            netClassViewHolder.tv_state_netClass.setVisibility(View.VISIBLE);
                            netClassViewHolder.tv_state_netClass.setText("已售罄");
                        } else {
                            netClassViewHolder.tv_state_netClass.setVisibility(View.VISIBLE);
                            netClassViewHolder.tv_state_netClass.setText("正在预约");
                        }
                    } else if (i == -2 && j == 1 && netClassList.get(position).getIsSaled() == 0 && netClassList.get(position).getIsReserved() == 0) {
                        if (ncState) {
                            netClassViewHolder.tv_state_netClass.setVisibility(View.VISIBLE);
                            netClassViewHolder.tv_state_netClass.setText("已售罄");
                        } else {
                            netClassViewHolder.tv_state_netClass.setVisibility(View.GONE);
                        }
                    } else if (j == 1 && netClassList.get(position).getIsSaled() == 0 && netClassList.get(position).getIsReserved() == 1) {//已预约
                        netClassViewHolder.tv_state_netClass.setVisibility(View.VISIBLE);
                        netClassViewHolder.tv_state_netClass.setText(" 已预约");
                    } else if (netClassList.get(position).getIsSaled() == 1 && netClassList.get(position).getIsReserved() == 0) {//已经购买
                        netClassViewHolder.tv_state_netClass.setVisibility(View.VISIBLE);
                        netClassViewHolder.tv_state_netClass.setText("已购买");
                    } else {//已售罄
                        if (ncState) {
                            netClassViewHolder.tv_state_netClass.setVisibility(View.VISIBLE);
                            netClassViewHolder.tv_state_netClass.setText("已售罄");
                        } else {
                            netClassViewHolder.tv_state_netClass.setVisibility(View.GONE);
                        }
                    }
                    if (!String.valueOf(netClassList.get(position).getLimitNumber()).equals("") && !String.valueOf(netClassList.get(position).getLimitNumber()).equals("null") && String.valueOf(netClassList.get(position).getLimitNumber()) != null) {//有限售人数
                        netClassViewHolder.tv_limitSale_netClass.setVisibility(View.GONE);
                    } else {//不限售人数
                        netClassViewHolder.tv_limitSale_netClass.setVisibility(View.GONE);
                    }
                    // Before the sale starts on a course with a reservation time, the count shows
                    // reservations; otherwise it shows purchases. A sold-out row shows limitNumber
                    // as its purchase count.
                    if (!TextUtils.isEmpty(netClassList.get(position).getReserveTime()) && j == 1) {
                        if (!String.valueOf(netClassList.get(position).getReserveNumber()).equals("") && !String.valueOf(netClassList.get(position).getReserveNumber()).equals("null")
                                && String.valueOf(netClassList.get(position).getReserveNumber()) != null) {
                            netClassViewHolder.tv_Sale_netClass.setVisibility(View.VISIBLE);
                            netClassViewHolder.tv_Sale_netClass.setText("已有" + netClassList.get(position).getReserveNumber() + "人预约");
                        }
                    } else {
                        if (!String.valueOf(netClassList.get(position).getSaleNumber()).equals("") && !String.valueOf(netClassList.get(position).getSaleNumber()).equals("null")
                                && String.valueOf(netClassList.get(position).getSaleNumber()) != null) {
                            if (ncState) {  //售罄
                                netClassViewHolder.tv_Sale_netClass.setVisibility(View.VISIBLE);
                                netClassViewHolder.tv_Sale_netClass.setText("已有" + netClassList.get(position).getLimitNumber() + "人购买");
                            } else {
                                netClassViewHolder.tv_Sale_netClass.setVisibility(View.VISIBLE);
                                netClassViewHolder.tv_Sale_netClass.setText("已有" + netClassList.get(position).getSaleNumber() + "人购买");
                            }
                        }
                    }
                    // Prices are printed through String.valueOf, and a trailing .0 is removed. For
                    // example, 99.0 becomes ¥99, while 99.5 stays ¥99.5.
                    if (!String.valueOf(netClassList.get(position).getOriginalPrice()).equals("") && !String.valueOf(netClassList.get(position).getOriginalPrice()).equals("null")
                            && String.valueOf(netClassList.get(position).getOriginalPrice()) != null) {
                        netClassViewHolder.tv_originalPrice_netClass.setVisibility(View.VISIBLE);
                        String price = String.valueOf(netClassList.get(position).getOriginalPrice());
                        if (price.endsWith(".0")) {
                            price = price.replace(".0","");
                        }
                        netClassViewHolder.tv_originalPrice_netClass.setText("¥" + price);
                    }
                    if (!String.valueOf(netClassList.get(position).getCurrentPrice()).equals("") && !String.valueOf(netClassList.get(position).getCurrentPrice()).equals("null")
                            && String.valueOf(netClassList.get(position).getCurrentPrice()) != null) {
                        netClassViewHolder.tv_currentPrice_netClass.setVisibility(View.VISIBLE);
                        String price = String.valueOf(netClassList.get(position).getCurrentPrice());
                        if (price.endsWith(".0")) {
                            price = price.replace(".0","");
                        }
                        netClassViewHolder.tv_currentPrice_netClass.setText("¥" + price);
                    }
                } else {
                    // Free recorded course: the label reads received, reads sold out, or is
                    // hidden, and the count is of receipts rather than purchases.
                    if (netClassList.get(position).getIsReceived() == 1) {//已领取
                        netClassViewHolder.tv_state_netClass.setVisibility(View.VISIBLE);
                        netClassViewHolder.tv_state_netClass.setText("已领取");
                    } else {
                        if (ncState) {
                            netClassViewHolder.tv_state_netClass.setVisibility(View.VISIBLE);
                            netClassViewHolder.tv_state_netClass.setText("已售罄");
                        } else {
                            netClassViewHolder.tv_state_netClass.setVisibility(View.GONE);
                        }
                    }
                    if (!String.valueOf(netClassList.get(position).getLimitNumber()).equals("") && !String.valueOf(netClassList.get(position).getLimitNumber()).equals("null")
                            && String.valueOf(netClassList.get(position).getLimitNumber()) != null) {  //有限售人数

                        netClassViewHolder.tv_limitSale_netClass.setVisibility(View.GONE);
                    } else {//不限售人数
                        netClassViewHolder.tv_limitSale_netClass.setVisibility(View.GONE);
                    }
                    if (!String.valueOf(netClassList.get(position).getReceiveNumber()).equals("") && !String.valueOf(netClassList.get(position).getReceiveNumber()).equals("null")
                            && String.valueOf(netClassList.get(position).getReceiveNumber()) != null) {
                        if (ncState) {  //售罄
                            netClassViewHolder.tv_Sale_netClass.setVisibility(View.VISIBLE);
                            netClassViewHolder.tv_Sale_netClass.setText("已有" + netClassList.get(position).getLimitNumber() + "人领取");
                        } else {
                            netClassViewHolder.tv_Sale_netClass.setVisibility(View.VISIBLE);
                            netClassViewHolder.tv_Sale_netClass.setText("已有" + netClassList.get(position).getReceiveNumber() + "人领取");
                        }

                    }
                    // Only the original price is hidden; the current-price view shows the free
                    // label in place of a ¥ amount.
                    netClassViewHolder.tv_originalPrice_netClass.setVisibility(View.GONE);
                    netClassViewHolder.tv_currentPrice_netClass.setText("免费");

                }
            } else if (netClassList.get(position).getNcType() == 1) {  //直播课
                netClassViewHolder.iv_netType_netClass.setImageResource(R.drawable.zhiboke);
                if (netClassList.get(position).getIsFree() == 0) {  //付费课程
                    int i = -2;
                    if (!TextUtils.isEmpty(netClassList.get(position).getReserveTime()))
                        i = compare_date(netClassList.get(position).getReserveTime(), date);
                    int j = compare_date(netClassList.get(position).getSaleTime(), date);
                    int k = compare_date(netClassList.get(position).getSaleEndTime(), date);
                    if (i == -1 && j == 1 && netClassList.get(position).getIsSaled() == 0 && netClassList.get(position).getIsReserved() == 0) {  //正在预约
                        if (ncState) {
                            netClassViewHolder.tv_state_netClass.setVisibility(View.VISIBLE);
                            netClassViewHolder.tv_state_netClass.setText("已售罄");
                        } else {
                            netClassViewHolder.tv_state_netClass.setVisibility(View.VISIBLE);
                            netClassViewHolder.tv_state_netClass.setText("正在预约");
                        }

                    } else if (j == -1 && netClassList.get(position).getIsSaled() == 0 && netClassList.get(position).getIsReserved() == 0) {
                        if (k != -1 && netClassList.get(position).getSaleNumber() < netClassList.get(position).getLimitNumber() && !ncState) {
                            netClassViewHolder.tv_state_netClass.setVisibility(View.GONE);
                        } else {
                            netClassViewHolder.tv_state_netClass.setVisibility(View.VISIBLE);
                            netClassViewHolder.tv_state_netClass.setText("已售罄");
                        }
                    } else if (netClassList.get(position).getIsSaled() == 0 && netClassList.get(position).getIsReserved() == 1) {//已预约
                        netClassViewHolder.tv_state_netClass.setVisibility(View.VISIBLE);
                        netClassViewHolder.tv_state_netClass.setText("已预约");
                    } else if (netClassList.get(position).getIsSaled() == 1 && netClassList.get(position).getIsReserved() == 0) {//已经购买
                        netClassViewHolder.tv_state_netClass.setVisibility(View.VISIBLE);
                        netClassViewHolder.tv_state_netClass.setText("已购买");
                    } else {
                        if (k != -1 && netClassList.get(position).getSaleNumber() < netClassList.get(position).getLimitNumber() && !ncState) {
                            netClassViewHolder.tv_state_netClass.setVisibility(View.GONE);
                        } else {
                            netClassViewHolder.tv_state_netClass.setVisibility(View.VISIBLE);
                            netClassViewHolder.tv_state_netClass.setText("已售罄");
                        }
                    }

                    if (!String.valueOf(netClassList.get(position).getLimitNumber()).equals("") && !String.valueOf(netClassList.get(position).getLimitNumber()).equals("null")
                            && String.valueOf(netClassList.get(position).getLimitNumber()) != null) {  //有限售人数

                        // A limited-purchase label with limitNumber appears under the same
                        // open-sale condition used for the status label above; otherwise it is
                        // hidden.
                        if (k != -1 && netClassList.get(position).getSaleNumber() < netClassList.get(position).getLimitNumber() && !ncState) {
                            netClassViewHolder.tv_limitSale_netClass.setVisibility(View.VISIBLE);
                            netClassViewHolder.tv_limitSale_netClass.setText("限购" + netClassList.get(position).getLimitNumber() + "人");
                        } else {
                            netClassViewHolder.tv_limitSale_netClass.setVisibility(View.GONE);
                        }
                    }
                    // Once the sale has started, the count shows purchases: saleNumber while the
                    // sale is open, limitNumber once it is closed, full or sold out. Before the
                    // start, it shows reservations.
                    if (j == -1) {
                        if (!String.valueOf(netClassList.get(position).getSaleNumber()).equals("") && !String.valueOf(netClassList.get(position).getSaleNumber()).equals("null")
                                && String.valueOf(netClassList.get(position).getSaleNumber()) != null) {
                            if (k != -1 && netClassList.get(position).getLimitNumber() > netClassList.get(position).getSaleNumber() && !ncState) {
                                netClassViewHolder.tv_Sale_netClass.setVisibility(View.VISIBLE);
                                netClassViewHolder.tv_Sale_netClass.setText("已有" + netClassList.get(position).getSaleNumber() + "人购买");
                            } else {
                                netClassViewHolder.tv_Sale_netClass.setVisibility(View.VISIBLE);
                                netClassViewHolder.tv_Sale_netClass.setText("已有" + netClassList.get(position).getLimitNumber() + "人购买");
                            }
                        }
                    } else {
                        if (!String.valueOf(netClassList.get(position).getReserveNumber()).equals("") && !String.valueOf(netClassList.get(position).getReserveNumber()).equals("null")
                                && String.valueOf(netClassList.get(position).getReserveNumber()) != null) {
                            netClassViewHolder.tv_Sale_netClass.setVisibility(View.VISIBLE);
                            netClassViewHolder.tv_Sale_netClass.setText("已有" + netClassList.get(position).getReserveNumber() + "人预约");
                        }
                    }
                    if (!String.valueOf(netClassList.get(position).getOriginalPrice()).equals("") && !String.valueOf(netClassList.get(position).getOriginalPrice()).equals("null")
                            && String.valueOf(netClassList.get(position).getOriginalPrice()) != null) {
                        netClassViewHolder.tv_originalPrice_netClass.setVisibility(View.VISIBLE);
                        String price = String.valueOf(netClassList.get(position).getOriginalPrice());
                        if (price.endsWith(".0")) {
                            price = price.replace(".0","");
                        }
                        netClassViewHolder.tv_originalPrice_netClass.setText("¥" + price);
                    }
                    if (!String.valueOf(netClassList.get(position).getCurrentPrice()).equals("") && !String.valueOf(netClassList.get(position).getCurrentPrice()).equals("null")
                            && String.valueOf(netClassList.get(position).getCurrentPrice()) != null) {
                        netClassViewHolder.tv_currentPrice_netClass.setVisibility(View.VISIBLE);
                        String price = String.valueOf(netClassList.get(position).getCurrentPrice());
                        if (price.endsWith(".0")) {
                            price = price.replace(".0","");
                        }
                        netClassViewHolder.tv_currentPrice_netClass.setText("¥" + price);
                    }

                } else { //免费课程
                    // Free live course: the label reads received, reads sold out, or is hidden. A
                    // limited-sale label appears unless the row is sold out, and the price area
                    // shows the free text.
                    int j = compare_date(netClassList.get(position).getSaleTime(), date);
                    int k = compare_date(netClassList.get(position).getSaleEndTime(), date);
                    int i = compare_date(netClassList.get(position).getNcEndTime(), date);
                    if (netClassList.get(position).getIsReceived() == 1) {//已领取
                        netClassViewHolder.tv_state_netClass.setVisibility(View.VISIBLE);
                        netClassViewHolder.tv_state_netClass.setText("已领取");
                    } else {
                        if (ncState) {
                            netClassViewHolder.tv_state_netClass.setVisibility(View.VISIBLE);
                            netClassViewHolder.tv_state_netClass.setText("已售罄");
                        } else {
                            netClassViewHolder.tv_state_netClass.setVisibility(View.GONE);
                        }
                    }
                    if (!String.valueOf(netClassList.get(position).getLimitNumber()).equals("") && !String.valueOf(netClassList.get(position).getLimitNumber()).equals("null")
                            && String.valueOf(netClassList.get(position).getLimitNumber()) != null) {  //有限售人数
                        Log.e("直播免费课", "1");
                        if (ncState) {   //售罄
                            Log.e("直播免费课", "2");
                            netClassViewHolder.tv_limitSale_netClass.setVisibility(View.GONE);
                        } else {
                            Log.e("直播免费课", "3");
                            netClassViewHolder.tv_limitSale_netClass.setVisibility(View.VISIBLE);
                            netClassViewHolder.tv_limitSale_netClass.setText("限售" + netClassList.get(position).getLimitNumber() + "人");
                        }
                    }
                    if (!String.valueOf(netClassList.get(position).getReceiveNumber()).equals("") && !String.valueOf(netClassList.get(position).getReceiveNumber()).equals("null")
                            && String.valueOf(netClassList.get(position).getReceiveNumber()) != null) {
                        if (ncState) {  //售罄
                            netClassViewHolder.tv_Sale_netClass.setVisibility(View.VISIBLE);
                            netClassViewHolder.tv_Sale_netClass.setText("已有" + netClassList.get(position).getLimitNumber() + "人领取");
                        } else {
                            netClassViewHolder.tv_Sale_netClass.setVisibility(View.VISIBLE);
                            netClassViewHolder.tv_Sale_netClass.setText("已有" + netClassList.get(position).getReceiveNumber() + "人领取");
                        }

                    }
                    netClassViewHolder.tv_originalPrice_netClass.setVisibility(View.GONE);
                    netClassViewHolder.tv_currentPrice_netClass.setText("免费");
                }
            } else {
                // Any ncType other than 0 or 1 only sets this third type icon; the status, count
                // and price views are not set in this branch.
                netClassViewHolder.iv_netType_netClass.setImageResource(R.drawable.huifang2x);
            }
            if (!TextUtils.isEmpty(netClassList.get(position).getNcName())) {
                netClassViewHolder.tv_title_netClass.setText(netClassList.get(position).getNcName());
            }
            String year_live_time = null;
            String month_live_time = null;
            String day_live_time = null;
            String moth_end_time = null;
            String day_end_time = null;
            // The date parts are cut at fixed offsets of the yyyy-MM-dd prefix: characters 0 to 3
            // give the year, 5 to 6 the month and 8 to 9 the day. The end time contributes only
            // its month and day.
            if (netClassList.get(position).getNcLiveTime() != null && !netClassList.get(position).getNcLiveTime().equals("")) {
                year_live_time = netClassList.get(position).getNcLiveTime().substring(0, 4);
                month_live_time = netClassList.get(position).getNcLiveTime().substring(5, 7);
                day_live_time = netClassList.get(position).getNcLiveTime().substring(8, 10);
            }
            if (netClassList.get(position).getNcEndTime() != null && !netClassList.get(position).getNcEndTime().equals("")) {
                moth_end_time = netClassList.get(position).getNcEndTime().substring(5, 7);
                day_end_time = netClassList.get(position).getNcEndTime().substring(8, 10);
            }
            // Recorded courses show only the lesson count. Other types show start year.month.day,
            // a dash, end month.day, then the lesson count.
            if (netClassList.get(position).getNcType() == 0) {
                netClassViewHolder.tv_time_netClass.setText(netClassList.get(position).getCatalogNumber() + "课时");
            } else {
                netClassViewHolder.tv_time_netClass.setText(year_live_time + "." + month_live_time + "." + day_live_time + "-" + moth_end_time + "." + day_end_time + "    " + netClassList.get(position).getCatalogNumber() + "课时");
            }
            if (!TextUtils.isEmpty(netClassList.get(position).getNcTeacher())) {
                netClassViewHolder.tv_teacher_netClass.setText(netClassList.get(position).getNcTeacher());
            }
            return convertView;
        }

        /**
         * Caches each row's child views in the row's tag so recycled rows skip the findViewById
         * lookups.
         */
        class NetClassViewHolder {
            ImageView iv_netClass;
            ImageView iv_netType_netClass;//课程类型 录播/直播
            ImageView iv_play_netClass;//播放
            TextView tv_title_netClass;//标题
            TextView tv_state_netClass;//购买状态
            TextView tv_time_netClass;//课程时间
            TextView tv_teacher_netClass;//老师
            TextView tv_limitSale_netClass;  //限售人数
            TextView tv_Sale_netClass; //已预约人数/已购买人数
            TextView tv_originalPrice_netClass;
            TextView tv_currentPrice_netClass;
            RelativeLayout rl_netClass;
        }
    }

    //轮播器
    class LunboPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return lunbos == null ? 0 : lunbos.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            final Lunbo lunbo = lunbos.get(position);   //获取轮播图列表中的每一项
            ImageView imageView = new ImageView(getActivity());
            ViewPager.LayoutParams params = new ViewPager.LayoutParams();
            params.width = ViewPager.LayoutParams.MATCH_PARENT;
            params.height = ViewPager.LayoutParams.MATCH_PARENT;
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageView.setLayoutParams(params);
            // An empty image path shows the default banner drawable directly; otherwise Picasso
            // loads the path with the same drawable as placeholder.
            if (TextUtils.isEmpty(lunbo.getImgPath())) {
                imageView.setImageResource(R.drawable.buffer_banner_news);
            } else {
                Picasso.with(getActivity()).load(lunbo.getImgPath())
                        .placeholder(R.drawable.buffer_banner_news).into(imageView);
            }
            // A banner tap opens the course detail with nvId as courseId and nrlId as videoId. It
            // passes ncState "-1", the same value the list sends for a row without a state.
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), NewCourseDetailActivity.class);
                    intent.putExtra("courseId", lunbo.getNvId());
                    intent.putExtra("videoId", lunbo.getNrlId());
                    intent.putExtra("ncState", "-1");
                    startActivity(intent);
                }
            });
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the page's view; instantiateItem returned that ImageView as the key, so the
            // cast holds.
            container.removeView((ImageView) object);
        }
    }

    /**
     * Compares two yyyy-MM-dd HH:mm:ss strings and returns 1 if the first is later, -1 if earlier
     * and 0 if equal. Any exception while parsing is printed and also yields 0. For example, an
     * unparsable saleTime gives j = 0, which matches neither the 1 nor the -1 tests in getView.
     */
    private int compare_date(String date1, String date2) {
        // A new formatter on each call; SimpleDateFormat is not thread-safe, and a local instance
        // is never shared.
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date dt1 = df.parse(date1);
            Date dt2 = df.parse(date2);
            if (dt1.getTime() > dt2.getTime()) {
                return 1;
            } else if (dt1.getTime() < dt2.getTime()) {
                return -1;
            } else {
                return 0;
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return 0;
    }
}
