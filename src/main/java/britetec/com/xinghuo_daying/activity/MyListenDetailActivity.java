/*
 * Plays one listening item's audio alongside a scrolling, highlighted lyric list. The intent extra
 * "from" picks where the item comes from. "scan" fetches by scan code through realExamHttp.
 * "simple_scan" uses a serialized detail passed in the intent. "simple_list" deserializes a cached
 * list from external storage on a background thread. Any other value requests detail by id through
 * http. Player callbacks update the time labels and feed LyricLoadHelper, which reports back
 * through mLyricListener. Tapping a word looks it up and shows a dialog, and the right title
 * button downloads the audio or opens audio management.
 */
package britetec.com.xinghuo_daying.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.britetec.baselibrary.utils.UiUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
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
import britetec.com.xinghuo_daying.http.ListenAreaHttp;
import britetec.com.xinghuo_daying.http.LookUpWordHttp;
import britetec.com.xinghuo_daying.http.NewWordsAddHttp;
import britetec.com.xinghuo_daying.http.RealExamHttp;
import britetec.com.xinghuo_daying.http.WordScreenListenDetailHttp;
import britetec.com.xinghuo_daying.listen_player.Player;
import britetec.com.xinghuo_daying.utils.DateUtil;
import britetec.com.xinghuo_daying.utils.DeviceUtil;
import britetec.com.xinghuo_daying.utils.LoginUtil;
import britetec.com.xinghuo_daying.utils.SharedPrefsUtil;
import britetec.com.xinghuo_daying.utils.SystemUtils;
import britetec.com.xinghuo_daying.widget.CustomAlertDialog;
import britetec.com.xinghuo_daying.widget.WordView;

/**
 * 字幕听力 详情
 */
public class MyListenDetailActivity extends BaseActivity implements WordView.OnWordSelectListener{

    /**
     * Created once in onCreate with the seek bar and stopped in onDestroy; every source plays
     * through this single instance.
     */
    private Player listenPlayer;
    private ListView mLyricListView;

    /**
     * Adapter and helper are rebuilt each time a new lyric list arrives (simple_scan start,
     * setSimpleListData, onRequestSuccess). simpleNext and simplePre only swap lists on them, so
     * they must already exist.
     */
    private LyricAdapter mLyricAdapter;
    private LyricLoadHelper mLyricLoadHelper;
    private SeekBar seekbar;
    private ImageView ivPlayAndPause;
    private TextView tvDuration;
    private TextView tvCurrTime;
    private ImageView ivPrevious;
    private ImageView ivNext;
    private ImageView ivShow;
    private RelativeLayout rl_cache_hint;
    /**
     * Only read on the "simple_scan" path.
     */
    private WordScreenListenDetail detail;
    /**
     * Compared with TextUtils.equals throughout, so a missing extra (null) falls into the default
     * network-request branches.
     */
    private String from;
    private LookUpWordHttp lookUpWordHttp;
    /**
     * First result of the latest word lookup; read by the add-to-book button and the pronunciation
     * button in the word dialog.
     */
    private Word word;
    /**
     * Assigned only when the word dialog is inflated, so the v == bookBtn check in onClick cannot
     * match before a lookup succeeds.
     */
    private ImageView bookBtn;
    private NewWordsAddHttp newWordsAddHttp;
    private ImageView ivMode;
    /**
     * Index into listenAreas; prev and next move it by one within 0 and size - 1.
     */
    private int position;
    /**
     * Current item on the "simple_list" path. It is set on the UI thread before background
     * playback starts and read later by simpleNext and simplePre.
     */
    private ListenArea listenArea;
    private WordScreenListenDetailHttp http;
    private ListenAreaHttp listenhttp;
    /**
     * A new dialog is made for each download, and cancelProgressHandler dismisses it on success or
     * failure.
     */
    private AlertDialog progressDialog;
    private SystemUtils utils;
    /**
     * Cache file read by the "simple_list" background thread.
     */
    private File file;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before the findViewById calls below.
        setContentView(R.layout.activity_word_screen_listen_detail);
        
        from=getIntent().getStringExtra("from");
        scanCode = getIntent().getStringExtra("code");
        // Defaults to 0 when the caller passes no position.
        position = getIntent().getIntExtra("position", 0);
        detail = (WordScreenListenDetail) getIntent().getSerializableExtra("detail");

        
        // These helpers report results back to this activity; onRequestSuccess tells them apart by
        // request code.
        lookUpWordHttp=new LookUpWordHttp(this,this);
        newWordsAddHttp=new NewWordsAddHttp(this,this);
        realExamHttp=new RealExamHttp(this,this);

        //获取歌词列表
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

        listenPlayer = new Player(seekbar);

        // All controls share onClick, which branches on view identity.
        ivPlayAndPause.setOnClickListener(this);
        ivNext.setOnClickListener(this);
        ivPrevious.setOnClickListener(this);
        ivShow.setOnClickListener(this);
        ivMode.setOnClickListener(this);

        // Scan path: the result is consumed in the request-code-7 branch of onRequestSuccess,
        // which reads realExamHttp's detail and starts playback.
        if (TextUtils.equals("scan", from)) {
            realExamHttp.setType(1);
            realExamHttp.requestByScanCode(AppHolder.getInstance().getLevelType(), scanCode);
            showProgress(true);
        } else if (TextUtils.equals("simple_scan",from)) {
            // With no detail, nothing is set up, and the play button ignores taps on this path.
            if (detail !=null) {
                mLyricAdapter = new LyricAdapter(this, this);
                mLyricAdapter.setLyric(detail.getLyricList());
                //歌词加载类
                mLyricLoadHelper = new LyricLoadHelper();
                mLyricLoadHelper.setmLyric(detail.getLyricList());
                //设置歌词加载、切换监听
                mLyricLoadHelper.setLyricListener(mLyricListener);
                mLyricListView.setAdapter(mLyricAdapter);

                // Autoplays only if the button is already in its selected state. Otherwise isPlay
                // stays false, so the first tap calls playUrl instead of play.
                if (ivPlayAndPause.isSelected()) {
                    listenPlayer.playUrl(detail.getAudioUrl());
                    isPlay = true;
                }
            }
        } else if(TextUtils.equals("simple_list",from)){
            //从本地文件读取缓存的听力列表
            try {
                // The file is created empty if missing, so FileInputStream does not fail. An empty
                // file then makes the ObjectInputStream constructor throw an IOException, which
                // leads to FAIL_EVENT.
                file = new File(Environment.getExternalStorageDirectory().getPath() + "/simple_subtitle.txt");
                if (!file.exists()) {
                    file.createNewFile();
                }
            } catch (IOException e) {
            }
            // The handler hides this progress on both SUCCESS_EVENT and FAIL_EVENT.
            showProgressWithText(true,"数据加载中...");
            // Reading and deserializing block, so they run off the UI thread. The outcome is
            // handed back through handler, which runs on the main thread.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    FileInputStream fis = null;
                    try {
                        fis = new FileInputStream(file);
                        // resolveClass is consulted for every class descriptor in the stream, so
                        // each one passes isListenListClass before it is loaded; a rejected name
                        // aborts the read.
                        ois = new ObjectInputStream(fis) {
                            @Override
                            protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
                                if (!isListenListClass(desc.getName())) {
                                    throw new InvalidClassException(desc.getName(), "unexpected class");
                                }
                                return super.resolveClass(desc);
                            }
                        };
                        // listenAreas is written on this thread and read on the UI thread only
                        // after SUCCESS_EVENT is handled.
                        listenAreas = (List<ListenArea>) ois.readObject();
                        handler.sendEmptyMessage(SUCCESS_EVENT);
                        ois.close();
                    } catch (ClassNotFoundException e) {
                        Log.i("json", "ois读对象没有找到类...");
                        handler.sendEmptyMessage(FAIL_EVENT);
                    } catch (IOException e) {
                        Log.i("json", "ois读对象IO异常...");
                        handler.sendEmptyMessage(FAIL_EVENT);
                        try {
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
        } else {

            //启动网络请求
            if (listenAreas!=null&&position<listenAreas.size()){

                ListenArea listenArea = listenAreas.get(position);
                http.request(listenArea.getId());
                showProgress(true);
            }
        }

        //播放进度回调
        listenPlayer.setOnMusicPlayListener(new Player.OnMusicPlayListener() {
            @Override
            public void onMusicComplete() {
                ivPlayAndPause.setSelected(false);
            }

            @Override
            public void onMusicPrepared() {
                //设置总时长
                tvDuration.setText(DateUtil.formateTimerMinAndSec(listenPlayer.getMusicDuration()));
            }

            @Override
            public void onMusicPlaying(long currentTime) {
                //设置当前播放进度
                tvCurrTime.setText(DateUtil.formateTimerMinAndSec(currentTime));
                //歌词进度同步
                mLyricLoadHelper.notifyTime(currentTime);
                ivPlayAndPause.setSelected(true);
            }

            @Override
            public void onProgressChanged(String progressTime) {
                // Receives an already formatted time string, unlike onMusicPlaying, which formats
                // milliseconds itself.
                tvCurrTime.setText(progressTime);
            }
        });
    }

    /**
     * Accepts a serialized class name if it is primitive, in java.lang or java.util, or in
     * ListenArea's package. Array markers and the L...; wrapper are stripped first. Example:
     * "[Lbritetec.com.xinghuo_daying.entity.ListenArea;" loses "[" and then "L" and ";", giving a
     * name in the entity package, so it is accepted. "[I" reduces to "I", whose length is 1, so it
     * is accepted. The package prefix keeps its trailing dot, e.g.
     * "britetec.com.xinghuo_daying.entity.".
     */
    private static boolean isListenListClass(String name) {
        while (name.startsWith("[")) {
            name = name.substring(1);
        }
        if (name.startsWith("L") && name.endsWith(";")) {
            name = name.substring(1, name.length() - 1);
        }
        String entityName = ListenArea.class.getName();
        String entityPackage = entityName.substring(0, entityName.lastIndexOf('.') + 1);
        return name.length() == 1 || name.startsWith("java.lang.") || name.startsWith("java.util.")
                || name.startsWith(entityPackage);
    }

    /**
     * Runs on SUCCESS_EVENT. It only checks that the list is non-empty and then uses the item at
     * the intent-supplied position. Playback starts only if the button is already selected.
     */
    private void setSimpleListData() {
        if (listenAreas!=null&&listenAreas.size()>0){
            mLyricAdapter = new LyricAdapter(this, this);
            mLyricAdapter.setLyric(listenAreas.get(position).getLyricList());
            //歌词加载类
            mLyricLoadHelper = new LyricLoadHelper();
            mLyricLoadHelper.setmLyric(listenAreas.get(position).getLyricList());
            //设置歌词加载、切换监听
            mLyricLoadHelper.setLyricListener(mLyricListener);
            mLyricListView.setAdapter(mLyricAdapter);

            if (ivPlayAndPause.isSelected()) {
                listenPlayer.playUrl(listenAreas.get(position).getUrl());
                isPlay = true;
            }
        }
    }

    /**
     * Runs from handler after the background thread has called playUrl. It refreshes the title and
     * swaps the lyric list on the existing adapter and helper. handler catches any exception and
     * shows a failure toast.
     */
    private void simpleNext(){
        setHeadTitle(listenArea.getName());
        mLyricAdapter.setLyric(listenArea.getLyricList());
        mLyricLoadHelper.setmLyric(listenArea.getLyricList());
        mLyricAdapter.notifyDataSetChanged();
    }

    /**
     * Same steps as simpleNext, run for the previous item through AUTOPLAY_PRE_QUESTION.
     */
    private void simplePre(){
        setHeadTitle(listenArea.getName());
        mLyricAdapter.setLyric(listenArea.getLyricList());
        mLyricLoadHelper.setmLyric(listenArea.getLyricList());
        mLyricAdapter.notifyDataSetChanged();
    }


    @Override
    protected void onStart() {
        super.onStart();
        // For non-scan sources the title comes from the current list item. The catch covers a null
        // list or a bad index by falling back to the generic title.
        if (TextUtils.equals("scan", from)) {
            setHeadTitle("字幕听力");
        } else {
            try {
                setHeadTitle(listenAreas.get(position).getName());
            } catch (Exception e) {
                setHeadTitle("字幕听力");
            }
        }
        // A downloaded file switches the button to audio management. Otherwise scan-type and
        // simple sources get an empty label, and only list items loaded from the network offer a
        // download.
        if (isDownload()) {
            rightText.setText("音频管理");
        } else {
            if (TextUtils.equals("scan",from)||TextUtils.equals("simple_scan",from)||TextUtils.equals("simple_list",from)||TextUtils.equals("scan_new_4",from)) {
                setRightText("");
            } else {
                rightText.setText("下载音频");
            }
        }
        // The cache hint appears only on the first start. The stored flag is then set to true, and
        // later starts hide the hint; tapping it also hides it.
        boolean isShowNotice = SharedPrefsUtil.getValue(MyListenDetailActivity.this, "cache_hint_word_screen", false);
            if (isShowNotice){
                rl_cache_hint.setVisibility(View.GONE);
            } else {
                rl_cache_hint.setVisibility(View.VISIBLE);
                SharedPrefsUtil.putValue(MyListenDetailActivity.this,"cache_hint_word_screen",true);
            }
        rl_cache_hint.setOnClickListener(this);
        rightText.setOnClickListener(this);
    }

    /**
     * Applies the same non-downloaded labeling as onStart through the base class's
     * setRightText(String).
     */
    private void setRightText() {
        if (TextUtils.equals("scan",from)||TextUtils.equals("simple_scan",from)||TextUtils.equals("simple_list",from)||TextUtils.equals("scan_new_4",from)) {
            setRightText("");
        } else {
            setRightText("下载音频");
        }
    }

    /**
     * Checks for the file the download writes: <external storage>/spark_subtitle_listen/<name with
     * "/" removed>/<id>.mp3. Example: name "A/B", id 12 gives .../spark_subtitle_listen/AB/12.mp3.
     * Any exception, such as a null list or a bad index, yields false.
     */
    private boolean isDownload() {
        boolean exists=false;
        try {
            String paperName=listenAreas.get(position).getName();

            if (paperName!=null&&paperName.contains("/")){
                paperName=paperName.replace("/","");
            }

            File file = new File(Environment.getExternalStorageDirectory() + "/spark_subtitle_listen/" + paperName + "/" + listenAreas.get(position).getId() + ".mp3");
            exists = file.exists();
        }catch (Exception e){}
        return exists;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-attached on each resume; onClick routes a tap to onBackPressed.
        leftIcon.setOnClickListener(this);
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // The right button's action depends on its current label text, which onStart,
        // onRequestSuccess and a finished download set.
        if (v == rightText) {
            if (TextUtils.equals("下载音频", rightText.getText().toString())) {
                CustomAlertDialog alertDialog = new CustomAlertDialog(this) {
                    @Override
                    public void onDialogConfirmClick() {
                        // The label is checked again at confirm time, and the dialog is dismissed
                        // whether or not a download starts.
                        if (TextUtils.equals("下载音频", rightText.getText().toString())) {
                            if (listenAreas!=null&&listenAreas.size()>0){
                                utils = new SystemUtils();
                                progressDialog = new AlertDialog.Builder(MyListenDetailActivity.this).create();
                                View view = View.inflate(MyListenDetailActivity.this, R.layout.alert_download_progress, null);
                                final ProgressBar progress_download = (ProgressBar) view.findViewById(R.id.progress_download);
                                // The progress dialog cannot be cancelled by the user; only
                                // cancelProgressHandler dismisses it once the download ends.
                                progressDialog.setCancelable(false);
                                progressDialog.setCanceledOnTouchOutside(false);
                                VdsAgent.showDialog(progressDialog);
                                Window window = progressDialog.getWindow();
                                // The custom layout replaces the dialog content after showing. The
                                // width is fixed at 240 dp and the height wraps the content.
                                window.setContentView(view);
                                WindowManager.LayoutParams layoutParams = progressDialog.getWindow().getAttributes();
                                layoutParams.width = (int) DeviceUtil.dp2px(MyListenDetailActivity.this, 240);
                                layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
                                window.setAttributes(layoutParams);
                                //后台下载音频
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            String paperName=listenAreas.get(position).getName();
                                            if (paperName!=null&&paperName.contains("/")){
                                                paperName=paperName.replace("/","");
                                            }
                                            // Same path as isDownload, so after a successful
                                            // download isDownload returns true and playback
                                            // prefers this local file.
                                            File musicFile = new File(Environment.getExternalStorageDirectory() + "/spark_subtitle_listen/" + paperName + "/" + listenAreas.get(position).getId() + ".mp3");
                                            if (!musicFile.getParentFile().exists()) {
                                                musicFile.getParentFile().mkdirs();
                                            }
                                            //系统工具监听下载过程
                                            utils.setOnDownLoadProgressChange(new SystemUtils.OnDownLoadProgressChange() {
                                                @Override
                                                public void onGetFileSize(int fileSize) {
                                                    Log.i("json", "fileSize = " + fileSize);
                                                    progress_download.setMax(fileSize);
                                                }

                                                @Override
                                                public void onProgressChanged(final int currentSize) {
                                                    // Progress callbacks are posted to the UI thread
                                                    // before the bar is touched.
                                                    runOnUiThread(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            progress_download.setProgress(currentSize);
                                                        }
                                                    });
                                                }
                                            });
                                            //耗时操作 下载音频
                                            utils.downloadWordListen(http.getDetail().getAudioUrl(), musicFile.getAbsolutePath());

                                            cancelProgressHandler.sendEmptyMessage(DOWNLOAD_LISTEN_SUCCESS);
                                        } catch (Exception e) {
                                            Log.i("json", "新题型听力,下载音频时下载异常.....");
                                            cancelProgressHandler.sendEmptyMessage(DOWNLOAD_LISTEN_FAIL);
                                        }
                                    }
                                }).start();
                            }else{
                                UiUtil.showShortToast(MyListenDetailActivity.this,"音频数据有误");
                            }

                        }
                        dismiss();
                    }

                    @Override
                    public void onDialogCancelClick() {
                        dismiss();
                    }
                };
                alertDialog.setTitle("温馨提示");
                alertDialog.setMessage("是否下载该套音频?");
                alertDialog.show();
            } else if (TextUtils.equals("音频管理", rightText.getText().toString())) {
                // Shown once a download succeeded or the file already existed.
                Intent intent = new Intent(this, MusicCacheActivity.class);
                startActivity(intent);
            }
        }

        if (v == leftIcon) {
            onBackPressed();
        }
        if (v == ivPrevious) {
            //上一个音频代码
            if ("scan".equals(from)||TextUtils.equals("simple_scan",from)) {
                UiUtil.showShortToast(this,"已经是第一题了");
            }else if (TextUtils.equals("simple_list",from)){
                // Example: position 3 becomes 2, and position 0 shows the first-item toast.
                // playUrl runs on a thread, and AUTOPLAY_PRE_QUESTION then updates the title and
                // lyrics on the UI thread.
                if (position >= 1) {
                    position--;

                    listenArea = listenAreas.get(position);
                    final String url = listenArea.getUrl();
                    showProgressWithText(true,"听力加载中...");
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            listenPlayer.playUrl(url);
                            handler.sendEmptyMessage(AUTOPLAY_PRE_QUESTION);
                        }
                    }).start();
                } else {
                    UiUtil.showShortToast(this,"已经是第一题了");
                }
            }else {
                // Network list: fetches the previous item's detail. The title changes now, and the
                // lyrics are rebuilt when request code 0 arrives.
                if (position >= 1) {
                    position--;
                    ListenArea listenArea = listenAreas.get(position);
                    http.request(listenArea.getId());
                    showProgress(true);
                    setHeadTitle(listenAreas.get(position).getName());
                } else {
                    UiUtil.showShortToast(this,"已经是第一题了");
                }
            }
        }
        if (v == ivNext) {
            //下一个音频代码
            if ("scan".equals(from)||TextUtils.equals("simple_scan",from)) {
                UiUtil.showShortToast(this,"已经是最后一题了");
            } else if (TextUtils.equals("simple_list",from)){
                // Example: with 5 items, position 3 moves to 4, and position 4 shows the last-item
                // toast.
                if (listenAreas != null && position < listenAreas.size() - 1) {
                    position++;
                    listenArea = listenAreas.get(position);
                    final String url = listenArea.getUrl();
                    showProgressWithText(true,"听力加载中...");
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            listenPlayer.playUrl(url);
                            isGoOnPlay = true;
                            handler.sendEmptyMessage(AUTOPLAY_NEXT_QUESTION);
                        }
                    }).start();
                } else {
                    UiUtil.showShortToast(this,"已经是最后一题了");
                }
            } else {
                if (listenAreas != null && position < listenAreas.size() - 1) {
                    position++;
                    ListenArea listenArea = listenAreas.get(position);
                    http.request(listenArea.getId());
                    showProgress(true);
                    isGoOnPlay = true;
                    setHeadTitle(listenAreas.get(position).getName());
                } else {
                    UiUtil.showShortToast(this,"已经是最后一题了");
                }
            }
        }
        // Toggles mode between 0 and 1 and swaps the icon to match.
        if (v == ivMode) {
            //切换播放模式图标
            if (mode == 0) {
                mode = 1;
                ivMode.setImageResource(R.drawable.pattern2);
            } else {
                mode = 0;
                ivMode.setImageResource(R.drawable.pattern1);
            }
        }
        if (v == bookBtn) {
            //单词加入生词本
            if (LoginUtil.checkLogin(this,true)) {
                newWordsAddHttp.request(word.getId(), 0);
                showProgress(true);
            }else{
                UiUtil.showShortToast(this,"您需要登录");
            }

        }
        // Each source uses the same three-state logic. Selected means pause. Unselected with
        // isPlay false means playUrl from that source's audio. Unselected after playback started
        // means play() resumes. Example: tap 1 calls playUrl, tap 2 pauses, tap 3 resumes.
        if (v == ivPlayAndPause) {
            //播放或者暂停
            if ("scan".equals(from)) {
                // Ignored until the scan request has produced a detail.
                if (realExamHttp.getDetail()!=null){
                    if (ivPlayAndPause.isSelected()){
                        ivPlayAndPause.setSelected(false);
                        listenPlayer.pause();
                    } else {
                        if (!isPlay) {
                            ivPlayAndPause.setSelected(true);
                            listenPlayer.playUrl(realExamHttp.getDetail().getAudioUrl());
                            isPlay = true;
                        } else {
                            ivPlayAndPause.setSelected(true);
                            listenPlayer.play();
                        }
                    }
                }
            }else if (TextUtils.equals("simple_scan",from)) {
                if (detail!=null){
                    if (ivPlayAndPause.isSelected()){
                        ivPlayAndPause.setSelected(false);
                        listenPlayer.pause();
                    } else {
                        if (!isPlay) {
                            ivPlayAndPause.setSelected(true);
                            listenPlayer.playUrl(detail.getAudioUrl());
                            isPlay = true;
                        } else {
                            ivPlayAndPause.setSelected(true);
                            listenPlayer.play();
                        }
                    }
                }
            }else if (TextUtils.equals("simple_list",from)){
                if (listenAreas!=null&&listenAreas.size()>0){
                    if (ivPlayAndPause.isSelected()){
                        ivPlayAndPause.setSelected(false);
                        listenPlayer.pause();
                    } else {
                        if (!isPlay) {
                            ivPlayAndPause.setSelected(true);
                            listenPlayer.playUrl(listenAreas.get(position).getUrl());
                            isPlay = true;
                        } else {
                            ivPlayAndPause.setSelected(true);
                            listenPlayer.play();
                        }
                    }
                }
            }else {
                if (http != null && http.getDetail() != null) {
                    if (ivPlayAndPause.isSelected()) {
                        ivPlayAndPause.setSelected(false);
                        listenPlayer.pause();
                    } else {
                        if (!isPlay) {
                            ivPlayAndPause.setSelected(true);
                            // Prefers the downloaded file over the network URL. String.valueOf
                            // turns a null name into "null", the same folder name the
                            // concatenation in isDownload produces.
                            File file = new File(Environment.getExternalStorageDirectory() + "/spark_subtitle_listen/" + String.valueOf(listenAreas.get(position).getName()).replace("/", "") + "/" + listenAreas.get(position).getId() + ".mp3");
                            if (file.exists()) {
                                listenPlayer.playUrl(file.getAbsolutePath());
                                Log.i("json", "正在播放本地音乐.....");
                            } else {
                                listenPlayer.playUrl(http.getDetail().getAudioUrl());
                                Log.i("json", "正在播放网络音乐.....");
                            }
                            isPlay = true;
                        } else {
                            ivPlayAndPause.setSelected(true);
                            listenPlayer.play();
                        }
                    }
                }
            }
        }
        if (v == rl_cache_hint) {
            rl_cache_hint.setVisibility(View.GONE);
        }
    }

    /**
     * 歌词加载、切换监听
     */
    private LyricLoadHelper.LyricListener mLyricListener = new LyricLoadHelper.LyricListener() {
        @Override
        public void onLyricLoaded(List<Lyric> lyricSentences, int indexOfCurSentence) {
            if (lyricSentences != null) {
                mLyricAdapter.setLyric(lyricSentences);
                mLyricAdapter.setCurrentSentenceIndex(indexOfCurSentence);
                mLyricAdapter.notifyDataSetChanged();
            }
        }

        @Override
        public void onLyricSentenceChanged(int indexOfCurSentence) {
            mLyricAdapter.setCurrentSentenceIndex(indexOfCurSentence);
            mLyricAdapter.notifyDataSetChanged();
            mLyricListView.smoothScrollToPositionFromTop(indexOfCurSentence, mLyricListView.getHeight() / 2, 500);
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops audio when the screen is destroyed.
        listenPlayer.stop();
    }

    private String scanCode;

    /**
     * False until the first playUrl; decides whether a tap on play starts a URL or resumes.
     */
    private boolean isPlay = false;
    private int mode = 0;
    private ObjectInputStream ois;
    private List<ListenArea> listenAreas;
    /**
     * Message codes only need to differ within the handler that receives them. The first four go
     * to handler and the download codes go to cancelProgressHandler.
     */
    private final static int FAIL_EVENT = 1628;
    private final static int SUCCESS_EVENT = 1627;
    private final static int AUTOPLAY_NEXT_QUESTION = 1700;
    private final static int AUTOPLAY_PRE_QUESTION = 1728;
    private final static int DOWNLOAD_LISTEN_FAIL = 1111;
    private final static int DOWNLOAD_LISTEN_SUCCESS = 1001;
    private RealExamHttp realExamHttp;
    /**
     * Set to true when moving to the next item.
     */
    private boolean isGoOnPlay = false;
    /**
     * 处理列表加载及切题消息
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // On failure only the progress is hidden, leaving an empty lyric list.
                case FAIL_EVENT://列表数据获取失败
                    showProgressWithText(false,"");
                    break;
                case SUCCESS_EVENT://列表数据获取成功
                    showProgressWithText(false,"");
                    // Builds the lyric views for the item at position once the cached list is
                    // available.
                    setSimpleListData();
                    break;
                case AUTOPLAY_NEXT_QUESTION:
                    try {
                        simpleNext();
                    } catch (Exception e) {
                        UiUtil.showShortToast(MyListenDetailActivity.this, "题目获取失败");
                    }
                    showProgressWithText(false,"");
                    break;
                case AUTOPLAY_PRE_QUESTION:
                    try {
                        simplePre();
                    } catch (Exception e) {
                        UiUtil.showShortToast(MyListenDetailActivity.this, "题目获取失败");
                    }
                    showProgressWithText(false,"");
                    break;
            }
        }
    };

    private Handler cancelProgressHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case DOWNLOAD_LISTEN_SUCCESS:
                    if (progressDialog!=null){
                        progressDialog.dismiss();
                    }
                    UiUtil.showShortToast(MyListenDetailActivity.this,"下载完成");
                    // Switches the label so the next tap opens audio management instead of
                    // downloading again.
                    setRightText("音频管理");
                    break;
                case DOWNLOAD_LISTEN_FAIL:
                    if (progressDialog!=null){
                        progressDialog.dismiss();
                    }
                    UiUtil.showShortToast(MyListenDetailActivity.this,"下载失败,请重试");
                    break;
                default:break;
            }
        }
    };

    @Override
    public void onBackPressed() {
        // From "simple_scan", Back opens SimpleWordScreenListActivity and finishes this screen
        // instead of returning to the previous one.
        if (TextUtils.equals("simple_scan", from)) {
            Intent intent = new Intent(this, SimpleWordScreenListActivity.class);
            startActivity(intent);
            finish();
        }else{
            super.onBackPressed();
        }
    }

    @Override
    public void onRequestSuccess(int requestCode) {
        // The base class handles its part first; the branches below then pick the data source by
        // request code.
        super.onRequestSuccess(requestCode);
        // Detail loaded through http: rebuilds the lyric views, refreshes the right label, and
        // plays only if the button is selected.
        if (requestCode == 0) {
            mLyricAdapter = new LyricAdapter(this, this);
            mLyricAdapter.setLyric(http.getDetail().getLyricList());
            //歌词加载类
            mLyricLoadHelper = new LyricLoadHelper();
            mLyricLoadHelper.setmLyric(http.getDetail().getLyricList());
            //设置歌词加载、切换监听
            mLyricLoadHelper.setLyricListener(mLyricListener);
            mLyricListView.setAdapter(mLyricAdapter);

            if (isDownload()) {
                rightText.setText("音频管理");
            } else {
                if (TextUtils.equals("scan",from)||TextUtils.equals("simple_scan",from)||TextUtils.equals("simple_list",from)||TextUtils.equals("scan_new_4",from)) {
                    setRightText("");
                } else {
                    rightText.setText("下载音频");
                }
            }
            // The downloaded file takes precedence. Otherwise the detail's network URL is played.
            File file = new File(Environment.getExternalStorageDirectory() + "/spark_subtitle_listen/"+String.valueOf(listenAreas.get(position).getName()).replace("/", "")+"/"+listenAreas.get(position).getId()+".mp3");
            //处于播放状态时播放本地或网络音频
            if (ivPlayAndPause.isSelected()) {
                if (!file.exists()) {
                    listenPlayer.playUrl(http.getDetail().getAudioUrl());
                    Log.i("json","正在播放网络音乐.....");
                } else {
                    listenPlayer.playUrl(file.getAbsolutePath());
                    Log.i("json","正在播放本地音乐.....");
                }
                isPlay = true;
            }
        }
        // The scan result always autoplays. The button becomes selected when the first
        // onMusicPlaying tick arrives.
        if (requestCode == 7) {
            mLyricAdapter = new LyricAdapter(this, this);
            mLyricAdapter.setLyric(realExamHttp.getDetail().getLyricList());
            //歌词加载类
            mLyricLoadHelper = new LyricLoadHelper();
            mLyricLoadHelper.setmLyric(realExamHttp.getDetail().getLyricList());
            //设置歌词加载、切换监听
            mLyricLoadHelper.setLyricListener(mLyricListener);
            mLyricListView.setAdapter(mLyricAdapter);

            listenPlayer.playUrl(realExamHttp.getDetail().getAudioUrl());
            isPlay = true;
        }
        // Only a non-empty lookup result opens the dialog, and only the first word is shown.
        if (requestCode == 108 && lookUpWordHttp.getWords() != null && lookUpWordHttp.getWords().size() > 0) {
            word = lookUpWordHttp.getWords().get(0);
            AlertDialog dialog = new AlertDialog.Builder(this).create();
            VdsAgent.showDialog(dialog);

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
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    // A separate short-lived Player for the pronunciation, so the main audio's
                    // player and seek bar are untouched.
                    Player player = new Player(null);
                    if (!TextUtils.isEmpty(word.getKpeAudioPath())) {
                        player.playUrl(word.getKpeAudioPath());
                    } else {
                        UiUtil.showShortToast(MyListenDetailActivity.this,"音频文件不存在");
                    }

                }
            });
            // Shown as the word, two spaces, then the phonetic text in brackets.
            name.setText(word.getWord() + "  [" + word.getKpePhonogram() + "]");
            mean.setText(word.getKpeContent());
            Window window = dialog.getWindow();
            // The dialog sits at the top of the screen with its slide style, leaving the lyrics
            // visible.
            window.setGravity(Gravity.TOP);
            window.setWindowAnimations(R.style.DialogTopStyle);
            window.setContentView(view);
            // The main audio pauses while the dialog is open but the button stays selected. The
            // dismiss listener uses that selection to resume.
            listenPlayer.pause();
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    if (ivPlayAndPause.isSelected()) {
                        listenPlayer.play();
                    }
                }
            });
        }

    }

    /**
     * Called by WordView when a word is tapped; the lookup result is read in the request-code-108
     * branch of onRequestSuccess.
     */
    @Override
    public void onWordSelect(String word) {
        lookUpWordHttp.request(word);
        showProgress(true);
    }
}
