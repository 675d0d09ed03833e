/*
 * Shows one listening item as a two-page ViewPager, with audio on page 0 and video on page 1, and
 * keeps the CPU awake with a partial wake lock. It also posts an ongoing notification whose close,
 * play/pause and next buttons send broadcasts back to the inner receiver. The item list and
 * starting index come from Intent extras in initData, and the from extra chooses how next and
 * play/pause behave: scan, simple_scan, cache, or a list of ListenArea items. Network results
 * return through onRequestSuccess, which passes them to the audio fragment, shows a red dot when a
 * video exists and opens a word-lookup dialog. The receiver and the page listener both read and
 * change shared state: position, from, isShowing and the audio fragment's play flags.
 */
package britetec.com.xinghuo_daying.activity2;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.PowerManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.NotificationCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.britetec.baselibrary.utils.UiUtil;

import info.hoang8f.android.segmented.SegmentedGroup;

import java.io.File;
import java.io.ObjectInputStream;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.base.BaseActivity;
import britetec.com.xinghuo_daying.bean.ScanVideo;
import britetec.com.xinghuo_daying.entity.ListenArea;
import britetec.com.xinghuo_daying.entity.Word;
import britetec.com.xinghuo_daying.entity.WordScreenListenDetail;
import britetec.com.xinghuo_daying.fragment2.ScanAudioFragment;
import britetec.com.xinghuo_daying.fragment2.ScanVideoFragment;
import britetec.com.xinghuo_daying.http.LookUpWordHttp;
import britetec.com.xinghuo_daying.http.NewWordsAddHttp;
import britetec.com.xinghuo_daying.http.RealExamHttp;
import britetec.com.xinghuo_daying.http.WordScreenListenDetailHttp;
import britetec.com.xinghuo_daying.listen_player.Player;
import britetec.com.xinghuo_daying.utils.LoginUtil;
import britetec.com.xinghuo_daying.utils.ORMLiteDaoUtils;
import britetec.com.xinghuo_daying.utils.SharedPrefsUtil;
import britetec.com.xinghuo_daying.widget.NotifyAlertDialog;

public class ScanListenDetailActivity extends BaseActivity {
    public ViewPager content;
    public ImageView back,bookBtn;
    public RelativeLayout rlmenu;
    public TextView tv_cancel,tv_go_setting;
    private SegmentedGroup group;
    /**
     * Index into listCache when from is cache, otherwise into listenAreas; ACTION_NEXT increases
     * it by one while it stays below the list's last index.
     */
    public int position;
    public WordScreenListenDetail detail;
    private View isNews;
    public String scanCode;
    public RadioButton rb_audio, rb_video;
    /**
     * The initial empty list is replaced in initData by the listCache Intent extra.
     */
    public ArrayList<String> listCache = new ArrayList<>();
    public RealExamHttp realExamHttp;
    public MyBroadcastReceiver myBroadcastReceiver;
    public ImageView ivMode;
    public List<ListenArea> listenAreas;
    public File file;
    public ObjectInputStream ois;
    public ORMLiteDaoUtils ormLiteDaoUtils;
    public ScanVideo videoMap;
    /**
     * The values tested are scan, simple_scan and cache; any other value, including null, takes
     * the listenAreas branches in the receiver.
     */
    public String from;
    public WordScreenListenDetailHttp http;
    private RelativeLayout tag1;
    public Word word;

    public static final String PACKAGE_URL_SCHEME = "package:";
    public static final String OP_POST_NOTIFICATION = "OP_POST_NOTIFICATION";
    public static final String CHECK_OP_NO_THROW = "checkOpNoThrow";
    public LookUpWordHttp lookUpWordHttp;
    public NewWordsAddHttp newWordsAddHttp;
    public RemoteViews remoteview;
    public NotificationManager nomager;
    public String[] OPPOALL = {"R9m", "A51", "R9tm", "R9s", "R9PlusmA", "A37m", "A33", " A31T", "N5209", "R5s", " R830s", "Find7", "U3", "N1Mini", "R7c", "R7Plusm"};
    /**
     * Null whenever no wake lock is held; acquireWakeLock and releaseWakeLock rely on this to
     * avoid acquiring or releasing twice.
     */
    public PowerManager.WakeLock mWakeLock = null;
    /**
     * cacheUrl is the audio source for the first play/pause tap when from is cache.
     */
    public String cacheId, cacheUrl;

    public int mode = 0;
    /**
     * Set to true whenever ACTION_NEXT moves to another item.
     */
    public boolean isGoOnPlay = false;
    public int count = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android requires window features to be requested before setContentView, so this call
        // must stay above it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_scan_listen_detail);
        // The wake lock and receiver are set up before initData posts the notification, so taps on
        // its buttons are handled from the start.
        acquireWakeLock();//锁屏时保持CPU运行
        registerBroadcast();//通知栏
        initView();
        initData();
    }

    public void initData() {
        // The extras are read once here; later navigation only changes position, not these lists.
        listenAreas = (List<ListenArea>) getIntent().getSerializableExtra("list");
        from = getIntent().getStringExtra("from");
        scanCode = getIntent().getStringExtra("code");
        position = getIntent().getIntExtra("position", 0);
        detail = (WordScreenListenDetail) getIntent().getSerializableExtra("detail");
        listCache = getIntent().getStringArrayListExtra("listCache");
        lookUpWordHttp = new LookUpWordHttp(this, this);
        newWordsAddHttp = new NewWordsAddHttp(this, this);
        realExamHttp = new RealExamHttp(this, this);
        ormLiteDaoUtils = new ORMLiteDaoUtils(this);

        // 获取系统通知管理类
        nomager = (NotificationManager) getSystemService(this.NOTIFICATION_SERVICE);
        // remoteview must exist before setNotification, which attaches the button intents to it
        // and posts it.
        remoteview = new RemoteViews(this.getPackageName(), R.layout.activity_notice);
        setNotification();

        http = new WordScreenListenDetailHttp(this, this);

        //Oppo手机关闭通知栏弹出警告
        if (Build.MANUFACTURER.toUpperCase().contains("OPPO")) {
            boolean enabled = isNotificationEnabled(getApplicationContext());
            if (!enabled) {
                Log.e("tag", "通知栏权限关闭");
                showPermissionDialog();
            }
        }
    }

    /**
     * 首次调用时在OPPO手机上显示省电设置提示
     * 返回之前是否已经显示过
     */
    public boolean showSetting() {
        // Uses a stored flag to act only once. The first call stores true, shows rlmenu on OPPO
        // and returns false; every later call hides rlmenu on OPPO and returns true.
        boolean isShowNotice = SharedPrefsUtil.getValue(this, "showSetting", false);
        if (!isShowNotice) {
            if (Build.MANUFACTURER.toUpperCase().contains("OPPO")) {
                rlmenu.setVisibility(View.VISIBLE);
            }
            SharedPrefsUtil.putValue(this, "showSetting", true);
            return false;
        } else {
            if (Build.MANUFACTURER.toUpperCase().contains("OPPO")) {
                rlmenu.setVisibility(View.GONE);
            }
            return true;
        }
    }

    public void initView() {
        content = (ViewPager) findViewById(R.id.fl_content_sld);
        rb_audio = (RadioButton) findViewById(R.id.button1);
        rb_video = (RadioButton) findViewById(R.id.button2);
        back = (ImageView) findViewById(R.id.iv_back_sld);
        group = (SegmentedGroup) findViewById(R.id.sg_toolBar);
        tag1 = (RelativeLayout) findViewById(R.id.rl_tag1);
        isNews = findViewById(R.id.isHasNewMsg);
        rlmenu = (RelativeLayout) findViewById(R.id.rlmenu);
        tv_cancel = (TextView) findViewById(R.id.tv_cancel);
        tv_go_setting = (TextView) findViewById(R.id.tv_go_setting);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rlmenu.setVisibility(View.GONE);
            }
        });
        tv_go_setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(Intent.ACTION_POWER_USAGE_SUMMARY);// 打开系统的电量使用设置界面
                // resolveActivity returns null when no activity handles the intent, so the
                // settings screen is started only when one can receive it; the menu is hidden
                // either way.
                ResolveInfo resolveInfo = getPackageManager().resolveActivity(i, 0);
                if (resolveInfo != null) {
                    startActivity(i);
                }
                rlmenu.setVisibility(View.GONE);
            }
        });
        //默认显示第一页
        rb_audio.setChecked(true);

        content.setAdapter(new MyFragmentAdapter(getSupportFragmentManager()));
        // Keeps the segmented buttons, the red dot, isShowing and playback in step with swipes and
        // programmatic page changes.
        content.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int arg0) {
                isShowing = arg0;
                //当前页显示的话 小红点消失
                if (1 == arg0 && View.VISIBLE == isNews.getVisibility()) {
                    isNews.setVisibility(View.GONE);
                }
                rb_audio.setChecked(0 == arg0);
                rb_video.setChecked(1 == arg0);
                // The video starts by itself the first time its page is selected, while the
                // fragment is not yet initialised.
                if (1 == arg0 && !videoFragment.isInit) {
                    videoFragment.startPlay();
                }
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
                // onPageScrolled fires during any page movement, so both players are paused as
                // soon as a swipe begins; the play button is also deselected so the audio UI
                // matches.
                if (audioFragment.isPlay) {//滑动后停止
                    audioFragment.listenPlayer.pause();
                    audioFragment.ivPlayAndPause.setSelected(false);
                }
                if(videoFragment.isPlay()){//滑动后停止
                    videoFragment.pausePlay();
                }
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        rb_audio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                content.setCurrentItem(0, true);
            }
        });
        rb_video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                content.setCurrentItem(1, true);
            }
        });
    }

    /**
     * Request code 0 carries the detail from http, 7 the detail from realExamHttp, and 108 the
     * result of a word lookup; other codes are left to the base class.
     */
    @Override
    public void onRequestSuccess(int requestCode) {
        super.onRequestSuccess(requestCode);
        if (requestCode == 0) {
            audioFragment.request0();
            videoMap = http.getDetail().getVideoMap();
            // The red dot appears only when the video id is non-null and non-empty; the null check
            // runs first so isEmpty never sees null.
            if (null != videoMap.getId() && !TextUtils.isEmpty(videoMap.getId())) {
                isNews.setVisibility(View.VISIBLE);
            }
        }
        if (requestCode == 7) {
            audioFragment.request7();
            videoMap = realExamHttp.getDetail().getVideoMap();
            if (null != videoMap.getId() && !TextUtils.isEmpty(videoMap.getId())) {
                isNews.setVisibility(View.VISIBLE);
            }
        }
        if (requestCode == 108) {
            // Only the first looked-up word is shown; an empty or null result shows nothing.
            if (lookUpWordHttp.getWords() != null && lookUpWordHttp.getWords().size() > 0) {
                word = lookUpWordHttp.getWords().get(0);
                final AlertDialog dialog = new AlertDialog.Builder(this).create();
                // The dialog is shown before its window content is replaced with the inflated
                // layout and placed at the top of the screen.
                dialog.show();
                View view = LayoutInflater.from(this).inflate(R.layout.word_show_layout, null);
                TextView name = (TextView) view.findViewById(R.id.name);
                TextView mean = (TextView) view.findViewById(R.id.mean);
                bookBtn = (ImageView) view.findViewById(R.id.bookBtn);
                bookBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Adding to the word book requires a login; checkLogin is passed true, and
                        // a toast is shown when it returns false.
                        if (LoginUtil.checkLogin(ScanListenDetailActivity.this, true)) {
                            newWordsAddHttp.request(word.getId(), 0);
                        } else {
                            UiUtil.showShortToast(ScanListenDetailActivity.this, "您需要登录");
                        }
                    }
                });
                ImageView playBtn = (ImageView) view.findViewById(R.id.playBtn);
                dialog.setCanceledOnTouchOutside(true);
                playBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Each tap creates a new Player and plays the word's pronunciation URL, or
                        // shows a toast when the path is empty.
                        Player player = new Player(null);
                        if (!TextUtils.isEmpty(word.getKpeAudioPath())) {
                            player.playUrl(word.getKpeAudioPath());
                        } else {
                            UiUtil.showShortToast(ScanListenDetailActivity.this, "音频文件不存在");
                        }
                    }
                });
                name.setText(word.getWord() + "  [" + word.getKpePhonogram() + "]");
                mean.setText(word.getKpeContent());
                Window window = dialog.getWindow();
                window.setGravity(Gravity.TOP);
                window.setWindowAnimations(R.style.DialogTopStyle);
                window.setContentView(view);
                // The listening audio pauses while the dialog is open. On dismiss it resumes only
                // if the play button is still selected, meaning it was playing before.
                audioFragment.listenPlayer.pause();
                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface arg0) {
                        if (audioFragment.ivPlayAndPause.isSelected()) {
                            audioFragment.listenPlayer.play();
                        }
                    }
                });
            }
        }
    }


    /**
     * 保持cpu一直开启，服务在休眠中也会运行
     */
    private void acquireWakeLock() {
        // Only the first call creates and acquires the lock; later calls do nothing while
        // mWakeLock is set.
        if (null == mWakeLock) {
            PowerManager pm = (PowerManager) this
                    .getSystemService(Context.POWER_SERVICE);
            // A partial wake lock keeps the CPU running with the screen off, so audio can continue
            // while the device is locked; the tag is this class's canonical name.
            mWakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, this
                    .getClass().getCanonicalName());
            if (null != mWakeLock) {
                mWakeLock.acquire();
            }
        }
    }

    /**
     * 释放电源管理
     */
    public void releaseWakeLock() {
        // Clearing the field after release turns a second call into a no-op.
        if (null != mWakeLock) {
            mWakeLock.release();
            mWakeLock = null;
        }
    }

    /**
     * 通知栏通知的id
     */
    public int notifyId = 100;

    @Override
    protected void notifyNoNetwork() {

    }

    public class MyBroadcastReceiver extends BroadcastReceiver {

        /**
         * The private constructor leaves registerBroadcast as the only place an instance is made.
         */
        private MyBroadcastReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // These action strings must match those in registerBroadcast and in the PendingIntents
            // built by setNotification.
            if (intent.getAction().equals("ACTION_CLOSE")) {
                finish();
            } else if (intent.getAction().equals("ACTION_NEXT")) {
                // Scanned items are single entries, so next only shows the last-item toast.
                if ("scan".equals(from)|| TextUtils.equals("simple_scan", from)) {
                    UiUtil.showShortToast(ScanListenDetailActivity.this, "已经是最后一题了");
                } else if ("cache".equals(from)) {
                    // Example: with listCache of size 3 and position 1, next moves to 2 and
                    // updates the lyric, title and notification text; at position 2 it only shows
                    // a toast.
                    if (position < listCache.size() - 1) {
                        position += 1;
                        // Cached items change the lyric locally with no request. The listenAreas
                        // branch instead calls http.request, and onRequestSuccess with code 0
                        // updates the fragment later.
                        audioFragment.setLyric(position);
                        setHeadTitle(listCache.get(position));
                        isGoOnPlay=true;
                        remoteview.setTextViewText(R.id.tv_noticetitel, listCache.get(position));
                        setNotification();
                    } else {
                        UiUtil.showShortToast(ScanListenDetailActivity.this, "已经是最后一题了");
                    }
                } else {
                    if (position < listenAreas.size() - 1) {
                        position += 1;
                        ListenArea listenArea = listenAreas.get(position);
                        http.request(listenArea.getId());
                        isGoOnPlay=true;
                        setHeadTitle(listenAreas.get(position).getName());
                        remoteview.setTextViewText(R.id.tv_noticetitel, listenAreas.get(position).getName());
                        setNotification();
                    } else {
                        UiUtil.showShortToast(ScanListenDetailActivity.this, "已经是最后一题了");
                    }
                }
            } else if (intent.getAction().equals("ACTION_PAUSEORPLAY")) {
                // Play/pause uses the fragment's button selection as the current state. isPlay
                // tells a first play, which loads a URL, from a resume, which calls play(); each
                // change also swaps the notification button image and reposts it.
                if ("scan".equals(from)) {
                    // In scan mode a tap does nothing until realExamHttp holds a detail to take
                    // the audio URL from.
                    if (realExamHttp.getDetail() != null) {
                        if (audioFragment.ivPlayAndPause.isSelected()) {
                            audioFragment.ivPlayAndPause.setSelected(false);
                            remoteview.setImageViewResource(R.id.notice_PlayAndPause, R.drawable.bofang_n);
                            setNotification();
                            audioFragment.listenPlayer.pause();
                        } else {
                            if (!audioFragment.isPlay) {//第一次播放
                                audioFragment.ivPlayAndPause.setSelected(true);
                                audioFragment.listenPlayer.playUrl(realExamHttp.getDetail().getAudioUrl());
                                remoteview.setImageViewResource(R.id.notice_PlayAndPause, R.drawable.zanting_n);
                                setNotification();
                                audioFragment.isPlay = true;
                            } else {
                                audioFragment.ivPlayAndPause.setSelected(true);
                                remoteview.setImageViewResource(R.id.notice_PlayAndPause, R.drawable.zanting_n);
                                setNotification();
                                audioFragment.listenPlayer.play();
                            }
                        }
                    }

                } else if ("cache".equals(from)) {
                    if (audioFragment.ivPlayAndPause.isSelected()) {
                        audioFragment.ivPlayAndPause.setSelected(false);
                        audioFragment.listenPlayer.pause();
                        remoteview.setImageViewResource(R.id.notice_PlayAndPause, R.drawable.bofang_n);
                        setNotification();
                    } else {
                        if (!audioFragment.isPlay) {//第一次播放
                            audioFragment.ivPlayAndPause.setSelected(true);
                            audioFragment.listenPlayer.playUrl(cacheUrl);
                            audioFragment.isPlay = true;
                            remoteview.setImageViewResource(R.id.notice_PlayAndPause, R.drawable.zanting_n);
                            setNotification();
                        } else {
                            audioFragment.ivPlayAndPause.setSelected(true);
                            audioFragment.listenPlayer.play();
                            remoteview.setImageViewResource(R.id.notice_PlayAndPause, R.drawable.zanting_n);
                            setNotification();
                        }
                    }
                } else {
                    // In the listenAreas branch a tap does nothing until http holds a detail.
                    if(http.getDetail()!=null){
                        if (audioFragment.ivPlayAndPause.isSelected()) {
                            audioFragment.ivPlayAndPause.setSelected(false);
                            audioFragment.listenPlayer.pause();
                            remoteview.setImageViewResource(R.id.notice_PlayAndPause, R.drawable.bofang_n);
                            setNotification();
                        } else {
                            if (!audioFragment.isPlay) {//第一次播放
                                audioFragment.ivPlayAndPause.setSelected(true);
                                remoteview.setImageViewResource(R.id.notice_PlayAndPause, R.drawable.zanting_n);
                                setNotification();
                                // Prefers a downloaded copy at <external
                                // storage>/spark_download/spark_subtitle_listen/<area name>/<area
                                // id>.mp3, for example name Unit1 and id 42 gives
                                // .../Unit1/42.mp3; otherwise the detail's network URL is
                                // streamed.
                                File file = new File(Environment.getExternalStorageDirectory() + "/spark_download/spark_subtitle_listen/" + listenAreas.get(position).getName() + "/" + listenAreas.get(position).getId() + ".mp3");
                                if (file.exists()) {
                                    audioFragment.listenPlayer.playUrl(file.getAbsolutePath());
                                    Log.i("json", "正在播放本地音乐.....");
                                } else {
                                    audioFragment.listenPlayer.playUrl(http.getDetail().getAudioUrl());
                                    Log.i("json", "正在播放网络音乐.....");
                                }
                                audioFragment.isPlay = true;
                            } else {
                                audioFragment.ivPlayAndPause.setSelected(true);
                                audioFragment.listenPlayer.play();
                                remoteview.setImageViewResource(R.id.notice_PlayAndPause, R.drawable.zanting_n);
                                setNotification();
                            }
                        }
                    }

                }
            }
        }
    }

    /**
     * 显示带播放控制按钮的常驻通知
     */
    public void setNotification() {
        // The notification is rebuilt and reposted on every call because RemoteViews changes reach
        // the status bar only when the notification is posted again.
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this);
        // 为remoteview中的组件添加监听
        Intent intent = new Intent();
        intent.setAction("ACTION_CLOSE");
        // Each button gets its own action and request code (0, 6 and 3). FLAG_UPDATE_CURRENT
        // reuses a matching existing PendingIntent and updates it instead of making a new one.
        PendingIntent intent_colse = PendingIntent.getBroadcast(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        remoteview.setOnClickPendingIntent(R.id.notice_close, intent_colse);

        Intent playorpause = new Intent();
        playorpause.setAction("ACTION_PAUSEORPLAY");
        PendingIntent intent_playorpause = PendingIntent.getBroadcast(this, 6, playorpause, PendingIntent.FLAG_UPDATE_CURRENT);
        remoteview.setOnClickPendingIntent(R.id.notice_PlayAndPause, intent_playorpause);

        Intent next = new Intent();
        next.setAction("ACTION_NEXT");
        PendingIntent intent_next = PendingIntent.getBroadcast(this, 3, next, PendingIntent.FLAG_UPDATE_CURRENT);
        remoteview.setOnClickPendingIntent(R.id.notice_Next, intent_next);
        mBuilder.setSmallIcon(R.mipmap.ic_launcher)
                //设置状态栏显示图标
                .setContentTitle("星火英语")
                //设置通知中心的标题
                .setContentText("字幕听力");
        mBuilder.setContent(remoteview);
        mBuilder.setPriority(Notification.PRIORITY_MAX);
        Notification notify = mBuilder.build();
        // From Jelly Bean on, the expanded view uses the same custom layout, so the buttons stay
        // available when the notification is expanded.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            notify = mBuilder.build();
            notify.bigContentView = remoteview;
        }
        notify.contentView = remoteview;
        // Assigning flags replaces any flags the builder set. FLAG_ONGOING_EVENT keeps the
        // notification from being swiped away while listening.
        notify.flags = Notification.FLAG_ONGOING_EVENT;
        nomager.notify(notifyId, notify);
    }

    /**
     * 注册广播
     */
    private void registerBroadcast() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("ACTION_PAUSEORPLAY");
        filter.addAction("ACTION_NEXT");
        filter.addAction("ACTION_CLOSE");
        // A priority of 700 only affects the order among receivers when the broadcast is ordered.
        filter.setPriority(700);
        myBroadcastReceiver = new MyBroadcastReceiver();
        registerReceiver(myBroadcastReceiver, filter);
    }

    /**
     * 检查手机通知是否开启
     *
     * @param mContext
     * @return
     */

    @SuppressLint("NewApi")
    public boolean isNotificationEnabled(Context mContext) {

        // Reads the post-notification app op through reflection on checkOpNoThrow. It returns true
        // only when the result equals MODE_ALLOWED, and returns false when any reflective step
        // throws.
        AppOpsManager mAppOps = (AppOpsManager) mContext.getSystemService(Context.APP_OPS_SERVICE);
        ApplicationInfo appInfo = mContext.getApplicationInfo();
        String pkg = mContext.getApplicationContext().getPackageName();
        int uid = appInfo.uid;

        try {
            Class<?> appOpsClass = Class.forName(AppOpsManager.class.getName());
            Method checkOpNoThrowMethod = appOpsClass.getMethod(CHECK_OP_NO_THROW, Integer.TYPE, Integer.TYPE, String.class);
            Field opPostNotificationValue = appOpsClass.getDeclaredField(OP_POST_NOTIFICATION);

            // OP_POST_NOTIFICATION is a static field, so Field.get ignores the object it is passed
            // and returns the op code.
            int value = (int) opPostNotificationValue.get(Integer.class);
            ((Integer) checkOpNoThrowMethod.invoke(mAppOps, value, uid, pkg)).intValue();
            return ((int) checkOpNoThrowMethod.invoke(mAppOps, value, uid, pkg) == AppOpsManager.MODE_ALLOWED);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return false;

    }

    /**
     * 提示打开通知权限，确认后跳转到应用详情设置页
     */
    private void showPermissionDialog() {
        // An anonymous subclass supplies the confirm action: it opens this app's details screen in
        // system settings through a package: URI and then closes the dialog.
        NotifyAlertDialog dialog = new NotifyAlertDialog(this) {

            @Override
            public void onDialogConfirmClick() {
                Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.parse(PACKAGE_URL_SCHEME + getPackageName()));
                startActivity(intent);
                dismiss();
            }
        };
        dialog.setMessage("你尚未打开状态栏通知权限，锁屏播放时系统会中断听力");
        // The dialog is not cancelable, so it can only be closed through its own buttons.
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Always returns the two fragment fields, audio for position 0 and video for any other
     * position, with a fixed count of 2.
     */
    class MyFragmentAdapter extends FragmentPagerAdapter {

        public MyFragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {

            return position == 0 ? audioFragment : videoFragment;
        }

        @Override
        public int getCount() {
            return 2;
        }
    }

    /**
     * Field initialisers run before onCreate, so both fragments exist when initView builds the
     * adapter and the page listener reads their fields.
     */
    public ScanAudioFragment audioFragment = new ScanAudioFragment();
    public ScanVideoFragment videoFragment = new ScanVideoFragment();

    /**
     * Shows or hides the rl_tag1 title block; the fragments can call these because they are
     * public.
     */
    public void titleShow() {
        tag1.setVisibility(View.VISIBLE);
    }

    public void titleHind() {
        tag1.setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {
        // On the video page in landscape, back first returns to portrait and calls the fragment's
        // removeAll; the activity closes only when back is pressed while already in portrait.
        if(isShowing==1){
            if(videoFragment.isPortrait()){
                super.onBackPressed();
            }else{
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                videoFragment.removeAll();
            }
        }else{
            super.onBackPressed();
        }
    }

    /**
     * Index of the page currently shown, updated in onPageSelected. It starts at 0 to match the
     * audio page checked in initView.
     */
    private int isShowing = 0;
}
