/*
 * Drives a home screen: it inflates the layout, wires the views, sends network requests and routes
 * scanned QR codes to the matching screens. onStart asks homeAllHttp for home data, and onResume
 * asks for page info, the promo popup and, when logged in, the learning-card flag. Every answer
 * comes back through onRequestSuccess with a request code, and each branch reads its own http
 * object's data to fill the banner pager, the radar card, the special catalog list or the popup,
 * or to open the next screen. A scan result reaches onActivityResult, and checkScanResult then
 * matches it by substring and by the level type held in AppHolder. Some state is shared:
 * bannerList and currentPosition link the adapter, the page listener and the auto-play Handler;
 * isOpen mirrors the "isOpenZX" preference; and the result field carries scan text into the
 * code-115 branch.
 */
package britetec.com.xinghuo_daying.fragment2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.RotateAnimation;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import cn.hugo.android.scanner.CaptureActivity;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.collection.GrowingIO;
import com.squareup.picasso.Picasso;
import com.tencent.open.utils.Global;
import com.britetec.baselibrary.utils.UiUtil;
import com.britetec.baselibrary.widget.NoScrollListView;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import britetec.com.xinghuo_daying.AppHolder;
import britetec.com.xinghuo_daying.Constant;
import britetec.com.xinghuo_daying.GiftPacks.GiftPacksMainActivity;
import britetec.com.xinghuo_daying.GiftPacks.bean.ScanVideoBean;
import britetec.com.xinghuo_daying.GiftPacks.bean.VideoDetailsBean;
import britetec.com.xinghuo_daying.GiftPacks.http.GetVideoCatalogsHttp;
import britetec.com.xinghuo_daying.GiftPacks.http.LearningCardHttp;
import britetec.com.xinghuo_daying.GiftPacks.inputanswer.ScanInputActivity;
import britetec.com.xinghuo_daying.GiftPacks.scan2netclass.ScanResourceActivity;
import britetec.com.xinghuo_daying.GiftPacks.scan2netclass.singleviedeo.ScanSinglePlayer;
import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.activity.BookDetail2Activity;
import britetec.com.xinghuo_daying.activity.CommonWordsActivity;
import britetec.com.xinghuo_daying.activity.CommunityNewsDetailActivity;
import britetec.com.xinghuo_daying.activity.CommunityTiziDetailActivity;
import britetec.com.xinghuo_daying.activity.HomeActivity;
import britetec.com.xinghuo_daying.activity.KaoYanHomeActivity;
import britetec.com.xinghuo_daying.activity.MyBoughtPaperActivity;
import britetec.com.xinghuo_daying.ui.netclass.my_netclass.MyNetClassActivity;
import britetec.com.xinghuo_daying.activity.MyNetClassDetailActivity;
import britetec.com.xinghuo_daying.activity.ProgressWebViewActivity;
import britetec.com.xinghuo_daying.activity.RealExamCategoryActivity;
import britetec.com.xinghuo_daying.activity.ReceiveCouponsActivity;
import britetec.com.xinghuo_daying.activity.SimpleExamOnlineActivity;
import britetec.com.xinghuo_daying.activity.SimpleVideoActivity;
import britetec.com.xinghuo_daying.activity.SimpleWritingActivity;
import britetec.com.xinghuo_daying.activity.SimpleWritingDetailActivity;
import britetec.com.xinghuo_daying.activity.WordScreenListenActivity;
import britetec.com.xinghuo_daying.activity.WordScreenListenDetailActivity;
import britetec.com.xinghuo_daying.activity2.BackWordActivity;
import britetec.com.xinghuo_daying.activity2.CapacityReportDetailsActivity;
import britetec.com.xinghuo_daying.activity2.HearingsSpecialActivity;
import britetec.com.xinghuo_daying.activity2.NewCourseDetailActivity;
import britetec.com.xinghuo_daying.activity2.ReadSpecialProjectActivity;
import britetec.com.xinghuo_daying.activity2.ScanListenDetailActivity;
import britetec.com.xinghuo_daying.activity2.TranslateOrWritingActivity;
import britetec.com.xinghuo_daying.adapter.SpecialCatalogAdapter;
import britetec.com.xinghuo_daying.base.BasePullFragment;
import britetec.com.xinghuo_daying.bean.AbilityInfoBean;
import britetec.com.xinghuo_daying.bean.BannerList;
import britetec.com.xinghuo_daying.bean.HomeAllBean;
import britetec.com.xinghuo_daying.bean.PopupBean;
import britetec.com.xinghuo_daying.bean.SpecialCatalogBean;
import britetec.com.xinghuo_daying.bean.SpecialCatalogList;
import britetec.com.xinghuo_daying.entity.HomePageInfo;
import britetec.com.xinghuo_daying.entity.NetClassHour;
import britetec.com.xinghuo_daying.entity.SimpleSeries;
import britetec.com.xinghuo_daying.entity.WordScreenListenDetail;
import britetec.com.xinghuo_daying.http.HomeAllHttp;
import britetec.com.xinghuo_daying.http.HomePageInfoHttp;
import britetec.com.xinghuo_daying.http.MyNetClassHttp;
import britetec.com.xinghuo_daying.http.NetClassHourHttp;
import britetec.com.xinghuo_daying.http.SimpleSeriesHttp;
import britetec.com.xinghuo_daying.http.SpecialCatalogHttp;
import britetec.com.xinghuo_daying.utils.LoginUtil;
import britetec.com.xinghuo_daying.utils.SharedPrefsUtil;
import britetec.com.xinghuo_daying.view.RadarView;
import britetec.com.xinghuo_daying.widget.CircleIndicator;

/**
 * A simple {@link Fragment} subclass.
 */
public class HomeFragment1 extends BasePullFragment {

    /**
     * Request code passed with the CaptureActivity launch; onActivityResult only handles results
     * that carry this code.
     */
    private static final int INTENTE_SCAN_CODE = 0x00;
    private View view;
    private ViewPager vpHome;
    private TextView tv_totalScore;
    HomePageInfo homePageInfo;
    private HomePagerAdapter pagerAdapter;
    private RelativeLayout homo_special_project;
    private RelativeLayout homo_hearing;

    private NoScrollListView lv_special_catalog;
    /**
     * Sends the series lookup for "??" scan codes; its parsed SimpleSeries is read in the code-115
     * branch of onRequestSuccess.
     */
    private SimpleSeriesHttp simpleSeriesHttp = new SimpleSeriesHttp(getActivity(), this);
    /**
     * nvId is set in the code-3 branch and videoId in the code-7 branch; both go into the
     * MyNetClassDetailActivity launch.
     */
    private String nvId, videoId;
    /**
     * Holds scan text. onActivityResult stores the raw scan here, and the "??" branch overwrites
     * it with the extracted middle part. The zmtl and jxz/ch/xzfy branches of code 115 read it.
     */
    private String result;
    /**
     * Sends the video-catalog request for gift-pack scans of type "2"; its ScanVideoBean is read
     * in the code-109 branch.
     */
    private GetVideoCatalogsHttp getVideoCatalogsHttp = new GetVideoCatalogsHttp(getActivity(), this);
    private AutoRelativeLayout rl_combo_prefecture;
    private AutoRelativeLayout rl_new_topic_listening;
    private ScrollView scrollView;
    private float y, y1;
    private RelativeLayout lv_new_giftpack;
    private ImageView arrowLevel;
    private TextView tvLevel;
    private RelativeLayout rlChangeLevel;
    private PopupWindow changeLevelPop;
    private TextView tvLevelCet4;
    private TextView tvLevelCet6;
    private TextView tvLevelNee;
    private Animation animation;
    private ImageView ivScanCode;
    private RadarView radar_view;
    private boolean zhuanXian = false;
    /**
     * Sends requestHomeInfo, requestPopup and changeTypeLevel; its home info is read for code 0
     * and its popup bean for code 4.
     */
    private HomePageInfoHttp homePageInfoHttp = new HomePageInfoHttp(getActivity(), this);
    private TextView tvRightHit;
    private ImageView iv_ppw_close;
    private SimpleDraweeView iv_ppw_popup;
    private SimpleDraweeView sdvRecommand;
    private LinearLayout ll_wrong_dictionary_book;
    /**
     * Boxed flag that starts false and is replaced by the code-2 answer. It decides whether the
     * gift-pack entry is visible and whether gift-pack scans of type "1" and "2" go ahead or show
     * a not-activated toast.
     */
    private Boolean learnCardComBean = false;
    private SimpleDraweeView sdvHot;
    private NetClassHourHttp netClassHourHttp = new NetClassHourHttp(getActivity(), this);
    /**
     * Replaced by the code-7 answer; only its first entry is used.
     */
    private List<NetClassHour> netClassHourList = new ArrayList<>();
    private TextView tvReportTitle;
    private AutoLinearLayout all;
    /**
     * Stays null until the first code-1 answer, so the pager adapter reports zero pages before
     * that.
     */
    private List<BannerList> bannerList;
    private CircleIndicator vpIndicator;
    /**
     * Auto-play Handler, built once by setAutoPlayImage; onDestroy removes its pending messages.
     */
    private Handler handler;
    /**
     * Index of the page being shown. Both the page-change listener and the auto-play ticks write
     * it, so auto-play carries on from a page the user swiped to.
     */
    private int currentPosition;
    /**
     * Built again on every onStart, along with learningCardHttp, before the home request is sent.
     */
    private HomeAllHttp homeAllHttp;
    private HomeAllBean homeAllBean;
    //专项目录
    private List<SpecialCatalogList> specialCatalogList;
    private SpecialCatalogHttp specialCatalogHttp;
    private List<SpecialCatalogBean> catalogBeanList;
    private TextView tv_zhuangXian_right;
    /**
     * Private preferences file "home"; under key "id" it keeps the id of the last popup that was
     * shown.
     */
    private SharedPreferences home;
    /**
     * Set to true until the first auto-play tick runs; while it is true, setAutoPlayImage posts
     * the first tick.
     */
    private boolean isFirst = true;
    private PopupWindow popupWindow;
    private int top;

    public HomeFragment1() {
        // Required empty public constructor

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built here, before onCreateView, so that initView can attach it to the pager.
        pagerAdapter = new HomePagerAdapter();
        // Uses getActivity, so it needs the fragment to be attached, which it is by onCreate.
        home = getActivity().getSharedPreferences("home", Context.MODE_PRIVATE);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // view must be set before initView runs, since every lookup in initView goes through
        // view.findViewById.
        view = inflater.inflate(R.layout.fragment_home_layout, container, false);
        initView();
        return view;
    }

    private AutoLinearLayout ll_exercise_history, ll_my_wrong_topic, ll_topic_collect;
    private PopupBean popupBean;

    /**
     * Builds the promo popup and shows it centred over the fragment's root view. popupBean must
     * already hold the popup data; the code-4 branch calls this only after its null check.
     */
    public void initPopWindow () {
        View popwindow = getActivity().getLayoutInflater().inflate(R.layout.ppw_popup, null);
        popupWindow = new PopupWindow(popwindow, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        iv_ppw_popup = (SimpleDraweeView) popwindow.findViewById(R.id.iv_ppw_popup);
        iv_ppw_close = (ImageView) popwindow.findViewById(R.id.iv_ppw_close);

        View rootview = view;

        // With a background drawable plus focusable and outside-touchable set, a tap outside the
        // window or the Back key closes it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // popupWindow was just built, so the instanceof test is true and the VdsAgent call runs,
        // taking the window and the same position arguments.
        if (!(popupWindow instanceof PopupWindow)) {
            popupWindow.showAtLocation(rootview, Gravity.CENTER, 0, 0);
        } else {
            VdsAgent.showAtLocation(popupWindow, rootview, Gravity.CENTER, 0, 0);
        }


        // Picasso shows the default image until the popup image loads. A tap on the image goes to
        // the iv_ppw_popup branch of onClick.
        Picasso.with(getActivity()).load(popupBean.getImg()).placeholder(R.drawable.default_image_h).into(iv_ppw_popup);
        iv_ppw_popup.setOnClickListener(this);
    }

    /**
     * Builds the level drop-down once; initView calls it after tvLevel and arrowLevel are found,
     * because changeLevelColor and the dismiss listener use those views.
     */
    public void initLevelPopup () {
        changeLevelPop = new PopupWindow(getActivity());

        View levelView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_level_popup, null);

        //设置弹出窗体的View
        changeLevelPop.setContentView(levelView);
        //设置弹出窗体的宽
        changeLevelPop.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置弹出窗体的高
        changeLevelPop.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置弹出窗体可获取焦点
        changeLevelPop.setFocusable(true);
        // The window is focusable but not touchable outside; a second tap on rlChangeLevel closes
        // it through onClick.
        changeLevelPop.setOutsideTouchable(false);
        // A ColorDrawable made with no argument has colour 0, so the window keeps no visible frame
        // of its own.
        ColorDrawable dw = new ColorDrawable();
        //透明背景
        changeLevelPop.setBackgroundDrawable(dw);

        tvLevelCet4 = (TextView) levelView.findViewById(R.id.tv_level_cet4);
        tvLevelCet6 = (TextView) levelView.findViewById(R.id.tv_level_cet6);
        tvLevelNee = (TextView) levelView.findViewById(R.id.tv_level_nee);
        // Must run after the three option TextViews above are found, because it colours them.
        changeLevelColor();

        // Each option is handled by the tvLevelCet4, tvLevelCet6 or tvLevelNee branch of onClick.
        tvLevelCet4.setOnClickListener(this);
        tvLevelCet6.setOnClickListener(this);
        tvLevelNee.setOnClickListener(this);

        changeLevelPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                //关闭时箭头转回
                animation = AnimationUtils.loadAnimation(getContext(),R.anim.arrow_rotate_reverse);
                // setFillAfter keeps the arrow at the end angle of the reverse rotation, not
                // snapping back to the start.
                animation.setFillAfter(true);
                arrowLevel.startAnimation(animation);
            }
        });


    }

    /**
     * 改变学段颜色
     */
    public void changeLevelColor () {

        // Sets the label text and colours the chosen option 0xFF17C8CE and the other two
        // 0xFFB3B3B3. Any level string other than "01", "02" or "03" changes nothing. A null level
        // type would throw NullPointerException, because Java switch on a null String does that.
        switch (AppHolder.getInstance().getLevelType()) {
            case "01":
                tvLevel.setText("四级");
                tvLevelCet4.setTextColor(0xFF17C8CE);
                tvLevelCet6.setTextColor(0xFFB3B3B3);
                tvLevelNee.setTextColor(0xFFB3B3B3);
                break;
            case "02":
                tvLevel.setText("六级");
                tvLevelCet6.setTextColor(0xFF17C8CE);
                tvLevelCet4.setTextColor(0xFFB3B3B3);
                tvLevelNee.setTextColor(0xFFB3B3B3);
                break;
            case "03":
                tvLevel.setText("考研");
                tvLevelCet6.setTextColor(0xFFB3B3B3);
                tvLevelCet4.setTextColor(0xFFB3B3B3);
                tvLevelNee.setTextColor(0xFF17C8CE);
                break;
        }
    }

    @Override
    public void onStart() {
        // Runs on every return to the foreground, so the home data is fetched again each time.
        super.onStart();

        homeAllHttp = new HomeAllHttp(getActivity(), this);
        // Created here because onStart always runs before onResume, which calls
        // learningCardHttp.isDilShow.
        learningCardHttp = new LearningCardHttp(getActivity(), this);

        // Its answer is handled in the code-1 branch, which fills the banners, the radar card and
        // the catalog list.
        homeAllHttp.homeRequst();

        // Restores whether the special catalog list was left open. onDestroy resets the stored
        // value to false, so a new fragment starts closed.
        isOpen = SharedPrefsUtil.getValue(getContext(), "isOpenZX", false);
        if (isOpen) {
            // Zero duration with fillAfter turns the arrow to 180 degrees at once, matching the
            // open list without a visible spin.
            RotateAnimation ra = new RotateAnimation(0.0f, 180.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f );
            ra.setDuration(0);
            ra.setRepeatCount(0);
            ra.setFillAfter( true);
            tv_zhuangXian_right.startAnimation(ra);

            lv_special_catalog.setVisibility(View.VISIBLE);
        } else {
            lv_special_catalog.setVisibility(View.GONE);
        }
    }

    private ScanVideoBean scanVideoData;
    private LearningCardHttp learningCardHttp;
    private String dlbQrCode;
    private List<VideoDetailsBean> scanVideoList;
    /**
     * Handles every successful request by code. The ifs are separate, but each compares against a
     * different constant, so only one branch runs per call.
     */
    @Override
    public void onRequestSuccess(int requestCode) {
        super.onRequestSuccess(requestCode);

        // For the gift-pack video answer, several videos open ScanResourceActivity with the whole
        // bean. A single video opens ScanSinglePlayer with its first entry, titled with the
        // catalog title plus a space. An empty list opens nothing.
        if (requestCode == 109) {
            scanVideoData = getVideoCatalogsHttp.getScanVideoData();
            if (scanVideoData != null) {
                scanVideoList = scanVideoData.getVideoDetails();
                if (!scanVideoList.isEmpty()) {
                    if (scanVideoList.size() > 1) {
                        Intent intent = new Intent(getActivity(), ScanResourceActivity.class);
                        Bundle mBundle = new Bundle();
                        mBundle.putSerializable("data", scanVideoData);
                        intent.putExtras(mBundle);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(getActivity(), ScanSinglePlayer.class);
                        Bundle mBundle = new Bundle();
                        VideoDetailsBean playerData = scanVideoData.getVideoDetails().get(0);
                        playerData.setSuperTitle(scanVideoData.getTitle() + " ");
                        mBundle.putSerializable("playerData", scanVideoData.getVideoDetails().get(0));
                        intent.putExtras(mBundle);
                        startActivity(intent);
                    }
                }
            }
        }
        // Calls the lifecycle methods directly, which repeats their work. onStart sends the home
        // request again, onResume sends the info, popup and card requests again and adds another
        // page listener, and both init methods redraw from the current homeAllBean.
        if (requestCode == 1001) {
            showProgress(false);
            onStart();
            onResume();
            initData();
            initDataList();
        }
        if (requestCode == 2) {
            // The answer decides the gift-pack entry's visibility and, through learnCardComBean,
            // whether gift-pack scans are accepted.
            learnCardComBean = learningCardHttp.getIsShow();
            if (learnCardComBean) {
                lv_new_giftpack.setVisibility(View.VISIBLE);
            } else {
                lv_new_giftpack.setVisibility(View.GONE);
            }
        }
        if (requestCode == 3) {
            // Keeps the net-class id for the later launch and asks for its class hours; the code-7
            // branch reads netClassHourHttp's list.
            nvId = netClassHttp.getNetClassId();
            netClassHourHttp.requestNetClassHour(netClassHttp.getNetClassId());
        }
        if (requestCode == 7) {
            netClassHourList = netClassHourHttp.getNetClassHourList();
            // Expects at least one class hour; the first hour's record link id becomes the nvcvId
            // extra and the name is sent empty.
            videoId = netClassHourList.get(0).getNetworkRecordLinkId();
            Intent intent = new Intent(getActivity(), MyNetClassDetailActivity.class);
            intent.putExtra("nvId", nvId);
            intent.putExtra("nvcvId",videoId);
            intent.putExtra("nvName", "");
            startActivity(intent);
        }

        if (requestCode == 0) {
            // Only stored; no other shown code reads homePageInfo.
            homePageInfo = homePageInfoHttp.getHomePageInfo();
        }

        if (requestCode == 1) {
            homeAllBean = homeAllHttp.getHomeAllBean();

            if (homeAllBean != null) {
                bannerList = homeAllBean.getBannerList();
                // The adapter is told about the new list before auto-play starts, so the first
                // tick moves across the new pages.
                pagerAdapter.notifyDataSetChanged();
                setAutoPlayImage();

                if (bannerList != null && bannerList.size() > 0) {
                    List<String> bannerDescriptions = new ArrayList<>();
                    for (int i = 0; i < bannerList.size(); i ++) {
                        // Each banner is tagged with its index for GrowingIO banner tracking;
                        // three banners give "首页轮播图0", "首页轮播图1" and "首页轮播图2".
                        String description = "首页轮播图" + i;
                        bannerDescriptions.add(i, description);
                    }
                    GrowingIO.getInstance().trackBanner(vpHome, bannerDescriptions);
                }
            }

            // Runs even when homeAllBean is null. initDataList returns early in that case, and
            // initData catches the resulting exception.
            initData();
            initDataList();
        }
        if (requestCode == 4) {
            popupBean = homePageInfoHttp.getPopupBean();
            // The popup opens only when its id differs from the stored one, which defaults to "0".
            // If "12" is stored and "12" arrives, nothing opens; if "13" arrives, it opens and
            // "13" is saved at once with commit.
            SharedPreferences.Editor editor = home.edit();
            String id = home.getString("id", "0");
            if (popupBean != null && !id.equals(popupBean.getId())) {
                initPopWindow();
                editor.putString("id", popupBean.getId());
                editor.commit();
            }
        }

        // Dispatches the series lookup from a "??" scan by its type string. Types not listed show
        // the no-series toast, and a null series shows the no-data toast.
        if (requestCode == 115) {
            SimpleSeries simpleSeries = simpleSeriesHttp.getSimpleSeries();
            if (simpleSeries != null) {
                if (TextUtils.equals("kcyy", simpleSeries.getType())) {
                    Intent intent = new Intent(getActivity(), SimpleExamOnlineActivity.class);
                    intent.putExtra("data", simpleSeries);
                    startActivity(intent);
                } else if (TextUtils.equals("sph", simpleSeries.getType())) {
                    if (simpleSeries.getDataInfo() != null && simpleSeries.getDataInfo().size() > 0) {
                        Intent intent = new Intent(getActivity(), SimpleWritingDetailActivity.class);
                        // The cast works only if getDataInfo returns an ArrayList at runtime; the
                        // list travels whole as the "datas" extra.
                        intent.putExtra("datas", (ArrayList<SimpleSeries.SimpleData>) simpleSeries.getDataInfo());
                        startActivity(intent);
                    } else {
                        UiUtil.showShortToast(getActivity(), "无听力信息");
                    }
                } else if (TextUtils.equals("zmtl", simpleSeries.getType())) {
                    // A lyric-listening screen is built from the first data entry. When the data
                    // list is empty, the detail is sent blank and the screen still opens, as long
                    // as the result field is non-empty.
                    if (!TextUtils.isEmpty(result)) {
                        WordScreenListenDetail detail = new WordScreenListenDetail();
                        if (simpleSeries.getDataInfo() != null && simpleSeries.getDataInfo().size() > 0) {
                            SimpleSeries.SimpleData simpleData = simpleSeries.getDataInfo().get(0);
                            if (simpleData != null) {
                                detail.setContent(simpleData.getContent());
                                detail.setAudioUrl(simpleData.getUrl());
                                detail.setLyricList(simpleData.getLyricList());
                            }
                        }
                        Intent intent = new Intent(getActivity(), WordScreenListenDetailActivity.class);
                        intent.putExtra("detail", detail);
                        intent.putExtra("from", "simple_scan");
                        startActivity(intent);
                    } else {
                        UiUtil.showShortToast(getActivity(), "无听力信息");
                    }
                } else if (TextUtils.equals("xxsp", simpleSeries.getType())) {
                    Intent intent = new Intent(getActivity(), SimpleVideoActivity.class);
                    intent.putExtra("data", simpleSeries);
                    startActivity(intent);
                } else if (TextUtils.equals("jxz", simpleSeries.getType()) || TextUtils.equals("ch", simpleSeries.getType()) || TextUtils.equals("xzfy", simpleSeries.getType())) {
                    Intent intent = new Intent(getActivity(), SimpleWritingActivity.class);
                    intent.putExtra("data", simpleSeries);
                    // chType carries the middle part that the "??" branch put into the result
                    // field.
                    intent.putExtra("chType", result);
                    startActivity(intent);
                } else {
                    UiUtil.showShortToast(getActivity(), "暂无该系列");
                }
            } else {
                UiUtil.showShortToast(getActivity(), "没有数据");
            }
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Any level other than "01", including "03", gets the 六级 title here.
        tvReportTitle.setText((AppHolder.getInstance().getLevelType().equals("01") ? "四级" : "六级") + "预测分");
        // With no network, only a toast is shown and no request is sent; the page listener below
        // is still added.
        if (isHasNetWork(getActivity())) {
            if (LoginUtil.checkLogin()) {
                // The learning-card check is made only when logged in, so a logged-out user keeps
                // the gift-pack entry hidden that initView set.
                learningCardHttp.isDilShow();
            }
            homePageInfoHttp.requestHomeInfo();
            homePageInfoHttp.requestPopup(1);
            showProgress(true);
        } else {
            Toast toast = Toast.makeText(getActivity(), "请检查网络", Toast.LENGTH_SHORT);
            // toast is a freshly made Toast, so the instanceof test holds and VdsAgent.showToast
            // displays it.
            if (!(toast instanceof Toast)) {
                toast.show();
            }else {
                VdsAgent.showToast(toast);
            }
        }

        // A new listener is added on every resume, and listeners added earlier stay on the pager;
        // each one only copies the selected page into currentPosition.
        vpHome.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                currentPosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    //设置轮播图
    private void setAutoPlayImage() {
        // Does nothing while there are no banners. The Handler is built only once, and the first
        // tick is posted only while isFirst is still true.
        if (bannerList != null && bannerList.size() > 0) {
            if (handler == null) handler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    switch (msg.what) {
                        case 1001:
                            // The first tick clears isFirst, so later calls to setAutoPlayImage
                            // do not start it again.
                            isFirst = false;
                            // With 3 banners, the pre-increment moves currentPosition to 1, then
                            // 2; on the last page the next tick wraps to 0.
                            // Each tick reposts itself 3000 ms later.
                            if (currentPosition < bannerList.size() - 1) {
                                // The checks skip the page move when the view or host activity is
                                // gone, but the tick is still reposted below.
                                if (vpHome != null && getActivity() != null) {
                                    vpHome.setCurrentItem(++currentPosition);
                                }

                            }else{
                                if (vpHome != null && getActivity() != null) {
                                    vpHome.setCurrentItem(0);
                                }
                            }
                            sendEmptyMessageDelayed(1001, 3000);
                            break;
                        default:
                            break;
                    }
                }
            };
            if (isFirst) {
                handler.sendEmptyMessageDelayed(1001, 3000);
            }
        }
    }

    private void initDataList() {

        // Without a parsed home bean (no answer yet, or none in it) there is no list to show.
        if (homeAllBean == null) {
            return;
        }
        // The adapter is rebuilt from the new list on every call. The click listener reads the
        // same specialCatalogList field, so positions line up with the rows shown.
        specialCatalogList = homeAllBean.getSpecialCatalogList();
        SpecialCatalogAdapter specialCatalogAdapter = new SpecialCatalogAdapter(getActivity(), specialCatalogList);
        lv_special_catalog.setAdapter(specialCatalogAdapter);

        lv_special_catalog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent;
                SpecialCatalogList specialCatalogBean = specialCatalogList.get(i);
                String trainingType = specialCatalogBean.getTrainingType();

                // Training types "0" to "4" each open a screen; "3" and "4" open the same activity
                // and differ only in the "type" extra. Any other value does nothing.
                if (trainingType.equals("0")) {
                    intent = new Intent(getActivity(), BackWordActivity.class);
                    startActivity(intent);
                }
                if (trainingType.equals("1")) {
                    intent = new Intent(getActivity(), HearingsSpecialActivity.class);
                    startActivity(intent);
                }
                if (trainingType.equals("2")) {
                    intent = new Intent(getActivity(), ReadSpecialProjectActivity.class);
                    startActivity(intent);
                }
                if (trainingType.equals("3")) {
                    intent = new Intent(getActivity(), TranslateOrWritingActivity.class);
                    intent.putExtra("type", "3");
                    startActivity(intent);
                }
                if (trainingType.equals("4")) {
                    intent = new Intent(getActivity(), TranslateOrWritingActivity.class);
                    intent.putExtra("type", "4");
                    startActivity(intent);
                }
            }
        });
    }

    private void initData() {
        try {
            AbilityInfoBean abilityInfo = homeAllBean.getAbilityInfo();
            // Each ability value is multiplied by 100 before going to the radar, in the order
            // listening, word, translation, writing and reading. For example 0.72 becomes 72.
            float[] data = {abilityInfo.getListenAbilityValue() * 100, abilityInfo.getWordAbilityValue() * 100, abilityInfo.getTransAbilityValue() * 100, abilityInfo.getWriteAbilityValue() * 100, abilityInfo.getReadAbilityValue() * 100};

            float totalScore = abilityInfo.getTotalScore();
            // The cast cuts off the fraction, so a total of 512.6 shows as "512".
            tv_totalScore.setText((int) totalScore + "");

            // Looked up again on each call; drawHandler uses the same field, so this must be set
            // before the thread below starts.
            radar_view = (RadarView)view.findViewById(R.id.radar_view);
            radar_view.setData(data);

            // Sends 30 messages with what counting down from 30 to 1. Each send is followed by a
            // sleep of 11, 12, up to 40 ms, which makes about 765 ms in all, and the last part
            // value given to the radar is 1.
            new Thread() {
                @Override
                public void run() {
                    int i = 30;
                    int time = 10;
                    while (i != 0) {
                        drawHandler.sendEmptyMessage(i);
                        i--;
                        time += 1;
                        try {
                            Thread.sleep(time);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }.start();

            // A tap needs a login first. After that, no network gives a toast and otherwise the
            // capacity report opens.
            radar_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (LoginUtil.checkLogin(getActivity(), true)) {
                        if (!isHasNetWork(getActivity())) {
                            Toast toast = Toast.makeText(getActivity(), "请检查网络", Toast.LENGTH_SHORT);
                            if (!(toast instanceof Toast)) {
                                toast.show();
                            }else {
                                VdsAgent.showToast(toast);
                            }
                        } else {
                            Intent intent = new Intent(getActivity(), CapacityReportDetailsActivity.class);
                            startActivity(intent);
                        }
                    }
                }
            });

            // The badge is only made visible here; no shown code hides it again.
            boolean hasNewWrong = SharedPrefsUtil.getValue(getContext(), "hasNewWrong", false);
            if (hasNewWrong) {
                tvRightHit.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {

        }
    }

    /**
     * Applies each animation step from the worker thread on the thread that owns this Handler,
     * setting the radar part to msg.what and redrawing.
     */
    Handler drawHandler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            radar_view.setPart(msg.what);
            radar_view.invalidate();
        };
    };

    /**
     * Whether the special catalog list is open. It is read from "isOpenZX" in onStart, flipped by
     * the header click and saved back each time.
     */
    private boolean isOpen;
    /**
     * Sends requestNetClassId for teacher-lecture scans; the code-3 branch reads the id back.
     */
    private MyNetClassHttp netClassHttp = new MyNetClassHttp(getActivity(), this);

    @Override
    public void onClick(View view) {
        // The level checks are separate ifs, while the scan, popup-image and popup-close checks
        // form one else-if chain after them.
        super.onClick(view);

        if (view == lv_new_giftpack) {
            Intent intent = new Intent(getActivity(), GiftPacksMainActivity.class);
            startActivity(intent);
        }

        if (view == rlChangeLevel) {
            // Toggles the drop-down. On open, the arrow turns with the forward animation; on
            // close, the dismiss listener plays the reverse one.
            if (changeLevelPop.isShowing()) {
                changeLevelPop.dismiss();
            } else {

                if (!(changeLevelPop instanceof PopupWindow)) {
                    changeLevelPop.showAsDropDown(rlChangeLevel);
                } else {
                    VdsAgent.showAsDropDown(changeLevelPop, rlChangeLevel);
                }
                animation = AnimationUtils.loadAnimation(getContext(),R.anim.arrow_rotate);
                animation.setFillAfter(true);
                arrowLevel.startAnimation(animation);
            }
        }
        if (view == tvLevelCet4) {//四级
            // AppHolder still holds the old level at this point, so the "03" test asks whether the
            // user is leaving the "03" level. If so, HomeActivity restarts with extra level 1 and
            // this activity finishes.
            if (LoginUtil.checkLogin(getActivity(), false)) {
                homePageInfoHttp.changeTypeLevel("01");
                showProgress(true);
                if (AppHolder.getInstance().getLevelType().equals("03")) {
                    Intent intent = new Intent(getActivity(), HomeActivity.class);
                    intent.putExtra("level", 1);
                    startActivity(intent);
                    getActivity().finish();
                }
            }

            // The local level, the static NetClassFragment2 fields and the label change whether or
            // not the login check passed; only the server change needs a login.
            AppHolder.getInstance().setLevelType("01");
            NetClassFragment2.ncLevel = "cet4";
            NetClassFragment2.ncLevelType = "system_course";
            changeLevelPop.dismiss();
            tvLevel.setText("四级");
            changeLevelColor();

        }

        // Same order as the option above, for level "02" with the "cet6" net-class level.
        if (view == tvLevelCet6) {//六级
            if (LoginUtil.checkLogin(getActivity(), false)) {
                homePageInfoHttp.changeTypeLevel("02");
                showProgress(true);
                if (AppHolder.getInstance().getLevelType().equals("03")) {
                    Intent intent = new Intent(getActivity(), HomeActivity.class);
                    intent.putExtra("level", 1);
                    startActivity(intent);
                    getActivity().finish();
                }
            }
            AppHolder.getInstance().setLevelType("02");
            NetClassFragment2.ncLevel = "cet6";
            NetClassFragment2.ncLevelType = "system_course";
            changeLevelPop.dismiss();
            tvLevel.setText("六级");
            changeLevelColor();
        }

        // When logged in and coming from another level, KaoYanHomeActivity opens and this activity
        // finishes. This option does not dismiss the drop-down here.
        if (view == tvLevelNee) {//考研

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
            NetClassFragment2.ncLevel = "pe";
            NetClassFragment2.ncLevelType = "system_course";
            // changeLevelColor runs right after this with level "03" and changes the label to 考研.
            tvLevel.setText("六级");
            changeLevelColor();
        }

        if (view == ivScanCode) {
            // The scanner opens only after a login check; its result comes back through
            // onActivityResult with INTENTE_SCAN_CODE.
            if (LoginUtil.checkLogin(getActivity(), true)) {
                Intent intent = new Intent(getActivity(), CaptureActivity.class);
                startActivityForResult(intent, INTENTE_SCAN_CODE);
            }
        } else if (view == iv_ppw_popup) {
            Intent intent = new Intent();
            Log.e("HomeFregment", "popupBean.getJumpType()" + popupBean.getJumpType());
            // Jump type "2" opens a web view with contentId as the URL. Types "3" to "10" post a
            // string on the default EventBus and then start HomeActivity; "7" and "8" share a
            // branch. Any other type does nothing.
            switch (popupBean.getJumpType()) {
                case "2"://新闻社区详情
                    intent.setClass(getActivity(), ProgressWebViewActivity.class);
                    intent.putExtra("url", popupBean.getContentId());
                    intent.putExtra("title", popupBean.getTitle());
                    startActivity(intent);
                    break;
                case "3"://专项训练首页
                    intent.setClass(getActivity(), HomeActivity.class);
                    // The post is sent before HomeActivity starts, so only subscribers registered
                    // at that moment receive it.
                    EventBus.getDefault().post("home");
                    startActivity(intent);
                    break;
                case "4"://四级网课
                    intent.setClass(getActivity(), HomeActivity.class);
                    EventBus.getDefault().post("netclass-4");
                    startActivity(intent);
                    break;
                case "5"://六级网课
                    intent.setClass(getActivity(), HomeActivity.class);
                    EventBus.getDefault().post("netclass-5");
                    startActivity(intent);
                    break;
                case "6"://考研网课
                    intent.setClass(getActivity(), HomeActivity.class);
                    EventBus.getDefault().post("netclass-6");
                    startActivity(intent);
                    Log.e("HomeFregment", "tiaozhuan");
                    break;
                case "7"://社区
                case "8"://话题
                    intent.setClass(getActivity(), HomeActivity.class);
                    EventBus.getDefault().post("commuity");
                    startActivity(intent);
                    break;
                case "9"://选书
                    Log.e("HomeFregment", "book----");
                    intent.setClass(getActivity(), HomeActivity.class);
                    EventBus.getDefault().post("book");
                    startActivity(intent);
                    break;
                case "10"://个人中心
                    intent.setClass(getActivity(), HomeActivity.class);
                    EventBus.getDefault().post("mine");
                    startActivity(intent);
                    break;
            }
        } else if (view == iv_ppw_close) {
            // Dismisses only a popup that is showing, so a tap after the popup has closed does
            // nothing.
            if (popupWindow != null && popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes and cancelled scans are ignored. data is read only for an OK result,
        // with the scan text under "scan_result".
        if (resultCode == Activity.RESULT_OK && requestCode == INTENTE_SCAN_CODE) {
            // Writes the field, not a local; checkScanResult gets the same text as its parameter.
            result = data.getStringExtra("scan_result");

            if (TextUtils.isEmpty(result)) {
                UiUtil.showShortToast(getActivity(), "扫描数据为空");
            } else {
                Log.i("json", "result = " + result);

                checkScanResult(result);
            }
        }
    }

    /**
     * Tests the branches from top to bottom, and the first match wins, so the "user=dlb" test runs
     * before all the code checks. Codes ending in 6 are refused at level "01", codes ending in 4
     * at level "02", and level "03" passes both. The parameter hides the field, so plain
     * assignments to result below change only the local copy.
     */
    private void checkScanResult (String result) {

        if (result.contains("user=dlb")) {
            if(result.contains("MSSPXQ4")){
                if (AppHolder.getInstance().getLevelType().equals("02")) {
                    UiUtil.showLongToast(getActivity(), "切换学段后再试试哦~ ");
                } else {
                    if (LoginUtil.checkLogin(getActivity(), true)) {
                        // Takes the text after the last "=", so "a=1&id=77" gives "77"; with no
                        // "=", lastIndexOf gives -1 and the whole string is used.
                        String id = result.substring(result.lastIndexOf("=") + 1);
                        Log.i("json", "id = " + id);
                        netClassHttp.requestNetClassId(id);
                    }
                }
            } else if (result.contains("MSSPXQ6")) {
                if (AppHolder.getInstance().getLevelType().equals("01")) {
                    UiUtil.showLongToast(getActivity(), "切换学段后再试试哦~ ");
                } else {
                    if (LoginUtil.checkLogin(getActivity(), true)) {
                        String id = result.substring(result.lastIndexOf("=") + 1);
                        Log.i("json", "id = " + id);
                        netClassHttp.requestNetClassId(id);
                    }
                }
            } else {
                // type is the text between "type=" and "&qrcode", and the qrcode skips the seven
                // characters of "qrcode=". So "x?type=2&qrcode=AB12" gives type "2" and qrcode
                // "AB12". Both markers must be there; if either is missing, indexOf returns -1 and
                // substring throws.
                String type = result.substring(result.indexOf("type=") + 5, result.indexOf("&qrcode"));
                dlbQrCode = result.substring(result.indexOf("qrcode") + 7);
                Log.i("json", "result = " + type + "qrcode = " + dlbQrCode);
                if (LoginUtil.checkLogin(getActivity(), true)) {
                    // Only types "1" and "2" do anything, and both need learnCardComBean, which
                    // was set by the card check in onResume.
                    if (type.equals("1")) {
                        if (learnCardComBean) {
                            Intent intent = new Intent(getActivity(), ScanInputActivity.class);
                            intent.putExtra("qrcode", dlbQrCode);
                            startActivity(intent);
                        } else {
                            Toast toast = Toast.makeText(getContext(), "暂未激活大礼包", Toast.LENGTH_LONG);
                            if (!(toast instanceof Toast)) {
                                toast.show();
                            }else {
                                VdsAgent.showToast(toast);
                            }
                        }
                    } else if (type.equals("2")){
                        if (learnCardComBean) {
                            // The catalog answer is handled in the code-109 branch, which opens
                            // either the list or the single player.
                            getVideoCatalogsHttp.request(AppHolder.getInstance().getUser().getId(), dlbQrCode);
                        } else {
                            Toast toast = Toast.makeText(getContext(), "暂未激活大礼包", Toast.LENGTH_LONG);
                            if (!(toast instanceof Toast)) {
                                toast.show();
                            }else {
                                VdsAgent.showToast(toast);
                            }
                        }
                    }
                }
            }
        } else if(result.contains("DSQ174-3")){
            if (AppHolder.getInstance().getLevelType().equals("01")) {
                UiUtil.showLongToast(getActivity(), "切换学段后再试试哦~ ");
            } else {
                if (LoginUtil.checkLogin(getActivity(), true)) {
                    Intent intent = new Intent(getActivity(), WordScreenListenActivity.class);
                    if (result.endsWith("DSQ174-3")) {
                        result = "DSQ174-3";
                    }
                    intent.putExtra("code", result);
                    Log.i("json", result);
                    getActivity().startActivity(intent);
                }
            }
        } else if (result.contains("MSSPXQ6")) {
            if (AppHolder.getInstance().getLevelType().equals("01")) {
                UiUtil.showLongToast(getActivity(), "切换学段后再试试哦~ ");
            } else {
                if (LoginUtil.checkLogin(getActivity(), true)) {
                    String id = result.substring(result.lastIndexOf("=") + 1);
                    Log.i("json", "id = " + id);
                    netClassHttp.requestNetClassId(id);
                }
            }
        } else if(result.equals("MSSP6") || result.endsWith("MSSP6")){

            if (AppHolder.getInstance().getLevelType().equals("01")) {
                UiUtil.showLongToast(getActivity(), "切换学段后再试试哦~ ");
            } else {
                if (LoginUtil.checkLogin(getActivity(), true)) {
                    Intent intent = new Intent(getActivity(), MyNetClassActivity.class);
                    intent.putExtra("from","mingshi");
                    startActivity(intent);
                }
            }

        } else if(result.equals("QZKC6") || result.endsWith("QZKC6")){
            if (AppHolder.getInstance().getLevelType().equals("01")) {
                UiUtil.showLongToast(getActivity(), "切换学段后再试试哦~ ");
            } else {
                if (LoginUtil.checkLogin(getActivity(), true)) {
                    Intent intent = new Intent(getActivity(), RealExamCategoryActivity.class);
                    startActivity(intent);
                } else {
                    UiUtil.showLongToast(getActivity(), "您需要先登录");
                }
            }
        } else if(result.equals("CYCH6") || result.endsWith("CYCH6")){
            if (AppHolder.getInstance().getLevelType().equals("01")) {
                UiUtil.showLongToast(getActivity(), "切换学段后再试试哦~ ");
            } else {
                if (LoginUtil.checkLogin(getActivity(), true)) {
                    Intent intent = new Intent(getActivity(), CommonWordsActivity.class);
                    startActivity(intent);
                } else {
                    UiUtil.showLongToast(getActivity(), "您需要先登录");
                }
            }

        } else if(result.contains("DSQ173-3")){
            if (AppHolder.getInstance().getLevelType().equals("02")) {
                UiUtil.showLongToast(getActivity(), "切换学段后再试试哦~ ");
            } else {
                if (LoginUtil.checkLogin(getActivity(), true)) {
                    Intent intent = new Intent(getActivity(), WordScreenListenActivity.class);
                    if (result.endsWith("DSQ173-3")) {
                        result = "DSQ173-3";
                    }
                    intent.putExtra("code", result);
                    Log.i("json", result);
                    getActivity().startActivity(intent);
                }
            }
        }
        // 跳转到 名师讲堂
        else if(result.contains("MSSPXQ4")){
            if (AppHolder.getInstance().getLevelType().equals("02")) {
                UiUtil.showLongToast(getActivity(), "切换学段后再试试哦~ ");
            } else {
                if (LoginUtil.checkLogin(getActivity(), true)) {
                    String id = result.substring(result.lastIndexOf("=") + 1);
                    Log.i("json", "id = " + id);
                    netClassHttp.requestNetClassId(id);
                }
            }
        }
        // 跳转到 名师讲堂
        else if(result.equals("MSSP4") || result.endsWith("MSSP4")){

            if (AppHolder.getInstance().getLevelType().equals("02")) {
                UiUtil.showLongToast(getActivity(), "切换学段后再试试哦~ ");
            } else {
                if (LoginUtil.checkLogin(getActivity(), true)) {
                    Intent intent = new Intent(getActivity(), MyNetClassActivity.class);
                    intent.putExtra("from","mingshi");
                    startActivity(intent);
                }
            }
        }
        // 跳转到 真题演练
        else if(result.equals("QZKC4") || result.endsWith("QZKC4")){
            if (AppHolder.getInstance().getLevelType().equals("02")) {
                UiUtil.showLongToast(getActivity(), "切换学段后再试试哦~ ");
            } else {
                if (LoginUtil.checkLogin(getActivity(), true)) {
                    Intent intent = new Intent(getActivity(), RealExamCategoryActivity.class);
                    startActivity(intent);
                } else {
                    UiUtil.showLongToast(getActivity(), "您需要先登录");
                }
            }
        }
        // 跳转到 常用词结
        else if(result.equals("CYCH4") || result.endsWith("CYCH4")){
            if (AppHolder.getInstance().getLevelType().equals("02")) {
                UiUtil.showLongToast(getActivity(), "切换学段后再试试哦~ ");
            } else {
                if (LoginUtil.checkLogin(getActivity(), true)) {
                    Intent intent = new Intent(getActivity(), CommonWordsActivity.class);
                    startActivity(intent);
                } else {
                    UiUtil.showLongToast(getActivity(), "您需要先登录");
                }
            }
        }
        else if(TextUtils.equals("DSQ163-13", result) || TextUtils.equals("DSQ163-14", result) || result.endsWith("DSQ171-3")){

            if (LoginUtil.checkLogin(getActivity(), true)) {
                if (AppHolder.getInstance().getLevelType().equals("01")) {
                    Intent intent = new Intent(getActivity(), WordScreenListenActivity.class);
                    if (result.endsWith("DSQ171-3")) {
                        result = "DSQ171-3";
                    }
                    intent.putExtra("code", result);
                    Log.i("json", result);
                    getActivity().startActivity(intent);
                } else if(AppHolder.getInstance().getLevelType().equals("02")) {
                    UiUtil.showShortToast(getContext(), "请切换学段");
                }
            } else {
                UiUtil.showShortToast(getActivity(), "您需要先登录");
            }

        } else if(TextUtils.equals("DSQ164-13", result) || TextUtils.equals("DSQ164-14", result) || result.endsWith("DSQ172-3") || result.endsWith("DSQ172-4")){

            if (LoginUtil.checkLogin(getActivity(), true)) {

                if (AppHolder.getInstance().getLevelType().equals("02")) {
                    Intent intent = new Intent(getActivity(), ScanListenDetailActivity.class);
                    if (result.endsWith("DSQ172-3")) {
                        result = "DSQ172-3";
                    } else if (result.endsWith("DSQ172-4")) {
                        result = "DSQ172-4";
                    }
                    intent.putExtra("code", result);
                    intent.putExtra("from", "scan_new_4");
                    startActivity(intent);
                } else if(AppHolder.getInstance().getLevelType().equals("01")) {
                    UiUtil.showShortToast(getContext(), "请切换学段");
                }

            } else {
                UiUtil.showShortToast(getActivity(), "您需要先登录");
            }

        } else if (result.contains("??")) {
            // The split pattern escapes both question marks because split takes a regex. Element 1
            // is the text between the first "??" and the next one, so "x??abc??d" gives "abc".
            // This is the only place the result field is written; onRequestSuccess reads it for
            // request code 115.
            String[] datas = result.split("\\?\\?");
            // split drops trailing empty strings, so "abc??" gives one element and ends here with
            // the empty-data toast, while "??abc" gives "abc".
            if (datas.length < 2) {
                UiUtil.showShortToast(getActivity(), "扫描数据为空");
                return;
            }
            this.result = datas[1];
            Log.i("json", "result = " + this.result);
            // The series answer comes back as code 115, where this.result is read again.
            simpleSeriesHttp.requestSimpleData(this.result);
        } else {
            // Any other text, once logged in, opens ScanListenDetailActivity at level "01" or
            // "02", using Constant.getPrasingCode's value when it is non-null and the raw text
            // otherwise. Level "03" gets no response.
            if(LoginUtil.checkLogin(getActivity(),true)){
                if (AppHolder.getInstance().getLevelType().equals("01")) {
                    Intent intent = new Intent(getActivity(), ScanListenDetailActivity.class);
                    String s = Constant.getPrasingCode(result) != null ? Constant.getPrasingCode(result) : result;
                    intent.putExtra("from", "scan");
                    intent.putExtra("code", s);
                    startActivity(intent);
                } else if(AppHolder.getInstance().getLevelType().equals("02")) {
                    Intent intent = new Intent(getActivity(), ScanListenDetailActivity.class);
                    String s = Constant.getPrasingCode(result) != null ? Constant.getPrasingCode(result) : result;
                    intent.putExtra("from", "scan");
                    intent.putExtra("code", s);
                    startActivity(intent);
                }
            } else {
                UiUtil.showLongToast(getActivity(), "您需要先登录");
            }

        }
    }

    public void initView() {
        // rlChangeLevel, tvLevel and arrowLevel must all be found before initLevelPopup runs
        // below.
        rlChangeLevel = (RelativeLayout) view.findViewById(R.id.rl_change_level);

        sdvHot = (SimpleDraweeView) view.findViewById(R.id.sdv_hotlogo);
        tvReportTitle = (TextView) view.findViewById(R.id.tv_reportTitle);
        DraweeController mDraweeController = Fresco.newDraweeControllerBuilder().setAutoPlayAnimations(true)
                .setUri(Uri.parse("res://" + Global.getPackageName() + "/" + R.drawable.hot)).build();
        sdvHot.setController(mDraweeController);

        sdvRecommand = (SimpleDraweeView) view.findViewById(R.id.sdv_giftpacks);
        DraweeController mDraweeController2 = Fresco.newDraweeControllerBuilder().setAutoPlayAnimations(true)
                .setUri(Uri.parse("res://" + Global.getPackageName() + "/" + R.drawable.recommand)).build();
        sdvRecommand.setController(mDraweeController2);



        tvLevel = (TextView) view.findViewById(R.id.tv_level_type);
        arrowLevel = (ImageView) view.findViewById(R.id.iv_level);

        rlChangeLevel.setOnClickListener(this);
        initLevelPopup();

        scrollView = (ScrollView) view.findViewById(R.id.llaxScrollView);
        all = (AutoLinearLayout) view.findViewById(R.id.all_home);
        tv_zhuangXian_right = (TextView) view.findViewById(R.id.tv_zhuangXian_right);
        // The host must be a HomeActivity, or this cast throws ClassCastException; the listening
        // tile uses it to switch tabs.
        final HomeActivity homeactivity = (HomeActivity) getActivity();
        tv_totalScore = (TextView) view.findViewById(R.id.tv_totalScore);
        homo_special_project = (RelativeLayout) view.findViewById(R.id.homo_special_project);
        tvRightHit = (TextView) view.findViewById(R.id.tvRightHit);
        ivScanCode = (ImageView) view.findViewById(R.id.ivScanCode);
        ivScanCode.setOnClickListener(this);
        lv_new_giftpack = (RelativeLayout) view.findViewById(R.id.rl_new_giftpack);
        // Hidden until the code-2 answer reports that the gift pack should be shown.
        lv_new_giftpack.setVisibility(View.GONE);
        lv_new_giftpack.setOnClickListener(this);

        rl_combo_prefecture = (AutoRelativeLayout) view.findViewById(R.id.rl_combo_prefecture);

        rl_combo_prefecture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent;
                if (LoginUtil.checkLogin(getActivity(), true)) {
                    // Levels "01" and "02" both open MyBoughtPaperActivity after a login; level
                    // "03" gets no response.
                    if (AppHolder.getInstance().getLevelType().equals("01")) {
                        intent = new Intent(getActivity(), MyBoughtPaperActivity.class);
                        startActivity(intent);
                    } else if (AppHolder.getInstance().getLevelType().equals("02")) {
                        intent = new Intent(getActivity(), MyBoughtPaperActivity.class);
                        startActivity(intent);
                    }
                }

            }
        });
        rl_new_topic_listening = (AutoRelativeLayout) view.findViewById(R.id.rl_new_topic_listening);

        rl_new_topic_listening.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Switches the host HomeActivity to tab index 1.
                homeactivity.setCurrentTab(1);
            }
        });

        lv_special_catalog = (NoScrollListView) view.findViewById(R.id.lv_special_catalog);
        vpHome = (ViewPager) view.findViewById(R.id.vpHome);
        vpIndicator = (CircleIndicator) view.findViewById(R.id.vpIndicator);

        // The adapter has to be set before the indicator is bound to the pager.
        vpHome.setAdapter(pagerAdapter);
        vpIndicator.setViewPager(vpHome);

        homo_special_project.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // arrowAnimation reads isOpen before it flips below, so opening turns the arrow
                // from 0 to 180 degrees.
                arrowAnimation();

                if (isOpen) {
                    lv_special_catalog.setVisibility(View.GONE);
                    isOpen = false;
                    SharedPrefsUtil.putValue(getContext(), "isOpenZX", false);
                } else {
                    lv_special_catalog.setVisibility(View.VISIBLE);
                    isOpen = true;
                    SharedPrefsUtil.putValue(getContext(), "isOpenZX", true);
                }

                //展开后滚动到专项标题处
                if (isOpen){
                    // The scroll is posted so that it runs after the newly shown list has been
                    // laid out, then moves the view to the top of the special-project header.
                    scrollView.post(new Runnable() {
                        @Override
                        public void run() {
                            scrollView.smoothScrollTo(0, homo_special_project.getTop());
                        }
                    });
                }
            }
        });
    }

    private void arrowAnimation () {
        // The angles follow the state before the toggle; an open list turns from 180 to 0 over 200
        // ms, and fillAfter keeps the final angle.
        int fromDegress, toDegress;
        if (isOpen) {
            fromDegress = 180;
            toDegress = 0;
        } else {
            fromDegress = 0;
            toDegress = 180;
        }
        RotateAnimation ra = new RotateAnimation(fromDegress, toDegress, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f );
        ra.setDuration(200);
        ra.setRepeatCount(0);
        ra.setFillAfter( true);
        tv_zhuangXian_right.startAnimation(ra);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            // Removing every message with a null token stops the banner loop; otherwise it would
            // keep reposting itself every 3000 ms.
            handler.removeCallbacksAndMessages(null);
        }

        // The next fragment instance starts with the catalog closed, whatever state was left here.
        SharedPrefsUtil.putValue(getContext(), "isOpenZX", false);
    }

    @Override
    public void onPause() {
        super.onPause();

        // The promo popup is closed whenever the screen pauses, so it does not stay open over
        // other screens.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    /**
     * Makes one full-size ImageView per entry of the fragment's bannerList field, and shows zero
     * pages while that list is null.
     */
    class HomePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return bannerList == null ? 0 : bannerList.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            // The local name hides the outer field, so HomeFragment1.this is used to read the
            // list; the click handler below uses this one entry.
            final BannerList bannerList = HomeFragment1.this.bannerList.get(position);

            ImageView imageView;
            // If building the view with the activity throws, the fragment's context is tried next.
            try {
                imageView = new ImageView(getActivity());
            } catch (Exception e) {
                imageView = new ImageView(getContext());
            }
            ViewGroup.LayoutParams params = new ViewPager.LayoutParams();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageView.setLayoutParams(params);
            // An empty image path shows the local buffer image; otherwise Picasso shows that image
            // as a placeholder until the remote one loads.
            if (TextUtils.isEmpty(bannerList.getImgPath())) {
                imageView.setImageResource(R.drawable.buffer_img_home);
            } else {
                Picasso.with(getActivity()).load(bannerList.getImgPath()).placeholder(R.drawable.buffer_img_home).into(imageView);

            }
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent();
                    // Jump types "0" and "5" use linkUrl when it is not empty and url otherwise;
                    // "1" to "4" pass the banner id under a key that differs for each screen. Any
                    // other type leaves the intent with no class.
                    switch (bannerList.getJumpType()) {
                        case "0":
                            intent.setClass(getActivity(), ProgressWebViewActivity.class);
                            intent.putExtra("url", bannerList.getLinkUrl().length() > 0 ? bannerList.getLinkUrl() : bannerList.getUrl());
                            intent.putExtra("title", bannerList.getName());
                            intent.putExtra("from", 9999);
                            break;
                        case "1":
                            intent.setClass(getActivity(), CommunityNewsDetailActivity.class);
                            intent.putExtra("id", bannerList.getId());
                            break;
                        case "2":
                            intent.setClass(getActivity(), CommunityTiziDetailActivity.class);
                            intent.putExtra("cpId", bannerList.getId());
                            break;
                        case "3":
                            intent.setClass(getActivity(), BookDetail2Activity.class);
                            intent.putExtra("bookId", bannerList.getId());
                            break;
                        case "4":
                            intent.setClass(getActivity(), NewCourseDetailActivity.class);
                            intent.putExtra("courseId", bannerList.getId());
                            intent.putExtra("ncState", "-1");
                            break;
                        case "5":
                            intent.setClass(getActivity(), ReceiveCouponsActivity.class);
                            intent.putExtra("url", bannerList.getLinkUrl().length() > 0 ? bannerList.getLinkUrl() : bannerList.getUrl());
                            intent.putExtra("title", bannerList.getName());
                            intent.putExtra("bannerId", bannerList.getId());
                            break;
                    }
                    // The catch ignores any failure from startActivity, including one for an
                    // intent with no class set.
                    try {
                        startActivity(intent);
                    } catch (Exception e) {
                    }
                }
            });
            // The returned view is also the page key, which is why isViewFromObject compares by
            // identity and destroyItem removes the same object.
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }


}
