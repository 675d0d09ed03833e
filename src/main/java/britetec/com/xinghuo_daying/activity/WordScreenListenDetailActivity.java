/*
 * Plays a subtitled listening track while a scrolling list of lyric sentences follows the audio,
 * and keeps a notification with close, play/pause and next controls in step with the on-screen
 * buttons. The "from" intent extra picks where the item comes from: a scan-code request, a detail
 * passed in the intent, a list deserialized from a local file, rows cached in the local database,
 * or a list whose details are fetched over the network. The previous and next buttons move
 * position within that source. The play/pause and next buttons only send broadcasts, so one
 * receiver handles both the buttons and the notification. Player callbacks feed the lyric helper,
 * and the helper's listener highlights and scrolls the sentence rows. A wake lock and the receiver
 * live from onCreate to onDestroy.
 */
package britetec.com.xinghuo_daying.activity;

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
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.provider.Settings;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.RemoteViews;
import android.widget.SeekBar;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.britetec.baselibrary.utils.UiUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import britetec.com.xinghuo_daying.AppHolder;
import britetec.com.xinghuo_daying.Lyric.LyricLoadHelper;
import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.adapter.LyricAdapter;
import britetec.com.xinghuo_daying.base.BaseActivity;
import britetec.com.xinghuo_daying.entity.ListenArea;
import britetec.com.xinghuo_daying.entity.Lyric;
import britetec.com.xinghuo_daying.entity.Word;
import britetec.com.xinghuo_daying.entity.WordScreenListenDetail;
import britetec.com.xinghuo_daying.http.LookUpWordHttp;
import britetec.com.xinghuo_daying.http.NewWordsAddHttp;
import britetec.com.xinghuo_daying.http.RealExamHttp;
import britetec.com.xinghuo_daying.http.WordScreenListenDetailHttp;
import britetec.com.xinghuo_daying.listen_player.Player;
import britetec.com.xinghuo_daying.utils.DateUtil;
import britetec.com.xinghuo_daying.utils.DeviceUtil;
import britetec.com.xinghuo_daying.utils.LoginUtil;
import britetec.com.xinghuo_daying.utils.ORMLiteDaoUtils;
import britetec.com.xinghuo_daying.utils.SharedPrefsUtil;
import britetec.com.xinghuo_daying.utils.SystemUtils;
import britetec.com.xinghuo_daying.widget.NotifyAlertDialog;
import britetec.com.xinghuo_daying.widget.WordView;

/**
 * Implements the word-select callback, so a tap on a word inside a lyric row reaches onWordSelect
 * and starts a dictionary lookup.
 */
public class WordScreenListenDetailActivity extends BaseActivity implements WordView.OnWordSelectListener {

    /**
     * Created only when from is not "cache"; in cache mode it stays null, and only the cache
     * branches run there.
     */
    private WordScreenListenDetailHttp http;

    private Player listenPlayer;
    private ListView mLyricListView;
    private SeekBar seekbar;
    private TextView tvCurrTime;
    private TextView tvDuration;
    private ImageView ivPlayAndPause;
    private ImageView ivPrevious;
    private ImageView ivNext;
    private ImageView ivMode;
    private ImageView ivShow;
    private RelativeLayout rl_cache_hint;

    /**
     * False until playUrl has loaded the current source. While false, the play/pause handler calls
     * playUrl; once true, it calls play() to resume.
     */
    private boolean isPlay = false;
    private ImageView bookBtn;
    /**
     * Replaced in onCreate by the "listCache" extra, so it can become null; the cache branches
     * check the size before indexing.
     */
    private ArrayList<String> listCache = new ArrayList<>();

    private LyricAdapter mLyricAdapter;
    private LyricLoadHelper mLyricLoadHelper;
    private LookUpWordHttp lookUpWordHttp;
    private NewWordsAddHttp newWordsAddHttp;
    private RealExamHttp realExamHttp;
    private Word word;
    /**
     * Flips between 0 and 1 when ivMode is tapped, and the icon changes with it.
     */
    private int mode = 0;
    private TextView tv_time;
    private RelativeLayout rv_content;
    private String from;
    private String scanCode;
    /**
     * Index into listenAreas, or into listCache in cache mode. Previous stops at 0 and next stops
     * at size - 1, so the index stays in range once it starts valid.
     */
    private int position;
    private List<ListenArea> listenAreas;
    private ListenArea listenArea;
    private AlertDialog progressDialog;
    private boolean isGoOnPlay = false;
    private RelativeLayout rlmenu;
    private TextView tv_cancel;
    private TextView tv_go_setting;
    /**
     * Prefix for the URI that opens this app's settings page in showPermissionDialog, e.g.
     * "package:" followed by the package name.
     */
    private static final String PACKAGE_URL_SCHEME = "package:"; // 方案
    private String[] OPPOALL = new String[]{"R9m", "A51", "R9tm", "R9s", "R9PlusmA", "A37m", "A33", " A31T", "N5209"
            , "R5s", " R830s", "Find7", "U3", "N1Mini", "R7c", "R7Plusm"};
    /**
     * The same id is used for every notify and for cancel, so each setNotification call replaces
     * the one notification instead of stacking new ones.
     */
    private int notifyId = 100;
    private NotificationManager nomager;
    private RemoteViews remoteview;
    private WordScreenListenDetail detail;
    private MyBroadcastReceiver myBroadcastReceiver;
    /**
     * True while the user drags the lyric list. It is set when a touch scroll starts and cleared
     * when scrolling stops or when the lyric helper moves to a new sentence.
     */
    private boolean isTouch = false;
    /**
     * The first visible row recorded during a touch scroll; on release, playback seeks to row
     * index + 7, the same offset used for highlighting.
     */
    private int index = 0;
    /**
     * A partial wake lock, so playback continues with the screen off; it is non-null only between
     * acquireWakeLock and releaseWakeLock.
     */
    private PowerManager.WakeLock mWakeLock = null;
    /**
     * Created on the main thread, so the background loader threads post their results here instead
     * of touching views. 1627 means the list file was read, 1628 means it failed, 1700 follows a
     * next track and 1728 follows a previous one; every case hides the progress text.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1627:
                    showProgressWithText(false, "");
                    setSimpleListData();
                    break;
                case 1628:
                    showProgressWithText(false, "");
                    break;
                case 1700:
                    // Any exception while swapping in the new lyrics becomes a toast, so the
                    // progress text below is still hidden.
                    try {
                        simpleNext();
                    } catch (Exception e) {
                        UiUtil.showShortToast(WordScreenListenDetailActivity.this, "题目获取失败");
                    }
                    showProgressWithText(false, "");
                    break;
                case 1728:
                    try {
                        simplePre();
                    } catch (Exception e) {
                        UiUtil.showShortToast(WordScreenListenDetailActivity.this, "题目获取失败");
                    }
                    showProgressWithText(false, "");
                    break;
            }
        }
    };
    /**
     * Dismisses progressDialog if it exists. Code 1001 also sets the right header text, while 1111
     * only shows a retry toast.
     */
    private Handler cancelProgressHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1001:
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    UiUtil.showShortToast(WordScreenListenDetailActivity.this, "下载完成");
                    setRightText("音频管理");
                    break;
                case 1111:
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    UiUtil.showShortToast(WordScreenListenDetailActivity.this, "下载失败,请重试");
                    break;
            }
        }
    };
    private SystemUtils utils;
    /**
     * Kept as a field so the loader thread can close it in its IOException branch.
     */
    private ObjectInputStream ois;
    private File file;
    /**
     * Both set in setLyric: cacheId is the stored detail's id, and cacheUrl is the local mp3 path
     * that play/pause loads in cache mode.
     */
    private String cacheId;
    private String cacheUrl;
    private ORMLiteDaoUtils ormLiteDaoUtils;

    /**
     * 歌词监听
     */
    private LyricLoadHelper.LyricListener mLyricListener = new LyricLoadHelper.LyricListener() {
        // Fills the adapter with the sentences and marks the starting index; a null list leaves
        // the current rows as they are.
        @Override
        public void onLyricLoaded(List<Lyric> lyricSentences, int index) {
            if (lyricSentences != null) {
                mLyricAdapter.setLyric(lyricSentences);
                mLyricAdapter.setCurrentSentenceIndex(index);
                mLyricAdapter.notifyDataSetChanged();
            }
        }

        // Highlights row indexOfCurSentence + 7 and scrolls it into view, so the adapter row for a
        // sentence is always its index plus 7.
        @Override
        public void onLyricSentenceChanged(int indexOfCurSentence) {
            // 刷新歌词
            mLyricAdapter.setCurrentSentenceIndex(indexOfCurSentence + 7);
            mLyricAdapter.notifyDataSetChanged();
            // Places the row about half of rv_content's height minus 30dp from the top, animated
            // over 500 ms. For example, a height of 1000 px at density 2 gives 500 - 60 = 440 px.
            mLyricListView.smoothScrollToPositionFromTop(indexOfCurSentence + 7,
                    rv_content.getHeight() / 2 - (int) DeviceUtil.dp2px(WordScreenListenDetailActivity.this, 30), 500);
            // An automatic sentence change ends any pending drag, so a later idle state will not
            // seek to the dragged row.
            isTouch = false;
        }
    };


    /**
     * Sets up the wake lock and receiver first, then reads the extras and builds the helpers and
     * the first notification. After that it binds the views and branches on from to load the item.
     * The listener attached at the end pushes player progress into the lyric helper, so every
     * branch that plays audio must have created mLyricLoadHelper first.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_word_screen_listen_detail);
        acquireWakeLock();
        registerBroadcast();
        // Unchecked cast from the "list" extra; it is null when the extra is missing, which
        // onStart and isDownload handle by catching the exception.
        listenAreas = (List<ListenArea>) getIntent().getSerializableExtra("list");
        from = getIntent().getStringExtra("from");
        scanCode = getIntent().getStringExtra("code");
        position = getIntent().getIntExtra("position", 0);
        detail = (WordScreenListenDetail) getIntent().getSerializableExtra("detail");
        listCache = getIntent().getStringArrayListExtra("listCache");
        lookUpWordHttp = new LookUpWordHttp(this, this);
        newWordsAddHttp = new NewWordsAddHttp(this, this);
        realExamHttp = new RealExamHttp(this, this);
        ormLiteDaoUtils = new ORMLiteDaoUtils(WordScreenListenDetailActivity.this);
        nomager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // A single RemoteViews is shared by every notification build, so icon and title changes
        // made on it appear the next time setNotification runs.
        remoteview = new RemoteViews(getPackageName(), R.layout.activity_notice);
        // Posted right away, so the notification controls exist before any audio plays.
        setNotification();
        if ("cache".equals(from)) {
            setData();
        } else {
            http = new WordScreenListenDetailHttp(this, this);
        }

        mLyricListView = (ListView) findViewById(R.id.lrcListView);
        seekbar = (SeekBar) findViewById(R.id.seekbar);
        ivPlayAndPause = (ImageView) findViewById(R.id.ivPlayAndPause);
        tvDuration = (TextView) findViewById(R.id.tvDuration);
        tvCurrTime = (TextView) findViewById(R.id.tvCurrTime);
        ivPrevious = (ImageView) findViewById(R.id.ivPrevious);
        ivNext = (ImageView) findViewById(R.id.ivNext);
        ivShow = (ImageView) findViewById(R.id.ivShow);
        rl_cache_hint = (RelativeLayout) findViewById(R.id.rl_cache_hint);
        ivMode = (ImageView) findViewById(R.id.ivMode);
        tv_time = (TextView) findViewById(R.id.tv_time_lyric);
        rv_content = (RelativeLayout) findViewById(R.id.rl_content_lyric);
        rlmenu = (RelativeLayout) findViewById(R.id.rlmenu);
        tv_cancel = (TextView) findViewById(R.id.tv_cancel);
        tv_go_setting = (TextView) findViewById(R.id.tv_go_setting);
        tv_cancel.setOnClickListener(this);
        tv_go_setting.setOnClickListener(this);
        listenPlayer = new Player(seekbar);
        ivPlayAndPause.setOnClickListener(this);
        ivNext.setOnClickListener(this);
        ivPrevious.setOnClickListener(this);
        ivShow.setOnClickListener(this);
        ivMode.setOnClickListener(this);
        // 监听歌词条滚动
        mLyricListView.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // State 1 is SCROLL_STATE_TOUCH_SCROLL. A finger drag pauses playback so the user
                // can choose a sentence.
                if (scrollState == 1) {
                    // 滚动暂停
                    isTouch = true;
                    if (listenPlayer.isPlaying()) {
                        listenPlayer.pause();
                    }
                }

                // State 0 is SCROLL_STATE_IDLE. It seeks only if the scroll came from a touch, so
                // the helper's own smooth scrolls do not trigger a seek.
                if (scrollState == 0) {
                    if (isTouch) {
                        // 跳播放
                        listenPlayer.seek(mLyricAdapter.mLyrics.get(index + 7).getStartTime());
                        // 一定要设置成播放
                        if (!listenPlayer.isPlaying()) {
                            listenPlayer.play();
                        }
                        // 隐藏时间
                        if (tv_time.getVisibility() == View.VISIBLE) {
                            tv_time.setVisibility(View.GONE);
                        }

                        if (isTouch) {
                            isTouch = false;
                        }
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // While dragging, shows the start time of the row seven below the first visible
                // one, highlights that row and records the first visible row for the seek on
                // release.
                if (isTouch) {
                    // 时间显示
                    if (tv_time.getVisibility() == View.GONE) {
                        tv_time.setVisibility(View.VISIBLE);
                    }
                    tv_time.setText(DateUtil.formateTimer(mLyricAdapter.mLyrics.get(firstVisibleItem + 7).getStartTime()));
                    // 歌词刷新
                    mLyricAdapter.setCurrentSentenceIndex(firstVisibleItem + 7);
                    mLyricAdapter.notifyDataSetChanged();
                    index = firstVisibleItem;
                }
            }
        });
        SharedPrefsUtil.getValue(this, "timeNoticeNewType", false);
        boolean is = true;
        if (is) {
            if (Build.MANUFACTURER.toUpperCase().contains("OPPO")) {
                rlmenu.setVisibility(View.GONE);
                SharedPrefsUtil.putValue(this, "timeNoticeNewType", true);
            }
        } else {
            if (Build.MANUFACTURER.toUpperCase().contains("OPPO")) {
                rlmenu.setVisibility(View.VISIBLE);
                SharedPrefsUtil.putValue(this, "timeNoticeNewType", true);
            }
        }
        // On devices whose manufacturer string matches the checked value, asks the user to enable
        // notifications when the app-ops check reports them off.
        if (Build.MANUFACTURER.toUpperCase().contains("OPPO")) {
            if (!isNotificationEnabled(getApplicationContext())) {
                Log.e("tag", "通知栏权限关闭");
                showPermissionDialog();
            }
        }
        // Requests the exam item by the current level and the scanned code; the response is
        // handled in onRequestSuccess, which builds the lyrics and starts playback.
        if (TextUtils.equals("scan", from)) {
            realExamHttp.setType(1);
            realExamHttp.requestByScanCode(AppHolder.getInstance().getLevelType(), scanCode);
            showProgress(true);
        } else if (TextUtils.equals("simple_scan", from)) {
            // Uses the detail passed in the intent. Audio starts here only if the play button is
            // already selected; otherwise the first ACTION_PAUSEORPLAY loads it, because isPlay is
            // still false.
            if (detail != null) {
                mLyricAdapter = new LyricAdapter(this, this);
                mLyricAdapter.setLyric(detail.getLyricList());
                mLyricLoadHelper = new LyricLoadHelper();
                mLyricLoadHelper.setmLyric(detail.getLyricList());
                mLyricLoadHelper.setLyricListener(mLyricListener);
                mLyricListView.setAdapter(mLyricAdapter);
                if (ivPlayAndPause.isSelected()) {
                    listenPlayer.playUrl(detail.getAudioUrl());
                    isPlay = true;
                }
            }
        } else if (TextUtils.equals("simple_list", from)) {
            try {
                //读取本地缓存的听力列表文件
                file = new File(Environment.getExternalStorageDirectory().getPath() + "/spark_download/simple_subtitle.txt");
                if (!file.exists()) {
                    //如果文件不存在，就创建该文件
                    file.createNewFile();
                }
            } catch (IOException e) {
            }
            showProgressWithText(true, "数据加载中...");
            // Reads and deserializes the list off the main thread; the handler then builds the
            // adapter with setSimpleListData on the main thread.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    FileInputStream fis = null;
                    try {
                        fis = new FileInputStream(file);
                        // Opens the stream through openListenAreaStream, so every class named in
                        // the file is checked before it is loaded.
                        ois = openListenAreaStream(fis);
                        //读出所有的对象
                        listenAreas = (List<ListenArea>) ois.readObject();
                        handler.sendEmptyMessage(1627);
                        ois.close();
                    } catch (ClassNotFoundException e) {
                        Log.i("json", "ois读对象没有找到类...");
                        handler.sendEmptyMessage(1628);
                    } catch (IOException e) {
                        Log.i("json", "ois读对象IO异常...");
                        handler.sendEmptyMessage(1628);
                        try {
                            // Reached when the stream could not even be opened; ois may then be
                            // null, and the resulting exception is swallowed.
                            ois.close();
                        } catch (Exception e1) {
                        }
                    } finally {
                        if (fis != null) {
                            try {
                                fis.close();
                            } catch (IOException e2) {
                            }
                        }
                    }
                }
            }).start();
        } else if ("cache".equals(from)) {

            // Loads from the database only when position is within the cached names; otherwise no
            // lyrics or audio are set up.
            if (listCache != null && position < listCache.size()) {
                setLyric(position);
            }

        } else {
            // Fetches the selected area's detail by id; onRequestSuccess then builds the lyrics
            // and plays the local or online audio.
            if (listenAreas != null && position < listenAreas.size()) {
                ListenArea listenArea = listenAreas.get(position);
                http.request(listenArea.getId());
                showProgress(true);
            }
        }
        listenPlayer.setOnMusicPlayListener(new Player.OnMusicPlayListener() {
            @Override
            public void onMusicComplete() {
                // At the end of a track, the button and the notification icon switch back to the
                // play image.
                ivPlayAndPause.setSelected(false);
                remoteview.setImageViewResource(R.id.notice_PlayAndPause, R.drawable.bofang_n);
                setNotification();
            }

            @Override
            public void onMusicPrepared() {
                tvDuration.setText(DateUtil.formateTimerMinAndSec(listenPlayer.getMusicDuration()));
            }

            // Called repeatedly during playback. Each call drives the lyric helper with the
            // current time and re-posts the notification with the pause icon.
            @Override
            public void onMusicPlaying(long currTime) {
                tvCurrTime.setText(DateUtil.formateTimerMinAndSec(currTime));
                mLyricLoadHelper.notifyTime(currTime);
                ivPlayAndPause.setSelected(true);
                remoteview.setImageViewResource(R.id.notice_PlayAndPause, R.drawable.zanting_n);
                setNotification();
            }
            @Override
            public void onProgressChanged(String currTime){
                tvCurrTime.setText(currTime);
            }
        });
    }

    /**
     * Returns an anonymous ObjectInputStream whose resolveClass consults isListenAreaClass for
     * every class descriptor in the stream. A rejected name throws InvalidClassException, which is
     * an IOException, so the loader's IOException branch reports failure with 1628.
     */
    private static ObjectInputStream openListenAreaStream(InputStream in) throws IOException {
        return new ObjectInputStream(in) {
            @Override
            protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
                if (!isListenAreaClass(desc.getName())) {
                    throw new InvalidClassException(desc.getName(), "unexpected class in listen list");
                }
                return super.resolveClass(desc);
            }
        };
    }

    /**
     * Counts the leading '[' array markers first. A primitive array such as "[I" returns true
     * without a package check, while an object array such as "[[Ljava.util.ArrayList;" has the
     * marker, the 'L' and the trailing ';' removed, leaving "java.util.ArrayList". Plain and
     * stripped names pass only with one of the three prefixes.
     */
    private static boolean isListenAreaClass(String name) {
        int i = 0;
        while (i < name.length() && name.charAt(i) == '[') {
            i++;
        }
        if (i > 0) {
            if (i >= name.length() || name.charAt(i) != 'L') {
                return true;
            }
            name = name.substring(i + 1, name.length() - 1);
        }
        return name.startsWith("java.lang.") || name.startsWith("java.util.")
                || name.startsWith("britetec.com.xinghuo_daying.");
    }

    /**
     * Creates the lock once, tagged with the class's canonical name, and acquires it with no
     * timeout, so it stays held until releaseWakeLock in onDestroy.
     */
    private void acquireWakeLock() {
        if (null == mWakeLock) {
            PowerManager pm = (PowerManager) this.getSystemService(Context.POWER_SERVICE);
            mWakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, this.getClass()
                    .getCanonicalName());
            if (null != mWakeLock) {
                mWakeLock.acquire();
            }
        }
    }

    private void setData() {
    }

    /**
     * Loads the cached detail for the name at position from the database and expects at least one
     * stored row. It builds a fresh adapter and lyric helper, then derives the mp3 path from the
     * level type ("01" or "02" folder plus name and id). For any other level, cacheUrl keeps its
     * previous value.
     */
    public void setLyric(int position) {
        mLyricAdapter = new LyricAdapter(this, this);
        detail = ormLiteDaoUtils.qryWsld(listCache.get(position)).get(0);
        cacheId = detail.getId();
        mLyricAdapter.setLyric(detail.getLyricList());
        mLyricLoadHelper = new LyricLoadHelper();
        mLyricLoadHelper.setmLyric(ormLiteDaoUtils.qryWsld(listCache.get(position)).get(0).getLyricList());
        mLyricLoadHelper.setLyricListener(mLyricListener);
        mLyricListView.setAdapter(mLyricAdapter);
        if (AppHolder.getInstance().getLevelType().equals("01")) {
            File file = new File(Environment.getExternalStorageDirectory() + "/spark_download/spark_subtitle_listen1/" + listCache.get(position) + "/" + cacheId + ".mp3");
            cacheUrl = file.getAbsolutePath();
        } else if (AppHolder.getInstance().getLevelType().equals("02")) {
            File file = new File(Environment.getExternalStorageDirectory() + "/spark_download/spark_subtitle_listen2/" + listCache.get(position) + "/" + cacheId + ".mp3");
            cacheUrl = file.getAbsolutePath();
        }
        // count starts at 1, so the first call from onCreate only raises it to 2 and does not
        // autoplay. Every later call, from previous or next, plays the new file at once.
        if (count == 1) {
            count++;
        } else {
            listenPlayer.playUrl(cacheUrl);
        }
    }

    /**
     * Runs on the main thread after the list file is read, and builds the adapter and helper for
     * the item at position. Audio starts only if the play button is already selected.
     */
    private void setSimpleListData() {
        if (listenAreas != null && listenAreas.size() > 0) {
            mLyricAdapter = new LyricAdapter(this, this);
            mLyricAdapter.setLyric(listenAreas.get(position).getLyricList());
            mLyricLoadHelper = new LyricLoadHelper();
            mLyricLoadHelper.setmLyric(listenAreas.get(position).getLyricList());
            mLyricLoadHelper.setLyricListener(mLyricListener);
            mLyricListView.setAdapter(mLyricAdapter);
            if (ivPlayAndPause.isSelected()) {
                listenPlayer.playUrl(listenAreas.get(position).getUrl());
                isPlay = true;
            }
        }
    }

    /**
     * Runs after a background thread has started the next track's audio. It swaps the title and
     * lyrics but reuses the existing adapter and helper, so setSimpleListData must have created
     * them first.
     */
    private void simpleNext() {
        setHeadTitle(listenArea.getName());
        mLyricAdapter.setLyric(listenArea.getLyricList());
        mLyricLoadHelper.setmLyric(listenArea.getLyricList());
        mLyricAdapter.notifyDataSetChanged();
    }

    /**
     * Same swap as simpleNext for the previous item, posted with message 1728 once playUrl has
     * been called.
     */
    private void simplePre() {
        setHeadTitle(listenArea.getName());
        mLyricAdapter.setLyric(listenArea.getLyricList());
        mLyricLoadHelper.setmLyric(listenArea.getLyricList());
        mLyricAdapter.notifyDataSetChanged();
    }

    /**
     * The title comes from the current list item. The catch falls back to a fixed title when the
     * list is null or position is out of range, as in simple_scan, where no list extra is needed.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if (TextUtils.equals("scan", from)) {
            setHeadTitle("字幕听力");
        } else {
            try {
                setHeadTitle(listenAreas.get(position).getName());
            } catch (Exception e) {
                setHeadTitle("字幕听力");
            }
        }
        // For the scan and local-list sources, the right header text is blanked when the track has
        // not been downloaded.
        if (!isDownload() && (TextUtils.equals("scan", from) || TextUtils.equals("simple_scan", from) || TextUtils.equals("simple_list", from) || TextUtils.equals("scan_new_4", from))) {
            setRightText("");
        }
        rightText.setOnClickListener(this);
        if ("cache".equals(from)) {
            rightText.setText("");
        }
    }

    /**
     * Checks for the file spark_subtitle_listen/<name>/<id>.mp3 with slashes removed from the
     * name. For example, "Unit 1/2" with id 55 gives "Unit 12/55.mp3". Any exception, such as a
     * null list or a bad position, yields false.
     */
    private boolean isDownload() {
        boolean flag = false;
        try {
            String paperName = listenAreas.get(position).getName();
            //区域整加文件名称有问题
            if (paperName != null && paperName.contains("/")) {
                paperName = paperName.replace("/", "");
            }
            File file = new File(Environment.getExternalStorageDirectory() + "/spark_download/spark_subtitle_listen/" + paperName + "/" + listenAreas.get(position).getId() + ".mp3");
            return file.exists();
        } catch (Exception e) {
        }
        return flag;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The back icon's listener is set again on every resume.
        leftIcon.setOnClickListener(this);

    }

    @Override
    @Instrumented
    public void onClick(View view) {
        // Reports the click to the VdsAgent hook before it is handled.
        VdsAgent.onClick(this, view);
        // The cancel and settings checks stand apart from the else-if chain below, so they run
        // before it for every click.
        if (view == tv_cancel) {
            rlmenu.setVisibility(View.GONE);
        }
        if (view == tv_go_setting) {
            Intent intent = new Intent(Settings.ACTION_SETTINGS);
            startActivity(intent);
            rlmenu.setVisibility(View.GONE);
        }
        if (view == leftIcon) {
            onBackPressed();
        } else if (view == ivPrevious) {
            // scan and simple_scan hold a single item, so previous only shows the first-item
            // toast.
            if (!"scan".equals(from) && !TextUtils.equals("simple_scan", from)) {
                if (TextUtils.equals("simple_list", from)) {
                    if (position >= 1) {
                        position--;
                        showProgressWithText(true, "听力加载中...");
                        // playUrl runs on a worker thread, and the lyric swap is posted back as
                        // 1728 so views are touched only on the main thread.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                listenArea = listenAreas.get(position);
                                listenPlayer.playUrl(listenArea.getUrl());
                                handler.sendEmptyMessage(1728);
                            }
                        }).start();
                    } else {
                        UiUtil.showShortToast(this, "已经是第一题了");
                    }
                    return;
                }
                if ("cache".equals(from)) {
                    if (position >= 1) {
                        position--;
                        // In cache mode setLyric starts the audio itself, since count is already
                        // past 1 after the first load.
                        setLyric(position);
                        setHeadTitle(listCache.get(position));
                    } else {
                        UiUtil.showShortToast(this, "已经是第一题了");
                    }
                    return;
                }
                // For network lists, moving back re-requests the detail; playback then resumes in
                // onRequestSuccess only if the button is selected.
                if (position >= 1) {
                    position--;
                    ListenArea listenArea = listenAreas.get(position);
                    http.request(listenArea.getId());
                    showProgress(true);
                    setHeadTitle(listenAreas.get(position).getName());
                } else {
                    UiUtil.showShortToast(this, "已经是第一题了");
                }
            } else {
                UiUtil.showShortToast(this, "已经是第一题了");
            }

        } else if (view == ivNext) {
            // Next and play/pause do not act here; they send the same broadcast actions as the
            // notification buttons, so MyBroadcastReceiver is the single place that handles them.
            Intent intent = new Intent();
            intent.setAction("ACTION_NEXT");
            sendBroadcast(intent);
        } else if (view == ivMode) {
            if (mode == 0) {
                mode = 1;
                ivMode.setImageResource(R.drawable.pattern2);
            } else {
                mode = 0;
                ivMode.setImageResource(R.drawable.pattern1);
            }
        } else if (view == bookBtn) {
            if (LoginUtil.checkLogin(this, true)) {
                newWordsAddHttp.request(word.getId(), 0);
                showProgress(true);
            } else {
                UiUtil.showShortToast(this, "您需要登录");
            }
        } else if (view == ivPlayAndPause) {
            Intent intent = new Intent();
            intent.setAction("ACTION_PAUSEORPLAY");
            sendBroadcast(intent);
        } else if (view == rl_cache_hint) {
            rl_cache_hint.setVisibility(View.GONE);
        }
    }

    /**
     * Stops audio, removes the notification by its shared id, releases the wake lock and
     * unregisters the receiver, undoing what onCreate set up.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        listenPlayer.stop();
        if (remoteview != null) {
            nomager.cancel(notifyId);
        }
        releaseWakeLock();
        unregisterReceiver(myBroadcastReceiver);
    }

    private void releaseWakeLock() {
        if (null != mWakeLock) {
            mWakeLock.release();
            mWakeLock = null;
        }
    }

    /**
     * From simple_scan, back opens the simple list screen and finishes this one instead of
     * returning to the previous screen.
     */
    @Override
    public void onBackPressed() {
        if (TextUtils.equals("simple_scan", from)) {
            Intent intent = new Intent(this, SimpleWordScreenListActivity.class);
            startActivity(intent);
            finish();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Branches on the request code: 0 reads http's detail, 7 reads realExamHttp's detail, and 108
     * reads lookUpWordHttp's words. Each branch that replaces the lyrics builds a new adapter and
     * helper.
     */
    @Override
    public void onRequestSuccess(int requestCode) {
        super.onRequestSuccess(requestCode);
        if (requestCode == 0) {
            mLyricAdapter = new LyricAdapter(this, this);
            mLyricAdapter.setLyric(http.getDetail().getLyricList());
            mLyricLoadHelper = new LyricLoadHelper();
            mLyricLoadHelper.setmLyric(http.getDetail().getLyricList());
            mLyricLoadHelper.setLyricListener(mLyricListener);
            mLyricListView.setAdapter(mLyricAdapter);
            if (!isDownload() && (TextUtils.equals("scan", from) || TextUtils.equals("simple_scan", from) || TextUtils.equals("simple_list", from) || TextUtils.equals("scan_new_4", from))) {
                setRightText("");
            }
            // Removes slashes from the name the same way isDownload does, so both build the same
            // local path. A null name stays null and appears as "null" in the path.
            String paperName = listenAreas.get(position).getName();
            if (paperName != null) {
                paperName = paperName.replace("/", "");
            }
            File file = new File(Environment.getExternalStorageDirectory() + "/spark_download/spark_subtitle_listen/" + paperName + "/" + listenAreas.get(position).getId() + ".mp3");
            // Audio starts only if the play button is already selected, preferring the downloaded
            // file over the online URL.
            if (ivPlayAndPause.isSelected()) {
                if (!file.exists()) {
                    listenPlayer.playUrl(http.getDetail().getAudioUrl());     //在线
                    Log.i("json", "正在播放网络音乐.....");
                } else {
                    listenPlayer.playUrl(file.getAbsolutePath());        //本地
                    Log.i("json", "正在播放本地音乐.....");
                }
                isPlay = true;
            }
        }
        // Unlike branch 0, this plays at once whatever the button state is, and marks isPlay.
        if (requestCode == 7) {
            mLyricAdapter = new LyricAdapter(this, this);
            mLyricAdapter.setLyric(realExamHttp.getDetail().getLyricList());
            mLyricLoadHelper = new LyricLoadHelper();
            mLyricLoadHelper.setmLyric(realExamHttp.getDetail().getLyricList());
            mLyricLoadHelper.setLyricListener(mLyricListener);
            mLyricListView.setAdapter(mLyricAdapter);
            listenPlayer.playUrl(realExamHttp.getDetail().getAudioUrl());
            isPlay = true;
        }
        if (requestCode == 108) {
            if (lookUpWordHttp.getWords() != null && lookUpWordHttp.getWords().size() > 0) {
                // Only the first lookup result is shown; an empty or null list shows nothing.
                word = lookUpWordHttp.getWords().get(0);
                AlertDialog dialog = new AlertDialog.Builder(this).create();
                if (!(dialog instanceof AlertDialog)) {
                    dialog.show();
                } else {
                    VdsAgent.showDialog(dialog);
                }
                View view = LayoutInflater.from(this).inflate(R.layout.word_show_layout, null);
                TextView name = (TextView) view.findViewById(R.id.name);
                TextView mean = (TextView) view.findViewById(R.id.mean);
                bookBtn = (ImageView) view.findViewById(R.id.bookBtn);
                bookBtn.setOnClickListener(this);
                ImageView playBtn = (ImageView) view.findViewById(R.id.playBtn);
                dialog.setCanceledOnTouchOutside(true);
                playBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View view) {
                        VdsAgent.onClick(this, view);
                        // Each tap creates a separate Player with no seek bar, so the word's
                        // pronunciation does not disturb the listening player's state.
                        Player player = new Player(null);
                        if (!TextUtils.isEmpty(word.getKpeAudioPath())) {
                            player.playUrl(word.getKpeAudioPath());
                        } else {
                            UiUtil.showShortToast(WordScreenListenDetailActivity.this, "音频文件不存在");
                        }

                    }
                });
                name.setText(word.getWord() + "  [" + word.getKpePhonogram() + "]");
                mean.setText(word.getKpeContent());
                Window window = dialog.getWindow();
                window.setGravity(Gravity.TOP);  // 此处可以设置dialog显示的位置
                window.setWindowAnimations(R.style.DialogTopStyle);  // 添加动画
                window.setContentView(view);
                // The listening audio pauses while the word card is open. The button stays
                // selected, so the dismiss listener below resumes playback only if it was playing
                // before.
                listenPlayer.pause();
                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {
                        if (ivPlayAndPause.isSelected()) {
                            listenPlayer.play();
                        }
                    }
                });
            }
        }

    }


    /**
     * Called from WordView when a word is tapped; the result arrives in onRequestSuccess under
     * code 108.
     */
    @Override
    public void onWordSelect(String word) {
        lookUpWordHttp.request(word);
        showProgress(true);
    }

    @Override
    protected void notifyNoNetwork() {

    }

    // 通知栏
    public void setNotification() {
        // Rebuilds and re-posts the notification around the shared remoteview each time it is
        // called. The three broadcast PendingIntents use different actions and request codes (0,
        // 6, 3), so each button fires its own action, and FLAG_UPDATE_CURRENT updates any matching
        // PendingIntent.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this);
        //通知栏关闭
        Intent intent_close = new Intent();
        intent_close.setAction("ACTION_CLOSE");
        PendingIntent intent_colse = PendingIntent.getBroadcast(this, 0, intent_close, PendingIntent.FLAG_UPDATE_CURRENT);
        remoteview.setOnClickPendingIntent(R.id.notice_close, intent_colse);
        //开始/暂停
        Intent playorpause = new Intent();
        playorpause.setAction("ACTION_PAUSEORPLAY");
        PendingIntent intent_playorpause = PendingIntent.getBroadcast(this, 6, playorpause, PendingIntent.FLAG_UPDATE_CURRENT);
        remoteview.setOnClickPendingIntent(R.id.notice_PlayAndPause, intent_playorpause);
        //下一首
        Intent next = new Intent();
        next.setAction("ACTION_NEXT");
        PendingIntent intent_next = PendingIntent.getBroadcast(this, 3, next, PendingIntent.FLAG_UPDATE_CURRENT);
        remoteview.setOnClickPendingIntent(R.id.notice_Next, intent_next);
        //设置Notification基本属性
        builder.setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle("星火英语")
                .setContentText("字幕听力");
        builder.setContent(remoteview);
        Notification notify = builder.build();
        //android4.1版本添加
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            // On Jelly Bean and later the same RemoteViews is also set as the expanded view.
            notify = builder.build();
            notify.bigContentView = remoteview;
        }
        notify.contentView = remoteview;
        notify.flags = Notification.FLAG_AUTO_CANCEL;
        nomager.notify(notifyId, notify);

    }

    /**
     * Skips autoplay on the first setLyric call only; see setLyric.
     */
    private int count = 1;                 //跳转播放标示

    /**
     * Handles the three actions from both the on-screen buttons and the notification. Close
     * finishes the activity, and onDestroy then cancels the notification. Next mirrors the
     * previous button for each source. Play/pause has three states: pause if selected, load with
     * playUrl if nothing has been loaded yet, and otherwise resume with play().
     */
    private class MyBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("ACTION_CLOSE")) {
                finish();
            } else if (intent.getAction().equals("ACTION_NEXT")) {     //下一首
                if ("scan".equals(from) || TextUtils.equals("simple_scan", from)) {
                    UiUtil.showShortToast(WordScreenListenDetailActivity.this, "已经是最后一题了");
                } else if (TextUtils.equals("simple_list", from)) {
                    // The worker thread calls playUrl, then posts 1700 so the lyrics and title
                    // change on the main thread.
                    if (position < listenAreas.size() - 1) {
                        position++;
                        showProgressWithText(true, "听力加载中...");
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                listenArea = listenAreas.get(position);
                                listenPlayer.playUrl(listenArea.getUrl());
                                isGoOnPlay = true;
                                handler.sendEmptyMessage(1700);
                            }
                        }).start();
                    } else {
                        UiUtil.showShortToast(WordScreenListenDetailActivity.this, "已经是最后一题了");
                    }
                    return;
                } else if ("cache".equals(from)) {
                    // Besides loading and playing through setLyric, the notification title is set
                    // to the cached name and re-posted.
                    if (position < listCache.size() - 1) {
                        position++;
                        setLyric(position);
                        setHeadTitle(listCache.get(position));
                        isGoOnPlay = true;
                        remoteview.setTextViewText(R.id.tv_noticetitel, listCache.get(position));
                        setNotification();
                    } else {
                        UiUtil.showShortToast(WordScreenListenDetailActivity.this, "已经是最后一题了");
                    }
                    return;
                } else {
                    // For network lists, next requests the new detail. As in onRequestSuccess,
                    // audio starts only if the button is still selected when the response arrives.
                    if (position < listenAreas.size() - 1) {
                        position++;
                        ListenArea listenArea = listenAreas.get(position);
                        http.request(listenArea.getId());
                        showProgress(true);
                        isGoOnPlay = true;
                        setHeadTitle(listenAreas.get(position).getName());
                        remoteview.setTextViewText(R.id.tv_noticetitel, listenAreas.get(position).getName());
                        setNotification();
                    } else {
                        UiUtil.showShortToast(WordScreenListenDetailActivity.this, "已经是最后一题了");
                    }
                }
            } else if (intent.getAction().equals("ACTION_PAUSEORPLAY")) {
                // Each source checks that its data exists before toggling: realExamHttp's detail
                // for scan, the intent detail for simple_scan, a non-empty list for simple_list
                // and http's detail for the default case. Before that, a tap does nothing.
                if ("scan".equals(from)) {
                    if (realExamHttp.getDetail() != null) {
                        if (ivPlayAndPause.isSelected()) {
                            ivPlayAndPause.setSelected(false);
                            remoteview.setImageViewResource(R.id.notice_PlayAndPause, R.drawable.bofang_n);
                            setNotification();
                            listenPlayer.pause();
                        } else {
                            if (!isPlay) {
                                ivPlayAndPause.setSelected(true);
                                listenPlayer.playUrl(realExamHttp.getDetail().getAudioUrl());
                                remoteview.setImageViewResource(R.id.notice_PlayAndPause, R.drawable.zanting_n);
                                setNotification();
                                isPlay = true;
                            } else {
                                ivPlayAndPause.setSelected(true);
                                remoteview.setImageViewResource(R.id.notice_PlayAndPause, R.drawable.zanting_n);
                                setNotification();
                                listenPlayer.play();
                            }
                        }
                    }
                } else if (TextUtils.equals("simple_scan", from)) {
                    if (detail != null) {
                        if (ivPlayAndPause.isSelected()) {
                            ivPlayAndPause.setSelected(false);
                            listenPlayer.pause();
                            remoteview.setImageViewResource(R.id.notice_PlayAndPause, R.drawable.bofang_n);
                            setNotification();
                        } else {
                            if (!isPlay) {
                                ivPlayAndPause.setSelected(true);
                                listenPlayer.playUrl(detail.getAudioUrl());
                                remoteview.setImageViewResource(R.id.notice_PlayAndPause, R.drawable.zanting_n);
                                setNotification();
                                isPlay = true;
                            } else {
                                ivPlayAndPause.setSelected(true);
                                remoteview.setImageViewResource(R.id.notice_PlayAndPause, R.drawable.zanting_n);
                                setNotification();
                                listenPlayer.play();
                            }
                        }
                    }
                } else if (TextUtils.equals("simple_list", from)) {
                    if (listenAreas != null && listenAreas.size() > 0) {
                        if (ivPlayAndPause.isSelected()) {
                            ivPlayAndPause.setSelected(false);
                            listenPlayer.pause();
                            remoteview.setImageViewResource(R.id.notice_PlayAndPause, R.drawable.bofang_n);
                            setNotification();
                        } else {
                            if (!isPlay) {
                                ivPlayAndPause.setSelected(true);
                                listenPlayer.playUrl(listenAreas.get(position).getUrl());
                                isPlay = true;
                                remoteview.setImageViewResource(R.id.notice_PlayAndPause, R.drawable.zanting_n);
                                setNotification();
                            } else {
                                ivPlayAndPause.setSelected(true);
                                listenPlayer.play();
                                remoteview.setImageViewResource(R.id.notice_PlayAndPause, R.drawable.zanting_n);
                                setNotification();
                            }
                        }
                    }
                } else if ("cache".equals(from)) {
                    if (ivPlayAndPause.isSelected()) {
                        ivPlayAndPause.setSelected(false);
                        listenPlayer.pause();
                        remoteview.setImageViewResource(R.id.notice_PlayAndPause, R.drawable.bofang_n);
                        setNotification();
                    } else {
                        if (!isPlay) {
                            ivPlayAndPause.setSelected(true);
                            listenPlayer.playUrl(cacheUrl);
                            isPlay = true;
                            remoteview.setImageViewResource(R.id.notice_PlayAndPause, R.drawable.zanting_n);
                            setNotification();
                        } else {
                            ivPlayAndPause.setSelected(true);
                            listenPlayer.play();
                            remoteview.setImageViewResource(R.id.notice_PlayAndPause, R.drawable.zanting_n);
                            setNotification();
                        }
                    }
                } else {
                    if (http.getDetail() != null) {
                        if (ivPlayAndPause.isSelected()) {
                            ivPlayAndPause.setSelected(false);
                            listenPlayer.pause();
                            remoteview.setImageViewResource(R.id.notice_PlayAndPause, R.drawable.bofang_n);
                            setNotification();
                        } else {
                            if (!isPlay) {
                                ivPlayAndPause.setSelected(true);
                                remoteview.setImageViewResource(R.id.notice_PlayAndPause, R.drawable.zanting_n);
                                setNotification();
                                // String.valueOf turns a null name into "null", which matches the
                                // path onRequestSuccess builds, so both look for the same
                                // downloaded file.
                                File file = new File(Environment.getExternalStorageDirectory() + "/spark_download/spark_subtitle_listen/" + String.valueOf(listenAreas.get(position).getName()).replace("/", "") + "/" + listenAreas.get(position).getId() + ".mp3");
                                if (file.exists()) {
                                    listenPlayer.playUrl(file.getAbsolutePath());        //本地
                                    Log.i("json", "正在播放本地音乐.....");
                                } else {
                                    listenPlayer.playUrl(http.getDetail().getAudioUrl());     //在线
                                    Log.i("json", "正在播放网络音乐.....");
                                }
                                isPlay = true;
                            } else {
                                ivPlayAndPause.setSelected(true);
                                listenPlayer.play();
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
     * Registered in onCreate and unregistered in onDestroy, so the buttons and notification
     * controls work only while this activity exists. The priority affects only ordered broadcasts.
     */
    private void registerBroadcast() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("ACTION_PAUSEORPLAY");
        filter.addAction("ACTION_NEXT");
        filter.addAction("ACTION_CLOSE");
        filter.setPriority(700);
        myBroadcastReceiver = new MyBroadcastReceiver();
        registerReceiver(myBroadcastReceiver, filter);
    }

    /**
     * Names of the AppOpsManager method and static field looked up by reflection in
     * isNotificationEnabled.
     */
    private static final String CHECK_OP_NO_THROW = "checkOpNoThrow"; // 反射方法
    private static final String OP_POST_NOTIFICATION = "OP_POST_NOTIFICATION"; // 通知操作的标识

    /**
     * 判断该应用是否拥有通知权限
     *
     * @param context 上下文
     * @return true 拥有权限   false  未拥有
     */
    @SuppressLint("NewApi")
    public boolean isNotificationEnabled(Context context) {
        // Looks up AppOpsManager's static OP_POST_NOTIFICATION value by reflection and calls
        // checkOpNoThrow with it, the app's uid and its package. Only MODE_ALLOWED counts as
        // enabled. Any reflection failure is printed and returns false, so on the checked devices
        // it leads to the permission dialog.
        AppOpsManager mAppOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        ApplicationInfo appInfo = context.getApplicationInfo();
        String pkg = context.getApplicationContext().getPackageName();
        int uid = appInfo.uid;

        Class appOpsClass = null;

        try {
            appOpsClass = Class.forName(AppOpsManager.class.getName());

            Method checkOpNoThrowMethod = appOpsClass.getMethod(CHECK_OP_NO_THROW, Integer.TYPE, Integer.TYPE,
                    String.class);
            Field opPostNotificationValue = appOpsClass.getDeclaredField(OP_POST_NOTIFICATION);

            // The field is static, so the object passed to get is ignored and the value is read
            // from the class.
            int value = (Integer) opPostNotificationValue.get(Integer.class);
            return ((Integer) checkOpNoThrowMethod.invoke(mAppOps, value, uid, pkg) == AppOpsManager.MODE_ALLOWED);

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
     * 开启通知的权限
     *
     */
    private void showPermissionDialog() {
        // Confirming opens this app's details page in system settings through a "package:" URI;
        // the dialog is marked non-cancelable.
        NotifyAlertDialog dialog = new NotifyAlertDialog(this) {
            @Override
            public void onDialogConfirmClick() {
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.parse(PACKAGE_URL_SCHEME + getPackageName());
                intent.setData(uri);
                startActivity(intent);
                dismiss();
            }
        };
        dialog.setMessage("你尚未打开状态栏通知权限，锁屏播放时系统会中断听力");
        dialog.setCancelable(false);
        dialog.show();
    }
}
