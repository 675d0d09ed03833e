/*
 * Runs a listening-practice screen that plays one chapter's audio at a time, from a chapter list
 * passed in the launching Intent, with a question page and a lyric text page in a tabbed pager.
 * The on-screen play/pause and next buttons and the ongoing notification's buttons all send the
 * same broadcasts (play/pause, next, close). One receiver handles them and decides whether to load
 * a new track, pause or resume. Audio is looked up in two local download folders before falling
 * back to the chapter's network URL, and a download button saves the current chapter into the
 * first folder on a background thread. A count-up clock driven by a Timer, a partial wake lock and
 * an ongoing notification are set up with the screen and torn down in onDestroy.
 */
package britetec.com.xinghuo_daying.activity;

import android.annotation.SuppressLint;
import android.app.AppOpsManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.provider.Settings;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.NotificationCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.RemoteViews;
import android.widget.SeekBar;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.britetec.asynchttp.Http;
import com.britetec.asynchttp.dialog.ProgressHUD;
import com.britetec.baselibrary.utils.UiUtil;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.base.BaseActivity;
import britetec.com.xinghuo_daying.entity.NewTypeListenChapter;
import britetec.com.xinghuo_daying.fragment.ListenFragment;
import britetec.com.xinghuo_daying.fragment.ListenTextFragment;
import britetec.com.xinghuo_daying.fragment2.MyLyricFragment;
import britetec.com.xinghuo_daying.listen_player.Player;
import britetec.com.xinghuo_daying.utils.DateUtil;
import britetec.com.xinghuo_daying.utils.SharedPrefsUtil;
import britetec.com.xinghuo_daying.utils.SystemUtils;
import britetec.com.xinghuo_daying.widget.NotifyAlertDialog;

/**
 * The activity passes itself to setOnClickListener without declaring the interface here, so
 * BaseActivity must implement View.OnClickListener; BaseActivity also supplies setHeadTitle and
 * setRightText used below.
 */
public class ListenActivity extends BaseActivity {

    private ImageView ivShowTitle;
    /**
     * Set from outside through setShowOrHideQuestionListener; the previous and next paths call it
     * without a null check, so it must be set before the user changes chapter.
     */
    private ShowOrHideQuestionListener showOrHideQuestionListener;
    /**
     * Always kept equal to chapters.get(position); both are reassigned together in nextTing and in
     * the previous branch of onClick.
     */
    private NewTypeListenChapter chapter;
    private List<NewTypeListenChapter> chapters;
    private String paperId;
    private String paperName;
    private String type;
    private LinearLayout llRightContent;
    private SeekBar seekbar;
    private ImageView ivPlayAndPause;
    private TextView tvDuration;
    private TextView tvCurrTime;
    private TextView tvTitle;
    private ImageView ivPrevious;
    private ImageView ivNext;
    private ImageView ivPlayType;
    private ImageView ivDownload;
    private TabLayout tablayout;
    private ViewPager viewpager;
    /**
     * Its length also fixes the pager's page count in ListenAdapter.getCount.
     */
    String[] tabTitles = {"QUESTION", "TEXT"};
    /**
     * Index of the current chapter in chapters, taken from the "position" extra.
     */
    private int position;
    /**
     * True once the current chapter's track has been loaded by the play/pause path. It is cleared
     * when the chapter changes while paused, so the next play press loads the new track instead of
     * resuming the old one.
     */
    private boolean isPlay = false;
    /**
     * Clock state driven by taps on llRightContent: 0 reset, 1 running, 2 paused.
     */
    private int timerStatus = 0;
    /**
     * Milliseconds shown in the clock, raised by timer_unit on each timer tick.
     */
    private long timer_couting;
    private Timer timer;
    private TimerTask timerTask;
    private ImageView ivClock;
    /**
     * Tick period in milliseconds, one second.
     */
    private long timer_unit = 1 * 1000;
    /**
     * Starting value of the clock; the factor 0L makes it 0, so counting begins from zero.
     */
    private long distination_total = timer_unit * 0L; //总时长
    private TextView tvNext;
    private TextView tvPre;
    private RelativeLayout rlClockHint;
    private boolean isDownload = false;   //是否已经下载
    private RelativeLayout rlmenu;
    private TextView tv_cancel;
    private TextView tv_go_setting;
    private String[] OPPOALL = {"R9m", "A51", "R9tm", "R9s", "R9PlusmA", "A37m", "A33", " A31T", "N5209", "R5s",
            " R830s", "Find7", "U3", "N1Mini", "R7c", "R7Plusm"};


    /**
     * Order matters here: the notification manager and remote view must exist before
     * setNotification runs, and the three fragments must be assigned before the pager first asks
     * the adapter for its pages.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_listen);
        //防止关闭屏幕导致cpu进入deep sleep
        acquireWakeLock();
        //注册广播
        registerBroadcast();

        // Kept in a field so setNotification can post updates and onDestroy can cancel the
        // notification.
        notificationmanager = (NotificationManager) this.getSystemService(NOTIFICATION_SERVICE);
        /*添加布局*/
        remoteview = new RemoteViews(getPackageName(), R.layout.activity_notice);
        remoteview.setTextViewText(R.id.tv_noticetitel, "真题听力");
        setNotification();

        // The chapter list and index come from the Intent. The "position" extra must be a valid
        // index, because its default of -1 would make chapters.get fail.
        chapters = (List<NewTypeListenChapter>) getIntent().getSerializableExtra("chapter"); //新题型所有数据
        paperId = getIntent().getStringExtra("paperId"); //试卷id
        paperName = getIntent().getStringExtra("paperName");
        type = getIntent().getStringExtra("type");  //传过来综合听力的type
        position = getIntent().getIntExtra("position", -1);

        chapter = chapters.get(position);

        tablayout = (TabLayout) findViewById(R.id.tablayout);
        viewpager = (ViewPager) findViewById(R.id.viewpager);
        llRightContent = (LinearLayout) findViewById(R.id.llRightContent);
        // The clock area stays unresponsive until onStart or a tap on the hint enables it.
        llRightContent.setEnabled(false);
        ivShowTitle = (ImageView) findViewById(R.id.ivShowTitle);
        seekbar = (SeekBar) findViewById(R.id.seekbar);
        ivPlayAndPause = (ImageView) findViewById(R.id.ivPlayAndPause);
        tvDuration = (TextView) findViewById(R.id.tvDuration);
        tvCurrTime = (TextView) findViewById(R.id.tvCurrTime);
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        ivPrevious = (ImageView) findViewById(R.id.ivPrevious);
        ivNext = (ImageView) findViewById(R.id.ivNext);
        ivPlayType = (ImageView) findViewById(R.id.ivPlayType);
        ivClock = (ImageView) findViewById(R.id.ivClock);
        ivDownload = (ImageView) findViewById(R.id.ivDownload);
        rlClockHint = (RelativeLayout) findViewById(R.id.rlClockHint);
        tvPre = (TextView) findViewById(R.id.tvPre);
        tvNext = (TextView) findViewById(R.id.tvNext);
        rlmenu = (RelativeLayout) findViewById(R.id.rlmenu);
        tv_cancel = (TextView) findViewById(R.id.tv_cancel);
        tv_go_setting = (TextView) findViewById(R.id.tv_go_setting);

        ivShowTitle.setSelected(false);

        listenPlayer = new Player(seekbar);

        adapter = new ListenAdapter(getSupportFragmentManager());
        viewpager.setAdapter(adapter);
        tablayout.setupWithViewPager(viewpager);
        tablayout.setSelectedTabIndicatorColor(Color.rgb(23, 200, 206));
        // setupWithViewPager creates one tab per page, so this loop gives both titles their custom
        // views from getTabView.
        for (int i = 0; i < tablayout.getTabCount(); i++) {
            TabLayout.Tab tab = tablayout.getTabAt(i);
            tab.setCustomView(getTabView(i));
        }

        // The question page gets the chapter's question list and paper data; the text page gets
        // its lyrics.
        listenFragment = new ListenFragment().newInstance(chapter.getTmList(), paperId,type,paperName);
        listenTextFragment = ListenTextFragment.newInstance(chapter.getLyricList());
        myLyricFragment = MyLyricFragment.newInstance(chapter.getLyricList());
        downloadHttp = Http.getInstance();
    }


    /*防止cpu进入deep sleep*/
    private void acquireWakeLock() {
        // A lock is acquired only when none is held, so repeated calls never stack locks.
        // PARTIAL_WAKE_LOCK keeps the CPU running with the screen off so audio can keep playing.
        if (null == mWakeLock) {
            PowerManager pm = (PowerManager) this
                    .getSystemService(Context.POWER_SERVICE);
            mWakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, this
                    .getClass().getCanonicalName());
            if (null != mWakeLock) {
                mWakeLock.acquire();
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        setHeadTitle("真题听力");
        // The clock is reset on every onStart. Any running Timer is cancelled and the count
        // returns to distination_total, so coming back to the screen restarts the clock from zero.
        if (timer != null) {
            timer.cancel();
        }
        initTimerStatus();
        setRightText(DateUtil.formateTimerMinAndSec(timer_couting));
        // Every listener is the activity itself; clicks are dispatched by comparing views in
        // onClick.
        llRightContent.setOnClickListener(this);
        ivShowTitle.setOnClickListener(this);
        ivPlayAndPause.setOnClickListener(this);
        ivNext.setOnClickListener(this);
        ivPrevious.setOnClickListener(this);
        ivPlayType.setOnClickListener(this);
        rlClockHint.setOnClickListener(this);
        tvNext.setOnClickListener(this);
        tvPre.setOnClickListener(this);
        ivDownload.setOnClickListener(this);
        tvTitle.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);
        tv_go_setting.setOnClickListener(this);

        // Player callbacks: prepared shows the total duration, playing updates the time and drives
        // the lyric highlight on the text page, and complete decides between repeating and
        // advancing.
        listenPlayer.setOnMusicPlayListener(new Player.OnMusicPlayListener() {

            @Override
            public void onMusicPrepared() {
                tvDuration.setText(DateUtil.formateTimerMinAndSec(listenPlayer.getMusicDuration()));
            }

            @Override
            public void onMusicPlaying(long currentTime) {
                tvCurrTime.setText(DateUtil.formateTimerMinAndSec(currentTime));
                if (listenTextFragment != null) {
                    listenTextFragment.notyfyLyric(currentTime);
                }
            }

            @Override
            public void onMusicComplete() {
                // Completion acts only after a track was loaded through play/pause. Single mode
                // replays the current chapter. Order mode advances through nextTing without a
                // toast, so after the last chapter nothing more happens.
                if (isPlay) {
                    if (playType == PLAY_TYPE_SINGLE) {
                        // Lookup order is listen1, then listen2, then the network URL. For
                        // example, paper "P" with first question id 42 gives <external
                        // storage>/spark_download/spark_new_listen1/P/42.mp3. Only the first
                        // question's id names the file, so getTmList must not be empty.
                        File file = new File(Environment.getExternalStorageDirectory() + "/spark_download/spark_new_listen1/" + paperName + "/" + chapter.getTmList().get(0).getId() + ".mp3");
                        File file1 = new File(Environment.getExternalStorageDirectory() + "/spark_download/spark_new_listen2/" + paperName + "/" + chapter.getTmList().get(0).getId() + ".mp3");
                        if (file.exists()) {  //如果本地有音频播放，本地音频
                            Log.i("json", "正在播放本地音乐.....");
                            listenPlayer.playUrl(Environment.getExternalStorageDirectory() + "/spark_download/spark_new_listen1/" + paperName + "/" + chapter.getTmList().get(0).getId() + ".mp3");

                        } else if (file1.exists()) {
                            listenPlayer.playUrl(Environment.getExternalStorageDirectory() + "/spark_download/spark_new_listen2/" + paperName + "/" + chapter.getTmList().get(0).getId() + ".mp3");
                        } else {                       //否则，播放网络音频
                            Log.i("json", "正在播放网络音乐.....");
                            listenPlayer.playUrl(chapter.gettUrl());
                        }
                    } else if (playType == PLAY_TYPE_ORDER) {
                        nextTing(false, true);
                    }
                }
            }

            @Override
            public void onProgressChanged(String progressTime) {
                tvCurrTime.setText(progressTime);
            }
        });

        //初始化新手提示
        SharedPrefsUtil.getValue(this, "timeNoticeNewType", false);
        boolean isShowNotice = true;
        if (isShowNotice) {
            rlClockHint.setVisibility(View.GONE);
            // Enables the clock area that onCreate left disabled.
            llRightContent.setEnabled(true);
        } else {
            rlClockHint.setVisibility(View.VISIBLE);
            SharedPrefsUtil.putValue(this, "timeNoticeNewType", true);
        }

        /*判断是不是OPPO手机以及是否开启了通知权限*/
        if (Build.MANUFACTURER.toUpperCase().contains("OPPO") && !isNotificationEnabled(getApplicationContext())) {
            Log.e("tag", "通知栏权限关闭");
            showPermissionDialog();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Teardown stops playback, cancels the clock timer, releases the wake lock, removes the
        // notification and unregisters the receiver registered in onCreate.
        listenPlayer.stop();
        if (timer != null) {
            timer.cancel();
        }
        releaseWakeLock();
        // Uses the same notifyId that setNotification posts under.
        if (remoteview != null)
            notificationmanager.cancel(notifyId);

        //解除广播
        unregisterReceiver(myBroadcastReceiver);
    }

    /*解除禁止cpu进行deep sleep*/
    private void releaseWakeLock() {
        // Nulling the field lets acquireWakeLock take a fresh lock later.
        if (null != mWakeLock) {
            mWakeLock.release();
            mWakeLock = null;
        }
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        // The click is forwarded to the VdsAgent instrumentation before being handled.
        VdsAgent.onClick(this, view);
        // Hint and menu clicks are checked with separate ifs. The remaining controls form one
        // else-if chain below.
        if (view == rlClockHint) {
            rlClockHint.setVisibility(View.GONE);
            llRightContent.setEnabled(true);
        }

        //取消
        if (view == tv_cancel) {
            rlmenu.setVisibility(View.GONE);
        }
        //前往设置
        if (view == tv_go_setting) {
            // The battery usage screen is started only when some activity resolves the intent,
            // which avoids ActivityNotFoundException; the menu is hidden either way.
            Intent intent = new Intent(Intent.ACTION_POWER_USAGE_SUMMARY);
            PackageManager manager = getPackageManager();
            ResolveInfo info = manager.resolveActivity(intent, 0);
            if (info != null) {
                startActivity(intent);
            }
            rlmenu.setVisibility(View.GONE);

        }
        if (view == rlmenu) {
            rlmenu.setVisibility(View.GONE);
        }
        if (view == llRightContent) {
            // Tapping moves the clock through its states: 0 starts, 1 pauses, 2 resumes.
            switch (timerStatus) {
                case 0:  //开始计时
                    startTimer();
                    UiUtil.showShortToast(this, "开始计时");
                    break;
                case 1:  //暂停计时
                    // A cancelled java.util.Timer cannot be scheduled again, so resuming in case 2
                    // goes through startTimer, which builds a new Timer. timer_couting is kept, so
                    // the clock continues from where it paused.
                    timer.cancel();
                    timerStatus = 2;
                    UiUtil.showShortToast(this, "已暂停");
                    ivClock.setImageResource(R.drawable.clock_no);
                    break;
                case 2:   //恢复计时
                    startTimer();
                    UiUtil.showShortToast(this, "恢复计时");
                    break;
            }
        } else if (view == ivPlayAndPause) {
            // The button does not touch the player directly. It broadcasts the same action as the
            // notification button, so MyBroadcastReceiver handles both the same way.
            Intent intent= new Intent();
            intent.setAction("ACTION_PAUSEORPLAY");
            sendBroadcast(intent);

        } else if (view == ivShowTitle) {
            // Flips the selected state and reports the new state to the listener.
            if (ivShowTitle.isSelected()) {
                ivShowTitle.setSelected(false);
                if (showOrHideQuestionListener != null) {
                    showOrHideQuestionListener.onStateChanged(false);
                }
            } else {
                ivShowTitle.setSelected(true);
                if (showOrHideQuestionListener != null) {
                    showOrHideQuestionListener.onStateChanged(true);
                }
            }
        } else if (view == ivNext || view == tvNext) { //下一讲
            // Uses the same broadcast as the notification's next button, which ends in
            // nextTing(true, true).
            Intent intent= new Intent();
            intent.setAction("ACTION_NEXT");
            sendBroadcast(intent);
        } else if (view == ivPrevious || view == tvPre) {
            // The index is decremented before the lookup, so the listener gets the previous
            // chapter; for example, position 2 becomes 1. At position 0 only a toast is shown.
            if (position > 0) {
                showOrHideQuestionListener.onPrevious(chapters.get(--position));
                chapter = chapters.get(position);
                // While paused, isPlay is cleared so the next play press loads this chapter rather
                // than resuming the old track.
                if (!ivPlayAndPause.isSelected()) {
                    isPlay = false;
                }
                String joke = "play";
                if (joke.equals("play")) {
                    // While playing, the new chapter starts at once with the same local-first
                    // lookup, and isPlay stays true.
                    if (ivPlayAndPause.isSelected()) {
                        File file = new File(Environment.getExternalStorageDirectory() + "/spark_download/spark_new_listen1/" + paperName + "/" + chapter.getTmList().get(0).getId() + ".mp3");
                        File file1 = new File(Environment.getExternalStorageDirectory() + "/spark_download/spark_new_listen2/" + paperName + "/" + chapter.getTmList().get(0).getId() + ".mp3");
                        if (file.exists()) {  //如果本地有音频播放，本地音频
                            Log.i("json", "正在播放本地音乐.....");
                            listenPlayer.playUrl(Environment.getExternalStorageDirectory() + "/spark_download/spark_new_listen1/" + paperName + "/" + chapter.getTmList().get(0).getId() + ".mp3");
                        } else if (file1.exists()) {
                            listenPlayer.playUrl(Environment.getExternalStorageDirectory() + "/spark_download/spark_new_listen2/" + paperName + "/" + chapter.getTmList().get(0).getId() + ".mp3");
                        } else {                       //否则，播放网络音频
                            Log.i("json", "正在播放网络音乐.....");
                            listenPlayer.playUrl(chapter.gettUrl());
                        }
                    }
                } else {
                    ivPlayAndPause.setSelected(false);
                    listenPlayer.pause();
                    isPlay = false;
                    remoteview.setImageViewResource(R.id.notice_PlayAndPause, R.drawable.bofang_n);
                    setNotification();
                }

                // The text page switches to the new chapter's lyrics.
                listenTextFragment.setLyrics(chapter.getLyricList());
            } else {
                UiUtil.showShortToast(this, "没有上一题了~");
            }
        } else if (view == ivPlayType) {
            // Selected means order mode and unselected means single mode, which is the default.
            if (ivPlayType.isSelected()) {
                ivPlayType.setSelected(false);
                playType = PLAY_TYPE_SINGLE;
            } else {
                ivPlayType.setSelected(true);
                playType = PLAY_TYPE_ORDER;
            }
        } else if (view == ivDownload) {
            // Without a first question there is no id to name the file, so the method returns
            // before the progress dialog appears.
            if (chapter == null || chapter.getTmList() == null || chapter.getTmList().size() <= 0) {
                return;
            }
            showProgressWithTextUnCancelable(true, "下载中,请稍候...");
            // The download runs on a worker thread. Results come back through
            // cancelProgressHandler because the dialog and toasts must be handled on the main
            // thread.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // Files are saved only into the listen1 folder, which playback checks first,
                    // so the chapter's next play finds the local copy.
                    String path = Environment.getExternalStorageDirectory() + "/spark_download/spark_new_listen1/" + paperName + "/";
                    File file = new File(path);
                    if (!file.exists()) {
                        file.mkdirs();
                    }
                    File file1 = new File(path, chapter.getTmList().get(0).getId() + ".mp3");
                    // A failure to create the empty file is only printed; the download is still
                    // attempted.
                    if (!file1.exists()) {
                        try {
                            file1.createNewFile();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    SystemUtils systemUtils =new SystemUtils();
                    try {
                        systemUtils.download(chapter.gettUrl(), file1.getAbsolutePath());
                        isDownload = true;
                        cancelProgressHandler.sendEmptyMessage(1001);
                    } catch (Exception e) {
                        //下载异常
                        cancelProgressHandler.sendEmptyMessage(1111);
                        file1.delete();
                    }
                }
            }).start();
        }
    }

    /**
     * Returns whether the "showSetting" flag was already set, then sets it. The menu therefore
     * becomes visible only on the first call and only on the checked vendor; later calls hide it
     * there.
     */
    public boolean showSetting() {
        boolean isShowNotice = SharedPrefsUtil.getValue(this, "showSetting", false);
        if (isShowNotice) {
            if (Build.MANUFACTURER.toUpperCase().contains("OPPO")) {
                rlmenu.setVisibility(View.GONE);
            }
            SharedPrefsUtil.putValue(this, "showSetting", true);
            return true;
        } else {
            if (Build.MANUFACTURER.toUpperCase().contains("OPPO")) {
                rlmenu.setVisibility(View.VISIBLE);
            }
            SharedPrefsUtil.putValue(this, "showSetting", true);
            return false;
        }
    }

    /**
     * Play modes switched by ivPlayType and read in onMusicComplete.
     */
    final public int PLAY_TYPE_SINGLE = 0; //单次播放
    final public int PLAY_TYPE_ORDER = 1; //顺序播放

    private int playType = PLAY_TYPE_SINGLE;

    /**
     * Advances one chapter if there is one. For example, with 3 chapters, position 1 becomes 2,
     * while at position 2 the test 3 < 3 fails and only the optional toast appears. If play is
     * true, the new chapter starts at once when already playing; if false, playback is paused and
     * the notification icon switched.
     */
    private void nextTing(boolean showToast, boolean play) {
        if (position + 1 < chapters.size()) {
            position++;
            chapter = chapters.get(position);
            // While paused, isPlay is cleared so a later play press loads the new chapter.
            if (!ivPlayAndPause.isSelected()) {
                isPlay = false;
            }
            if (play) {
                if (ivPlayAndPause.isSelected()) {
                    File file = new File(Environment.getExternalStorageDirectory() + "/spark_download/spark_new_listen1/" + paperName + "/" + chapter.getTmList().get(0).getId() + ".mp3");
                    File file1 = new File(Environment.getExternalStorageDirectory() + "/spark_download/spark_new_listen2/" + paperName + "/" + chapter.getTmList().get(0).getId() + ".mp3");
                    if (file.exists()) {  //如果本地有音频播放，本地音频
                        Log.i("json", "正在播放本地音乐.....");
                        listenPlayer.playUrl(Environment.getExternalStorageDirectory() + "/spark_download/spark_new_listen1/" + paperName + "/" + chapter.getTmList().get(0).getId() + ".mp3");
                    } else if (file1.exists()) {
                        listenPlayer.playUrl(Environment.getExternalStorageDirectory() + "/spark_download/spark_new_listen2/" + paperName + "/" + chapter.getTmList().get(0).getId() + ".mp3");
                    } else {                       //否则，播放网络音频
                        Log.i("json", "正在播放网络音乐.....");
                        listenPlayer.playUrl(chapter.gettUrl());
                    }
                }
            } else {
                ivPlayAndPause.setSelected(false);
                listenPlayer.pause();
                isPlay = false;
                remoteview.setImageViewResource(R.id.notice_PlayAndPause, R.drawable.bofang_n);
                setNotification();
            }

            // The question page is told first. Lyrics are replaced only when the new chapter has
            // some, so otherwise the text page keeps the previous lyrics.
            showOrHideQuestionListener.onNext(chapter);
            if (chapter != null && chapter.getLyricList() != null && chapter.getLyricList().size() > 0) {
                listenTextFragment.setLyrics(chapter.getLyricList());
            }
        } else {
            if (showToast) {
                UiUtil.showShortToast(this, "已经是最后一题了~");
            }
        }
    }


    /**
     * Null-checked entry points for pausing and resuming the player.
     */
    public void playerPause() {
        if (listenPlayer != null) {
            listenPlayer.pause();
        }
    }

    public void continuePlay() {
        // Resumes only while the button is in its playing state, so a pause the user chose is not
        // undone.
        if (listenPlayer != null && ivPlayAndPause.isSelected()) {
            listenPlayer.play();
        }
    }


    /**
     * A delay of 0 makes the first tick run at once. Starting from 0, the clock reads 1000 ms
     * straight away and 2000 ms one second later.
     */
    private void startTimer() {
        timer = new Timer();
        timerTask = new MyTimerTask();
        timer.scheduleAtFixedRate(timerTask, 0, timer_unit);
        timerStatus = 1;
        ivClock.setImageResource(R.drawable.clock);
    }

    /**
     * Returns the clock to state 0 and the idle icon. It does not cancel a Timer itself, so
     * onStart cancels first.
     */
    private void initTimerStatus() {
        timerStatus = 0;
        timer_couting = distination_total;
        ivClock.setImageResource(R.drawable.clock_no);
    }

    /**
     * Runs on the Timer's own thread, so it only updates the count and posts message 1 for
     * mHandler to redraw on the main thread.
     */
    private class MyTimerTask extends TimerTask {
        @Override
        public void run() {
            timer_couting = timer_couting + timer_unit;
            if (timer_couting == 0) {
                cancel();
                initTimerStatus();
            }
            mHandler.sendEmptyMessage(1);
        }
    }

    /**
     * A Handler built during activity construction binds to the main thread's looper, so clock
     * text can be set safely from timer ticks.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // Message 1 redraws the clock from timer_couting.
                    setRightText(DateUtil.formateTimerMinAndSec(timer_couting));
                    if (timer_couting == distination_total) {
                        UiUtil.showShortToast(ListenActivity.this, "时间到");
                        setRightText("00:00");
                    }
                    break;
            }
        }
    };

    /**
     * The setter for showOrHideQuestionListener, which the chapter-change paths use without a null
     * check.
     */
    public void setShowOrHideQuestionListener(ShowOrHideQuestionListener badgeStateListener) {
        this.showOrHideQuestionListener = badgeStateListener;
    }

    /**
     * Held from onCreate until releaseWakeLock in onDestroy.
     */
    private PowerManager.WakeLock mWakeLock = null;

    /**
     * Callbacks to the registered listener: onStateChanged carries ivShowTitle's new selected
     * state, and onNext and onPrevious receive the chapter after position has changed.
     */
    public interface ShowOrHideQuestionListener {
        void onStateChanged(boolean isShow);

        void onNext(NewTypeListenChapter chapter);

        void onPrevious(NewTypeListenChapter chapter);
    }


    /**
     * Created in onCreate with the seekbar; every playback path in this class goes through it.
     */
    public Player listenPlayer;
    private ListenFragment listenFragment;
    private ListenTextFragment listenTextFragment;
    private ListenAdapter adapter;
    private MyLyricFragment myLyricFragment;
    private Http downloadHttp;
    private ProgressHUD mProgressHUD;

    /**
     * Builds a tab's custom view with its title from tabTitles; the first tab starts selected so
     * it matches the pager's initial page.
     */
    public View getTabView(int position) {
        View view = LayoutInflater.from(this).inflate(R.layout.tab_item_my_collection, null);
        if (position == 0) {
            view.setSelected(true);
        }
        TextView tv = (TextView) view.findViewById(R.id.textview);
        tv.setText(tabTitles[position]);
        return view;
    }

    //下载结果的消息提示
    private Handler cancelProgressHandler = new Handler() {
        // Both results close the progress dialog opened by the download click before showing a
        // toast: 1001 for success, 1111 for failure.
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1001:
                    showProgressWithTextUnCancelable(false, "");
                    UiUtil.showShortToast(ListenActivity.this,"下载完成");
                    break;
                case 1111:
                    showProgressWithTextUnCancelable(false, "");
                    UiUtil.showShortToast(ListenActivity.this,"下载异常");
                    break;
            }
        }
    };



    /**
     * true creates and shows a new HUD with the given text; false dismisses the last one if any
     * and ignores info.
     */
    public void showProgressWithTextUnCancelable(boolean isShow, String info) {
        if (isShow) {
            mProgressHUD = ProgressHUD.show(this, info, true,
                    false, null);
        } else {
            if (mProgressHUD != null) {
                mProgressHUD.dismiss();
            }
        }
    }

    private RemoteViews remoteview;
    /**
     * One fixed id, so each setNotification replaces the same notification and onDestroy cancels
     * it.
     */
    private int notifyId = 101;
    private NotificationManager notificationmanager;

    /**
     * Rebuilds and reposts the whole notification. Callers change the play/pause icon on
     * remoteview first, then call this method to push the change.
     */
    public void setNotification() {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this);

        Intent intentclose = new Intent();
        intentclose.setAction("ACTION_CLOSE");
        // Each button gets its own action and request code (0, 6, 3), so FLAG_UPDATE_CURRENT
        // refreshes only that button's PendingIntent.
        PendingIntent intent_close = PendingIntent.getBroadcast(this, 0, intentclose,
                PendingIntent.FLAG_UPDATE_CURRENT);

        remoteview.setOnClickPendingIntent(R.id.notice_close, intent_close);

        Intent playorpause = new Intent();
        playorpause.setAction("ACTION_PAUSEORPLAY");
        PendingIntent intent_paly = PendingIntent.getBroadcast(this, 6, playorpause,
                PendingIntent.FLAG_UPDATE_CURRENT);
        remoteview.setOnClickPendingIntent(R.id.notice_PlayAndPause,
                intent_paly);
        Intent next = new Intent();
        next.setAction("ACTION_NEXT");
        PendingIntent intent_next = PendingIntent.getBroadcast(this, 3, next,
                PendingIntent.FLAG_UPDATE_CURRENT);
        remoteview.setOnClickPendingIntent(R.id.notice_Next, intent_next);
        builder.setSmallIcon(R.mipmap.ic_launcher).setContentTitle("星火英语")
                .setContentText("新题型听力");
        // The same custom view serves as normal content and, from API 16, as expanded content.
        builder.setContent(remoteview);
        Notification notify=builder.build();
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
             notify = builder.build();
        notify.bigContentView = remoteview;
        }

        notify.contentView = remoteview;
        // FLAG_ONGOING_EVENT stops the user from swiping the notification away; it is removed in
        // onDestroy or closed through its own button.
        notify.flags = Notification.FLAG_ONGOING_EVENT;
        notificationmanager.notify(notifyId,notify);
    }


    private MyBroadcastReceiver myBroadcastReceiver;
    /**
     * 注册广播
     */
    private void registerBroadcast() {
        // Listens for the three actions sent by the notification buttons and by the on-screen
        // play/pause and next buttons.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("ACTION_PAUSEORPLAY");
        intentFilter.addAction("ACTION_NEXT");
        intentFilter.addAction("ACTION_CLOSE");
        intentFilter.setPriority(700);
        myBroadcastReceiver = new MyBroadcastReceiver();
        registerReceiver(myBroadcastReceiver, intentFilter);

    }

    private class MyBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Close finishes the activity, which leads to onDestroy's teardown.
            if(intent.getAction().equals("ACTION_CLOSE")){
                finish();
            }else if(intent.getAction().equals("ACTION_NEXT")){ //点击下一讲
                nextTing(true,true);
            }else if(intent.getAction().equals("ACTION_PAUSEORPLAY")){ //点击了播放/暂停
                // There are three cases. If playing, it pauses. If paused with no track loaded for
                // this chapter, it loads one with the local-first lookup. If paused with a track
                // loaded, it resumes. Each case updates the notification icon.
                if(ivPlayAndPause.isSelected()){
                    ivPlayAndPause.setSelected(false);
                    listenPlayer.pause();
                    remoteview.setImageViewResource(R.id.notice_PlayAndPause, R.drawable.bofang_n);
                    setNotification();
                }else if(!isPlay){
                    ivPlayAndPause.setSelected(true);
                    remoteview.setImageViewResource(R.id.notice_PlayAndPause,R.drawable.zanting_n);
                    setNotification();
                    File file = new File(Environment.getExternalStorageDirectory() + "/spark_download/spark_new_listen1/" + paperName + "/" + chapter.getTmList().get(0).getId() + ".mp3");
                    File file1 = new File(Environment.getExternalStorageDirectory() + "/spark_download/spark_new_listen2/" + paperName + "/" + chapter.getTmList().get(0).getId() + ".mp3");
                    if (file.exists()) {  //如果本地有音频播放，本地音频
                        Log.i("json", "正在播放本地音乐.....");
                        listenPlayer.playUrl(Environment.getExternalStorageDirectory() + "/spark_download/spark_new_listen1/" + paperName + "/" + chapter.getTmList().get(0).getId() + ".mp3");
                    } else if (file1.exists()) {
                        listenPlayer.playUrl(Environment.getExternalStorageDirectory() + "/spark_download/spark_new_listen2/" + paperName + "/" + chapter.getTmList().get(0).getId() + ".mp3");
                    } else {                       //否则，播放网络音频
                        Log.i("json", "正在播放网络音乐.....");
                        listenPlayer.playUrl(chapter.gettUrl());
                    }
                    // Marks the track as loaded so the next press after a pause resumes instead of
                    // reloading.
                    isPlay=true;
                }else{
                    ivPlayAndPause.setSelected(true);
                    listenPlayer.play();
                    remoteview.setImageViewResource(R.id.notice_PlayAndPause,R.drawable.zanting_n);
                    setNotification();
                }

            }
        }

    }




    /**
     * Serves two fixed pages: the question page and the lyric text page.
     */
    class ListenAdapter extends FragmentPagerAdapter {

        public ListenAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Position 0 is the question page; any other position gets the text page.
            if (position == 0) {
                return listenFragment;
            }
            return listenTextFragment;
        }

        @Override
        public int getCount() {
            return tabTitles.length;
        }
    }


    private static final String CHECK_OP_NO_THROW = "checkOpNoThrow";
    private static final String OP_POST_NOTIFICATION = "OP_POST_NOTIFICATION";

    /**
     * 判断程序是否有通知的权限
     */
    @SuppressLint("NewApi")
    public boolean isNotificationEnabled(Context context) {
        // Reads the notification permission through AppOpsManager by reflection. It looks up
        // checkOpNoThrow and the OP_POST_NOTIFICATION constant, then checks this app's uid and
        // package name.
        AppOpsManager mAppOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        ApplicationInfo appInfo = context.getApplicationInfo();
        String pkg = context.getApplicationContext().getPackageName();
        int uid = appInfo.uid;
        Class appOpsClass = null;
        try {
            appOpsClass = Class.forName(AppOpsManager.class.getName());
            Method checkOpNoThrowMethod = appOpsClass.getMethod(CHECK_OP_NO_THROW, Integer.TYPE, Integer.TYPE, String.class);
            Field opPostNotificationValue = appOpsClass.getDeclaredField(OP_POST_NOTIFICATION);
            // The field is static, so the argument passed to get is ignored.
            int value = (int) opPostNotificationValue.get(Integer.class);
            // Only MODE_ALLOWED counts as enabled; every other mode returns false.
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
        // Any reflective failure also ends here as false, which makes onStart show the permission
        // dialog.
        return false;
    }


    private static final String PACKAGE_URL_SCHEME = "package:";
    private void showPermissionDialog(){
        NotifyAlertDialog dialog = new NotifyAlertDialog(this) {
            @Override
            public void onDialogConfirmClick() {
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                // A "package:" URI with this app's name opens this app's details page in system
                // settings.
                intent.setData(Uri.parse(PACKAGE_URL_SCHEME + ListenActivity.this.getPackageName()));
                ListenActivity.this.startActivity(intent);
                dismiss();
            }
        };
        dialog.setMessage("你尚未打开状态栏通知权限，锁屏播放时系统会中断听力");
        // Back presses and outside touches cannot close the dialog; the confirm handler dismisses
        // it after opening settings.
        dialog.setCancelable(false);
        dialog.show();

    }

}
