/*
 * Shows the app's home screen: a banner pager, two video shortcuts and a news list, all filled
 * from a HomePageInfo that HomePageInfoHttp loads and reports back through onRequestSuccess with
 * request code 0. On each successful load the raw JSON is serialized as a String into
 * home_cache.txt on external storage. When onResume finds no network, that string is read back
 * through a stream that accepts only String and is parsed instead. The level code kept in
 * AppHolder ("01", "02", "03") drives the level menu, the label and where scanned codes may go. A
 * scan launched from the top bar returns in onActivityResult; checkScanResult then either opens a
 * screen directly or sends the id after "??" to SimpleSeriesHttp, whose answer arrives as request
 * code 115.
 */
package britetec.com.xinghuo_daying.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.hugo.android.scanner.CaptureActivity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.collection.GrowingIO;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.squareup.picasso.Picasso;
import com.britetec.baselibrary.utils.DeviceUtil;
import com.britetec.baselibrary.utils.UiUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import britetec.com.xinghuo_daying.AppHolder;
import britetec.com.xinghuo_daying.Constant;
import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.activity.CommonWordsActivity;
import britetec.com.xinghuo_daying.activity.CommunityNewsDetailActivity;
import britetec.com.xinghuo_daying.activity.HomeActivity;
import britetec.com.xinghuo_daying.activity.KaoYanHomeActivity;
import britetec.com.xinghuo_daying.activity.MyBoughtPaperActivity;
import britetec.com.xinghuo_daying.ui.netclass.my_netclass.MyNetClassActivity;
import britetec.com.xinghuo_daying.activity.NetClassAuditionActivity;
import britetec.com.xinghuo_daying.activity.NewTypeListenActivity;
import britetec.com.xinghuo_daying.activity.ProgressWebViewActivity;
import britetec.com.xinghuo_daying.activity.RealExamCategoryActivity;
import britetec.com.xinghuo_daying.activity.ReceiveCouponsActivity;
import britetec.com.xinghuo_daying.activity.SimpleExamOnlineActivity;
import britetec.com.xinghuo_daying.activity.SimpleVideoActivity;
import britetec.com.xinghuo_daying.activity.SimpleWritingActivity;
import britetec.com.xinghuo_daying.activity.SimpleWritingDetailActivity;
import britetec.com.xinghuo_daying.activity.WordScreenListenActivity;
import britetec.com.xinghuo_daying.activity.WordScreenListenDetailActivity;
import britetec.com.xinghuo_daying.base.BasePullFragment;
import britetec.com.xinghuo_daying.entity.HomePageInfo;
import britetec.com.xinghuo_daying.entity.LevelType;
import britetec.com.xinghuo_daying.entity.SimpleSeries;
import britetec.com.xinghuo_daying.entity.WordScreenListenDetail;
import britetec.com.xinghuo_daying.http.HomePageInfoHttp;
import britetec.com.xinghuo_daying.http.SimpleSeriesHttp;
import britetec.com.xinghuo_daying.utils.AnimationUtils;
import britetec.com.xinghuo_daying.utils.LoginUtil;
import britetec.com.xinghuo_daying.widget.CircleIndicator;

import zhy.com.highlight.HighLight;

/**
 * The fragment registers itself as the click listener, the pull-to-refresh listener and the
 * callback target of both HTTP helpers, so every event from them lands in the overrides below.
 */
public class HomeFragment extends BasePullFragment {
    //扫码请求码
    private static final int INTENTE_SCAN_CODE = 0;

    /**
     * Used only for scans containing "??"; its answer comes back as request code 115 in
     * onRequestSuccess.
     */
    private SimpleSeriesHttp simpleSeriesHttp = new SimpleSeriesHttp(getActivity(), this);
    private TextView tvTypeLevel, tv_ct4, tv_ct6, kaoyan;
    private RelativeLayout rlLevelType;
    private LinearLayout llLevelType;
    private View headerView;
    private TextView tvToCommunity;
    private GridView levelTypeListView;
    private ViewPager vpHome;
    private CircleIndicator vpIndicator;
    private LinearLayout videoLeft, videoRight;
    private TextView videoLeftTitle, videoLeftTime;
    private TextView videoRightTitle, videoRightTime;
    private ImageView ivLeftVideo, ivRightVideo, ivkongbai;
    private RelativeLayout rlNewTypeListen, rlMyBoughtPaper;
    private PullToRefreshListView pullListView;
    private ImageView ivScanCodeBtn;

    /**
     * Banner entries; the pager adapter and the autoplay handler read this field directly, so it
     * is swapped as a whole and the adapters are notified afterwards.
     */
    private List<HomePageInfo.Rc> rcList;
    private List<HomePageInfo.Ri> riList;
    /**
     * Video entries; the left shortcut uses index 0 and the right shortcut uses index 1.
     */
    private List<HomePageInfo.Rv> rvList;
    /**
     * News entries shown as the list rows below the header.
     */
    private List<HomePageInfo.Rn> rnList;

    private HomeListAdapter mAdapter;
    private HomePagerAdapter pagerAdapter;
    private LevelType curentLevelType;

    private int rcHeight;
    private int reWith;
    private Handler handler;
    /**
     * Shared by the page-change listener and the autoplay handler, so a manual swipe changes where
     * autoplay continues.
     */
    private int currentPosition;
    private HighLight mHighLight;
    /**
     * Holds the last scan text; for "??" scans it is replaced by the part after the separator, and
     * the 115 branches read it later.
     */
    private String result;
    /**
     * Raw home JSON string that writeToLocal serializes; a null value skips the write and keeps
     * the previous file.
     */
    private String home_cache;

    private HomePageInfoHttp homePageInfoHttp = new HomePageInfoHttp(getActivity(),this);
    HomePageInfo homePageInfo ;

    //文件的读取
    private ObjectInputStream ois;
    private ObjectOutputStream oos;
    /**
     * Cache file at the external storage root; it is created empty in onCreate when missing.
     */
    private File file;
    /**
     * Gates the first post of the autoplay message; the first delivered message clears it, so
     * later reloads do not start a second timer chain.
     */
    private boolean isFirst = true;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The adapters exist before any view, so onViewCreated can attach them and network
        // callbacks can notify them.
        mAdapter = new HomeListAdapter();
        pagerAdapter = new HomePagerAdapter();

        try {
            file = new File(Environment.getExternalStorageDirectory().getPath() + "/home_cache.txt");
            // A newly created file is empty, so an offline onResume before any successful load
            // cannot read a stream header and falls into its IOException branch.
            if(!file.exists()){
                file.createNewFile();
            }
        } catch (IOException e) {
        }
    }

    @Override
    public void onRequestSuccess(int requestCode) {
        super.onRequestSuccess(requestCode);
        if (requestCode == 0) {
            homePageInfo = homePageInfoHttp.getHomePageInfo();
            if (homePageInfo != null) {
                // The raw JSON is cached before the lists are applied, so the next offline start
                // shows this same data.
                home_cache = homePageInfoHttp.getHome_cache_js();
                writeToLocal();
                rcList = homePageInfo.getRcList();
                riList = homePageInfo.getRiList();
                rvList = homePageInfo.getRvList();
                rnList = homePageInfo.getRnList();
                // Both adapters read the fields directly, so the lists must be assigned before
                // they are notified.
                mAdapter.notifyDataSetChanged();
                pagerAdapter.notifyDataSetChanged();
                // Repeated loads call this again, but isFirst keeps the timer from being scheduled
                // twice.
                setAutoPlayImage();

                //首页轮播图宣传埋点
                if (rcList != null && rcList.size()>0) {

                    // The analytics call gets one label per banner: with three banners the list is
                    // "首页轮播图0", "首页轮播图1" and "首页轮播图2".
                    ArrayList<String> descriptions = new ArrayList<>();
                    for (int i = 0; i < rcList.size(); i ++) {
                        String description = "首页轮播图"+String.valueOf(i);
                        descriptions.add(i,description);
                    }

                    GrowingIO.getInstance().trackBanner(vpHome, descriptions);
                }

            }
            // The pull refresh is ended even when no data came back, so the spinner never stays
            // open.
            cancelRefresh(pullListView);
        }
        if (requestCode == 1) {
            showLevelType();
            homePageInfoHttp.requestHomeInfo();
        }

        if(requestCode == 115){
            SimpleSeries simpleSeries = simpleSeriesHttp.getSimpleSeries();
            if(simpleSeries != null){
                // Each branch below depends on the series type string; an unknown type shows a
                // toast and a null series shows "没有数据".
                if(TextUtils.equals("kcyy",simpleSeries.getType())){//跳转到简码的系列
                    Intent intent =new Intent(getActivity(),SimpleExamOnlineActivity.class);
                    intent.putExtra("data",simpleSeries);
                    startActivity(intent);
                }else if(TextUtils.equals("sph",simpleSeries.getType())){
                    if(simpleSeries.getDataInfo() != null && simpleSeries.getDataInfo().size() >0){
                        Intent intent = new Intent(getActivity(),SimpleWritingDetailActivity.class);
                        // The cast selects putExtra's Serializable overload, which the plain List
                        // type does not match.
                        intent.putExtra("datas",(ArrayList<SimpleSeries.SimpleData>)simpleSeries.getDataInfo());
                        startActivity(intent);
                    }else{
                        UiUtil.showShortToast(getActivity(),"无听力信息");
                    }
                }else if(TextUtils.equals("zmtl",simpleSeries.getType())){
                    // result here is the id taken after "??" in checkScanResult; when it is empty,
                    // no screen opens.
                    if(!TextUtils.isEmpty(result)){
                        WordScreenListenDetail detail = new WordScreenListenDetail();
                        // With no data entries, the detail is still sent, only without content,
                        // audio or lyrics.
                        if(simpleSeries.getDataInfo() != null && simpleSeries.getDataInfo().size() >0) {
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
                    }else{
                        UiUtil.showShortToast(getActivity(),"无听力信息");
                    }
                }else if(TextUtils.equals("xxsp",simpleSeries.getType())){
                    Intent intent = new Intent(getActivity(), SimpleVideoActivity.class);
                    intent.putExtra("data", simpleSeries);
                    startActivity(intent);
                } else if (TextUtils.equals("jxz",simpleSeries.getType()) || TextUtils.equals("ch",simpleSeries.getType()) ||
                        TextUtils.equals("xzfy",simpleSeries.getType())) {
                    Intent intent = new Intent(getActivity(), SimpleWritingActivity.class);
                    intent.putExtra("data", simpleSeries);
                    intent.putExtra("chType", result);
                    startActivity(intent);
                } else {
                    UiUtil.showShortToast(getActivity(),"暂无该系列");
                }
            }else{
                UiUtil.showShortToast(getActivity(),"没有数据");
            }
        }
    }

    @Override
    public void onNoConnect() {
        // With no connection, only the progress indicator is hidden; cached data is handled in
        // onResume.
        showProgress(false);
    }

    /**
     * Uses Java serialization of a single String and overwrites the whole file; an IOException is
     * only logged and the old content may remain.
     */
    private void writeToLocal() {
        //，写对象写入本地文件
        if (home_cache != null){
            try {
                oos = new ObjectOutputStream(new FileOutputStream(file));
                oos.writeObject(home_cache);
                oos.close();
            } catch (IOException e) {
                Log.i("json","oos写对象IO异常...");
            }
        }
    }


    /**
     * Banner autoplay. Every 3000 ms message 1001 moves the pager one page on while
     * currentPosition is before the last banner, otherwise it goes back to page 0. It then
     * reschedules itself. The vpHome and activity checks cover messages that arrive after the view
     * or host is gone.
     */
    private void setAutoPlayImage() {
        if (rcList != null && rcList.size() > 0) {
            //自动轮播banner
            if (handler == null) handler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    switch (msg.what) {
                        case 1001:
                            isFirst = false;
                            // Worked example with three banners: positions step 0→1→2; at 2 the
                            // test 2 < 2 fails, so page 0 is shown, and currentPosition returns to
                            // 0 through onPageSelected rather than here.
                            if (currentPosition < rcList.size() - 1) {
                                if (vpHome != null && getActivity() != null) {
                                    vpHome.setCurrentItem(++currentPosition);
                                }
                            } else {
                                if (vpHome != null && getActivity() != null) {
                                    vpHome.setCurrentItem(0);
                                }
                            }
                            sendEmptyMessageDelayed(1001, 3000);
                            break;
                    }
                }
            };
            // Only the first call schedules the chain; each message then schedules the next one.
            if (isFirst) {
                handler.sendEmptyMessageDelayed(1001,3000);
            }
        }
    }

    private void initSelect(String levelType) {
        // Any code other than "01" or "02", including "03" or an unknown value, highlights the
        // kaoyan tab.
        if ("01".equals(levelType)) {
            tv_ct4.setSelected(true);
            tv_ct6.setSelected(false);
            kaoyan.setSelected(false);
        } else if ("02".equals(levelType)) {
            tv_ct4.setSelected(false);
            tv_ct6.setSelected(true);
            kaoyan.setSelected(false);
        } else {
            tv_ct4.setSelected(false);
            tv_ct6.setSelected(false);
            kaoyan.setSelected(true);
        }
    }

    //显示停留在4级、6级页面
    private void showLevelType() {
        // Unlike initSelect, every code except "02" shows 四级 here, "03" included.
        if (AppHolder.getInstance().getLevelType().equals("01")) {
            tvTypeLevel.setText("四级");
        } else if (AppHolder.getInstance().getLevelType().equals("02")) {
            tvTypeLevel.setText("六级");
        } else {
            tvTypeLevel.setText("四级");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only the top bar and level menu are wired here; the header and list need the root view
        // and are built in onViewCreated.
        View topView = View.inflate(getActivity(), R.layout.fragment_home, null);
        tvTypeLevel = (TextView) topView.findViewById(R.id.tvTypeLevel);
        tv_ct4 = (TextView) topView.findViewById(R.id.tv_ct4);
        tv_ct6 = (TextView) topView.findViewById(R.id.tv_ct6);
        kaoyan = (TextView) topView.findViewById(R.id.tv_kaoyan);
        tv_ct4.setOnClickListener(this);
        tv_ct6.setOnClickListener(this);
        kaoyan.setOnClickListener(this);
        rlLevelType = (RelativeLayout) topView.findViewById(R.id.rlLevelType);
        llLevelType = (LinearLayout) topView.findViewById(R.id.llLevelType);
        ivkongbai = (ImageView) topView.findViewById(R.id.iv_kongbai);
        tvTypeLevel.setOnClickListener(this);
        ivkongbai.setOnClickListener(this);
        // The label and the highlighted tab come from the stored level, so the menu matches the
        // level saved in AppHolder.
        showLevelType();
        initSelect(AppHolder.getInstance().getLevelType());
        return topView;
    }

    @Override
    public void onViewCreated(View rootView, Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);
        // The header is inflated on its own and added to the list, so the banner and shortcuts
        // scroll with the news rows.
        headerView = View.inflate(getActivity(), R.layout.header_home_layout, null);
        tvToCommunity = (TextView) headerView.findViewById(R.id.tvToCommunity);
        vpHome = (ViewPager) headerView.findViewById(R.id.vpHome);
        vpIndicator = (CircleIndicator) headerView.findViewById(R.id.vpIndicator);
        videoLeft = (LinearLayout) headerView.findViewById(R.id.videoLeft);
        videoRight = (LinearLayout) headerView.findViewById(R.id.videoRight);
        videoLeftTitle = (TextView) headerView.findViewById(R.id.videoLeftTitle);
        videoLeftTime = (TextView) headerView.findViewById(R.id.videoLeftTime);
        videoRightTitle = (TextView) headerView.findViewById(R.id.videoRightTitle);
        videoRightTime = (TextView) headerView.findViewById(R.id.videoRightTime);
        ivLeftVideo = (ImageView) headerView.findViewById(R.id.ivLeftVideo);
        ivRightVideo = (ImageView) headerView.findViewById(R.id.ivRightVideo);
        rlNewTypeListen = (RelativeLayout) headerView.findViewById(R.id.rlNewTypeListen);
        rlMyBoughtPaper = (RelativeLayout) headerView.findViewById(R.id.rlMyBoughtPaper);
        // The scan button is in the root layout, not in the header.
        ivScanCodeBtn = (ImageView) rootView.findViewById(R.id.ivScanCode);



        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // 获取屏幕像素数
        //拿到长用来复写viewpager的高(700 / 450)
        vpHome.setLayoutParams(new RelativeLayout.LayoutParams(DeviceUtil.getDeviceWidth(getActivity()), (int) (450 * (dm.widthPixels / 700.0))));
        vpHome.setAdapter(pagerAdapter);
        // The indicator is bound after the adapter is set, so it can read the page count.
        vpIndicator.setViewPager(vpHome);

        pullListView = (PullToRefreshListView) rootView.findViewById(R.id.pullListView);
        ListView listView = pullListView.getRefreshableView();

        // On older Android releases a ListView accepts header views only before setAdapter, so
        // this step comes first.
        listView.addHeaderView(headerView);
        listView.setDividerHeight(1);

        pullListView.setAdapter(mAdapter);
        // Only pull-from-top refresh is enabled; the list has no load-more at the bottom.
        pullListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        pullListView.setOnRefreshListener(this);

        videoLeftTitle.setHorizontallyScrolling(true);
        videoRightTitle.setHorizontallyScrolling(true);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Online, the reply reaches onRequestSuccess with code 0, which hides the refresh state.
        if (isHasNetWork(getActivity())) {
            homePageInfoHttp.requestHomeInfo();
            showProgress(true);
        }else {

            //读取文件内容，读对象，读取本地文件
            try {
                ois = openCacheStream(file);
                // The cached file holds one serialized String, and its "dataInfo" member is the
                // HomePageInfo JSON.
                home_cache = (String) ois.readObject();
                ois.close();
                Gson gson =new Gson();
                JSONObject jsonObject = new JSONObject(home_cache);
                homePageInfo = gson.fromJson(jsonObject.getString("dataInfo"),new TypeToken<HomePageInfo>(){}.getType());
                if (homePageInfo != null) {
                    // The helper's last JSON then replaces home_cache; when that is null,
                    // writeToLocal leaves the file as it was.
                    home_cache = homePageInfoHttp.getHome_cache_js();
                    writeToLocal();
                    rcList = homePageInfo.getRcList();
                    riList = homePageInfo.getRiList();
                    rvList = homePageInfo.getRvList();
                    rnList = homePageInfo.getRnList();
                    mAdapter.notifyDataSetChanged();
                    pagerAdapter.notifyDataSetChanged();
                    setAutoPlayImage();
                }
            } catch (ClassNotFoundException e) {
                // Any read or parse failure leaves the lists unchanged and shows the no-network
                // view in the list.
                Log.i("json","ois读对象没有找到类...");
                //网络连接失败之后，设置tip
                setNoNetworkView(getActivity(),pullListView.getRefreshableView());
            } catch (IOException e) {
                Log.i("json","ois读对象IO异常...");
                setNoNetworkView(getActivity(),pullListView.getRefreshableView());
            } catch (JSONException e) {
                Log.i("json","首页读取缓存失败...");
                setNoNetworkView(getActivity(),pullListView.getRefreshableView());
            }

        }
        setListeners();
        // The label is refreshed on each resume; for "03" it keeps its current text.
        if(AppHolder.getInstance().getLevelType().equals("01")){
            tvTypeLevel.setText("四级");

        }else if(AppHolder.getInstance().getLevelType().equals("02")){
            tvTypeLevel.setText("六级");
        }
    }

    //缓存文件只保存字符串，读取时只接受字符串
    private static ObjectInputStream openCacheStream(File cacheFile) throws IOException {
        // resolveClass is consulted for every class descriptor in the stream, so the read succeeds
        // only for a String.
        return new ObjectInputStream(new FileInputStream(cacheFile)) {
            @Override
            protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
                if (String.class.getName().equals(desc.getName())) {
                    return super.resolveClass(desc);
                }
                // InvalidClassException is an IOException, so onResume's IOException branch shows
                // the no-network view.
                throw new InvalidClassException(desc.getName(), "unexpected class in cache");
            }

            @Override
            protected Class<?> resolveProxyClass(String[] interfaces) throws IOException, ClassNotFoundException {
                // Dynamic proxy classes are rejected outright, whatever interfaces they list.
                throw new InvalidClassException("proxy", "unexpected class in cache");
            }
        };
    }

    /**
     * Runs on every resume after the views exist; setOnClickListener replaces any earlier
     * listener.
     */
    private void setListeners() {
        videoLeft.setOnClickListener(this);
        videoRight.setOnClickListener(this);
        rlNewTypeListen.setOnClickListener(this);
        rlMyBoughtPaper.setOnClickListener(this);
        tvToCommunity.setOnClickListener(this);
        rlLevelType.setOnClickListener(this);
        ivScanCodeBtn.setOnClickListener(this);
        vpHome.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Keeps currentPosition in step with both manual swipes and autoplay moves.
                currentPosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        // Records the click for analytics before the view checks below, which compare views by
        // identity.
        VdsAgent.onClick(this, v);
        if (v == tvTypeLevel) {
            // The level label toggles the menu according to whether it is currently visible.
            if (llLevelType.getVisibility() == View.VISIBLE) {
                hideSelectMenu();
            }else {
                showSelectMenu();
            }
        }
        if (v == videoLeft) {
            // The left shortcut needs one video and the right needs two; with a single video the
            // right one shows "暂无数据".
            if (rvList != null && rvList.size()>0) {
                Intent intent = new Intent(getActivity(), NetClassAuditionActivity.class);
                intent.putExtra("nvId", rvList.get(0).getNvId());
                intent.putExtra("nvcvId", rvList.get(0).getNrlId());
                startActivity(intent);
            } else {
                UiUtil.showShortToast(getActivity(), "暂无数据");
            }
        }
        if (v == videoRight) {
            if (rvList != null && rvList.size()>1) {
                Intent intent = new Intent(getActivity(), NetClassAuditionActivity.class);
                intent.putExtra("nvId", rvList.get(1).getNvId());
                intent.putExtra("nvcvId", rvList.get(1).getNrlId());
                startActivity(intent);
            } else {
                UiUtil.showShortToast(getActivity(), "暂无数据");
            }
        }
        if (v == rlNewTypeListen) {
            Intent intent = new Intent(getActivity(), NewTypeListenActivity.class);
            startActivity(intent);
        }
        if (v == rlMyBoughtPaper) {
            // Opens the bought-papers screen only after the login check passes and only for levels
            // "01" and "02"; "03" opens nothing.
            if (LoginUtil.checkLogin(getActivity(), true)) {
                if(AppHolder.getInstance().getLevelType().equals("01")){
                    Intent intent = new Intent(getActivity(), MyBoughtPaperActivity.class);
                    startActivity(intent);
                }else if(AppHolder.getInstance().getLevelType().equals("02")){
                    Intent intent = new Intent(getActivity(), MyBoughtPaperActivity.class);
                    startActivity(intent);
                }
            }
        }
        if (v == tvToCommunity) {
            ((HomeActivity)getActivity()).setCurrentTab(2);
        }
        if (v == rlLevelType) {
            hideSelectMenu();
        }
        if (v == ivScanCodeBtn) {
                Intent intent = new Intent(getActivity(), CaptureActivity.class);
                // The scan result returns in onActivityResult; the level menu is closed so it is
                // not left open underneath.
                startActivityForResult(intent, INTENTE_SCAN_CODE);

                if (llLevelType.getVisibility() == View.VISIBLE) {
                    hideSelectMenu();
                }
        }

        // The three tabs map to the level codes "01", "02" and "03".
        if (v == tv_ct4) {
            setSelect("01");
        }
        if (v == tv_ct6) {
            setSelect("02");
        }
        if (v == kaoyan) {
            setSelect("03");
        }
        if (v == ivkongbai) {
            // Tapping the blank area closes an open level menu.
            if (llLevelType.getVisibility() == View.VISIBLE) {
                hideSelectMenu();
            }
        }
    }

    private void arrowsUp() {
        // setCompoundDrawables does not size a drawable, so its bounds are set first from its own
        // minimum size.
        Drawable drawable = getResources().getDrawable(R.drawable.pull_down3);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tvTypeLevel.setCompoundDrawables(null, null, drawable, null);

    }

    private void arrowsDown() {
        Drawable drawable = getResources().getDrawable(R.drawable.pull_down2);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tvTypeLevel.setCompoundDrawables(null, null, drawable, null);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled scan leaves result unchanged and does nothing.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case INTENTE_SCAN_CODE:
                    // The text goes into the field; checkScanResult may then overwrite it with the
                    // id after "??".
                    result = data.getStringExtra("scan_result");
                    if (TextUtils.isEmpty(result)) {
                        UiUtil.showShortToast(getActivity(), "扫描数据为空");
                    }else if (result != null){
                        Log.i("json","result = "+result);
                        checkScanResult(result);
                    }
                    break;
            }
        }
    }

    private void checkScanResult(String result) {
        Log.e("hhhhh","result---------->"+result);
        // Branches are tried in order, and each matches either the exact code or any text ending
        // in it. Codes ending in 6 are refused for level "01" and codes ending in 4 for level
        // "02". For example, "XQZKC4" with level "02" shows "您当前的学段为不符", while level "03" passes
        // both checks.
        if (result.equals("MSSP6") || result.endsWith("MSSP6")) {
            if(AppHolder.getInstance().getLevelType().equals("01")){
                UiUtil.showLongToast(getActivity(),"您当前的学段为不符");
            }else {
                Intent intent = new Intent(getActivity(), MyNetClassActivity.class);
                intent.putExtra("from", "mingshi");
                startActivity(intent);
            }
        } else if (result.equals("QZKC6") || result.endsWith("QZKC6")) {
            if(AppHolder.getInstance().getLevelType().equals("01")){
                UiUtil.showLongToast(getActivity(),"您当前的学段为不符");
            }else if (LoginUtil.checkLogin(getActivity(), true)) {
                Intent intent = new Intent(getActivity(), RealExamCategoryActivity.class);
                startActivity(intent);
            }else {
                UiUtil.showLongToast(getActivity(),"您需要先登录");
            }
        } else if (result.equals("CYCH6") || result.endsWith("CYCH6")) {
            if(AppHolder.getInstance().getLevelType().equals("01")){
                UiUtil.showLongToast(getActivity(),"您当前的学段为不符");
            }else if (LoginUtil.checkLogin(getActivity(), true)) {
                Intent intent = new Intent(getActivity(), CommonWordsActivity.class);
                startActivity(intent);
            }else {
                UiUtil.showLongToast(getActivity(),"您需要先登录");
            }
        }else if (result.equals("MSSP4") || result.endsWith("MSSP4")) {
            if(AppHolder.getInstance().getLevelType().equals("02")){
                UiUtil.showLongToast(getActivity(),"您当前的学段为不符");
            }else {
                Intent intent = new Intent(getActivity(), MyNetClassActivity.class);
                intent.putExtra("from", "mingshi");
                startActivity(intent);
            }
        }else if (result.equals("QZKC4") || result.endsWith("QZKC4")) {
            if(AppHolder.getInstance().getLevelType().equals("02")){
                UiUtil.showLongToast(getActivity(),"您当前的学段为不符");
            }else if (LoginUtil.checkLogin(getActivity(), true)) {
                Intent intent = new Intent(getActivity(), RealExamCategoryActivity.class);
                startActivity(intent);
            }else {
                UiUtil.showLongToast(getActivity(),"您需要先登录");
            }
        } else if (result.equals("CYCH4") || result.endsWith("CYCH4")) {
            if(AppHolder.getInstance().getLevelType().equals("02")){
                UiUtil.showLongToast(getActivity(),"您当前的学段为不符");
            }else if (LoginUtil.checkLogin(getActivity(), true)) {
                Intent intent = new Intent(getActivity(), CommonWordsActivity.class);
                startActivity(intent);
            }else {
                UiUtil.showLongToast(getActivity(),"您需要先登录");
            }
        } else if (TextUtils.equals("DSQ163-13",result) || TextUtils.equals("DSQ163-14",result) || result.endsWith("DSQ171-3")) {
            if (LoginUtil.checkLogin(getActivity(),true)) {
                // After login, only level "01" opens the screen; "02" asks to switch level and
                // "03" does nothing.
                if(AppHolder.getInstance().getLevelType().equals("01")){
                    Intent intent = new Intent(getActivity(), WordScreenListenActivity.class);
                    String code = result;
                    if (result.endsWith("DSQ171-3")){
                        code = "DSQ171-3";
                    }
                    intent.putExtra("code", code);
                    intent.putExtra("from", "scan_new_4");
                    startActivity(intent);
                }else if(AppHolder.getInstance().getLevelType().equals("02")){
                    UiUtil.showShortToast(getContext(),"请切换学段");
                }
            }else {
                UiUtil.showShortToast(getActivity(), "您需要先登录");
            }
        } else if (TextUtils.equals("DSQ164-13",result) || TextUtils.equals("DSQ164-14",result)
                || result.endsWith("DSQ172-3") || result.endsWith("DSQ172-4")) {
            if (LoginUtil.checkLogin(getActivity(),true)) {
                // Mirrors the previous branch for level "02", trimming the DSQ172-3 and DSQ172-4
                // suffixes to their bare codes.
                if(AppHolder.getInstance().getLevelType().equals("02")){
                    Intent intent = new Intent(getActivity(), WordScreenListenActivity.class);
                    String code = result;
                    if (result.endsWith("DSQ172-3")){
                        code = "DSQ172-3";
                    }else if (result.endsWith("DSQ172-4")){
                        code = "DSQ172-4";
                    }
                    intent.putExtra("code", code);
                    intent.putExtra("from", "scan_new_4");
                    startActivity(intent);
                }else if(AppHolder.getInstance().getLevelType().equals("01")){
                    UiUtil.showShortToast(getContext(),"请切换学段");
                }
            }else {
                UiUtil.showShortToast(getActivity(), "您需要先登录");
            }

        }
        else if(result.contains("??")){
            // Split on the literal "??": "a??123" gives ["a", "123"], so "123" is requested. "a??"
            // leaves one element because trailing empty strings are dropped, so it shows "扫描数据为空".
            // "a??b??c" uses "b".
            String[] datas = result.split("\\?\\?");
            if (datas.length < 2) {
                UiUtil.showShortToast(getActivity(), "扫描数据为空");
                return;
            }
            this.result = datas[1];
            Log.i("json","result = "+this.result);
            // The answer arrives in onRequestSuccess as request code 115.
            simpleSeriesHttp.requestSimpleData(this.result);
        } else {
            // Fallback for any other text: after login, levels "01" and "02" both open the detail
            // screen. The code is the parsed form from Constant.getPrasingCode when that is
            // non-null, otherwise the raw text; level "03" does nothing.
            if (LoginUtil.checkLogin(getActivity(), true)) {
                    if(AppHolder.getInstance().getLevelType().equals("01")){
                        Intent intent = new Intent(getActivity(), WordScreenListenDetailActivity.class);
                        String code = result;
                        if (Constant.getPrasingCode(result) != null){
                            code = Constant.getPrasingCode(result);
                        }

                        intent.putExtra("from", "scan");
                        intent.putExtra("code", code);
                        startActivity(intent);


                    }else if(AppHolder.getInstance().getLevelType().equals("02")){
                        Intent intent = new Intent(getActivity(), WordScreenListenDetailActivity.class);
                        String code = result;
                        if (Constant.getPrasingCode(result) != null){
                            code = Constant.getPrasingCode(result);
                        }

                        intent.putExtra("from", "scan");
                        intent.putExtra("code", code);
                        startActivity(intent);
                    }
            }else {
                UiUtil.showLongToast(getActivity(),"您需要先登录");
            }
        }

    }



    @Override
    public void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            // Removing every pending message stops the autoplay chain, which otherwise reposts
            // itself every 3 seconds after the fragment is gone.
            handler.removeCallbacksAndMessages(null);
        }

    }

    //显示层级列表
    private void showSelectMenu() {
        // The menu fades in over 300 ms and fades out over 100 ms in hideSelectMenu, and the arrow
        // icon flips to match.
        AnimationUtils.AlphaAnimation(llLevelType, 0f, 1f, 300);
        llLevelType.setVisibility(View.VISIBLE);
        arrowsUp();
    }

    //隐藏层级内容
    private void hideSelectMenu() {
        AnimationUtils.AlphaAnimation(llLevelType, 1f, 0f, 100);
        llLevelType.setVisibility(View.GONE);
        arrowsDown();
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        super.onPullDownToRefresh(refreshView);
        // Offline, no request will come back to end the refresh, so the spinner is closed here
        // directly.
        if (!isHasNetWork(getActivity())) {
            UiUtil.showShortToast(getActivity(), "无网络连接");
            if (pullListView != null && pullListView.isRefreshing()) {
                pullListView.onRefreshComplete();
            }
            return;
        } else {
            // The label is "最后更新:" followed by the current date and time in abbreviated form.
            String label = "最后更新:"
                    + DateUtils.formatDateTime(getActivity(), System.currentTimeMillis(), DateUtils.FORMAT_ABBREV_ALL | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_TIME);
            refreshView.getLoadingLayoutProxy(true, false).setLastUpdatedLabel(label);
            // The reply arrives at onRequestSuccess with code 0, which ends the refresh.
            homePageInfoHttp.requestHomeInfo();
        }

    }
    private void setSelect(String type){
        if ("01".equals(type)) {
            // The server is told of the change only when the user is logged in; the local level in
            // AppHolder changes either way.
            if (LoginUtil.checkLogin(getActivity(),false)) {
                homePageInfoHttp.changeTypeLevel("01");
            }
            AppHolder.getInstance().setLevelType("01");
            tv_ct4.setSelected(true);
            tv_ct6.setSelected(false);
            kaoyan.setSelected(false);
            tvTypeLevel.setText("四级");
        } else if ("02".equals(type)) {
            if (LoginUtil.checkLogin(getActivity(),false)) {
                homePageInfoHttp.changeTypeLevel("02");
            }
            AppHolder.getInstance().setLevelType("02");
            tv_ct4.setSelected(false);
            tv_ct6.setSelected(true);
            kaoyan.setSelected(false);
            tvTypeLevel.setText("六级");
        } else {
            if (LoginUtil.checkLogin(getActivity(),false)) {
                homePageInfoHttp.changeTypeLevel("03");
            }
            AppHolder.getInstance().setLevelType("03");
            tv_ct4.setSelected(false);
            tv_ct6.setSelected(false);
            kaoyan.setSelected(true);
            // Choosing "03" leaves this screen: it opens the kaoyan home and finishes the host
            // activity.
            Intent intent = new Intent(getActivity(), KaoYanHomeActivity.class);
            startActivity(intent);
            getActivity().finish();
        }
        hideSelectMenu();
    }

    /**
     * Builds one banner page per rcList entry; with a null list the pager has no pages.
     */
    class HomePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return rcList == null ? 0 : rcList.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            // Each page is a new ImageView, not recycled; destroyItem removes it from the
            // container.
            final HomePageInfo.Rc rc = rcList.get(position);
            ImageView imageHolder;

            try {
                imageHolder = new ImageView(getActivity());

            }catch (Exception e) {
                imageHolder = new ImageView(getContext());

            }

            ViewPager.LayoutParams params = new ViewPager.LayoutParams();

            params.width = ViewPager.LayoutParams.MATCH_PARENT;
            params.height = ViewPager.LayoutParams.MATCH_PARENT;
            imageHolder.setScaleType(ImageView.ScaleType.FIT_XY);
            imageHolder.setLayoutParams(params);

            // An empty image path shows the default drawable directly; otherwise Picasso shows it
            // as a placeholder while loading.
            if (TextUtils.isEmpty(rc.getImgPath())) {
                imageHolder.setImageResource(R.drawable.default_image_h);
            }else {
                Picasso.with(getActivity())
                        .load(rc.getImgPath())
                        .placeholder(R.drawable.default_image_h)
                        .into(imageHolder);
            }

            // Banners flagged "1" open the coupon screen after a login check; all others open the
            // URL in a web view.
            if (rc.getIsCoupon() != null && rc.getIsCoupon().equals("1")) {
              imageHolder.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        //跳转到领取券界面
                        if (LoginUtil.checkLogin(getActivity(),true)) {
                            Intent intent = new Intent(getActivity(),ReceiveCouponsActivity.class);
                            // The link URL is preferred when it is non-empty; otherwise the plain
                            // URL is used.
                            intent.putExtra("url", rc.getLinkUrl().length()>0 ? rc.getLinkUrl() : rc.getUrl());
                            intent.putExtra("bannerId", rc.getId());
                            intent.putExtra("title", rc.getName());
                            startActivity(intent);
                        }
                    }
                });
            }else {
                imageHolder.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        Intent intent = new Intent(getActivity(),ProgressWebViewActivity.class);
                        intent.putExtra("url", rc.getLinkUrl().length()>0 ? rc.getLinkUrl() : rc.getUrl());
                        intent.putExtra("title", rc.getName());
                        intent.putExtra("from", 9999);
                        startActivity(intent);
                    }
                });
            }

            container.addView(imageHolder);
            return imageHolder;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // The page key returned by instantiateItem is the view itself, so identity comparison
            // is enough.
            return view == object;
        }
    }

    /**
     * Supplies one row per rnList entry; with a null list there are no rows.
     */
    private class HomeListAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return rnList == null ? 0 : rnList.size();
        }

        @Override
        public Object getItem(int position) {
            return rnList == null || rnList.size() == 0 ? null : rnList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }


        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            HomeListViewHolder holder;

            // Rows are recycled: the holder is created once per inflated view and read back from
            // its tag afterwards.
            if (convertView == null) {
                convertView = View.inflate(getActivity(), R.layout.item_home_list, null);
                holder = new HomeListViewHolder();
                holder.tvTitle = (TextView) convertView.findViewById(R.id.tvTitle);
                holder.tvTime = (TextView) convertView.findViewById(R.id.tvTime);
                convertView.setTag(holder);
            } else {
                holder = (HomeListViewHolder) convertView.getTag();
            }

            final HomePageInfo.Rn rn = rnList.get(position);

            holder.tvTitle.setText(rn.getTitle());
            holder.tvTime.setText(rn.getPtime());

            // A new listener is set on every bind, so a recycled row never opens the news item it
            // showed before.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    Intent intent = new Intent(getActivity(), CommunityNewsDetailActivity.class);
                    intent.putExtra("title", "社区资讯");
                    // The list is read again at click time, so after a refresh the id comes from
                    // the current list at that position.
                    intent.putExtra("id", rnList.get(position).getId());
                    startActivity(intent);
                }
            });

            return convertView;
        }

        class HomeListViewHolder {
            TextView tvTitle, tvTime;
        }
    }
}
