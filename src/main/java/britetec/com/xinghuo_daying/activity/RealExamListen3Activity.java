/*
 * Runs the listening part of a full mock exam. It loads the paper either synchronously from the
 * local database (cache mode) or through RealExamListenHttp, flattens sections, passages and
 * questions into one tests list, and shows one choice fragment per question in a ViewPager. The
 * intent's entry mode can narrow tests to wrong-list ids (99), or restore saved answers and jump
 * to a question (999). Audio plays per passage through Player: the in-page button and an ongoing
 * notification both broadcast ACTION_PAUSEORPLAY to MyBroadcastReceiver, and the page listener
 * switches passage while audio plays. An optional elapsed timer ticks on a java.util.Timer and
 * reports through mHandler.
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
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.NotificationCompat;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.RemoteViews;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.britetec.baselibrary.utils.UiUtil;

import java.io.File;
import java.io.Serializable;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.base.BaseActivity;
import britetec.com.xinghuo_daying.entity.ChoiceListen;
import britetec.com.xinghuo_daying.entity.ExercisesRecordItem;
import britetec.com.xinghuo_daying.entity.NewExercisesRecord;
import britetec.com.xinghuo_daying.entity.PassageListen;
import britetec.com.xinghuo_daying.entity.SectionListen;
import britetec.com.xinghuo_daying.entity.TestListen;
import britetec.com.xinghuo_daying.fragment.RealExamListenChoiceFragment;
import britetec.com.xinghuo_daying.http.RealExamListenHttp;
import britetec.com.xinghuo_daying.http.SubmitPaperHttp;
import britetec.com.xinghuo_daying.listen_player.Player;
import britetec.com.xinghuo_daying.utils.DateUtil;
import britetec.com.xinghuo_daying.utils.DeviceUtil;
import britetec.com.xinghuo_daying.utils.ORMLiteDaoNewExercisesUtils;
import britetec.com.xinghuo_daying.utils.SharedPrefsUtil;
import britetec.com.xinghuo_daying.widget.NotifyAlertDialog;

/**
 * 全真考场（听力）
 */
public class RealExamListen3Activity extends BaseActivity {

    /**
     * Fields marked InjectView are assigned when ButterKnife.inject runs in onCreate and stay null
     * before that, so nothing earlier in onCreate may touch them.
     */
    @InjectView(R.id.sectionName)
    TextView tvSectionName;
    @InjectView(R.id.tvCurrTime)
    TextView tvCurrTime;           // 当前播放时间
    @InjectView(R.id.sectionContent)
    TextView tvSectionContent;     // 内容
    @InjectView(R.id.viewPager)
    ViewPager viewPager;
    /**
     * Visible only while the last question's page is selected; onPageSelected hides it on every
     * other page.
     */
    @InjectView(R.id.llJiaojuan)
    LinearLayout llJiaojuan;  //去交卷

    /**
     * Its click goes through onClickListener to showSubmitDialog.
     */
    @InjectView(R.id.tvJiaojuan)
    TextView tvJiaojuan;

    @InjectView(R.id.testNum)
    TextView testNum;            //当前题号
    /**
     * Passed to the Player constructor in initView.
     */
    @InjectView(R.id.seekbar)
    SeekBar seekbar;
    @InjectView(R.id.tvDuration)
    TextView tvDuration;           // 播放总时间
    /**
     * Its selected state is the playing flag for the whole screen: selected means audio is
     * playing. The receiver, the page listener and the player callbacks all read or set it.
     */
    @InjectView(R.id.ivPlayAndPause)
    ImageView ivPlayAndPause;
    /**
     * First-run hint; tapping it hides it, offers the timer dialog and enables llRightContent.
     */
    @InjectView(R.id.rlClockHint)
    RelativeLayout rlClockHint;
    @InjectView(R.id.ivClock)
    ImageView ivClock;
    /**
     * Timer toggle, disabled in initView until the hint has been seen; each click moves
     * timerStatus along.
     */
    @InjectView(R.id.llRightContent)
    LinearLayout llRightContent;

    private String paperId;                   // 试卷id
    private String recordId;                  // 答题记录id
    private String paperName;                 // 试卷名称
    /**
     * Question ids kept when from is 99; onCreate replaces this list with the intent extra, which
     * is null when the extra is absent.
     */
    ArrayList<String> wrongIdList = new ArrayList<>();

    private MyPagerAdapter myPagerAdapter;
    /**
     * from is the entry mode read from the intent: 99 keeps only wrong-list questions, and 999
     * resumes at tId with saved answers. goOnPosition is the index in tests of the resumed
     * question, and stays 0 otherwise.
     */
    private int from, goOnPosition = 0;
    /**
     * When equal to "cache", paper data comes from utils and the database. Any other value
     * downloads it through http, and the lookup helpers branch the same way.
     */
    private String cache;
    /**
     * Saved answers for resume mode; each item's tId and answerId mark one choice as selected.
     */
    ArrayList<ExercisesRecordItem> goOnList;
    private String tId;

    /**
     * Holds the downloaded sections; getSections() is the data source for lookups and the report
     * whenever cache mode is off.
     */
    private RealExamListenHttp http;
    private SubmitPaperHttp submitPaperHttp;
    /**
     * Questions of every section and passage in paper order after filtering; a pager position is
     * an index into this list.
     */
    private List<TestListen> tests = new ArrayList<>(); // 所有的题目
    /**
     * Every passage of every section, in paper order.
     */
    private List<PassageListen> passages = new ArrayList<>();
    private Player listenPlayer;
    /**
     * The three dialogs are created once in onCreate and reused; each show method inflates new
     * content into them.
     */
    AlertDialog alertDialogQuit, alertDialogTime, alertDialogSubmit;
    /**
     * False until the receiver has loaded a passage's audio once. After that, a play press can
     * resume the loaded audio instead of reloading it.
     */
    private boolean isPlay = false;

    /**
     * Registered in onCreate and unregistered in onDestroy, so it lives exactly as long as this
     * activity.
     */
    private MyBroadcastReceiver myBroadcastReceiver;
    private NotificationManager notificationManager;
    /**
     * Layout of the notification: callers change its play icon and then call setNotification to
     * post it again.
     */
    private RemoteViews remoteview;

    // 计时器
    private Timer timer;
    private TimerTask timerTask;

    /**
     * Elapsed milliseconds, incremented on the Timer's thread and read on the main thread by
     * mHandler. Pausing does not reset it, so after 65 ticks it holds 65000, however many pauses
     * came between.
     */
    private long timer_counting; // 计时器记录的时间
    private long timer_unit = 1000; // 计时器计时单位 ms

    /**
     * Only onClickListener and startTimer change it, and startTimer always sets it to 1.
     */
    private int timerStatus = 0; // 0 -> 计时未开始，1->计时中，2->计时暂停中
    /**
     * Index in tests of the page on screen; nextTi and the receiver use it to find the current
     * question.
     */
    private int currentPosition = 0;

    /**
     * Access to cached papers; qryWsldForId(paperId).get(0) is the cached paper, so at least one
     * record must exist in cache mode.
     */
    private ORMLiteDaoNewExercisesUtils utils = new ORMLiteDaoNewExercisesUtils(this);
    /**
     * Passage whose audio the Player last loaded. Before the first load it is the passage of the
     * first or resumed question, which the page listener compares against.
     */
    private PassageListen currentPlayPassage; // 当前播放音频

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    setRightText(DateUtil.formateTimerMinAndSec(timer_counting));
                    break;

                default:
                    break;
            }
        }
    };

    /**
     * The notification is posted, re-posted and cancelled under this single id.
     */
    private int notifyId = 102;
    //针对OPPO做适配，检查“通知栏权限”有关的代码
    private static final String CHECK_OP_NO_THROW = "checkOpNoThrow";
    private static final String OP_POST_NOTIFICATION = "OP_POST_NOTIFICATION";
    /**
     * Prefix of the package URI that opens this app's details page in system settings.
     */
    private static final String PACKAGE_URL_SCHEME = "package:";
    private String[] OPPOALL = {"R9m", "A51", "R9tm", "R9s", "R9PlusmA",
            "A37m", "A33", " A31T", "N5209", "R5s", " R830s", "Find7",
            "U3", "N1Mini", "R7c", "R7Plusm"}; //OPPO手机机型

    /**
     * When true, onDestroy writes paperId and type 1 to shared prefs again. It is cleared for mode
     * 99 and when the user picks quit in the dialog.
     */
    private boolean isOutOfMind = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_real_exam_listen3);
        paperId = getIntent().getStringExtra("paperId");
        recordId = getIntent().getStringExtra("recordId");
        paperName = getIntent().getStringExtra("paperName");
        // A missing extra yields null here, replacing the empty list from the field initializer.
        wrongIdList = (ArrayList<String>) getIntent().getSerializableExtra("wrongIdList");  //错题本重做
        from = getIntent().getIntExtra("from", 0);
        cache = getIntent().getStringExtra("cache");
        goOnList = (ArrayList<ExercisesRecordItem>) getIntent().getSerializableExtra("goOnList");  //继续做题结果列表
        tId = getIntent().getStringExtra("tId");
        registerBroadcast();
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        remoteview = new RemoteViews(getPackageName(), R.layout.activity_notice);
        // 设置标题
        remoteview.setTextViewText(R.id.tv_noticetitel, "全真考场听力");
        // Posted at once so the notification's play and close buttons work before any audio loads.
        setNotification();
        ButterKnife.inject(this);
        // Cache mode fills the pager synchronously. Otherwise the pager stays empty until
        // onRequestSuccess receives requestCode 0.
        if ("cache".equals(cache)) {
            setData();
        } else {
            submitPaperHttp = new SubmitPaperHttp(this, this);
            http = new RealExamListenHttp(this, this);
            http.request(paperId);
        }
        // Marks this paper as a listening exam in progress; only the quit choice in the dialog
        // clears these keys.
        SharedPrefsUtil.putValue(this, "realExamPaperId", paperId);
        SharedPrefsUtil.putValue(this, "realExamType", 1);

        if (99 == from) {
            isOutOfMind = false;
        }
        // Each dialog is created once here, so the show methods can reuse it and set fresh content
        // every time.
        alertDialogQuit = new AlertDialog.Builder(RealExamListen3Activity.this).create();
        alertDialogTime = new AlertDialog.Builder(RealExamListen3Activity.this).create();
        alertDialogSubmit = new AlertDialog.Builder(RealExamListen3Activity.this).create();

        initView();

        // Only on devices whose manufacturer string contains that name, and only when the
        // notification op is not allowed, does the user get a prompt toward this app's settings.
        if (Build.MANUFACTURER.toUpperCase().contains("OPPO")
                && !isNotificationEnabled(getApplicationContext())) {
            Log.e("tag", "通知栏权限关闭");
            showPermissionDialog();
        }
    }

    private void setData() {
        // In cache mode, tests are rebuilt from the first cached record. For each passage, its
        // questions are appended and the mode filter then runs over the whole list so far. If that
        // record has no sections, the pager is never given an adapter.
        if (utils.qryWsldForId(paperId).get(0).getSections() != null && utils.qryWsldForId(paperId).get(0).getSections().size() > 0) {
            passages.clear();
            tests.clear();
            for (int i = 0; i < utils.qryWsldForId(paperId).get(0).getSections().size(); i++) {
                SectionListen section = utils.qryWsldForId(paperId).get(0).getSections().get(i);
                passages.addAll(section.getPassList());
                for (int j = 0; j < section.getPassList().size(); j++) {
                    PassageListen passage = section.getPassList().get(j);
                    tests.addAll(passage.getTestList());

                    if (from == 99 && tests != null && tests.size() > 0) {   //错题本
                        for (int m = 0; m < tests.size(); m++) {
                            String subjectId = tests.get(m).getId();
                            boolean isEqual = false;
                            // A null or empty wrongIdList matches nothing, so every question is
                            // removed and the pager gets no pages.
                            if (wrongIdList != null && wrongIdList.size() > 0) {
                                for (int k = 0; k < wrongIdList.size(); k++) {
                                    if (TextUtils.equals(wrongIdList.get(k), subjectId)) {
                                        isEqual = true;
                                    }
                                }
                            }
                            if (!isEqual) {
                                // remove shifts later items left, so m steps back to look at the
                                // same index again. With ids [a, b, c] and wrongIdList [c]: a is
                                // removed at m 0, m goes to -1 and then 0, b is removed, and c is
                                // kept.
                                tests.remove(m);
                                m--;
                            }
                        }
                    }

                    if (from == 999 && tests != null && tests.size() > 0) {   //继续做题
                        // In resume mode, goOnPosition becomes the index of the question whose id
                        // equals tId. Every choice whose id equals a saved answerId for that
                        // question is marked selected, so its fragment shows the earlier answer.
                        for (int m = 0; m < tests.size(); m++) {
                            String subjectId = tests.get(m).getId();
                            if (TextUtils.equals(tId, subjectId)) {
                                goOnPosition = m;
                            }
                            if (goOnList != null && goOnList.size() > 0) {
                                for (int r = 0; r < goOnList.size(); r++) {
                                    // This local tId shadows the field: it is the saved record's
                                    // question id, not the resume target.
                                    String tId = goOnList.get(r).gettId();
                                    if (TextUtils.equals(tId, subjectId)) {
                                        //把已作答的题的  已选择答案记录下来
                                        if (tests.get(m).getChoiceList() != null && tests.get(m).getChoiceList().size() > 0) {
                                            for (int p = 0; p < tests.get(m).getChoiceList().size(); p++) {
                                                if (TextUtils.equals(tests.get(m).getChoiceList().get(p).getId(), goOnList.get(r).getAnswerId())) {
                                                    tests.get(m).getChoiceList().get(p).setSelected(true);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }

                }
            }

            // A new adapter makes the pager build its pages again from the final tests list.
            myPagerAdapter = new MyPagerAdapter(getSupportFragmentManager());
            viewPager.setAdapter(myPagerAdapter);
            // 当前题数据填充
            if (tests.size() > 0) {
                // setData runs before initView adds the page listener, so nothing else would
                // update currentPosition or the header. It sets both for goOnPosition here, which
                // is 0 outside resume mode or when tId was not found.
                currentPosition = goOnPosition;
                SectionListen s = getCurrentSectionByTestId(tests.get(goOnPosition).getId());
                tvSectionName.setText(s.getName());
                tvSectionContent.setText(Html.fromHtml(s.getContent()));
                testNum.setText(tests.get(goOnPosition).getsNumber() + ".");
                // 当前题对应passage
                currentPlayPassage = getCurrentPassageByTestId(tests.get(goOnPosition).getId());
            }
            // Page 0 is already current after setAdapter, so the jump is made only for a later
            // question.
            if (goOnPosition != 0) {
                viewPager.setCurrentItem(goOnPosition);
            }
        }
    }

    private void setDataForSubRequest() {
        // Passes the answered questions and cached sections to the report activity and closes this
        // screen. Only called when a cached record exists for paperId.
        Intent intent = new Intent(RealExamListen3Activity.this, RealExamListenReportActivity.class);
        intent.putExtra("list", (Serializable) tests);
        intent.putExtra("sections", utils.qryWsldForId(paperId).get(0).getSections());
        intent.putExtra("paperId", paperId);
        intent.putExtra("paperName", paperName);
        intent.putExtra("recordId", recordId);

        if ("cache".equals(cache)) {
            intent.putExtra("cache", cache);
        }
        startActivity(intent);
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Bound again on each resume so the header's back icon goes through onBackPressed and the
        // quit dialog.
        leftIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RealExamListen3Activity.this.onBackPressed();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back never closes the screen directly; it always opens the quit dialog first.
        showQuitDialog();
    }

    private void showQuitDialog() {
        // show() comes before the window's setContentView, so the dialog's own layout, created on
        // show, does not replace the custom view. The view is inflated fresh on each call.
        alertDialogQuit.show();
        View view = View.inflate(this, R.layout.alert_quit_listen_exam, null);
        TextView tvQuit = (TextView) view.findViewById(R.id.tvQuit);
        TextView tvEstimate = (TextView) view.findViewById(R.id.tvEstimate);
        TextView tvContinue = (TextView) view.findViewById(R.id.tvContinue);
        tvQuit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the keys together with isOutOfMind keeps onDestroy from writing them
                // back.
                SharedPrefsUtil.putValue(RealExamListen3Activity.this, "realExamPaperId", null);
                SharedPrefsUtil.putValue(RealExamListen3Activity.this, "realExamType", 0);
                isOutOfMind = false;
                alertDialogQuit.dismiss();
                finish();
            }
        });
        tvEstimate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(RealExamListen3Activity.this, RealExamListenReportActivity.class);
                intent.putExtra("list", (Serializable) tests);
                // Sections come from the same source the pager used; in cache mode the paper name
                // is passed as well.
                if ("cache".equals(cache)) {
                    intent.putExtra("sections", utils.qryWsldForId(paperId).get(0).getSections());
                    intent.putExtra("paperName", paperName);
                } else {
                    intent.putExtra("sections", http.getSections());
                }
                intent.putExtra("paperId", paperId);
                intent.putExtra("recordId", recordId);
                startActivity(intent);
                finish();
                alertDialogQuit.dismiss();
            }
        });
        tvContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialogQuit.dismiss();
            }
        });

        Window window = alertDialogQuit.getWindow();
        window.setContentView(view);
        WindowManager.LayoutParams params = alertDialogQuit.getWindow().getAttributes();
        // Fixed width of 260 dp converted to pixels; height follows the content.
        params.width = (int) DeviceUtil.dp2px(this, 260);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
    }

    private void showTimeDialog() {
        // Offers to start the elapsed timer. Choosing no leaves timerStatus as it was, so the
        // timer can still be started from llRightContent.
        alertDialogTime.show();
        View view = View.inflate(this, R.layout.alert_listen_exam_time, null);
        TextView tvNoTime = (TextView) view.findViewById(R.id.tvNoTime);
        TextView tvYesTime = (TextView) view.findViewById(R.id.tvYesTime);
        tvNoTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialogTime.dismiss();
            }
        });

        tvYesTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startTimer();
                alertDialogTime.dismiss();
            }
        });
        Window window = alertDialogTime.getWindow();
        window.setContentView(view);
        WindowManager.LayoutParams params = alertDialogTime.getWindow().getAttributes();
        params.width = (int) DeviceUtil.dp2px(this, 280);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
    }

    private void showSubmitDialog() {
        // Submitting goes straight to the report when a cached record exists for paperId, and
        // otherwise sends the submit request. Progress is shown in both cases.
        alertDialogSubmit.show();
        View view = View.inflate(this, R.layout.alert_submit_listen_exam, null);
        TextView tvContinue = (TextView) view.findViewById(R.id.tvContinue);
        TextView tvSubmitPaper = (TextView) view.findViewById(R.id.tvSubmitPaper);
        TextView tvContent = (TextView) view.findViewById(R.id.content);
        tvContent.setText("听力部分已结束，是否提交听力部分试卷？");

        tvContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialogSubmit.dismiss();
            }
        });
        tvSubmitPaper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (utils.qryWsldForId(paperId).size() != 0) {
                    setDataForSubRequest();
                } else {
                    submitPaperHttp.request(recordId);
                }
                showProgress(true);
                alertDialogSubmit.dismiss();
            }
        });
        Window window = alertDialogSubmit.getWindow();
        window.setContentView(view);
        WindowManager.LayoutParams params = alertDialogSubmit.getWindow().getAttributes();
        params.width = (int) DeviceUtil.dp2px(this, 280);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
    }

    private void startTimer() {
        // A new Timer is made on each start because a cancelled java.util.Timer cannot schedule
        // again. The first tick fires at once, so starting or resuming adds 1000 ms straight away:
        // from 0, timer_counting becomes 1000 immediately.
        timer = new Timer();
        timerTask = new MyTimerTask();
        timer.scheduleAtFixedRate(timerTask, 0, timer_unit);
        timerStatus = 1;
        ivClock.setImageResource(R.drawable.clock);
    }


    public void initView() {
        // From onCreate, isPlay is still false and the button is unselected, so the branch below
        // only posts the notification with the play icon. The timer toggle stays disabled until
        // the hint has been handled.
        llRightContent.setEnabled(false);

        listenPlayer = new Player(seekbar);
        ivPlayAndPause.setOnClickListener(onClickListener);
        rlClockHint.setOnClickListener(onClickListener);
        llRightContent.setOnClickListener(onClickListener);
        listenPlayer.setOnMusicPlayListener(new Player.OnMusicPlayListener() {
            @Override
            public void onMusicComplete() {
                // When audio ends, the button and notification go back to play. The next press
                // then goes through the receiver's resume-or-reload choice.
                ivPlayAndPause.setSelected(false);
                remoteview.setImageViewResource(R.id.notice_PlayAndPause, R.drawable.bofang_n);
                setNotification();
            }

            @Override
            public void onMusicPrepared() {
                tvDuration.setText(DateUtil.formateTimerMinAndSec(listenPlayer.getMusicDuration()));
            }

            @Override
            public void onMusicPlaying(long currentTime) {
                // Called repeatedly while audio plays. The selected check changes the icon and
                // re-posts the notification only on the first tick after playing starts.
                tvCurrTime.setText(DateUtil.formateTimerMinAndSec(currentTime));
                if (!ivPlayAndPause.isSelected()) {
                    ivPlayAndPause.setSelected(true);
                    remoteview.setImageViewResource(R.id.notice_PlayAndPause, R.drawable.zanting_n);
                    setNotification();
                }
            }

            @Override
            public void onProgressChanged(String progressTime) {
                tvCurrTime.setText(progressTime);
            }
        });
        if (ivPlayAndPause.isSelected()) {
            listenPlayer.pause();
            remoteview.setImageViewResource(R.id.notice_PlayAndPause, R.drawable.bofang_n);
            setNotification();
        } else {
            if (isPlay) {
                listenPlayer.play();
            }
            remoteview.setImageViewResource(R.id.notice_PlayAndPause, R.drawable.bofang_n);
            setNotification();
        }

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Refreshes the section name, content and question number for the new page. If
                // audio is playing and the new question belongs to a different passage, playback
                // switches to that passage.
                currentPosition = position;
                TestListen test = tests.get(position);
                SectionListen section = getCurrentSectionByTestId(test.getId());
                tvSectionName.setText(section.getName());
                tvSectionContent.setText(Html.fromHtml(section.getContent()));
                testNum.setText(test.getsNumber() + ".");

                // With 10 questions, only position 9 shows the submit link.
                if (position == tests.size() - 1) {
                    llJiaojuan.setVisibility(View.VISIBLE);
                } else {
                    llJiaojuan.setVisibility(View.GONE);
                }

                try {
                    PassageListen passage = getCurrentPassageByTestId(test.getId());
                    // 如果当前题的passage为空、跟当前播放的为同一个音频或未在播放，不做任何操作
                    if (passage != null && !passage.getId().equals(currentPlayPassage.getId()) && ivPlayAndPause.isSelected()) {
                        // Local copies are tried in two folders under external storage, named by
                        // paperName and passage id. If neither exists, the passage's audio URL is
                        // used.
                        File musicFile = new File(Environment.getExternalStorageDirectory() + "/Spark/spark_real_exam1/" + paperName + "/" + passage.getId() + ".mp3");
                        File musicFile1 = new File(Environment.getExternalStorageDirectory() + "/Spark/spark_real_exam2/" + paperName + "/" + passage.getId() + ".mp3");
                        if (musicFile.exists()) {
                            listenPlayer.playUrl(Environment.getExternalStorageDirectory() + "/Spark/spark_real_exam1/" + paperName + "/" + passage.getId() + ".mp3");
                            Log.i("json", "正在播放本地音乐.....");
                        } else if (musicFile1.exists()) {
                            listenPlayer.playUrl(Environment.getExternalStorageDirectory() + "/Spark/spark_real_exam2/" + paperName + "/" + passage.getId() + ".mp3");
                            Log.i("json", "正在播放本地音乐.....");
                        } else {
                            listenPlayer.playUrl(passage.getAudioUrl());
                            Log.i("json", "正在播放网络音乐.....");
                        }

                        ivPlayAndPause.setSelected(true);
                        currentPlayPassage = passage;
                        remoteview.setImageViewResource(R.id.notice_PlayAndPause, R.drawable.zanting_n);
                        setNotification();
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // timeNotice is false only on the first run, when the hint is shown and the flag saved. On
        // later runs the timer dialog opens at once and the toggle is enabled.
        boolean isShowNotice = SharedPrefsUtil.getValue(this, "timeNotice", false);
        if (isShowNotice) {
            rlClockHint.setVisibility(View.GONE);
            showTimeDialog();
            llRightContent.setEnabled(true);
        } else {
            rlClockHint.setVisibility(View.VISIBLE);
            SharedPrefsUtil.putValue(this, "timeNotice", true);
        }

        tvJiaojuan.setOnClickListener(onClickListener);
    }

    /**
     * One listener for all four clickable views, matched by identity.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v == llRightContent) {
                // Moves 0 to 1 to 2 to 1. Pausing cancels the Timer but keeps timer_counting, so
                // resuming continues from the same elapsed time.
                switch (timerStatus) {
                    case 0:
                        startTimer();
                        UiUtil.showShortToast(RealExamListen3Activity.this, "开始计时");
                        break;

                    case 1:
                        timer.cancel();
                        timerStatus = 2;
                        UiUtil.showShortToast(RealExamListen3Activity.this, "已暂停");
                        ivClock.setImageResource(R.drawable.clock_no);
                        break;

                    case 2:
                        startTimer();
                        UiUtil.showShortToast(RealExamListen3Activity.this, "恢复计时");
                        break;


                }
            }

            if (v == ivPlayAndPause) {
                // Sends the same broadcast as the notification button, so both paths share one
                // state in MyBroadcastReceiver.
                Intent intent = new Intent();
                intent.setAction("ACTION_PAUSEORPLAY");
                sendBroadcast(intent);
            }
            if (v == tvJiaojuan) {
                showSubmitDialog();
            }
            if (v == rlClockHint) {
                rlClockHint.setVisibility(View.GONE);
                showTimeDialog();
                llRightContent.setEnabled(true);
            }
        }
    };

    public void nextTi() {
        // At the last index the pager clamps the request and stays on the same page.
        viewPager.setCurrentItem(currentPosition + 1);
    }

    @Override
    public void onRequestSuccess(int requestCode) {
        super.onRequestSuccess(requestCode);
        if (requestCode == 0 && http.getSections() != null && http.getSections().size() > 0) {
            passages.clear();
            tests.clear();
            for (int i = 0; i < http.getSections().size(); i++) {
                SectionListen section = http.getSections().get(i);
                passages.addAll(section.getPassList());
                for (int j = 0; j < section.getPassList().size(); j++) {
                    PassageListen passage = section.getPassList().get(j);
                    tests.addAll(passage.getTestList());

                    if (from == 99 && tests != null && tests.size() > 0) {   //错题本
                        for (int m = 0; m < tests.size(); m++) {
                            String subjectId = tests.get(m).getId();
                            boolean isEqual = false;
                            if (wrongIdList != null && wrongIdList.size() > 0) {
                                for (int k = 0; k < wrongIdList.size(); k++) {
                                    if (TextUtils.equals(wrongIdList.get(k), subjectId)) {
                                        isEqual = true;
                                    }
                                }
                            }
                            if (!isEqual) {
                                tests.remove(m);
                                m--;
                            }
                        }
                    }

                    if (from == 999 && tests != null && tests.size() > 0) {   //继续做题
                        for (int m = 0; m < tests.size(); m++) {
                            String subjectId = tests.get(m).getId();
                            if (TextUtils.equals(tId, subjectId)) {
                                goOnPosition = m;
                            }
                            if (goOnList != null && goOnList.size() > 0) {
                                for (int r = 0; r < goOnList.size(); r++) {
                                    String tId = goOnList.get(r).gettId();
                                    if (TextUtils.equals(tId, subjectId)) {
                                        //把已作答的题的  已选择答案记录下来
                                        if (tests.get(m).getChoiceList() != null && tests.get(m).getChoiceList().size() > 0) {
                                            for (int p = 0; p < tests.get(m).getChoiceList().size(); p++) {
                                                if (TextUtils.equals(tests.get(m).getChoiceList().get(p).getId(), goOnList.get(r).getAnswerId())) {
                                                    tests.get(m).getChoiceList().get(p).setSelected(true);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            myPagerAdapter = new MyPagerAdapter(getSupportFragmentManager());
            viewPager.setAdapter(myPagerAdapter);
            // 第一题数据填充
            if (tests.size() > 0) {
                // The header shows question 0 even in resume mode. The page listener already
                // exists by now, so setCurrentItem below fires onPageSelected, which updates the
                // header and currentPosition for goOnPosition.
                SectionListen s = getCurrentSectionByTestId(tests.get(0).getId());
                tvSectionName.setText(s.getName());
                tvSectionContent.setText(Html.fromHtml(s.getContent()));
                testNum.setText(tests.get(0).getsNumber() + ".");
                // 第一题对应passage
                currentPlayPassage = getCurrentPassageByTestId(tests.get(0).getId());
            }
            if (goOnPosition != 0) {
                viewPager.setCurrentItem(goOnPosition);
            }
        }

        if (requestCode == 1) {
            Intent intent = new Intent(RealExamListen3Activity.this, RealExamListenReportActivity.class);
            intent.putExtra("list", (Serializable) tests);
            intent.putExtra("sections", http.getSections());
            intent.putExtra("paperId", paperId);
            intent.putExtra("recordId", recordId);
            startActivity(intent);
            finish();
        }
    }

    /**
     * Each page is a choice fragment given the whole tests list and its index. getCount follows
     * tests, which is why a new adapter is set after tests is rebuilt.
     */
    private class MyPagerAdapter extends FragmentStatePagerAdapter {
        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return RealExamListenChoiceFragment.newInstance(tests, position, recordId);
        }

        @Override
        public int getCount() {
            return tests == null ? 0 : tests.size();
        }
    }

    private PassageListen getCurrentPassageByTestId(String testId) {
        // Walks sections, passages and questions in the same source the pager was built from, and
        // returns the first passage that contains testId. It returns null when none does or the
        // source has no sections. testId must not be null.
        PassageListen result = null;
        if ("cache".equals(cache)) {
            if (utils.qryWsldForId(paperId).get(0).getSections() != null) {
                for (int i = 0; i < utils.qryWsldForId(paperId).get(0).getSections().size(); i++) {
                    SectionListen section = utils.qryWsldForId(paperId).get(0).getSections().get(i);
                    for (int j = 0; j < section.getPassList().size(); j++) {
                        PassageListen passage = section.getPassList().get(j);
                        for (int k = 0; k < passage.getTestList().size(); k++) {
                            TestListen test = passage.getTestList().get(k);
                            if (testId.equals(test.getId())) {
                                result = passage;
                                return result;
                            }
                        }
                    }
                }
            }
        } else {
            if (http.getSections() != null) {
                for (int i = 0; i < http.getSections().size(); i++) {
                    SectionListen section = http.getSections().get(i);
                    for (int j = 0; j < section.getPassList().size(); j++) {
                        PassageListen passage = section.getPassList().get(j);
                        for (int k = 0; k < passage.getTestList().size(); k++) {
                            TestListen test = passage.getTestList().get(k);
                            if (testId.equals(test.getId())) {
                                result = passage;
                                return result;
                            }
                        }
                    }
                }
            }
        }
        return result;
    }

    private SectionListen getCurrentSectionByTestId(String testId) {
        // Same walk as getCurrentPassageByTestId, but returns the enclosing section. Callers read
        // its name and content without a null check, so testId should come from tests.
        SectionListen result = null;
        if ("cache".equals(cache)) {
            if (utils.qryWsldForId(paperId).get(0).getSections() != null) {
                for (int i = 0; i < utils.qryWsldForId(paperId).get(0).getSections().size(); i++) {
                    SectionListen section = utils.qryWsldForId(paperId).get(0).getSections().get(i);
                    for (int j = 0; j < section.getPassList().size(); j++) {
                        PassageListen passage = section.getPassList().get(j);
                        for (int k = 0; k < passage.getTestList().size(); k++) {
                            TestListen test = passage.getTestList().get(k);
                            if (testId.equals(test.getId())) {
                                result = section;
                                return result;
                            }
                        }
                    }
                }
            }
        } else {
            if (http.getSections() != null) {
                for (int i = 0; i < http.getSections().size(); i++) {
                    SectionListen section = http.getSections().get(i);
                    for (int j = 0; j < section.getPassList().size(); j++) {
                        PassageListen passage = section.getPassList().get(j);
                        for (int k = 0; k < passage.getTestList().size(); k++) {
                            TestListen test = passage.getTestList().get(k);
                            if (testId.equals(test.getId())) {
                                result = section;
                                return result;
                            }
                        }
                    }
                }
            }
        }
        return result;
    }

    @Override
    protected void onStart() {
        super.onStart();
        setHeadTitle("听力");
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (listenPlayer != null) {
            listenPlayer.stop();
        }
        if (timer != null) {
            timer.cancel();
        }
        if (isOutOfMind) {
            // 记录信息：是全真考场->听力， 试卷id
            SharedPrefsUtil.putValue(this, "realExamPaperId", paperId);
            SharedPrefsUtil.putValue(this, "realExamType", 1);
        }

        // remoteview is set in onCreate, so the notification is cancelled whenever onCreate
        // completed.
        if (remoteview != null) {
            notificationManager.cancel(notifyId);
        }
        unregisterReceiver(myBroadcastReceiver);
    }

    @Override
    protected void notifyNoNetwork() {
    }

    /**
     * 设置通知栏
     */
    public void setNotification() {
        // Rebuilds the whole notification from remoteview on every call and posts it under
        // notifyId, replacing the earlier one. Callers therefore change an icon on remoteview
        // first and call this after.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this);
        Intent intent;

        // 点击关闭
        intent = new Intent();
        intent.setAction("ACTION_CLOSE");
        // FLAG_UPDATE_CURRENT reuses the existing PendingIntent for the same action and request
        // code on each call instead of adding another.
        PendingIntent intentclose = PendingIntent.getBroadcast(this, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        remoteview.setOnClickPendingIntent(R.id.notice_close, intentclose);

        // 点击播放暂停
        Intent playorpause = new Intent();
        playorpause.setAction("ACTION_PAUSEORPLAY");
        // Tapping the notification's play button broadcasts the same action as the in-page button,
        // so MyBroadcastReceiver handles both.
        PendingIntent intent_playorpause = PendingIntent.getBroadcast(this, 6, playorpause,
                PendingIntent.FLAG_UPDATE_CURRENT);
        remoteview.setOnClickPendingIntent(R.id.notice_PlayAndPause, intent_playorpause);

        builder.setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle("星火英语")
                .setContentText("全真考场听力");
        builder.setContent(remoteview);

        Notification notify = builder.build();
        int version = android.os.Build.VERSION.SDK_INT; // API>= 16新增bigContentView，可展示扩展通知
        // bigContentView exists only from API 16, so the expanded layout is set there only;
        // contentView is set in every case.
        if (version >= 16) {
            notify = builder.build();
            notify.bigContentView = remoteview;
        }
        notify.contentView = remoteview;
        //设置常驻Flag
        notify.flags = Notification.FLAG_ONGOING_EVENT;
        notificationManager.notify(notifyId, notify);
    }


    private void registerBroadcast() {
        // Listens for the actions sent by the notification buttons and the in-page play button
        // while this activity exists.
        IntentFilter filter = new IntentFilter();
        filter.addAction("ACTION_PAUSEORPLAY");
        filter.addAction("ACTION_NEXT");
        filter.addAction("ACTION_CLOSE");
        filter.setPriority(700);
        myBroadcastReceiver = new MyBroadcastReceiver();
        registerReceiver(myBroadcastReceiver, filter);
    }

    private class MyBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("ACTION_CLOSE")) {
                finish();
            } else if (intent.getAction().equals("ACTION_PAUSEORPLAY")) {
                // Playing: pause and keep the loaded passage, so a later press can resume it.
                if (ivPlayAndPause.isSelected()) {
                    ivPlayAndPause.setSelected(false);
                    listenPlayer.pause();
                    remoteview.setImageViewResource(R.id.notice_PlayAndPause, R.drawable.bofang_n);
                    setNotification();
                } else {
                    // isPlay is false until audio has been loaded once. The first press loads the
                    // current question's passage, and later presses resume unless the current
                    // question belongs to another passage.
                    PassageListen pagePassage = isPlay ? getCurrentPassageByTestId(tests.get(currentPosition).getId()) : null;
                    if (!isPlay || (pagePassage != null && !TextUtils.equals(pagePassage.getId(), currentPlayPassage.getId()))) {
                        ivPlayAndPause.setSelected(true);
                        try {
                            currentPlayPassage = getCurrentPassageByTestId(tests.get(currentPosition).getId());
                            if (currentPlayPassage != null && !TextUtils.isEmpty(currentPlayPassage.getAudioUrl())) {
                                File musicFile = new File(Environment.getExternalStorageDirectory() + "/Spark/spark_real_exam1/" + paperName + "/" + currentPlayPassage.getId() + ".mp3");
                                File musicFile1 = new File(Environment.getExternalStorageDirectory() + "/Spark/spark_real_exam2/" + paperName + "/" + currentPlayPassage.getId() + ".mp3");
                                if (musicFile.exists()) {
                                    listenPlayer.playUrl(Environment.getExternalStorageDirectory() + "/Spark/spark_real_exam1/" + paperName + "/" + currentPlayPassage.getId() + ".mp3");
                                    Log.i("json", "正在播放本地音乐.....");
                                } else if (musicFile1.exists()) {
                                    listenPlayer.playUrl(Environment.getExternalStorageDirectory() + "/Spark/spark_real_exam2/" + paperName + "/" + currentPlayPassage.getId() + ".mp3");
                                    Log.i("json", "正在播放本地音乐.....");
                                } else {
                                    listenPlayer.playUrl(currentPlayPassage.getAudioUrl());
                                    Log.i("json", "正在播放网络音乐.....");
                                }

                                // Set only after a load starts, so until then each press loads the
                                // current question's passage.
                                isPlay = true;
                                remoteview.setImageViewResource(R.id.notice_PlayAndPause, R.drawable.zanting_n);
                                setNotification();
                            }
                        } catch (Exception e) {
                            // Any exception while finding or loading the passage is shown to the
                            // user as a short toast.
                            UiUtil.showShortToast(RealExamListen3Activity.this, "音频文件错误");
                        }
                    } else {
                        // The same passage is still loaded, so playback resumes from where it
                        // paused.
                        ivPlayAndPause.setSelected(true);
                        listenPlayer.play();
                        remoteview.setImageViewResource(R.id.notice_PlayAndPause, R.drawable.zanting_n);
                        setNotification();
                    }
                }
            }
        }
    }

    /**
     * Runs once per timer_unit on the Timer's thread. It only advances the counter and signals
     * mHandler, which does the view update.
     */
    private class MyTimerTask extends TimerTask {

        @Override
        public void run() {
            timer_counting += timer_unit;
            mHandler.sendEmptyMessage(0);
        }
    }

    /**
     * 判断通知是否打开
     */
    @SuppressLint("NewApi")
    public boolean isNotificationEnabled(Context context) {
        // Reads the app's post-notification op by reflection: checkOpNoThrow is called with the
        // static OP_POST_NOTIFICATION code, this uid and this package. Mode 0 (allowed) counts as
        // enabled. Any reflection failure is printed and treated as disabled.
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
            int value = (Integer) opPostNotificationValue.get(Integer.class);
            return ((Integer) checkOpNoThrowMethod.invoke(mAppOps, value, uid, pkg) == 0);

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
     * 打开通知栏权限的弹窗提示
     */
    private void showPermissionDialog() {
        // Not cancellable, so the user must use the dialog's buttons. Confirm opens this app's
        // details page in system settings, where notifications can be turned on.
        NotifyAlertDialog notifyAlertDialog = new NotifyAlertDialog(this) {
            @Override
            public void onDialogConfirmClick() {
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.parse(PACKAGE_URL_SCHEME + RealExamListen3Activity.this.getPackageName()));
                RealExamListen3Activity.this.startActivity(intent);
                dismiss();
            }
        };
        notifyAlertDialog.setMessage("你尚未打开状态栏通知权限，锁屏播放时系统会中断听力");
        notifyAlertDialog.setCancelable(false);
        notifyAlertDialog.show();
    }
}
