/*
 * Loads one listening exercise from the server for the catalog type and id passed in the launching
 * intent. It then either forwards to the report screen, asks whether to continue or redo, or
 * builds one question fragment per question in a pager, starts the audio and runs an elapsed-time
 * chronometer. The detail request in onCreate answers through onRequestSuccess with code 0, which
 * leads to initData; initData depends on the views and player that initView creates. The question
 * list, the page-indexed collect map, vpPosition and the static G0ON flag are shared across the
 * handlers. On leaving, or before opening the catalog, each question's answer is sent to the
 * record request as a map from question id to answer.
 */
package britetec.com.xinghuo_daying.activity2;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.PowerManager;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;
import com.britetec.asynchttp.HttpRequest;
import com.britetec.asynchttp.interf.INetResult;
import com.zhy.autolayout.AutoRelativeLayout;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import britetec.com.xinghuo_daying.AppHolder;
import britetec.com.xinghuo_daying.Lyric.LyricLoadHelper;
import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.adapter.HearingExercisesViewPagerAdapter;
import britetec.com.xinghuo_daying.base.BaseActivity;
import britetec.com.xinghuo_daying.bean.HearingsExerciseBean;
import britetec.com.xinghuo_daying.bean.OptionIdBean;
import britetec.com.xinghuo_daying.fragment2.HearingExerciseSelectFragment;
import britetec.com.xinghuo_daying.http.CorrectionErrorHttp;
import britetec.com.xinghuo_daying.http.ExerciseCollectHttp;
import britetec.com.xinghuo_daying.http.ExerciseRecordHttp;
import britetec.com.xinghuo_daying.listen_player.Player;
import britetec.com.xinghuo_daying.utils.DateUtil;
import britetec.com.xinghuo_daying.utils.LoginUtil;
import britetec.com.xinghuo_daying.view.MyViewPager2;
import britetec.com.xinghuo_daying.widget.CloseSelfDialog;
import britetec.com.xinghuo_daying.widget.HearingJiuCuoSelfDialog;
import britetec.com.xinghuo_daying.widget.ToastUtilExercise;

/**
 * todo 听力练习
 */

public class HearingExerciseActivity extends BaseActivity {

    private CloseSelfDialog selfDialog;
    /**
     * When true, initData keeps each question's saved optAnswer (the continue choice); when false
     * it clears them (the redo choice). Being static, the value outlives this instance and is seen
     * by the next one.
     */
    public static boolean G0ON = false;
    /**
     * Set in onCreate and cleared in onDestroy only while it still points at this instance, so an
     * instance that is finishing does not clear the reference held by a newer one.
     */
    public static HearingExerciseActivity instance = null;
    public  Chronometer cm_doExercise_time;
    private ImageView iv_hearing_excrcise_back, iv_hearing_catalog, iv_hearing_more, ivPlayAndPause, iv_hearing_da_an;
    private TextView tv_hearing_exercise_title, tv_now_time, tv_finish_time, ish_time;
    private SeekBar sk_hearing_jin_du;
    public MyViewPager2 vp_hearing_exercise;
    private List<HearingExerciseSelectFragment> hearingExerciseSelectFragmentList = new ArrayList<>();
    private HearingsExerciseHttp hearingsExerciseHttp;
    /**
     * False until the first playUrl call; after that, every play path resumes with play() instead
     * of loading the URL again.
     */
    private boolean isPlay = false;
    /**
     * Seconds already spent, used by initTime to offset the chronometer's base; at 0 the timer
     * starts from 00:00.
     */
    private long lastTimeBack = 0;
    private ExerciseRecordHttp exerciseRecordHttp;
    /**
     * Default type "1", replaced in onCreate only when the intent carries a non-empty catalogType.
     */
    private String catalogType = "1";
    // todo 该类型可以根据哪个界面跳转过来请求相关类型的题
    private String newcatalogType, newcatalogId;
    /**
     * // todo 根据跳转过去的ID是哪个来请求哪张试题的相关信息
     */
    private String catalogId = "";
    // todo 习题类的导入
    public HearingsExerciseBean exerciseBean;
    private PopupWindow popupWindow;
    private View mPopupWindowView;
    public List<HearingsExerciseBean.HearingsExerciseQuestionListBean> questionListBeanList = null;
    public List<HearingsExerciseBean.HearingsExerciseQuestionListBean> exerciseQuestionListBeanList = new ArrayList<>();
    private HearingExercisesViewPagerAdapter hearingExercisesViewPagerAdapter;
    /**
     * Set once the swipe past the last page has opened the answer sheet, so the move events of the
     * same drag do not launch it again; onStart resets it.
     */
    private boolean isOpen;
    /**
     * Question id to selected answer, rebuilt from questionListBeanList each time a record request
     * is sent.
     */
    private Map<String, String> map;
    /**
     * 收藏与取消收藏的id以及状态的集合
     */
    private Map<String, String> mapIsCollect = new HashMap<>();
    /**
     * Handed to AnswerSheetActivity as a Serializable extra from both answer-sheet entry points.
     */
    public List<OptionIdBean> optionIdBeanList = new ArrayList<>();
    /**
     * Captured in onPause from the play button's selected state, so onResume restarts audio only
     * if it was playing when the screen left the foreground.
     */
    private boolean shouldResum = false;
    private boolean is = false;
    private CloseSelfDialog closeSelfDialog;
    private HearingJiuCuoSelfDialog hearingJiuCuoSelfDialog;
    private Player listenPlayer;
    private float startX;
    private float moveX;
    /**
     * Index of the page on screen, kept by the page-change listener; it keys mapIsCollect and
     * indexes the question list for collecting.
     */
    public int vpPosition;
    private float vpstartX;
    private float vpmoveX;
    private LyricLoadHelper mLyricLoadHelper;
    /**
     * Created in onCreate, acquired in each onResume and released in each onPause, so every
     * acquire is paired with one release.
     */
    PowerManager.WakeLock mWakeLock;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //todo 设置屏幕常亮
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_hearing_exercise);
        instance = this;
        Intent intent = getIntent();
        // The "typeId" extra becomes catalogId and "catalogType" overrides the default;
        // onActivityResult relaunches this activity with these same keys.
        newcatalogId = intent.getStringExtra("typeId");
        newcatalogType = intent.getStringExtra("catalogType");
        //todo 是否有付过值
        if (TextUtils.isEmpty(newcatalogType)) {
            // todo 默认类型1
        } else {
            catalogType = newcatalogType;
        }
        catalogId = newcatalogId;
        hearingsExerciseHttp = new HearingsExerciseHttp(this, this);
        // Request code 0 is the one onRequestSuccess acts on, reading the parsed result back
        // through getHearingsExerciseBean.
        hearingsExerciseHttp.requestExerciseContent(catalogType, catalogId);
        exerciseRecordHttp = new ExerciseRecordHttp(this, this);
        initView();
        // initTime starts the chronometer right away, so the clock runs while the detail request
        // and any dialogs are pending.
        initTime();
        initPopupWindow();
        PowerManager powerManager = (PowerManager) getSystemService(POWER_SERVICE);
        // The lock is only created here; onResume, which follows onCreate, acquires it.
        mWakeLock = powerManager.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, "My Tag");
    }

    @Override
    protected void onResume() {
        super.onResume();
        mWakeLock.acquire();
        // shouldResum is false on the first resume, so first playback comes from initData or the
        // guest dialog, not from here.
        if (shouldResum && listenPlayer != null) {
            listenPlayer.play();
        }
    }

    @Override
    public void onRequestSuccess(int requestCode) {
        super.onRequestSuccess(requestCode);
        try {
            // Only request code 0 (the exercise detail) is handled; other codes pass through with
            // nothing done.
            if (requestCode == 0) {
                exerciseBean = hearingsExerciseHttp.getHearingsExerciseBean();
                questionListBeanList = exerciseBean.getHearingsExerciseQuestionListBeanList();
                //todo 如果用户是登录的,查询该用户是否做过
                if (LoginUtil.checkLogin()) {
                    // A report takes precedence and moves the user to the report screen; otherwise
                    // a saved history prompts continue or redo; otherwise the exercise starts
                    // fresh. If the bean or a flag is null, the exception lands in the catch and
                    // shows the load-failure toast.
                    if (exerciseBean.getHasReport().equals("1")) {
                        Intent intent = new Intent(this, HearingExerciseReportActivity.class);
                        intent.putExtra("exerciseBean", exerciseBean);
                        startActivity(intent);
                        finish();
                    } else if (exerciseBean.getHasHistory().equals("1")) {
                        // todo　已经做过，弹出对话框
                        closeSelfDialog = new CloseSelfDialog(this);
                        closeSelfDialog.setTitle("");
                        closeSelfDialog.setMessage("此题目尚未提交答题卡，是否继续练习？");
                        // Continue keeps the saved answers by setting G0ON before initData runs;
                        // the redo button below clears G0ON so initData blanks every answer.
                        closeSelfDialog.setYesOnclickListener("继续", new CloseSelfDialog.onYesOnclickListener() {
                            @Override
                            public void onYesClick() {
                                // todo 判断该引用是什么方式退出这时候进入是什么方式呢?
                                G0ON = true;
                                initData();
                                closeSelfDialog.dismiss();
                            }
                        });
                        closeSelfDialog.setNoOnclickListener("重新做", new CloseSelfDialog.onNoOnclickListener() {
                            @Override
                            public void onNoClick() {
                                G0ON = false;
                                initData();
                                closeSelfDialog.dismiss();
                            }
                        });
                        closeSelfDialog.show();
                    } else {
                        initData();
                    }
                } else {
                    // Guests get a dialog offering login, whose two buttons then follow the same
                    // report, history or fresh-start branching.
                    showDialog02();
                }
            }
        } catch (Exception e) {
            Toast.makeText(this, "加载失败", Toast.LENGTH_SHORT).show();
        }
    }

    public void initData() {
        try {
            // For each question index i, this clears its answer unless continuing, adds a fragment
            // created with i and records its collect flag under key i. With three questions, the
            // fragments are 0 to 2 and the map gets keys "0", "1" and "2".
            for (int i = 0; i < questionListBeanList.size(); i++) {
                if (!G0ON) {
                    questionListBeanList.get(i).setOptAnswer("");
                }
                // todo 默认去创建选择的碎片(单选与多选)
                hearingExerciseSelectFragmentList.add(HearingExerciseSelectFragment.newInstance(i));
                mapIsCollect.put(i + "", exerciseBean.getHearingsExerciseQuestionListBeanList().get(i).getIsCollect());
            }
            // todo 标题
            tv_hearing_exercise_title.setText(exerciseBean.getTitle());
            // Audio starts here only for logged-in users; for guests the cancel handler of
            // showDialog02 runs the same toggle. The toggle pauses if the button is selected,
            // loads the URL on the first play, and otherwise resumes.
            if (LoginUtil.checkLogin()) {
                if (exerciseBean.getAudioUrl() != null) {
                    if (ivPlayAndPause.isSelected()) {
                        ivPlayAndPause.setSelected(false);
                        listenPlayer.pause();
                    } else {
                        if (!isPlay) {
                            ivPlayAndPause.setSelected(true);
                            // 播放网络音乐
                            listenPlayer.playUrl(exerciseBean.getAudioUrl());
                            Log.i("json", "正在播放网络音乐.....");
                            isPlay = true;
                        } else {
                            ivPlayAndPause.setSelected(true);
                            listenPlayer.play();
                        }
                    }
                }
            }
            // todo 播放进度
            listenPlayer.setOnMusicPlayListener(new Player.OnMusicPlayListener() {
                @Override
                public void onMusicComplete() {
                    ivPlayAndPause.setSelected(false);
                }

                @Override
                public void onMusicPrepared() {
                    tv_finish_time.setText("/" + DateUtil.formateTimerMinAndSec(listenPlayer.getMusicDuration()));
                }

                @Override
                public void onMusicPlaying(long currentTime) {
                    tv_now_time.setText(DateUtil.formateTimerMinAndSec(currentTime));
                    mLyricLoadHelper.notifyTime(currentTime);
                    ivPlayAndPause.setSelected(true);
                }

                @Override
                public void onProgressChanged(String progressTime) {
                    tv_now_time.setText(progressTime);
                }
            });
            // The adapter wraps the fragment list filled by the loop above, so it has to be built
            // after that loop.
            initMyViewPagerAdapter();
            vp_hearing_exercise.setAdapter(hearingExercisesViewPagerAdapter);
            // todo 控件监听
            vp_hearing_exercise.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    vpPosition = position;
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
            // 在最后一题继续左滑时打开答题卡
            vp_hearing_exercise.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    boolean b = false;
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_MOVE:
                            // startX is read from the pager itself, not from this listener's own
                            // startX field.
                            vpstartX = vp_hearing_exercise.startX;
                            moveX = event.getX() - startX;
                            // Opening needs all three: the last page is showing, the sheet is not
                            // already open for this drag, and the pager's recorded start x is at
                            // least 200.
                            if (vp_hearing_exercise.getCurrentItem() == hearingExercisesViewPagerAdapter.getCount() - 1) {
                                if (!isOpen) {
                                    if (vpstartX >= 200) {
                                        Intent intent = new Intent(HearingExerciseActivity.this, AnswerSheetActivity.class);
                                        // The chronometer stops while the sheet is open; request
                                        // code 200 makes onActivityResult start it again on
                                        // return.
                                        cm_doExercise_time.stop();
                                        intent.putExtra("optionId", (Serializable) optionIdBeanList);
                                        intent.putExtra("lastTime", cm_doExercise_time.getText().toString());
                                        intent.putExtra("trainingId", exerciseBean.getId());
                                        intent.putExtra("questionSaveBeanList", (Serializable) questionListBeanList);
                                        startActivityForResult(intent, 200);
                                        isOpen = true;
                                        // Returning true consumes the move event that opened the
                                        // sheet; every other event returns false and reaches the
                                        // pager as usual.
                                        b = true;
                                    }
                                }
                            }
                            break;
                    }
                    return b;
                }
            });
        } catch (Exception e) {

        }
    }

    private void initMyViewPagerAdapter() {
        // todo 试图适配器
        hearingExercisesViewPagerAdapter = new HearingExercisesViewPagerAdapter(getSupportFragmentManager(), hearingExerciseSelectFragmentList);
        // Keeps up to 50 pages on each side of the current one alive, so question fragments and
        // their selections are not destroyed while swiping.
        vp_hearing_exercise.setOffscreenPageLimit(50);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs again when returning from the answer sheet, so a later swipe past the last page can
        // reopen it.
        isOpen = false;
    }

    public void initView() {
        // todo 顶部
        iv_hearing_excrcise_back = (ImageView) findViewById(R.id.iv_hearing_excrcise_back);
        cm_doExercise_time = (Chronometer) findViewById(R.id.cm_doExercise_time);
        iv_hearing_catalog = (ImageView) findViewById(R.id.iv_hearing_catalog);
        iv_hearing_da_an = (ImageView) findViewById(R.id.iv_hearing_da_an);
        iv_hearing_more = (ImageView) findViewById(R.id.iv_hearing_more);
        tv_hearing_exercise_title = (TextView) findViewById(R.id.tv_hearing_exercise_title);
        //todo 底层
        sk_hearing_jin_du = (SeekBar) findViewById(R.id.sk_hearing_jin_du);
        tv_now_time = (TextView) findViewById(R.id.tv_now_time);
        tv_finish_time = (TextView) findViewById(R.id.tv_finish_time);
        //todo 底部碎片滚动视图
        vp_hearing_exercise = (MyViewPager2) findViewById(R.id.vp_hearing_exercise);
        //todo 播放和暂停按钮
        ivPlayAndPause = (ImageView) findViewById(R.id.ivPlayAndPause);
        // The player is bound to the progress seek bar and built here, before any code in initData
        // or the lifecycle methods calls it.
        listenPlayer = new Player(sk_hearing_jin_du);
        mLyricLoadHelper = new LyricLoadHelper();
    }

    private void showDialog01() {
        selfDialog = new CloseSelfDialog(this);
        selfDialog.setTitle("是否保存？");
        selfDialog.setMessage("退出练习后，未做完的题会保留在做题历史中哦");
        //todo 确定的回调接口
        selfDialog.setYesOnclickListener("确定", new CloseSelfDialog.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                // The clock stops before its text is read, so the converted value matches the time
                // shown.
                cm_doExercise_time.stop();
                transform(cm_doExercise_time.getText().toString());
                // The list stays null until the detail response has been handled, so leaving
                // before then just closes the screen with nothing to send.
                if (questionListBeanList == null) {
                    selfDialog.dismiss();
                    finish();
                    return;
                }
                map = new HashMap<>();
                // Each question contributes its id and current answer, and the map is sent as a
                // record of type "1" for this exercise before the screen closes.
                for (int i = 0; i < questionListBeanList.size(); i++) {
                    String id = questionListBeanList.get(i).getId();
                    String optionId = questionListBeanList.get(i).getOptAnswer();
                    map.put(id, optionId);
                }
                exerciseRecordHttp.requestRecordContent("1", exerciseBean.getId(), map);
                selfDialog.dismiss();
                finish();
            }
        });
        selfDialog.setNoOnclickListener("取消", new CloseSelfDialog.onNoOnclickListener() {
            @Override
            public void onNoClick() {
                selfDialog.dismiss();
            }
        });
        //todo 显示Dialog
        selfDialog.show();
    }


    private void showDialog02() {
        selfDialog = new CloseSelfDialog(this);
        selfDialog.setTitle("");
        selfDialog.setMessage("亲尚未登录，所有数据不会被保存哦~");
        selfDialog.setYesOnclickListener("登录", new CloseSelfDialog.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                // The return value of this login check is not used, so the branching below runs in
                // either case.
                LoginUtil.checkLogin(HearingExerciseActivity.this, true);
                if (exerciseBean.getHasReport().equals("1")) {
                    Intent intent = new Intent(HearingExerciseActivity.this, HearingExerciseReportActivity.class);
                    intent.putExtra("exerciseBean", exerciseBean);
                    startActivity(intent);
                    finish();
                } else if (exerciseBean.getHasHistory().equals("1")) {
                    // todo　已经做过，弹出对话框
                    closeSelfDialog = new CloseSelfDialog(HearingExerciseActivity.this);
                    closeSelfDialog.setTitle("");
                    closeSelfDialog.setMessage("此题目尚未提交答题卡，是否继续练习？");
                    closeSelfDialog.setYesOnclickListener("继续", new CloseSelfDialog.onYesOnclickListener() {
                        @Override
                        public void onYesClick() {
                            // todo 判断该引用是什么方式退出这时候进入是什么方式呢?
                            G0ON = true;
                            initData();
                            closeSelfDialog.dismiss();
                        }
                    });
                    closeSelfDialog.setNoOnclickListener("重新做", new CloseSelfDialog.onNoOnclickListener() {
                        @Override
                        public void onNoClick() {
                            G0ON = false;
                            initData();
                            closeSelfDialog.dismiss();
                        }
                    });
                    closeSelfDialog.show();
                } else {
                    initData();
                }
                selfDialog.dismiss();
            }
        });
        selfDialog.setNoOnclickListener("取消", new CloseSelfDialog.onNoOnclickListener() {
            @Override
            public void onNoClick() {
                if (exerciseBean.getHasReport().equals("1")) {
                    Intent intent = new Intent(HearingExerciseActivity.this, HearingExerciseReportActivity.class);
                    intent.putExtra("exerciseBean", exerciseBean);
                    startActivity(intent);
                    finish();
                } else if (exerciseBean.getHasHistory().equals("1")) {
                    // todo　已经做过，弹出对话框
                    closeSelfDialog = new CloseSelfDialog(HearingExerciseActivity.this);
                    closeSelfDialog.setTitle("");
                    closeSelfDialog.setMessage("此题目尚未提交答题卡，是否继续练习？");
                    closeSelfDialog.setYesOnclickListener("继续", new CloseSelfDialog.onYesOnclickListener() {
                        @Override
                        public void onYesClick() {
                            // todo 判断该引用是什么方式退出这时候进入是什么方式呢?
                            G0ON = true;
                            initData();
                            closeSelfDialog.dismiss();
                        }
                    });
                    closeSelfDialog.setNoOnclickListener("重新做", new CloseSelfDialog.onNoOnclickListener() {
                        @Override
                        public void onNoClick() {
                            G0ON = false;
                            initData();
                            closeSelfDialog.dismiss();
                        }
                    });
                    closeSelfDialog.show();
                } else {
                    initData();
                }
                selfDialog.dismiss();
                // The cancel path starts audio itself because initData plays only for logged-in
                // users.
                if (exerciseBean.getAudioUrl() != null) {
                    if (ivPlayAndPause.isSelected()) {
                        ivPlayAndPause.setSelected(false);
                        listenPlayer.pause();
                    } else {
                        if (!isPlay) {
                            ivPlayAndPause.setSelected(true);
                            // 播放网络音乐
                            listenPlayer.playUrl(exerciseBean.getAudioUrl());
                            Log.i("json", "正在播放网络音乐.....");
                            isPlay = true;
                        } else {
                            ivPlayAndPause.setSelected(true);
                            listenPlayer.play();
                        }
                    }
                }
            }
        });
        //todo 显示Dialog
        selfDialog.show();
    }

    public void onClick1(final View view) {
        // Back from the toolbar matches onBackPressed: logged-in users get the save dialog, guests
        // leave at once.
        if (view == iv_hearing_excrcise_back) {
            if (LoginUtil.checkLogin()) {
                showDialog01();
            } else {
                finish();
            }
        }
        if (view == iv_hearing_catalog) {
            try {
                // Logged-in users have their answers recorded before the catalog opens; both paths
                // start CatalogActivity with request code 8, which onActivityResult answers by
                // relaunching this activity.
                if (LoginUtil.checkLogin()) {
                    map = new HashMap<>();
                    for (int i = 0; i < questionListBeanList.size(); i++) {
                        String id = questionListBeanList.get(i).getId();
                        String optionId = questionListBeanList.get(i).getOptAnswer();
                        map.put(id, optionId);
                    }
                    ExerciseRecordHttp exerciseRecordHttp = new ExerciseRecordHttp(this, this);
                    exerciseRecordHttp.requestRecordContent("1", exerciseBean.getId(), map);
                    Intent intent = new Intent(this, CatalogActivity.class);
                    intent.putExtra("newcatalogId", exerciseBean.getTypeId());
                    startActivityForResult(intent, 8);
                } else {
                    Intent intent = new Intent(this, CatalogActivity.class);
                    intent.putExtra("newcatalogId", exerciseBean.getTypeId());
                    startActivityForResult(intent, 8);
                }
            } catch (Exception e) {

            }
        }
        if (view == iv_hearing_da_an) {
            try {
                // Request code 1 pairs with result code 2 in onActivityResult, which jumps the
                // pager to the chosen question; unlike the swipe path, this path leaves the
                // chronometer running.
                Intent intent = new Intent(this, AnswerSheetActivity.class);
                intent.putExtra("questionSaveBeanList", (Serializable) questionListBeanList);
                intent.putExtra("trainingId", exerciseBean.getId());
                intent.putExtra("optionId", (Serializable) optionIdBeanList);
                intent.putExtra("lastTime", cm_doExercise_time.getText().toString());
                startActivityForResult(intent, 1);
            } catch (Exception e) {

            }
        }
        if (view == iv_hearing_more) {
            if (!popupWindow.isShowing()) {
                // The collect label is refreshed for the current page each time before the menu
                // shows, since the page may have changed since the last time.
                initCollectState();
                popupWindow.showAsDropDown(iv_hearing_more, iv_hearing_more.getLayoutParams().width / 2, 0);
            } else {
                popupWindow.dismiss();
            }
        }
        if (view == ivPlayAndPause) {
            try {
                if (exerciseBean.getAudioUrl() != null) {
                    if (ivPlayAndPause.isSelected()) {
                        ivPlayAndPause.setSelected(false);
                        listenPlayer.pause();
                    } else {
                        if (!isPlay) {
                            ivPlayAndPause.setSelected(true);
                            // 播放网络音乐
                            listenPlayer.playUrl(exerciseBean.getAudioUrl());
                            Log.i("json", "正在播放网络音乐.....");
                            isPlay = true;
                        } else {
                            ivPlayAndPause.setSelected(true);
                            listenPlayer.play();
                        }
                    }
                }
            } catch (Exception e) {

            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The selected state has to be read before it is cleared on the next line, or onResume
        // would never restart playback.
        shouldResum = ivPlayAndPause.isSelected();
        ivPlayAndPause.setSelected(false);
        // Audio pauses whenever the screen leaves the foreground, and the flag lets onResume
        // restart it if it was playing.
        listenPlayer.pause();
        // Balances the acquire in onResume.
        mWakeLock.release();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A newer instance started from onActivityResult may already have replaced the reference
        // before this one is destroyed.
        if (instance == this) {
            instance = null;
        }
        listenPlayer.pause();
        listenPlayer.stop();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        try {
            switch (v.getId()) {
                // Both menu rows call back here through setOnClickListener(this) in
                // initPopupWindowView.
                case R.id.rl_collect://收藏和取消收藏
                    if (LoginUtil.checkLogin(this, true)) {
                        // If initData has not filled the map yet, get returns null and the outer
                        // catch ends the handler before the menu is dismissed.
                        if (mapIsCollect.get(vpPosition + "").equals("0")) {
                            // todo 收藏
                            mapIsCollect.put(vpPosition + "", "1");
                            ExerciseCollectHttp exerciseCollectHttp = new ExerciseCollectHttp(this, this);
                            exerciseCollectHttp.collectOrCancleRequst("1", exerciseBean.getId(), exerciseBean.getHearingsExerciseQuestionListBeanList().get(vpPosition).getId(), exerciseBean.getHearingsExerciseQuestionListBeanList().get(vpPosition).getOptAnswer(), "1");
                            ToastUtilExercise.shortShow("收藏成功", R.drawable.collected);
                        } else if (mapIsCollect.get(vpPosition + "").equals("1")) {
                            // todo 取消收藏
                            mapIsCollect.put(vpPosition + "", "0");
                            ExerciseCollectHttp exerciseCollectHttp = new ExerciseCollectHttp(this, this);
                            exerciseCollectHttp.collectOrCancleRequst("1", exerciseBean.getId(), exerciseBean.getHearingsExerciseQuestionListBeanList().get(vpPosition).getId(), exerciseBean.getHearingsExerciseQuestionListBeanList().get(vpPosition).getOptAnswer(), "0");
                            ToastUtilExercise.shortShow("取消收藏", R.drawable.collect);
                        }
                    }
                    popupWindow.dismiss();
                    break;
                // Audio pauses while the correction dialog is open, and either of its buttons
                // resumes playback.
                case R.id.rl_jiu_cuo://纠错
                    hearingJiuCuoSelfDialog = new HearingJiuCuoSelfDialog(this);
                    //todo 确定的回调接口
                    hearingJiuCuoSelfDialog.setYesOnclickListener("确定", new HearingJiuCuoSelfDialog.onYesOnclickListener() {
                        @Override
                        public void onYesClick(String option, String srt) {
                            try {
                                listenPlayer.play();
                                ivPlayAndPause.setSelected(true);
                                if (LoginUtil.checkLogin(HearingExerciseActivity.this, true)) {
                                    // An empty error type only shows a prompt; otherwise a
                                    // correction of type "1" is sent for this exercise with the
                                    // chosen type and text.
                                    if (option.equals("")) {
                                        Toast.makeText(HearingExerciseActivity.this, "请选择错误类型", Toast.LENGTH_SHORT).show();
                                    } else {
                                        CorrectionErrorHttp correctionErrorHttp = new CorrectionErrorHttp(HearingExerciseActivity.this, HearingExerciseActivity.this);
                                        correctionErrorHttp.correctionRequest("1", exerciseBean.getId(), option, srt);
                                        Toast.makeText(HearingExerciseActivity.this, "纠错成功", Toast.LENGTH_SHORT).show();
                                    }
                                }
                                hearingJiuCuoSelfDialog.dismiss();
                            } catch (Exception e) {

                            }
                        }
                    });
                    hearingJiuCuoSelfDialog.setNoOnclickListener("取消", new HearingJiuCuoSelfDialog.onNoOnclickListener() {
                        @Override
                        public void onNoClick() {
                            try {
                                hearingJiuCuoSelfDialog.dismiss();
                                listenPlayer.play();
                                ivPlayAndPause.setSelected(true);
                            } catch (Exception e) {

                            }
                        }
                    });
                    //todo 显示Dialog
                    hearingJiuCuoSelfDialog.show();
                    if (listenPlayer != null) {
                        listenPlayer.pause();
                        ivPlayAndPause.setSelected(false);
                    }
                    popupWindow.dismiss();
                    break;
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void onBackPressed() {
        // The system back key follows the same rule as the toolbar back icon.
        if (LoginUtil.checkLogin()) {
            showDialog01();
        } else {
            finish();
        }
    }

    /**
     * Posts the detail query and keeps the parsed result for the activity; as an inner class, the
     * activity can call its private getter.
     */
    public class HearingsExerciseHttp extends HttpRequest {

        private HearingsExerciseBean hearingsExerciseBean;

        private HearingsExerciseBean getHearingsExerciseBean() {
            return hearingsExerciseBean;
        }

        public HearingsExerciseHttp(Context context, INetResult iNetResult) {
            super(context, iNetResult);
        }

        //todo 获取听力练习内容
        public void requestExerciseContent(String catalogType, String catalogId) {
            RequestParams params = new RequestParams();
            params.put("act", "sqListeningDetail");
            params.put("section", AppHolder.getInstance().getLevelType());
            if (LoginUtil.checkLogin()) {
                params.put("userId", AppHolder.getInstance().getUser().getId());
            } else {
                // Guests send an empty user id, so only a logged-in request can carry report or
                // history flags for a user.
                params.put("userId", "");
            }
            params.put("catalogType", catalogType);
            params.put("catalogId", catalogId);
            // Request code 0 is the code the activity's onRequestSuccess checks for.
            postRequest("http://api.example/phoneMobile.do", params, 0);
        }

        @Override
        public void onRequestSuccess(JSONObject jsonObject, int requestCode) throws IOException {
            Gson gson = new Gson();
            if (requestCode == 0) {
                try {
                    // The "dataMap" field arrives as a JSON string and is parsed into the bean
                    // with Gson; if the field is missing, the JSONException is printed and the
                    // bean keeps its previous value.
                    hearingsExerciseBean = gson.fromJson(jsonObject.getString("dataMap"), new TypeToken<HearingsExerciseBean>() {
                    }.getType());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void initPopupWindow() {
        initPopupWindowView();
        popupWindow = new PopupWindow(mPopupWindowView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置可以点击
        popupWindow.setFocusable(true);
        // With focus, outside touches and a background drawable set, a tap outside the menu
        // dismisses it.
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.update();
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });
    }

    private void initPopupWindowView() {
        // Inflated once and reused for every showing, so initCollectState can look up its views at
        // any time.
        mPopupWindowView = LayoutInflater.from(this).inflate(R.layout.layout_hearing_menu, null);
        //收藏按钮
        AutoRelativeLayout rl_collect = (AutoRelativeLayout) mPopupWindowView.findViewById(R.id.rl_collect);
        rl_collect.setOnClickListener(this);
        //纠错按钮
        AutoRelativeLayout rl_jiu_cuo = (AutoRelativeLayout) mPopupWindowView.findViewById(R.id.rl_jiu_cuo);
        rl_jiu_cuo.setOnClickListener(this);
    }

    //todo 设置收藏与取消收藏的状态图
    private void initCollectState() {
        try {
            ImageView iv_collect = (ImageView) mPopupWindowView.findViewById(R.id.iv_collect);
            TextView tv_collect = (TextView) mPopupWindowView.findViewById(R.id.tv_collect);
            // Only "0" shows the collect label; any other value, "1" included, shows the cancel
            // label.
            if (mapIsCollect.get(vpPosition + "").equals("0")) {
                iv_collect.setImageResource(R.drawable.collection_menu);
                tv_collect.setText("收藏");
            } else {
                iv_collect.setImageResource(R.drawable.collected);
                tv_collect.setText("取消收藏");
            }
        } catch (Exception e) {

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 200 comes only from the swipe path, which stopped the chronometer, so it restarts
        // whatever the result code was.
        if (requestCode == 200) {
            cm_doExercise_time.start();
        }
        if (resultCode == 2) {
            if (requestCode == 1) {
                // The sheet returns the chosen index under "selectposition"; if it is missing, -1
                // is passed to the pager.
                vp_hearing_exercise.setCurrentItem(data.getIntExtra("selectposition", -1));
            }
        }
        if (requestCode == 8 && resultCode == 8) {
            String catalogType = data.getStringExtra("catalogType");
            String typeId = data.getStringExtra("typeId");
            Intent intent = new Intent(this, HearingExerciseActivity.class);
            intent.putExtra("typeId", typeId);
            intent.putExtra("catalogType", catalogType);
            // The catalog id to send forward comes from this intent's own "newcatalogId" extra if
            // there is one, or else from newcatalogId (the "typeId" extra) cut to its first six
            // characters. For example, "12345678" becomes "123456".
            if (getIntent().getStringExtra("newcatalogId") != null) {
                intent.putExtra("newcatalogId", getIntent().getStringExtra("newcatalogId"));
            } else {
                if (newcatalogId.length() > 6) {
                    intent.putExtra("newcatalogId", newcatalogId.substring(0, 6));
                } else {
                    intent.putExtra("newcatalogId", newcatalogId);
                }
            }
            startActivity(intent);
            // Finishing after the start swaps this screen for the new exercise, so the new
            // instance replaces this one.
            finish();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    private void initTime() {
        // todo 当初始为0的时候
        if (lastTimeBack == 0) {
            cm_doExercise_time.setBase(SystemClock.elapsedRealtime());
            int h = (int) ((SystemClock.elapsedRealtime() - cm_doExercise_time.getBase()) / 1000 / 60);
            cm_doExercise_time.start();
        }
        // todo 当大于0时候
        if (lastTimeBack > 0) {
            // Shifting the base back by lastTimeBack seconds makes the display start there; for
            // example, 90 starts it at 01:30.
            cm_doExercise_time.setBase(SystemClock.elapsedRealtime() - lastTimeBack * 1000);
            int h = (int) ((SystemClock.elapsedRealtime() - cm_doExercise_time.getBase()) / 1000 / 60);
            cm_doExercise_time.start();
        }
    }

    /**
     * Converts the chronometer's "MM:SS" text to total seconds, e.g. "12:34" gives 12 * 60 + 34 =
     * 754, with hours in front once past an hour: "1:02:03" gives 3723.
     */
    public long transform(String currentstopTime) {
        // todo 将计时器的"分:秒"文本转换成总秒数
        String[] temp = currentstopTime.split(":");
        long allSeconds = 0;
        for (String part : temp) {
            // Each part multiplies the running total by 60 before being added; a part that is not
            // numeric makes Long.valueOf throw NumberFormatException.
            allSeconds = allSeconds * 60 + Long.valueOf(part);
        }
        return allSeconds;
    }
}
