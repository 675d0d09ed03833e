/*
 * Shows one course's detail page: a preview video player at the top, four tabbed fragments below
 * it, and a bottom bar whose buy button changes its text and action with the course state.
 * initData asks the presenter for the detail, teachers, comments and catalog, and the presenter
 * answers through the *Response callbacks, which fill fields, adapters and labels. The detail
 * callback also creates the DWMediaPlayer through initPlayInfo and binds the SurfaceView, whose
 * callbacks stop, reset and re-prepare the player when the surface is torn down across rotation.
 * One shared Timer runs a one-second progress tick and, for online play, a 600 ms connectivity
 * poll that restarts the tick when the network comes back. Handlers carry those ticks, the sale
 * countdown and player error alerts onto the thread that created them.
 */
package britetec.com.xinghuo_daying.ui.netclass.netclass_detail;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Paint;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.prinoro.apt.Extra;
import com.prinoro.aspect.Login;
import com.prinoro.aspect.Permission;
import com.bokecc.sdk.mobile.exception.ErrorCode;
import com.bokecc.sdk.mobile.play.DWMediaPlayer;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.gms.appindexing.Action;
import com.google.android.gms.appindexing.AppIndex;
import com.google.android.gms.appindexing.Thing;
import com.google.android.gms.common.api.GoogleApiClient;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.TRouter;
import britetec.com.xinghuo_daying.base.BaseActivity;
import britetec.com.xinghuo_daying.base.DataBindingFragment;
import britetec.com.xinghuo_daying.config.Config;
import britetec.com.xinghuo_daying.databinding.ActivityNetclassDetailBinding;
import britetec.com.xinghuo_daying.model.Comment;
import britetec.com.xinghuo_daying.model.ConfirmOrder;
import britetec.com.xinghuo_daying.model.NetClassCatlog;
import britetec.com.xinghuo_daying.model.NetClassDetail;
import britetec.com.xinghuo_daying.model.ObtainNcBody;
import britetec.com.xinghuo_daying.model.RequestOrder;
import britetec.com.xinghuo_daying.model.RequestPraise;
import britetec.com.xinghuo_daying.model.RequestShare;
import britetec.com.xinghuo_daying.model.RequestShoppingCar;
import britetec.com.xinghuo_daying.model.Teacher;
import britetec.com.xinghuo_daying.ui.netclass.netclass_detail.adapter.CourseCommentAdapter;
import britetec.com.xinghuo_daying.ui.netclass.netclass_detail.adapter.CourseContentAdapter;
import britetec.com.xinghuo_daying.ui.netclass.netclass_detail.adapter.CourseTeacherInfoAdapter;
import britetec.com.xinghuo_daying.ui.netclass.netclass_home.NetClassFragment;
import britetec.com.xinghuo_daying.utils.DeviceUtil;
import britetec.com.xinghuo_daying.utils.LogUtils;
import britetec.com.xinghuo_daying.utils.MyTimeUtils;
import britetec.com.xinghuo_daying.utils.NetWorkUtils;
import britetec.com.xinghuo_daying.utils.ParamsUtil;
import britetec.com.xinghuo_daying.utils.ScreenUtils;
import britetec.com.xinghuo_daying.utils.SensorsUtils;
import britetec.com.xinghuo_daying.utils.ShareUtils;
import britetec.com.xinghuo_daying.utils.SpUtil;
import britetec.com.xinghuo_daying.utils.ToastUtil;
import britetec.com.xinghuo_daying.utils.UdeskUtils;
import britetec.com.xinghuo_daying.widget.CustomAlertDialog;
import britetec.com.xinghuo_daying.widget.UnScrollableLayout;
import britetec.com.xinghuo_daying.widget.VerticalSeekBar;

/**
 * The activity is itself the listener for the player, the surface, the accelerometer, the pager
 * and several clicks, so all of these callbacks share the fields below without any extra wiring.
 */
public class NetClassDetailActivity extends BaseActivity<NetClassDetailPresenter, ActivityNetclassDetailBinding> implements NetClassDetailContract.View
        , MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnInfoListener, MediaPlayer.OnPreparedListener, MediaPlayer.OnErrorListener, MediaPlayer.OnVideoSizeChangedListener, SurfaceHolder.Callback, SensorEventListener, ViewPager.OnPageChangeListener, View.OnClickListener {
    /**
     * Static, so it outlives any single page. netClassDetailResponse writes it, onDestroy clears
     * it, and sensorsCustom returns early while it is null.
     */
    public static NetClassDetail mDetail;
    private ImageView ivFullscreen;
    private SurfaceView surfaceView;
    private SurfaceHolder surfaceHolder;
    private ImageView playOp;
    private ProgressBar bufferProgressBar;
    private TextView playDuration;
    private TextView videoDuration;
    private LinearLayout playerTopLayout;
    private LinearLayout volumeLayout;
    private LinearLayout playerBottomLayout;
    /**
     * Stays null until netClassDetailResponse finds a preview id and calls initPlayInfo, which is
     * why the surface, handler and layout code check it for null first.
     */
    private DWMediaPlayer player;
    /**
     * 是否准备完成
     */
    private boolean isPrepared;
    /**
     * Set only for local play in initPlayInfo. surfaceCreated reuses it to give the file back to
     * the player after a surface teardown has reset it.
     */
    private String path;
    private TextView tvKefu, tvBuy, tvStudy;
    private RelativeLayout rl_custom;
    private ImageView ivShare;
    private ImageView backPlayList;
    private TextView tvTitle, tvTime, tvTime2,  tvSaleNum, tvPrice, tvOldPrice, tvRMB;
    /**
     * Playback position in ms, saved by surfaceDestroyed while the player is prepared. onPrepared
     * seeks back to it whenever it is above zero.
     */
    int currentPosition;
    private RelativeLayout rl_sold;

    private TabLayout tbTitle;
    private ViewPager vpContent;
    private UnScrollableLayout svWholeView;
    private LinearLayout ll_tabbelow;
    /**
     * The order fixes the tab order: index 0 is the intro, then catalog, teachers, comments.
     * getTabView's title array and onPageSelected both index by the same position.
     */
    private List<DataBindingFragment> tabFragments = new ArrayList<>();

    private RelativeLayout rlBelow;
    private RelativeLayout rl_soldinfo;
    private SimpleDraweeView iv_net_video_picture;
    private GestureDetector detector;
    private AudioManager audioManager;
    private int maxVolume;
    private int currentVolume;
    /**
     * Points at rlPlay's own LayoutParams object, not at a copy, so changing width or height here
     * and calling setLayoutParams resizes the player box.
     */
    private RelativeLayout.LayoutParams oneToThreeScreenParam;
    private TextView tvTeacherNames, tvBottomNum, tvBottomPrice, tvReceivedOrBuied;  //播放器底部的老师名字、支付人数、支付金钱、状态
    /**
     * Empty until the detail carries a preview id. The end of netClassDetailResponse checks it to
     * choose between the preview label and hiding the play controls.
     */
    private String videoId = "";
    //播放器
    private ImageView ivCenterPlayBtn;//中央播放按钮
    private TextView tvCenterPrewDisplay;//视频预告text
    private ImageView ivBackgroudTrans;//透明背景的imageview

    private TextView tvLimitNum;
    private LinearLayout ll_limitSaleNum;
    private TextView tvCourseStartTime;
    private TextView tvCourseEndTime;
    private LinearLayout ll_time;
    private TextView tv_startTime;
    private TextView tv_endTime;
    private LinearLayout ll_residueTime;
    private TextView tv_residueTime;
    private TextView tvResidueTime;
    private RelativeLayout rlPlay;
    private String brief;
    private String imgUrl;
    private LinearLayout llBuy;
    private String ncName, catalogNumber, courseStartTime, courseEndTime, ncTeacher, offShelfTime, receiveNumber, liveRoomId;
    /**
     * Each flag is 1 for yes and 0 for no. netClassDetailResponse derives the three course* state
     * flags from obtainType, while courseType and courseIsFree come straight from the detail.
     */
    private int courseType, courseIsFree, courseIsReceived, courseIsSaled, courseIsReserverd;
    private String limitNumber;
    private String saleEndTime;
    private String reserveTime;
    private String saleTime;
    private String currentTime;   //当前时间
    private String reserveNum;
    private String obtainType;  //是否领取(购买)，是否在有效期
    private String productId;//商品id

    private WindowManager wm;
    /**
     * Time of the last sensor-driven rotation, in whole seconds, used to throttle onSensorChanged.
     */
    private long lastTimeStamp = 0;
    private Calendar mCalendar;
    /**
     * Previous accelerometer reading per axis, truncated to int, used to measure how far the
     * device moved since the last event.
     */
    private int mX, mY, mZ;
    private CourseContentFragment courseContentFragment;
    private CourseDetailIntroFragment courseDetailIntroFragment;
    private CourseTeacherIntroFragment courseDetailTeacherFragment;
    private CourseTeacherInfoAdapter teacherInfoAdapter;
    private CourseContentAdapter courseContentAdapter;
    private CourseCommantFragment courseCommantFragment;
    private CourseCommentAdapter commentAdapter;
    /**
     * One Timer thread runs both the network poll and the progress tick, so their run methods
     * execute off the main thread and only post to handlers.
     */
    private Timer timer = new Timer();
    private TimerTask timerTask;
    /**
     * Turns true the first time the surface is destroyed. From then on surfaceCreated re-prepares
     * the player, because surfaceDestroyed has reset it.
     */
    private boolean isSurfaceDestroy = false;
    /**
     * Written by the poll on the Timer thread and read by the seek bar listener on the main
     * thread. Seeking in online play is skipped while it is false.
     */
    private boolean networkConnected = true;
    private TimerTask networkInfoTimerTask;

    private int svWholeTop;
    //倒计时剩余秒数
    private long time;
    private Dialog dialog;

    @Login
    public void clickTvBuy(String tvBuy) {
        // A logged-out user is only routed to the login page; no request is sent.
        if (!SpUtil.isLogin()) {
            TRouter.go("login");
        } else {
            if (tvBuy.equals("立即抢购")) {
                //确认订单
                RequestOrder requestOrder = new RequestOrder(1);
                List<RequestShoppingCar> productList = new ArrayList<>();
                RequestShoppingCar car = new RequestShoppingCar();
                car.setProductId(productId);
                car.setProductNum(1);
                productList.add(car);
                requestOrder.setProductList(productList);
                mPresenter.confirmOrder(requestOrder);
            }

            if (tvBuy.equals("免费预约")) {
                //点击了免费预约
                ObtainNcBody obtainNcBody = new ObtainNcBody();
                obtainNcBody.setUserId(SpUtil.getUser().getId());
                obtainNcBody.setNetworkCourseId(ncId);
                obtainNcBody.setType("1");
                // The first argument 1 comes back as the type in obtainNetClassResult, which shows
                // the reservation toast and reloads the detail and catalog.
                mPresenter.obtainNetClass(1, obtainNcBody);

            }

            if (tvBuy.equals("进入课程")){
            }

            if (tvBuy.equals("已停售")){
            }

            //免费领取
            if (tvBuy.equals("免费领取")) {
                ObtainNcBody obtainNcBody = new ObtainNcBody();
                obtainNcBody.setUserId(SpUtil.getUser().getId());
                obtainNcBody.setNetworkCourseId(ncId);
                obtainNcBody.setType("2");
                // Type 2 comes back in obtainNetClassResult as the receive case, which also
                // reloads the detail and catalog so the button can switch to 进入课程.
                mPresenter.obtainNetClass(2, obtainNcBody);
            }

        }
    }

    @Override
    public void initView() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // On KitKat and later the status bar is made translucent, so the content draws under
            // it.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        courseContentFragment = CourseContentFragment.getInstance();
        courseDetailIntroFragment = CourseDetailIntroFragment.getInstance();
        courseDetailTeacherFragment = CourseTeacherIntroFragment.getInstance();
        courseCommantFragment = CourseCommantFragment.getInstance();
        // The comment tab gets the course id up front, because it is built before any data
        // arrives.
        courseCommantFragment.setCourseId(ncId);

        tabFragments.add(courseDetailIntroFragment);
        tabFragments.add(courseContentFragment);
        tabFragments.add(courseDetailTeacherFragment);
        tabFragments.add(courseCommantFragment);

        wm = (WindowManager) this.getSystemService(WINDOW_SERVICE);
        // MyGesture only sees events that rlPlay's touch listener forwards, and that listener
        // drops them until the player is prepared.
        detector = new GestureDetector(this, new MyGesture());
        initview();
        // playerHandler has to exist before any timer task or hide runnable posts to it.
        initPlayHander();

        LogUtils.e(videoId);
        // Online play only. onDestroy cancels the poll under the same condition, so the task is
        // never cancelled without having been created.
        if (!isLocalPlay){
            initNetworkTimerTask();   //开始检测网络状态
        }
        // Sets a 16:9 player box from the device width, using integer math: a 1080 px width gives
        // 1080*9/16 = 607 px.
        oneToThreeScreenParam = (RelativeLayout.LayoutParams) rlPlay.getLayoutParams();
        oneToThreeScreenParam.width = DeviceUtil.getDeviceWidth(this);
        oneToThreeScreenParam.height = DeviceUtil.getDeviceWidth(this)*9/16;
        rlPlay.setLayoutParams(oneToThreeScreenParam);

        // onClick acts only on rl_custom and ivShare, so for tvBuy, tvStudy and tvKefu this
        // listener only sends a logged-out user to login. netClassDetailResponse later replaces
        // tvBuy's listener with lambdas for each state.
        tvKefu = (TextView) findViewById(R.id.tvKefu);
        tvBuy = (TextView) findViewById(R.id.tvBuy);
        tvStudy = (TextView) findViewById(R.id.tvStudy);
        ivShare = (ImageView) findViewById(R.id.ivShare);
        backPlayList = (ImageView) findViewById(R.id.backPlayList);
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        tvTime = (TextView) findViewById(R.id.tvTime);
        tvSaleNum = (TextView) findViewById(R.id.tvSaleNum);
        tvPrice = (TextView) findViewById(R.id.tvPrice);
        tvOldPrice = (TextView) findViewById(R.id.tvOldPrice);
        llBuy = (LinearLayout) findViewById(R.id.llBuy);

       //声明点击事件
        tvBuy.setOnClickListener(this);
        tvStudy.setOnClickListener(this);
        tvKefu.setOnClickListener(this);
        ivShare.setOnClickListener(this);
        rl_custom.setOnClickListener(this);//客服点击事件
        // Routing through onBackPressed means that in landscape the arrow rotates back to portrait
        // instead of leaving the page.
        backPlayList.setOnClickListener(v -> {
            onBackPressed();
        });

        svWholeView = (UnScrollableLayout) findViewById(R.id.svWholeView);
        svWholeView.setOnScrollListener((l, t) -> {
            if (player != null && player.isPlaying()){

            }
        });
        // The scroll layout hands inner scrolling to the first tab's fragment. onPageSelected
        // switches it as the user changes tabs.
        svWholeView.getHelper().setCurrentScrollableContainer(tabFragments.get(0));
        ll_time = (LinearLayout) findViewById(R.id.ll_time);
        rl_sold = (RelativeLayout) findViewById(R.id.rl_sold);
        tv_startTime = (TextView) findViewById(R.id.tv_startTime);
        tv_endTime = (TextView) findViewById(R.id.tv_endTime);
        tvResidueTime = (TextView) findViewById(R.id.tvResidueTime);
        tv_residueTime = (TextView) findViewById(R.id.tv_residueTime);
        tvTime2 = (TextView) findViewById(R.id.tvTime2);

        // netType starts at 1, so this branch runs only if it holds 0, hiding the time and sales
        // rows and showing the second lesson-count label.
        if (netType == 0) {
            ll_time.setVisibility(View.GONE);
            tvTime.setVisibility(View.GONE);
            tvTime2.setVisibility(View.VISIBLE);
            rl_sold.setVisibility(View.GONE);
        }

        // Kept disabled until netClassDetailResponse sets productId and the state, so a tap cannot
        // send an order without a product.
        tvBuy.setEnabled(false);

        // The indexing client built here is connected in onStart and disconnected in onStop.
        client = new GoogleApiClient.Builder(this).addApi(AppIndex.API).build();
    }

    @Override
    protected void onResume() {
        if (ScreenUtils.isScreenOriatationPortrait(this)) {
            llBuy.setVisibility(View.VISIBLE);
        } else {

            backPlayList.setVisibility(View.VISIBLE);
            llBuy.setVisibility(View.GONE);
        }
        isFreeze = false;
        if (isPrepared && Boolean.TRUE.equals(isPlaying)) {
            player.start();
        }
        super.onResume();
    }

    /**
     * Sends a tracking event when the user opens customer service, built from mDetail and the list
     * page's static section and course-type codes. Prices are cut to whole numbers, so "99.90" is
     * recorded as 99, and an empty price is passed as null.
     */
    private void sensorsCustom() {
        if (mDetail == null) {
            return;
        }
        try {
            JSONObject properties = new JSONObject();
            String firstLevel;  //一级   课程
            // Any section code other than "2" or "3", including "1", is recorded as 四级.
            switch (NetClassFragment.sectionCode) {
                case "1":
                    firstLevel = "四级";
                    break;
                case "2":   //六级
                    firstLevel = "六级";
                    break;
                case "3":   //考研
                    firstLevel = "考研";
                    break;
                default:
                    firstLevel = "四级";
                    break;
            }
            properties.put("consultNetClassFirstLevel", firstLevel);
            properties.put("consultNetClassId", ncId);
            properties.put("consultNetClassName", ncName);
            properties.put("consultNetClassOriginalPrice", TextUtils.isEmpty(mDetail.getOriginalPrice()) ? null : (int) Float.parseFloat(mDetail.getOriginalPrice()));
            properties.put("consultNetClassPresentPrice", TextUtils.isEmpty(mDetail.getPresentPrice()) ? null : (int) Float.parseFloat(mDetail.getPresentPrice()));
            // 公开课和系统课
            String secondLevel = "公开课";  // 二级  课程
            // Only course type "1" counts as 系统课; every other value keeps 公开课.
            if (NetClassFragment.courseType.equals("1")) {   //系统课
                secondLevel = "系统课";
            }
            properties.put("consultNetClassSecondLevel", secondLevel);
            properties.put("consultNetClassTeachers", mDetail.getTeacherNames());
            // An isLive of 0 is recorded as 录播课 and any other value as 直播课. Pay type is 免费 only
            // when isFree equals 1.
            properties.put("consultNetClassType", mDetail.getIsLive() == 0 ? "录播课" : "直播课");
            properties.put("consultNetClassPayType", mDetail.getIsFree() == 1 ? "免费" : "付费");
            SensorsUtils.sensorsTrack("consultCourse", properties);
        } catch (JSONException e) {
            Log.i("Sensors", "sensorsView: " + e.toString());
        }
    }

    @Override
    @Login
    public void onClick(View v) {
        if (!SpUtil.isLogin()) {
            TRouter.go("login");
        } else {
            if (v == rl_custom) {
                sensorsCustom();
                UdeskUtils.openChatView(this);
            }
            if (v == ivShare) {
                RequestShare requestShare = new RequestShare("3");
                requestShare.setContentId(ncId);
                mPresenter.share(requestShare);
            }
        }
    }

    /**
     * Builds the view action that onStart passes to start and onStop passes to end, so both calls
     * describe the same page.
     */
    public Action getIndexApiAction() {
        Thing object = new Thing.Builder()
                .setName("NetClassAudition Page")
                .setUrl(Uri.parse("http://[ENTER-YOUR-URL-HERE]"))
                .build();
        return new Action.Builder(Action.TYPE_VIEW)
                .setObject(object)
                .setActionStatus(Action.STATUS_TYPE_COMPLETED)
                .build();
    }

    @Override
    public void onStart() {
        super.onStart();
        client.connect();
        AppIndex.AppIndexApi.start(client, getIndexApiAction());
    }

    @Override
    public void onPageSelected(int position) {
        svWholeView.getHelper().setCurrentScrollableContainer(tabFragments.get(position));
    }

    /**
     * Serves pages straight from tabFragments, so the page count is that list's size of four.
     */
    class VpAdapter extends FragmentPagerAdapter {

        public VpAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the instance created in initView, so each tab's fragment object is created
            // once per activity.
            return tabFragments.get(position);
        }

        @Override
        public int getCount() {
            return tabFragments.size();
        }
    }

    @Override
    protected void onPause() {
        if (isPrepared) {
            if (player.isPlaying()) {
                isPlaying = true;
            } else {
                isPlaying = false;
            }
            player.pause();
        } else {
            isFreeze = true;
        }
        if (!ScreenUtils.isScreenOriatationPortrait(this)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();

        AppIndex.AppIndexApi.end(client, getIndexApiAction());
        client.disconnect();
    }

    @Override
    protected void onDestroy() {
        mDetail = null;
        timerTask.cancel();
        playerHandler.removeCallbacksAndMessages(null);
        playerHandler = null;
        alertHandler.removeCallbacksAndMessages(null);
        alertHandler = null;
        handler.removeCallbacksAndMessages(null);
        handler = null;
        if (player != null) {
            player.reset();
            player.release();
            player = null;
        }
        if (dialog != null) {
            dialog.dismiss();
        }
        if (!isLocalPlay){
            networkInfoTimerTask.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (player != null) {
            boolean isPlaying = isPrepared;
            if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
                //取消全屏设置
                this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                rlBelow.setVisibility(View.VISIBLE);
                ivFullscreen.setImageResource(R.drawable.quanp2x);
                // Puts back rlPlay's own params object. When a player exists, setSurfaceViewLayout
                // then sets its height for the new orientation.
                rlPlay.setLayoutParams(oneToThreeScreenParam);
                vpContent.setVisibility(View.VISIBLE);
                llBuy.setVisibility(View.VISIBLE);
                rl_soldinfo.setVisibility(View.VISIBLE);
                ll_tabbelow.setVisibility(View.VISIBLE);
            } else if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                rlBelow.setVisibility(View.GONE);
                ivFullscreen.setImageResource(R.drawable.huifu2x);
                // fullScreenParam fills the parent in both directions, so the player box covers
                // the whole landscape screen.
                rlPlay.setLayoutParams(fullScreenParam);
                backPlayList.setVisibility(View.VISIBLE);
                llBuy.setVisibility(View.GONE);
                rl_soldinfo.setVisibility(View.GONE);
                vpContent.setVisibility(View.GONE);
                ll_tabbelow.setVisibility(View.GONE);
            }
            setSurfaceViewLayout();
        } else {
            if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
                //取消全屏设置
                this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                rlBelow.setVisibility(View.VISIBLE);
                ivFullscreen.setImageResource(R.drawable.quanp2x);
                rlPlay.setLayoutParams(oneToThreeScreenParam);
                backPlayList.setVisibility(View.GONE);
                llBuy.setVisibility(View.VISIBLE);
                tvTitle.setVisibility(View.VISIBLE);
                rl_soldinfo.setVisibility(View.VISIBLE);
                vpContent.setVisibility(View.VISIBLE);
                ll_tabbelow.setVisibility(View.VISIBLE);
            } else if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                rlBelow.setVisibility(View.GONE);
                ivFullscreen.setImageResource(R.drawable.huifu2x);
                rlPlay.setLayoutParams(fullScreenParam);
                llBuy.setVisibility(View.GONE);
                tvTitle.setVisibility(View.GONE);
                rl_soldinfo.setVisibility(View.GONE);
                playerBottomLayout.setVisibility(View.GONE);
                vpContent.setVisibility(View.GONE);
                ll_tabbelow.setVisibility(View.GONE);
            }
        }
    }

    private void initNetworkTimerTask() {
        // Polls connectivity every 600 ms on the Timer thread, starting at once. Losing the
        // network sets the flag and cancels the progress tick. When the network returns after an
        // outage, a new tick task is scheduled every 1000 ms, because a cancelled TimerTask cannot
        // be scheduled again. The first run sees the flag already true, so it schedules nothing
        // extra.
        networkInfoTimerTask = new TimerTask() {
            @Override
            public void run() {
                ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
                NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
                if (activeNetInfo == null || !activeNetInfo.isAvailable()) {
                    networkConnected = false;
                    // Calling cancel on a task that is already cancelled has no effect, so
                    // repeated polls while offline do no harm.
                    timerTask.cancel();
                } else {
                    if (!networkConnected) {
                        timerTask = new TimerTask() {
                            @Override
                            public void run() {
                                if (!isPrepared) {
                                    return;
                                }
                                playerHandler.sendEmptyMessage(0);
                            }
                        };
                        timer.schedule(timerTask, 0, 1000);
                    }
                    networkConnected = true;
                }
            }
        };
        timer.schedule(networkInfoTimerTask, 0, 600);
    }

    /**
     * Looks up the tab and pager views, the player box and its controls, and wires their
     * listeners. It also seeds the volume bar with the music stream's maximum and current volume.
     */
    private void initview() {
        rl_custom = (RelativeLayout) findViewById(R.id.rl_custom);

        //联动
        tbTitle = (TabLayout) findViewById(R.id.tl_title);
        ll_tabbelow = (LinearLayout) findViewById(R.id.ll_tabbelow);
        vpContent = (ViewPager) findViewById(R.id.vp_content);
        VpAdapter adapter = new VpAdapter(getSupportFragmentManager());
        vpContent.setAdapter(adapter);
        vpContent.addOnPageChangeListener(this);
        // setupWithViewPager creates one tab per adapter page, here four. Each is then given a
        // custom view from getTabView, which only has titles for positions 0 to 3.
        tbTitle.setupWithViewPager(vpContent);
        tbTitle.setSelectedTabIndicatorColor(Color.rgb(80, 190, 193));
        for (int i = 0; i < tbTitle.getTabCount(); i++) {
            TabLayout.Tab tab = tbTitle.getTabAt(i);
            tab.setCustomView(getTabView(i));
        }

        ll_residueTime = (LinearLayout) findViewById(R.id.ll_residueTime);

        rlBelow = (RelativeLayout) findViewById(R.id.rl_below_info);
        rlPlay = (RelativeLayout) findViewById(R.id.rl_play);
        rl_soldinfo = (RelativeLayout) findViewById(R.id.rl_soldinfo);
        iv_net_video_picture = (SimpleDraweeView) findViewById(R.id.iv_net_video_picture);
        tvRMB = (TextView) findViewById(R.id.tvRMB);
        // Consumes every touch on the player box. Before preparation the event is dropped. After
        // it, the hide timer restarts and the gesture detector handles the event.
        rlPlay.setOnTouchListener((v, event) -> {
            if (!isPrepared) {
                return true;
            }
            resetHideDelayed();
            detector.onTouchEvent(event);
            return true;
        });
        rlPlay.setClickable(true);
        rlPlay.setLongClickable(true);
        rlPlay.setFocusable(true);
        playOp = (ImageView) findViewById(R.id.btnPlay);
        bufferProgressBar = (ProgressBar) findViewById(R.id.bufferProgressBar);
        playDuration = (TextView) findViewById(R.id.playDuration);
        videoDuration = (TextView) findViewById(R.id.videoDuration);
        // Shows a zero time in both labels until onPrepared and the tick supply real values.
        playDuration.setText(ParamsUtil.millsecondsToStr2(0));
        videoDuration.setText(ParamsUtil.millsecondsToStr2(0));
        audioManager = (AudioManager) this.getSystemService(AUDIO_SERVICE);
        // The volume bar's range equals the stream's own step count, so a bar position can be
        // written straight back as a volume index.
        maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);   //获取系统最大音量
        currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC); //获取当前值
        volumeSeekBar = (VerticalSeekBar) findViewById(R.id.volumeSeekBar);
        volumeSeekBar.setThumbOffset(2);
        volumeSeekBar.setMax(maxVolume);
        volumeSeekBar.setProgress(currentVolume);
        volumeSeekBar.setOnSeekBarChangeListener(seekBarChangeListener);
        // The progress bar maps play position to its own max range. The tick, the gestures and the
        // seek listener all scale by getMax() against the duration.
        skbProgress = (SeekBar) findViewById(R.id.skbProgress);
        skbProgress.setOnSeekBarChangeListener(onSeekBarChangeListener);
        playerTopLayout = (LinearLayout) findViewById(R.id.playerTopLayout);
        volumeLayout = (LinearLayout) findViewById(R.id.volumeLayout);
        playerBottomLayout = (LinearLayout) findViewById(R.id.playerBottomLayout);
        ivFullscreen = (ImageView) findViewById(R.id.iv_fullscreen);
        ivFullscreen.setOnClickListener(onClickListener);
        playOp.setOnClickListener(onClickListener);
        tvTeacherNames = (TextView) findViewById(R.id.tvTeachernames);
        tvBottomNum = (TextView) findViewById(R.id.tvBottomNum);
        tvBottomPrice = (TextView) findViewById(R.id.tvBottomPrice);
        tvReceivedOrBuied = (TextView) findViewById(R.id.tvReceiveOrBuied);
        ll_limitSaleNum = (LinearLayout) findViewById(R.id.ll_limitsaleNum);
        tvCourseStartTime = (TextView) findViewById(R.id.tv_startTime);
        tvCourseEndTime = (TextView) findViewById(R.id.tv_endTime);
        ivCenterPlayBtn = (ImageView) findViewById(R.id.centerPlayIcon);
        ivCenterPlayBtn.setOnClickListener(onClickListener);
        tvCenterPrewDisplay = (TextView) findViewById(R.id.prewPlayText);
        ivBackgroudTrans = (ImageView) findViewById(R.id.iv_backgroudtrans);
        tvLimitNum = (TextView) findViewById(R.id.tvLimitNum);
    }

    private void initPlayHander() {
        // Runs on the thread that created it, so the Timer thread never touches views. Each tick
        // moves the bar to max*position/duration, for example max 100, 30000 ms of 120000 ms gives
        // 25. A duration of zero or less skips the update.
        playerHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (player == null) {
                    return;
                }
                int curPosition = player.getCurrentPosition();
                int duration = player.getDuration();
                if (duration > 0) {
                    long pos = skbProgress.getMax() * curPosition / duration;
                    playDuration.setText(ParamsUtil.millsecondsToStr2(player.getCurrentPosition()));
                    skbProgress.setProgress((int) pos);
                }
            }
        };
        // Gives onDestroy and the network poll a non-null task to cancel. initPlayInfo cancels
        // this one and schedules a fresh copy.
        timerTask = new TimerTask() {
            @Override
            public void run() {
                if (!isPrepared) {
                    return;
                }
                playerHandler.sendEmptyMessage(0);
            }
        };
    }

    /**
     * 初始化播放参数
     * videoId 初始化
     */
    private void initPlayInfo() {
        // Ticks every second. The task skips until preparation completes and then hands off to
        // playerHandler, so UI updates happen on the thread that created the handler, not on the
        // Timer thread. A fresh task is used each time, because a TimerTask can be scheduled once.
        timerTask.cancel();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                if (!isPrepared) {
                    return;
                }
                playerHandler.sendEmptyMessage(0);
            }
        };
        timer.schedule(timerTask, 0, 1000);
        // A new DWMediaPlayer is built on each call, with every listener pointing at this
        // activity. Preparation is not started here; it waits for the play button or the
        // mobile-data dialog's confirm.
        isPrepared = false;
        player = new DWMediaPlayer();
        player.reset();
        player.setOnErrorListener(this);
        player.setOnVideoSizeChangedListener(this);
        player.setOnInfoListener(this);
        player.setAudioStreamType(AudioManager.STREAM_MUSIC);
        player.setOnBufferingUpdateListener(this);
        player.setOnPreparedListener(this);
        try {
            if (!isLocalPlay) {   //播放在线视频
                // Online play identifies the video by its id together with the configured user id
                // and API key, and asks for normal definition.
                player.setVideoPlayInfo(videoId, Config.USERID, Config.API_KEY, null, NetClassDetailActivity.this); // 设置视频信息
                player.setDefaultDefinition(DWMediaPlayer.NORMAL_DEFINITION); // 设置为普清
            } else if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {  //播放已下载的本地视频
                // Local play expects the downloaded file at CCDownload/<videoId>.mp4 on external
                // storage. When the file is missing the method returns with no data source set.
                path = Environment.getExternalStorageDirectory() + "/CCDownload/" + videoId + ".mp4";
                File file = new File(path);
                if (!file.exists()) {
                    return;
                }
                player.setDataSource(path);
            }
        } catch (IllegalArgumentException e) {
            Log.e("player error", e.getMessage());
        } catch (SecurityException e) {
            Log.e("player error", e.getMessage());
        } catch (IllegalStateException e) {
            Log.e("player error", e + "");
        } catch (IOException e) {
            Log.e("player error", e.getMessage());
        }
    }

    /**
     * Fills the parent in both directions and is applied to rlPlay in landscape.
     */
    private RelativeLayout.LayoutParams fullScreenParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);

    /**
     * 根据全屏和非全屏获取RLLayout的params
     */
    private RelativeLayout.LayoutParams getScreenSizeParams() {
        int winWidth;
        int winHeight;
        int videoWidth;
        int videoHeight;
        if (isPortrait()) {
            winWidth = wm.getDefaultDisplay().getWidth();
            winHeight = wm.getDefaultDisplay().getHeight() * 2 / 5;
        } else {
            winWidth = wm.getDefaultDisplay().getWidth();
            winHeight = wm.getDefaultDisplay().getHeight();
        }
        int width = player.getVideoWidth();
        if (width == 0) {
            width = 600;
        }
        int height = player.getVideoHeight();
        if (height == 0) {
            height = 400;
        }
        if (width <= winWidth && height <= winHeight) {
            float widthRatio = (float) winWidth / width;
            float heightRatio = (float) winHeight / height;
            float ratio = Math.min(widthRatio, heightRatio);
            videoWidth = (int) Math.ceil((float) width * ratio);
            videoHeight = (int) Math.ceil((float) height * ratio);
        } else {
            float widthRatio = (float) width / winWidth;
            float heightRatio = (float) height / winHeight;
            float ratio = Math.max(widthRatio, heightRatio);
            videoWidth = (int) Math.ceil((float) width / ratio);
            videoHeight = (int) Math.ceil((float) height / ratio);
        }
        return new RelativeLayout.LayoutParams(videoWidth, videoHeight);
    }

    // 播放动作
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            iv_net_video_picture.setVisibility(View.GONE);
            resetHideDelayed();
            switch (v.getId()) {
                case R.id.backPlayList:
                    if (isPortrait()) {
                        onDestroy();
                    }else {
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    }
                    break;
                case R.id.btnPlay:
                case R.id.centerPlayIcon:
                    try {
                        // The first tap starts asynchronous preparation and shows the buffering
                        // spinner, and onPrepared then starts playback. Later taps toggle play and
                        // pause.
                        if (!isPrepared) {
                            if (player != null) {
                                player.prepareAsync();
                                bufferProgressBar.setVisibility(View.VISIBLE);
                                tvCenterPrewDisplay.setVisibility(View.GONE);
                                ivBackgroudTrans.setVisibility(View.GONE);
                                // The top and bottom control bars switch to a translucent
                                // background once playback is requested.
                                playerTopLayout.setBackground(playerTopLayout.getResources().getDrawable(R.color.translucent));
                                playerBottomLayout.setBackground(playerBottomLayout.getResources().getDrawable(R.color.translucent));
                                ivCenterPlayBtn.setVisibility(View.GONE);
                                //5秒之后隐藏控制条
                                playerHandler.postDelayed(hidePlayRunnable, 5000);
                            } else {
                                ToastUtil.show("初始化失败,请重试");
                            }
                        } else {
                            changePlayStatus();
                        }

                    } catch (Exception e) {
                        ToastUtil.show("播放异常,请重试");
                    }
                    break;
                case R.id.iv_fullscreen:
                    // The outer layout is scrolled back to the top before rotating.
                    // onConfigurationChanged then lays out the fullscreen view.
                    if (isPortrait()) {
                        svWholeView.scrollTo(0,0);
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    } else {
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    }
                    break;
            }
        }
    };

    //播放进度条
    SeekBar.OnSeekBarChangeListener onSeekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {
        int progress = 0;

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            try {
                if (networkConnected || isLocalPlay) {
                    player.seekTo(progress);
                    playerHandler.postDelayed(hidePlayRunnable, 5000);
                }
            } catch (Exception e) {
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            try {
                // Keeps the controls on screen while the user drags; onStopTrackingTouch posts the
                // hide again.
                playerHandler.removeCallbacks(hidePlayRunnable);
            } catch (Exception e) {
            }
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            try {
                if (networkConnected || isLocalPlay) {
                    this.progress = progress * player.getDuration() / seekBar.getMax();
                }
            } catch (Exception e) {
            }
        }
    };

    //音量进度条
    SeekBar.OnSeekBarChangeListener seekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // The bar position is written directly as the music stream volume, with no flags, so
            // the system volume panel does not appear.
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);
            currentVolume = progress;
            volumeSeekBar.setProgress(progress);
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            playerHandler.removeCallbacks(hidePlayRunnable);
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            playerHandler.postDelayed(hidePlayRunnable, 5000);
        }
    };

    //播放出错时弹出提示
    private Handler alertHandler = new Handler() {
        AlertDialog.Builder builder;
        // The OK button has no action of its own; pressing it only closes the dialog.
        DialogInterface.OnClickListener onClickListener = (dialogInterface, which) -> {
        };

        @Override
        public void handleMessage(Message msg) {
            String message = "";
            boolean showAlert = true;
            if (ErrorCode.INVALID_REQUEST.Value() == msg.what) {
                message = "无法播放此视频，请检查视频状态";
            } else if (ErrorCode.NETWORK_ERROR.Value() == msg.what) {
                message = "无法播放此视频，请检查网络状态";
            } else if (ErrorCode.PROCESS_FAIL.Value() == msg.what) {
                message = "无法播放此视频，请检查帐户信息";
            } else {
                showAlert = false;
            }
            if (showAlert) {
                builder = new AlertDialog.Builder(NetClassDetailActivity.this);
                dialog = builder.setTitle("提示").setMessage(message)
                        .setPositiveButton("OK", onClickListener).setCancelable(true).show();
            }
            super.handleMessage(msg);
        }
    };

    //倒计时,每秒刷新一次,结束后重新加载详情
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                if (time > 0) {
                    tv_residueTime.setVisibility(View.VISIBLE);
                    tv_residueTime.setText(MyTimeUtils.formatDateTime(time));
                    time--;
                    Message message = handler.obtainMessage(1);
                    handler.sendMessageDelayed(message, 1000);
                } else {
                    refresh();
                }
            }
        }
    };

    /**
     * 手势控制播放进度
     */
    private class MyGesture extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            return super.onSingleTapUp(e);
        }

        @Override
        public void onLongPress(MotionEvent e) {
            super.onLongPress(e);
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            if (!isDisplay) {
                setLayoutVisibility(View.VISIBLE, true);
            }
            scrollTotalDistance += distanceX;
            float duration = (float)player.getDuration();
            WindowManager wm = (WindowManager) getSystemService(WINDOW_SERVICE);
            float width = wm.getDefaultDisplay().getWidth() * 0.75f;
            float currentScrollPos = scrollCurrentPosition - scrollTotalDistance * duration / width;
            if (currentScrollPos < 0) {
                currentScrollPos = 0f;
            } else if (currentScrollPos > duration) {
                currentScrollPos = duration;
            }
            player.seekTo((int)currentScrollPos);
            playDuration.setText(ParamsUtil.millsecondsToStr2((int)currentScrollPos));
            int pos = (int) (skbProgress.getMax() * currentScrollPos / duration);
            skbProgress.setProgress(pos);
            return super.onScroll(e1, e2, distanceX, distanceY);
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            return super.onFling(e1, e2, velocityX, velocityY);
        }

        @Override
        public void onShowPress(MotionEvent e) {
            super.onShowPress(e);
        }

        @Override
        public boolean onDown(MotionEvent e) {
            scrollTotalDistance = 0;
            scrollCurrentPosition = player.getCurrentPosition();
            return super.onDown(e);
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            if (!isDisplay) {
                setLayoutVisibility(View.VISIBLE, true);
            }
            changePlayStatus();
            return super.onDoubleTap(e);
        }

        @Override
        public boolean onDoubleTapEvent(MotionEvent e) {
            return super.onDoubleTapEvent(e);
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            if (isDisplay) {
                setLayoutVisibility(View.GONE, false);
            } else {
                setLayoutVisibility(View.VISIBLE, true);
            }
            return super.onSingleTapConfirmed(e);
        }
    }

    /**
     * The accumulated horizontal drag in pixels and the playback position when the touch began;
     * both are reset in onDown.
     */
    private float scrollTotalDistance;
    private float scrollCurrentPosition;

    //---------------下面是视频播放的---------------------
    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        // The buffering percent is used as the bar's secondary progress without scaling.
        skbProgress.setSecondaryProgress(percent);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            player.setDisplay(holder);  //设置显示
            player.setScreenOnWhilePlaying(true); //设置是否使用SurfaceHolder来保持屏幕变亮，SCREEN_BRIGHT_WAKE_LOCK
            if (isSurfaceDestroy) {
                if (isLocalPlay) {
                    player.setDataSource(path); //只有播放本地视频的时候才用到,用于切换横竖屏
                }
                player.prepareAsync();  //要异步调用
            }
        } catch (Exception e) {
            Log.e("videoPlayer", "error", e);
        }
        Log.i("videoPlayer", "surface created");
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        holder.setFixedSize(width, height);
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (player == null) {
            return;
        }
        if (isPrepared) {
            currentPosition = player.getCurrentPosition();
        }
        isPrepared = false;
        isSurfaceDestroy = true;
        player.stop();
        player.reset();
    }

    /**
     * 是否在播放
     */
    private Boolean isPlaying;
    /**
     * 进度控制
     */
    private SeekBar skbProgress;
    private Handler playerHandler;
    //隐藏播放控制条
    private Runnable hidePlayRunnable = () -> setLayoutVisibility(View.GONE, false);

    @Override
    public void onPrepared(MediaPlayer mp) {
        isPrepared = true;
        if (currentPosition > 0) {
            player.seekTo(currentPosition);
        }
        if (!isFreeze && (isPlaying == null || isPlaying)) {
            player.start();
            playOp.setImageResource(R.drawable.btn_pause);
        }
        bufferProgressBar.setVisibility(View.GONE);
        setSurfaceViewLayout();
        videoDuration.setText(ParamsUtil.millsecondsToStr2(player.getDuration()));
    }

    /**
     * Centers the surface at the size getScreenSizeParams computes. In landscape the player box
     * takes the full device height, and the outer scroll layout is disabled and asked not to
     * intercept touches. In portrait the box returns to 16:9 of the width.
     */
    private void setSurfaceViewLayout() {
        RelativeLayout.LayoutParams layoutParams = getScreenSizeParams();
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        surfaceView.setLayoutParams(layoutParams);
        oneToThreeScreenParam = (RelativeLayout.LayoutParams) rlPlay.getLayoutParams();
        oneToThreeScreenParam.width = DeviceUtil.getDeviceWidth(this);
        if (!isPortrait()) {
            oneToThreeScreenParam.height = DeviceUtil.getDeviceHeight(this);
            svWholeView.setEnabled(false);
            svWholeView.setScrollMinY(1000);
            svWholeView.requestScrollableLayoutDisallowInterceptTouchEvent(true);
        }else {
            oneToThreeScreenParam.height = DeviceUtil.getDeviceWidth(this)*9/16;
        }
        rlPlay.setLayoutParams(oneToThreeScreenParam);
    }

    /**
     * Set by onPause when the player has not finished preparing, and cleared by onResume. While it
     * is set, onPrepared does not start playback.
     */
    private boolean isFreeze = false;
    private VerticalSeekBar volumeSeekBar;
    private GoogleApiClient client;
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_VOLUME_DOWN || event.getKeyCode() == KeyEvent.KEYCODE_VOLUME_UP) {
            int currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            if (this.currentVolume != currentVolume) {
                this.currentVolume = currentVolume;
                volumeSeekBar.setProgress(this.currentVolume);
            }
            if (isPrepared) {
                setLayoutVisibility(View.VISIBLE, true);
            }
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Does nothing until the player exists and reports a positive duration. Any pending hide is
     * cancelled first, so only one hide is ever queued from here. Showing schedules a new hide in
     * 5 s, and the volume bar is shown only in landscape.
     */
    private void setLayoutVisibility(int visibility, boolean isDisplay) {
        if (player == null) {
            return;
        }
        if (player.getDuration() <= 0) {
            return;
        }
        playerHandler.removeCallbacks(hidePlayRunnable);
        this.isDisplay = isDisplay;
        if (isDisplay) {
            //5秒之后自动隐藏
            playerHandler.postDelayed(hidePlayRunnable, 5000);
        }

        playerTopLayout.setVisibility(visibility);
        playerBottomLayout.setVisibility(visibility);
        if (isPortrait()) {
            volumeLayout.setVisibility(View.GONE);
        } else {
            volumeLayout.setVisibility(visibility);
        }
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        Message message = new Message();
        message.what = what;
        if (alertHandler != null) {
            alertHandler.sendMessage(message);
        }
        return false;
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
        setSurfaceViewLayout();
    }

    /**
     * 重新设定隐藏播放控制按钮的时间，避免时间到了把控制按钮隐藏了
     */
    private void resetHideDelayed() {
        playerHandler.removeCallbacks(hidePlayRunnable);
        playerHandler.postDelayed(hidePlayRunnable, 5000);
    }

    /**
     * 改变开始暂停
     */
    private void changePlayStatus() {
        if (player.isPlaying()) {
            playerBottomLayout.setVisibility(View.VISIBLE);
            playerTopLayout.setVisibility(View.VISIBLE);
            player.pause();
            playOp.setImageResource(R.drawable.btn_play);
            try {
                playerHandler.removeCallbacks(hidePlayRunnable);
            } catch (Exception e) {
            }
            if (isPortrait()){
                ivCenterPlayBtn.setVisibility(View.VISIBLE);
            }else {
                ivCenterPlayBtn.setVisibility(View.VISIBLE);
            }

        } else {
            player.start();
            playOp.setImageResource(R.drawable.btn_pause);
            playerBottomLayout.setBackground(playerBottomLayout.getResources().getDrawable(R.color.translucent));
            playerTopLayout.setBackground(playerTopLayout.getResources().getDrawable(R.color.translucent));
            ivBackgroudTrans.setVisibility(View.GONE);

            ivCenterPlayBtn.setVisibility(View.GONE);
            try {
                playerHandler.postDelayed(hidePlayRunnable, 5000);  //开始播放之后5秒钟会隐藏播放按钮
            } catch (Exception e) {

            }
        }
    }

    @Override
    public boolean onInfo(MediaPlayer mediaPlayer, int what, int i1) {
        switch (what) {
            case DWMediaPlayer.MEDIA_INFO_BUFFERING_START:
                if (player.isPlaying()) {
                    bufferProgressBar.setVisibility(View.VISIBLE);
                }
                break;
            case DWMediaPlayer.MEDIA_INFO_BUFFERING_END:
                bufferProgressBar.setVisibility(View.GONE);
                break;
        }
        return false;
    }

    /**
     * 判断屏幕是否是竖屏状态
     *
     * @return true 竖屏; false 横屏
     */
    private boolean isPortrait() {
        return getApplicationContext().getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor == null) {
            return;
        }
        if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            int x = (int) event.values[0];
            int y = (int) event.values[1];
            int z = (int) event.values[2];
            mCalendar = Calendar.getInstance();
            long stamp = mCalendar.getTimeInMillis() / 1000;
            //晃动幅度超过2且距上次超过1秒时按传感器方向旋转
            if (getMaxValue(Math.abs(mX - x), Math.abs(mY - y), Math.abs(mZ - z)) > 2 && stamp - lastTimeStamp > 1) {
                // For example, readings going from (0,9,0) to (5,6,0) give changes of 5, 3 and 0,
                // so the largest is 5 and rotation is allowed. Changes of (3,3,0) have no strict
                // largest, so getMaxValue returns 0 and nothing rotates.
                lastTimeStamp = stamp;
                Log.d("demo", " sensor isMoveorchanged....");
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
            }
            mX = x;
            mY = y;
            mZ = z;
        }
    }

    @Override
    public void onBackPressed() {
        if (isPortrait()) {
            super.onBackPressed();
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (hasFocus) {
            svWholeTop = svWholeView.getTop();
        }
    }

    /**
     * Reloads only the detail. It is used when the countdown reaches zero, so the button state is
     * recomputed from fresh times.
     */
    private void refresh() {
        mPresenter.loadNetClassDetailData(ncId);
    }

    /**
     * 传进来的
     */
    @Extra("ncId")
    public String ncId;
    /**
     * Passed in, but netClassDetailResponse overwrites it for each state. The catalog adapter and
     * the comment fragment get whatever value it holds when their responses arrive.
     */
    @Extra("itemClickable")
    public boolean itemClickable;
    /**
     * Chooses between the downloaded file and the online stream, and also turns off the network
     * poll for local play.
     */
    @Extra("isLocalPlay")
    public boolean isLocalPlay;

    @Override
    public int getLayoutId() {

        return R.layout.activity_netclass_detail;
    }

    @Override
    public void initData() {
        mPresenter.loadNetClassDetailData(ncId);
        mPresenter.loadTeacherListData(0, ncId);
        mPresenter.loadCommentListData(0, 0, ncId);
        mPresenter.loadCatlogListData(0, ncId);
    }

    @Override
    public void netClassDetailResponse(NetClassDetail mDetail) {
        NetClassDetailActivity.mDetail = mDetail;
        LogUtils.d("1----------------");

        // The button becomes usable now that productId is known.
        tvBuy.setEnabled(true);
        productId = mDetail.getProductId();
        brief = mDetail.getBrief();

        //name
        ncName = TextUtils.isEmpty(mDetail.getName()) ? "" : mDetail.getName();
        //课时
        catalogNumber = TextUtils.isEmpty(mDetail.getCatalogNumber()) ? "" : mDetail.getCatalogNumber() + "";

        //课程开始时间
        courseStartTime = TextUtils.isEmpty(mDetail.getStartTime()) ? "" : mDetail.getStartTime() + "";
        //课程结束时间
        courseEndTime = TextUtils.isEmpty(mDetail.getEndTime()) ? "" : mDetail.getEndTime() + "";

        ncTeacher = TextUtils.isEmpty(mDetail.getTeacherNames() + "") ? "" : mDetail.getTeacherNames() + "";

        offShelfTime = TextUtils.isEmpty(mDetail.getShelfOffTime() + "") ? "" : mDetail.getShelfOffTime();

        receiveNumber = TextUtils.isEmpty(mDetail.getReceiveNumber() + "") ? "" : mDetail.getReceiveNumber() + "";

        courseType = mDetail.getIsLive();
        courseIsFree = mDetail.getIsFree();
        limitNumber = mDetail.getLimitNumber();
        saleEndTime = mDetail.getSaleEndTime();
        reserveTime = mDetail.getReserveStartTime();
        saleTime = mDetail.getSaleStartTime();

        // The current time as a string for compare_date. The branches below treat compare_date(a,
        // b) == -1 as a earlier than b.
        currentTime = MyTimeUtils.convertDate(System.currentTimeMillis());

        saleNum = mDetail.getSaleNum();
        // An empty value, null, or the text "null" all show as a reservation count of 0.
        if (TextUtils.isEmpty(mDetail.getReserveNumber()) || mDetail.getReserveNumber() == null || "null".equals(mDetail.getReserveNumber())) {
            reserveNum = "0";
        } else {
            reserveNum = mDetail.getReserveNumber();
        }

        LogUtils.d("2----------------");
        //liveRoomId
        liveRoomId = mDetail.getLiveRoomId();

        imgUrl = mDetail.getCoverImg();

        iv_net_video_picture.setImageURI(imgUrl);

        courseDetailIntroFragment.setWebContent(mDetail.getContent()); //课程详情
        tvTitle.setText(ncName);
        tvTeacherNames.setText(ncTeacher);
        tvSaleNum.setText(saleNum + "");  //销售量

        // Whole prices lose their ".00", so "199.00" shows as 199 while "199.50" stays as it is.
        String originalPrice = String.valueOf(mDetail.getOriginalPrice());
        if (originalPrice.endsWith(".00")) {
            originalPrice = originalPrice.replace(".00", "");
        }
        String presentPrice = String.valueOf(mDetail.getPresentPrice());
        if (presentPrice.endsWith(".00")) {
            presentPrice = presentPrice.replace(".00", "");
        }

        tvOldPrice.setText("\u00A5" + originalPrice);  //设置原价
        tvPrice.setText("\u00A5" + presentPrice);  //设置现价

        // Adds strike-through to the existing paint flags so the original price appears crossed
        // out.
        tvOldPrice.getPaint().setFlags(tvOldPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //设置横线
        tvTime.setText(catalogNumber + "课时");
        tvTime2.setText(catalogNumber + "课时");
        tvLimitNum.setText(limitNumber + "");
        tvBottomNum.setText("已有" + saleNum + "人购买");
        tvBottomPrice.setText(presentPrice + "");

        LogUtils.d("3----------------");
        //判断是否领取,是否被购买
        if (mDetail.getObtainType() != null || !TextUtils.isEmpty(mDetail.getObtainType())) {
            obtainType = mDetail.getObtainType();
            // Codes 1 to 6 map to reserved, received (2 or 3), bought (4 or 5), or package (6). An
            // unknown or missing code leaves the three flags and isGiftPkg at their earlier
            // values, which matters when the detail is reloaded.
            if ("1".equals(obtainType)) {
                //预约过
                courseIsReserverd = 1;
                courseIsSaled = 0;
                courseIsReceived = 0;
            } else if ("2".equals((obtainType))) {
                //领取过
                courseIsReserverd = 0;
                courseIsSaled = 0;
                courseIsReceived = 1;
            } else if ("3".equals(obtainType)) {
                courseIsReserverd = 0;
                courseIsSaled = 0;
                courseIsReceived = 1;
            } else if ("4".equals(obtainType)) {
                //购买过
                courseIsReserverd = 0;
                courseIsSaled = 1;
                courseIsReceived = 0;
            } else if ("5".equals(obtainType)) {
                courseIsReserverd = 0;
                courseIsSaled = 1;
                courseIsReceived = 0;
            } else if ("6".equals(obtainType)) {
                //购买了套餐
                isGiftPkg = true;
            }

        }
        LogUtils.d("4----------------");

        LogUtils.d("5----------------");

        try {
            // Start and end dates are shown only when they are present and not the text "null". A
            // parse failure is printed and the labels keep their old text.
            if (!courseStartTime.equals("null") && !TextUtils.isEmpty(courseStartTime)) {
                tvCourseStartTime.setText(MyTimeUtils.noHourMinSeconds(courseStartTime));
            }
            if (!courseEndTime.equals("null") && !TextUtils.isEmpty(courseEndTime)) {
                tvCourseEndTime.setText(MyTimeUtils.noHourMinSeconds(courseEndTime));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        LogUtils.d(courseType + "------------" + courseIsFree + "---------------" + courseIsReceived);

        /**
         * 根据不同状态展示不同的UI
         */
        if (courseType == 0) { // 录播
            // Recorded courses show no purchase limit and no start or end date.
            ll_limitSaleNum.setVisibility(View.GONE);
            tv_startTime.setVisibility(View.GONE);
            tv_endTime.setVisibility(View.GONE);

            LogUtils.d(courseIsReceived + "......................................................................");

            // A free recorded course shows its validity date. A user who received it, or who has
            // the package, gets 进入课程, which opens their course page. Anyone else gets 免费领取.
            if (courseIsFree == 1) {  //免费课程
                tvRMB.setVisibility(View.GONE);
                ll_residueTime.setVisibility(View.VISIBLE);
                tvResidueTime.setText("有效期至：");
                if (!TextUtils.isEmpty(offShelfTime)) {
                    tv_residueTime.setText(MyTimeUtils.noHourMinSeconds(offShelfTime));
                }
                tvReceivedOrBuied.setText("人领取");

                tvSaleNum.setText(receiveNumber + "");
                tvOldPrice.setVisibility(View.GONE);
                tvPrice.setText("免费");
                tvBottomPrice.setText("免费");
                tvBottomNum.setText("已有" + receiveNumber + "人领取");

                if (courseIsReceived == 1 || isGiftPkg) { //领取过
                    tvBuy.setText("进入课程");
                    tvBuy.setBackgroundColor(tvBuy.getResources().getColor(R.color.lightblue));
                    itemClickable = true;
                    // This replaces the listener set in initView, so from here taps on the button
                    // run this lambda only.
                    tvBuy.setOnClickListener(v -> {
                        startMycourseDetail(ncId);
                    });
                } else {    //未领取
                    tvBuy.setText("免费领取");
                    tvBuy.setBackgroundColor(tvBuy.getResources().getColor(R.color.lightblue));
                    itemClickable = false;
                    tvBuy.setOnClickListener(v -> {
                        clickTvBuy("免费领取");
                    });
                }
            } else {  //收费课程
                // A bought recorded course, or one covered by the package, shows its validity date
                // and opens the user's course page.
                if (courseIsSaled == 1 || isGiftPkg) {  //已购买过
                    ll_residueTime.setVisibility(View.VISIBLE);
                    tvResidueTime.setText("有效期至：");  //有效期
                    tv_residueTime.setText(MyTimeUtils.noHourMinSeconds(offShelfTime));
                    itemClickable = true;
                    tvBuy.setText("进入课程");
                    tvBuy.setBackgroundColor(tvBuy.getResources().getColor(R.color.lightblue));
                    tvBuy.setClickable(true);
                    tvBuy.setOnClickListener(v -> {
                        startMycourseDetail(ncId);
                    });
                } else {    //未购买过
                    itemClickable = false;
                    ll_residueTime.setVisibility(View.VISIBLE);

                    // Before the sale starts, the countdown runs from saleTime minus now in
                    // seconds; a sale 90 s away starts at 90. Pending ticks are removed first, so
                    // reloading the detail never runs two countdowns at once.
                    if (MyTimeUtils.compare_date(currentTime, saleTime) == -1) {    //售卖时间前
                        LogUtils.e(saleTime + "       " + currentTime);

                        //距离开售
                        time = MyTimeUtils.getSecondsFromDate(saleTime) - System.currentTimeMillis() / 1000;
                        handler.removeMessages(1);
                        tvResidueTime.setText("距离开售：");
                        Message message = handler.obtainMessage(1);
                        handler.sendMessageDelayed(message, 1000);


                        // With a reservation window, the count shows reservations. Before the
                        // window opens the button waits; inside the window it shows either 已预约 or
                        // the 免费预约 action. Without a window the course is shown as not on sale.
                        if (!TextUtils.isEmpty(reserveTime)) {  //免费预约
                            tvSaleNum.setText(reserveNum + "");
                            tvReceivedOrBuied.setText("人预约");
                            tvBottomNum.setText("已有" + reserveNum + "人预约");

                            if (MyTimeUtils.compare_date(currentTime, reserveTime) == -1) { //预约时间前
                                tvBuy.setBackgroundColor(0xFFE3E3E3);
                                tvBuy.setText("等待预约");
                                tvBuy.setClickable(false);
                            } else if (MyTimeUtils.compare_date(reserveTime, currentTime) == -1) { //预约中
                                if (courseIsReserverd == 1) {  //已预约
                                    tvBuy.setText("已预约");
                                    tvBuy.setBackgroundColor(0xFFE3E3E3);
                                    tvBuy.setClickable(false);
                                } else {    //立即预约
                                    tvBuy.setBackgroundColor(tvBuy.getResources().getColor(R.color.lightblue));
                                    tvBuy.setText("免费预约");
                                    tvBuy.setClickable(true);
                                    tvBuy.setOnClickListener(v -> {
                                        clickTvBuy("免费预约");
                                    });
                                }
                            }
                        } else { //未开售
                            tvBuy.setBackgroundColor(0xFFE3E3E3);
                            tvBuy.setText("未开售");
                            tvBuy.setClickable(false);
                        }

                    } else if (MyTimeUtils.compare_date(currentTime, offShelfTime) == -1) { //售卖时间中
                        ll_residueTime.setVisibility(View.VISIBLE);
                        tvResidueTime.setText("有效期至：");
                        tv_residueTime.setText(MyTimeUtils.noHourMinSeconds(offShelfTime));

                        tvSaleNum.setText(saleNum + "");
                        tvBottomNum.setText("已有" + saleNum + "人购买");
                        tvBuy.setClickable(true);
                        tvBuy.setText("立即抢购");
                        tvBuy.setBackgroundColor(0xFFF77B79);
                        tvBuy.setOnClickListener(v -> {
                            sensorsTrackBuyNetClass(mDetail);
                            clickTvBuy("立即抢购");
                        });
                    } else if (MyTimeUtils.compare_date(offShelfTime, currentTime) == -1 && !TextUtils.isEmpty(offShelfTime)) {    //售卖时间后
                        //已到期
                        ll_residueTime.setVisibility(View.GONE);
                        tvBuy.setText("已到期");
                        tvBuy.setBackgroundColor(0xFFE3E3E3);
                        ll_residueTime.setVisibility(View.GONE);
                    }


                }
            }
        } else { // 直播

            // Live free course: the validity row appears only when an off-shelf time exists, and
            // purchase limits are never shown.
            if (courseIsFree == 1) { //免费课程
                tvRMB.setVisibility(View.GONE);
                if (TextUtils.isEmpty(offShelfTime)){
                    ll_residueTime.setVisibility(View.GONE);
                }else {
                    ll_residueTime.setVisibility(View.VISIBLE);
                    tvResidueTime.setText("有效期至：");
                    tv_residueTime.setText(MyTimeUtils.noHourMinSeconds(offShelfTime));
                }
                ll_limitSaleNum.setVisibility(View.GONE);

                tvReceivedOrBuied.setText("人领取");
                tvOldPrice.setVisibility(View.GONE);
                tvPrice.setText("免费");
                tvBottomPrice.setText("免费");
                tvBottomNum.setText("已有" + receiveNumber + "人领取");
                tvSaleNum.setText(receiveNumber);

                if (courseIsReceived == 1 || isGiftPkg) { //领取过
                    itemClickable = true;
                    tvBuy.setText("进入课程");
                    tvBuy.setBackgroundColor(0xFF17C9CE);
                    tvBuy.setOnClickListener(v -> {
                        startMycourseDetail(ncId);
                    });
                } else {    //未领取
                    itemClickable = false;
                    // compare_date returning 1 here means the current time is past the sale end
                    // time, so receiving is closed.
                    if (!TextUtils.isEmpty(saleEndTime) && MyTimeUtils.compare_date(MyTimeUtils.convertDate(System.currentTimeMillis()), saleEndTime) == 1) { //售卖时间后
                        tvBuy.setText("截止领取");
                        itemClickable = false;
                        tvBuy.setBackgroundColor(0xFFE3E3E3);
                        tvBuy.setClickable(false);
                    } else {
                        tvBuy.setText("免费领取");
                        tvBuy.setBackgroundColor(tvBuy.getResources().getColor(R.color.lightblue));
                        itemClickable = false;
                        tvBuy.setOnClickListener(v -> {
                            clickTvBuy("免费领取");
                        });
                    }
                }
            } else { //收费课程
                // A bought live course, or one covered by the package, opens the user's course
                // page. The validity date is filled only when an off-shelf time exists.
                if (courseIsSaled == 1 || isGiftPkg) {        //已购买过
                    tvResidueTime.setText("有效期至：");
                    if (!TextUtils.isEmpty(offShelfTime)) {
                        tv_residueTime.setText(MyTimeUtils.noHourMinSeconds(offShelfTime));
                    }
                    itemClickable = true;
                    tvBuy.setText("进入课程");
                    tvBuy.setBackgroundColor(tvBuy.getResources().getColor(R.color.lightblue));
                    tvBuy.setClickable(true);
                    tvBuy.setOnClickListener(v -> {
                        startMycourseDetail(ncId);
                    });
                } else {    //未购买过
                    itemClickable = false;

                    // With no sale end time there is nothing to count down to, so the countdown
                    // row is hidden.
                    if (TextUtils.isEmpty(saleEndTime)) {
                        ll_residueTime.setVisibility(View.GONE);
                    }

                    if (MyTimeUtils.compare_date(currentTime, saleTime) == -1) {     //售卖时间前
                        tvSaleNum.setText(reserveNum + "");
                        tvReceivedOrBuied.setText("人预约");
                        time = MyTimeUtils.getSecondsFromDate(saleTime) - System.currentTimeMillis() / 1000;
                        handler.removeMessages(1);
                        tvResidueTime.setText("距离开售：");
                        Message message = handler.obtainMessage(1);
                        handler.sendMessageDelayed(message, 1000);

                        if (!TextUtils.isEmpty(reserveTime)) {    //免费预约
                            tvSaleNum.setText(reserveNum + "");
                            tvReceivedOrBuied.setText("人预约");
                            tvBottomNum.setText("已有" + reserveNum + "人预约");

                            if (MyTimeUtils.compare_date(currentTime, reserveTime) == -1) { //预约时间前
                                tvBuy.setBackgroundColor(0xFFE3E3E3);
                                tvBuy.setText("等待预约");
                                tvBuy.setClickable(false);
                            } else if (MyTimeUtils.compare_date(reserveTime, currentTime) == -1 && MyTimeUtils.compare_date(currentTime, saleTime) == -1) { //预约中并且小于开售时间
                                if (courseIsReserverd == 1) {
                                    tvBuy.setText("已预约");
                                    tvBuy.setBackgroundColor(0xFFE3E3E3);
                                    tvBuy.setClickable(false);
                                } else {
                                    tvBuy.setBackgroundColor(tvBuy.getResources().getColor(R.color.lightblue));
                                    tvBuy.setText("免费预约");
                                    tvBuy.setClickable(true);
                                    tvBuy.setOnClickListener(v -> {
                                        clickTvBuy("免费预约");
                                    });
                                }
                            }
                        } else {
                            tvBuy.setBackgroundColor(0xFFE3E3E3);
                            tvBuy.setText("未开售");
                            tvBuy.setClickable(false);
                        }
                    } else if (MyTimeUtils.compare_date(currentTime, saleEndTime) == -1) {  //售卖时间中

                        //倒计时停售
                        tvResidueTime.setText("距离停售：");
                        time = MyTimeUtils.getSecondsFromDate(saleEndTime) - System.currentTimeMillis() / 1000;
                        Log.e("createDate", time + "");
                        handler.removeMessages(1);
                        Message message = handler.obtainMessage(1);
                        handler.sendMessageDelayed(message, 1000);

                        Log.e("success", limitNumber + "      " + saleNum);
                        // The course counts as sold out once sales reach the limit, for example
                        // limit 100 with 100 sold. An empty limit or sale count is not a limit reached.
                        if (!TextUtils.isEmpty(limitNumber) && !TextUtils.isEmpty(saleNum)
                                && Integer.parseInt(limitNumber) <= Integer.parseInt(saleNum)) {//已售罄
                            tvSaleNum.setText(saleNum + "");
                            tvBottomNum.setText("已有" + saleNum + "人购买");
                            tvBuy.setClickable(false);
                            ll_limitSaleNum.setVisibility(View.GONE);
                            tvBuy.setText("已售罄");
                            tvBuy.setBackgroundColor(0xFFE3E3E3);
                        } else {
                            Log.e("success", tvBuy.toString());
                            tvBuy.setClickable(true);
                            tvBuy.setText("立即抢购");
                            tvBuy.setBackgroundColor(0xFFF77B79);
                            tvBuy.setOnClickListener(v -> {
                                clickTvBuy("立即抢购");
                            });
                        }
                    } else if (!TextUtils.isEmpty(saleEndTime) && MyTimeUtils.compare_date(saleEndTime, currentTime) == -1) {  //售卖时间结束

                        tvSaleNum.setText(saleNum + "");
                        tvBottomNum.setText("已有" + saleNum + "人购买");

                        //已停售
                        ll_residueTime.setVisibility(View.GONE);
                        tvBuy.setText("已售罄");
                        tvBuy.setBackgroundColor(0xFFE3E3E3);
                    }


                }
            }
        }

        //预告片
        if (mDetail.getPreviewCcId() != null && !TextUtils.isEmpty(mDetail.getPreviewCcId())) {
            // The preview id becomes videoId, which initPlayInfo uses as the online id or the
            // local file name.
            videoId = mDetail.getPreviewCcId();
            LogUtils.e(videoId+"测试数据");

            if (!TextUtils.isEmpty(videoId) && !"".equals(videoId)) {
                // On mobile data with a network available, the player is created and a dialog asks
                // before playing. Confirm prepares or toggles playback as the play button would.
                // Cancel only closes the dialog, so the play button still works later. On Wi-Fi
                // the player is created and waits for the play button.
                if (!NetWorkUtils.isWifiConnected2(this)){
                    if (NetWorkUtils.checkEnable(this)) {
                        initPlayInfo();
                        CustomAlertDialog customAlertDialog = new CustomAlertDialog(this) {
                            @Override
                            public void onDialogConfirmClick() {
                                try {
                                    if (!isPrepared) {
                                        if (player != null) {
                                            player.prepareAsync();
                                            bufferProgressBar.setVisibility(View.VISIBLE);
                                        } else {
                                            ToastUtil.show("初始化失败,请重试");
                                        }
                                    } else {
                                        changePlayStatus();
                                    }

                                } catch (Exception e) {
                                    ToastUtil.show("播放异常,请重试");
                                }
                                dismiss();
                            }
                            @Override
                            public void onDialogCancelClick() {
                                dismiss();
                                return;
                            }
                        };
                        customAlertDialog.setTitle("网络提醒");
                        customAlertDialog.setConfirm("继续观看");
                        customAlertDialog.setCancel("取消观看");
                        customAlertDialog.setMessage("您现在使用的是运营商网络,继续观看可能产生超额流量费");
                        customAlertDialog.show();
                        int width = DeviceUtil.getDeviceWidth(this);
                        // The dialog is sized from the device width: a 1080 px width gives
                        // 900x648.
                        customAlertDialog.setDialogSize(width * 5 / 6, width * 3 / 5);
                    }
                } else {
                    initPlayInfo();
                }
            }
            // Surface callbacks go to this activity, and setDisplay attaches the current holder
            // right away.
            surfaceView = (SurfaceView) findViewById(R.id.playerSurfaceView);
            surfaceHolder = surfaceView.getHolder();
            surfaceHolder.addCallback(this);
            player.setDisplay(surfaceHolder);
        }
        LogUtils.d("6----------------");

        // Without a preview, the player area shows 暂无预告 and hides the play button and the bottom
        // bar.
        if (!TextUtils.isEmpty(videoId) && !"".equals(videoId)) {
            tvCenterPrewDisplay.setText("即将播放：" + ncName);
        } else {
            tvCenterPrewDisplay.setText("暂无预告");
            playOp.setVisibility(View.GONE);
            playerBottomLayout.setVisibility(View.GONE);
        }
    }


    /**
     * Positions 0 to 3 map to the intro, catalog, teachers and comments titles, matching the
     * tabFragments order. Only position 0 starts out selected.
     */
    public View getTabView(int position) {
        View view = LayoutInflater.from(this).inflate(R.layout.book_divide_tab_item, null);
        if (position == 0) {
            view.setSelected(true);
        }
        String[] mTitle = {"课程介绍", "课时目录", "老师介绍", "学生评论"};
        TextView textView = (TextView) view.findViewById(R.id.textview);
        textView.setText(mTitle[position]);
        return view;
    }


    /**
     * Starts at 1; initView hides the time and sales rows only when it holds 0.
     */
    private int netType = 1;
    /**
     * Whether the control bars are currently shown. Single taps toggle on it, and the hide
     * runnable resets it.
     */
    private boolean isDisplay = false;
    /**
     * Kept as text from the detail. The live sold-out check parses it as an int against
     * limitNumber.
     */
    private String saleNum = "0";

    @Override
    public void teacherListResponse(int type, List<Teacher> mList) {
        teacherInfoAdapter = new CourseTeacherInfoAdapter(this, mList);
        courseDetailTeacherFragment.setAdapter(teacherInfoAdapter);
        teacherInfoAdapter.notifyDataSetChanged();
    }

    @Override
    public void catlogListResponse(int type, List<NetClassCatlog> mList) {
        courseContentAdapter = new CourseContentAdapter(mList, this, itemClickable, ncId);
        if (liveRoomId != null) {
            courseContentAdapter.setLiveRoomId(liveRoomId);
        }
        courseContentFragment.setCourseContentAdapter(courseContentAdapter);
        courseContentAdapter.notifyDataSetChanged();
    }

    @Override
    public void commentListResponse(int type, List<Comment> mList) {
        commentAdapter = new CourseCommentAdapter(this, mList);
        courseCommantFragment.setAdapter(commentAdapter,itemClickable);
        commentAdapter.notifyDataSetChanged();
        commentAdapter.setListener(position -> {
            RequestPraise requestPraise = new RequestPraise("1", mList.get(position).getId());
            //点赞接口
            mPresenter.praise(requestPraise);
        });
    }

    @Override
    public void praise() {

    }

    @Override
    public void obtainNetClassResult(int type, String data) {
        if (1 == type) {
            ToastUtil.show("预约成功");
            //刷新数据
            mPresenter.loadNetClassDetailData(ncId);
            mPresenter.loadCatlogListData(0, ncId);
        } else if (2 == type) {
            ToastUtil.show("领取成功");   //领取成功的话也要立刻更新数据
            mPresenter.loadNetClassDetailData(ncId);
            mPresenter.loadCatlogListData(0, ncId);
        }
    }

    @Override
    public void confirmOrder(ConfirmOrder confirmOrder) {
        //跳转去确认支付的页面
        HashMap<String, Object> params = new HashMap<>();
        params.put("orderInfo", confirmOrder);
        params.put("ncId", this.ncId);
        TRouter.go("netclass_pay", params);
    }

    @Override
    public void onError(int type, String msg) {
        if (type == 6) {
            ToastUtil.show("分享失败");
        } else if (type == 3) {
            ToastUtil.show(msg);
        }
    }

    @Login
    public void startMycourseDetail(String courseId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("courseId",courseId);
        TRouter.go("my_netClass_detail", params);
        return;
    }

    /**
     * Sends the buy-click tracking event; it is called only from the recorded paid in-sale branch.
     * Codes outside the listed cases leave the level names empty, and an empty price is passed as
     * null.
     */
    private void sensorsTrackBuyNetClass(NetClassDetail detail) {
        String firstLevel = "";  // 一级
        String secondLevel = ""; // 二级
        String courseTypePosition = NetClassFragment.courseType;
        switch (courseTypePosition) {
            case "1":  //四级
                firstLevel = "四级";
                break;
            case "2":  //六级
                firstLevel = "六级";
                break;
            case "3":  //考研
                firstLevel = "考研";
                break;
        }
        // 公开课和系统课
        String typePosition = NetClassFragment.sectionCode;
        switch (typePosition) {
            case "1":
                secondLevel = "系统课";
                break;
            case "2":
                secondLevel = "公开课";
                break;
        }
        try {
            JSONObject properties = new JSONObject();
            properties.put("netClassId", detail.getId());
            properties.put("netClassName", detail.getName());
            properties.put("netClassOriginalPrice", TextUtils.isEmpty(detail.getOriginalPrice()) ? null : Double.valueOf(detail.getOriginalPrice()));
            properties.put("netClassPresentPrice", TextUtils.isEmpty(detail.getPresentPrice()) ? null : Double.valueOf(detail.getPresentPrice()));
            properties.put("netClassFirstLevel", firstLevel);
            properties.put("netClassSecondLevel", secondLevel);
            properties.put("netClassTeachers", detail.getTeacherNames());
            properties.put("netClassType", (detail.getIsLive() == 1) ? "直播" : "录播");
            properties.put("netClassPayType", (detail.getIsFree() == 1) ? "免费" : "付费");
            SensorsUtils.sensorsTrack("buyClick", properties);
        } catch (
                JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 三个值中严格最大的一个,没有则为0
     */
    private int getMaxValue(int x, int y, int z) {
        if (x > y && x > z) {
            return x;
        } else if (y > x && y > z) {
            return y;
        } else if (z > x && z > y) {
            return z;
        }
        // For example, (3,3,1) has no strict largest value, so 0 is returned.
        return 0;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    /**
     * Set by obtainType 6. Nothing here sets it back, so once true it stays true for the life of
     * the activity and unlocks 进入课程 in every branch.
     */
    private boolean isGiftPkg = false;

    /**
     * 分享
     */
    @Override
    @Permission("android.permission.READ_EXTERNAL_STORAGE")
    public void share(String url) {
        ShareUtils.SHARE.share(this, ncName, brief, imgUrl, url);
    }
}
