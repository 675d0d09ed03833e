/*
 * Runs the listening part of an exam. It turns a paper's questions, loaded from the local Realm
 * store or from the wrong-book service, into one pager page per question item. It plays each
 * question's audio through a remote music player service and can time the attempt. initData fills
 * the lists questions, mTitles, mFragments and mPosition, then fillData shows the chosen
 * question's section text. Playback commands go out through musicAction, and player state comes
 * back as MusicEvent posts that drive isPlay, the play button and the seek bar. In answer modes,
 * submitting builds an ExamReportRequest from mAnswer and opens the report screen; onDestroy
 * undoes the EventBus registration made in onCreate, stops playback, cancels the timer and closes
 * Realm.
 */
package britetec.com.xinghuo_daying.ui.assorted.exam;

import android.os.Bundle;
import android.os.Environment;
import android.os.RemoteException;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.SeekBar;

import com.prinoro.apt.Extra;

import io.realm.Realm;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import britetec.com.xinghuo_daying.ApiFactory;
import britetec.com.xinghuo_daying.IMusicPlayer;
import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.TRouter;
import britetec.com.xinghuo_daying.base.App;
import britetec.com.xinghuo_daying.base.DataBindingActivity;
import britetec.com.xinghuo_daying.databinding.ActivityExamListenBinding;
import britetec.com.xinghuo_daying.model.Exam;
import britetec.com.xinghuo_daying.model.ExamQuestion;
import britetec.com.xinghuo_daying.model.ExamQuestionItem;
import britetec.com.xinghuo_daying.model.ExamReportRequest;
import britetec.com.xinghuo_daying.model.ExamReportRequestItem;
import britetec.com.xinghuo_daying.model.ExamReportRequestQuestion;
import britetec.com.xinghuo_daying.model.ExamReportResponse;
import britetec.com.xinghuo_daying.model.ExamStructure;
import britetec.com.xinghuo_daying.model.MusicEvent;
import britetec.com.xinghuo_daying.model.MusicModel;
import britetec.com.xinghuo_daying.ui.assorted.translation.adapter.DetailPagerAdapter;
import britetec.com.xinghuo_daying.ui.music.MusicService;
import britetec.com.xinghuo_daying.utils.DateUtil;
import britetec.com.xinghuo_daying.utils.ErrorFormat;
import britetec.com.xinghuo_daying.utils.GsonUtils;
import britetec.com.xinghuo_daying.utils.RealmOperationHelper;
import britetec.com.xinghuo_daying.utils.ToastUtil;
import britetec.com.xinghuo_daying.widget.CustomAlertDialog;

public class ExamListenActivity extends DataBindingActivity<ActivityExamListenBinding> {

    /**
     * Modes 0 and 3 answer the exam, with the timing prompt, exit confirmation, submit bar and
     * answer pages. Modes 3 and 4 load questions from the wrong-book service instead of Realm. Any
     * other mode shows analysis pages.
     */
    @Extra("type")
    public int type;
    /**
     * Either a bare paper id or the packed "cId,paperId,examName" form; initData replaces it with
     * the paper id part.
     */
    @Extra("id")
    public String paperId;
    /**
     * Index into questions of the question whose text is shown and whose audio initPlayer loads;
     * only fillData sets it.
     */
    private int qPosition;
    /**
     * Set when the timing prompt is first shown, so onResume prompts only once per activity
     * instance.
     */
    private boolean isShow;
    /**
     * Chosen option id keyed by question item id; reportRequest counts its entries as answered and
     * looks up every item in it.
     */
    public HashMap<String, String> mAnswer;
    /**
     * One page per question item, in the same order as the item ids in mPosition.
     */
    private List<Fragment> mFragments;
    /**
     * Page last handled by onPageSelected, used to tell forward from backward moves and as the
     * base for next().
     */
    private int currentPosition;
    /**
     * Grows in step with mTitles, one entry each per included question, so one index picks both a
     * question and its section title.
     */
    private List<ExamQuestion> questions;
    private DetailPagerAdapter mAdapter;
    private CustomAlertDialog timerDialog, submitDialog, exitDialog;
    private List<String> mTitles;
    private List<String> mPosition;
    private Exam mExam;
    /**
     * Paper structure id, taken from the packed id or set by formatData from the level-1 type-1
     * structure.
     */
    private String cId;
    private boolean isPlay;
    /**
     * Track length from the latest progress event, used to turn a seek-bar fraction into a seek
     * position.
     */
    private int totalTime;
    private Timer timer;
    private TimerTask timerTask;
    /**
     * Folder name under SparkDownload for downloaded audio, from the packed id or the Realm exam's
     * name.
     */
    private String examName;
    /**
     * Created empty in initData and handed to the report screen as "caption".
     */
    public HashMap<String, String> mCaption;
    private IMusicPlayer mMusicPlayerService;
    /**
     * Opened only on the Realm path of initData, which is why onDestroy checks it for null.
     */
    private Realm mRealm;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lets getEvent receive MusicEvent posts; onDestroy unregisters.
        EventBus.getDefault().register(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_exam_listen;
    }

    @Override
    public void initView() {
        mMusicPlayerService = App.getAppContext().getMusicPlayerService();
        mViewBinding.tlExamListen.setTitle("听力");
        // In answer modes the toolbar exit asks for confirmation first, the same as onBackPressed.
        mViewBinding.tlExamListen.setExit((v) -> {
            if (type == 0 || type == 3) {
                showExitDialog();
            } else {
                ExamListenActivity.this.finish();
            }
        });
        // The timer starts ticking at once, but baseTime only moves while the clock icon is
        // selected.
        initTimer();
        initEvent();
    }

    /**
     * Schedules one task every second after a one-second delay, creating the Timer and task only
     * once. The task moves to the UI thread because TimerTask runs on the Timer's own thread.
     * Selecting or clearing ivClock pauses or resumes the count without rescheduling: five ticks
     * while selected move baseTime from 0 to 5000.
     */
    private void initTimer() {
        if (timer == null)
            timer = new Timer();

        if (timerTask == null)
            timerTask = new TimerTask() {
                @Override
                public void run() {
                    runOnUiThread(() -> {
                        if (mViewBinding.ivClock.isSelected()) {
                            baseTime = baseTime + 1000;
                            mViewBinding.tvRightText.setText(DateUtil.formateTimer(baseTime));
                        }
                    });
                }
            };
        timer.schedule(timerTask, 1000, 1000);
    }

    /**
     * Prefers a downloaded copy at <external storage>/SparkDownload/<examName>/<question id>.mp3
     * and falls back to the question's audioUrl. The model goes out as JSON with
     * MUSIC_ACTION_PREPARE for the question at qPosition.
     */
    private void initPlayer() {
        MusicModel musicModel = new MusicModel();
        File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/SparkDownload/" + examName + "/" + questions.get(qPosition).realmGet$id() + ".mp3");
        musicModel.audioUrl = file.exists() ? file.getAbsolutePath() : questions.get(qPosition).realmGet$audioUrl();
        musicModel.type = 0;
        musicAction(MusicService.MUSIC_ACTION_PREPARE, GsonUtils.getGson().toJson(musicModel));
    }

    /**
     * Forwards a command code and its string argument to the player service. A RemoteException
     * from the cross-process call is only logged, so a failed command changes nothing on screen.
     */
    public void musicAction(int param0, String param1) {
        try {
            mMusicPlayerService.action(param0, param1);
        } catch (RemoteException e) {
            Log.e("MusicService", "musicAction: " + e.toString());
        }
    }

    private void initEvent() {
        // The clock icon toggles counting through startTimer.
        mViewBinding.setClock((v) -> startTimer());
        mViewBinding.tvJiaojuan.setOnClickListener((v) -> {
            showSubmitDialog();
        });

        mViewBinding.ivPlayAndPause.setOnClickListener((v) -> {
            // isPlay becomes true on event MUSIC_ACTION_PLAY and false on MUSIC_ACTION_STOP. Until
            // the first playback, a tap loads the track instead. While playing, the selected state
            // picks pause (MUSIC_ACTION_PAUSE) or play (MUSIC_ACTION_PLAY).
            if (isPlay) {
                musicAction(mViewBinding.ivPlayAndPause.isSelected() ?
                        MusicService.MUSIC_ACTION_PAUSE : MusicService.MUSIC_ACTION_PLAY, "");
            } else {
                initPlayer();
            }
        });

        mViewBinding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // The submit bar appears only on the last page, and only in answer modes.
                mViewBinding.llJiaojuan.setVisibility(position == mFragments.size() - 1 && (type == 0 || type == 3) ? View.VISIBLE : View.GONE);
                if (type == 0 || type == 3) {
                    // A forward move calls isChangeData on the new page; a backward move or
                    // reselection calls isLast. The cast follows the mode, matching the fragment
                    // class that formatData or formatQuestion chose.
                    if (currentPosition < position) {
                        ((RealExamReadChoiceFragment1) mFragments.get(position)).isChangeData();
                    } else {
                        ((RealExamReadChoiceFragment1) mFragments.get(position)).isLast();
                    }
                } else {
                    if (currentPosition < position) {
                        ((ExamAnalysisFragment) mFragments.get(position)).isChangeData();
                    } else {
                        ((ExamAnalysisFragment) mFragments.get(position)).isLast();
                    }
                }
                // Updated only after the comparison, which needs the previous page.
                currentPosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        mViewBinding.seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Maps the bar fraction onto totalTime. For example, progress 50 of max 100 with
                // totalTime 200000 sends 100000. totalTime is 0 until the first
                // PLAYER_LISTENER_ACTION_NORMAL event, so an earlier seek sends 0.
                musicAction(MusicService.MUSIC_ACTION_SEEK_PLAY, "" + (totalTime * seekBar.getProgress() / seekBar.getMax()));
            }
        });
    }

    /**
     * Flips the clock icon; the timer task reads this state on every tick, so a flip pauses or
     * resumes the count.
     */
    private void startTimer() {
        mViewBinding.ivClock.setSelected(!mViewBinding.ivClock.isSelected());
    }

    /**
     * Elapsed milliseconds shown in tvRightText; only the timer task adds to it.
     */
    long baseTime;

    /**
     * didNum counts the entries in mAnswer, and notDoneNum is the page count minus that: 10 pages
     * with 7 answers give didNum "7" and notDoneNum "3".
     */
    private void reportRequest() {
        // Stopping the clock and timer first freezes the text that useTime is parsed from.
        mViewBinding.ivClock.setSelected(false);
        timer.cancel();
        timerTask.cancel();

        ExamReportRequest examReportRequest = new ExamReportRequest();
        examReportRequest.paperId = paperId;
        examReportRequest.didNum = mAnswer.values().size() + "";
        examReportRequest.paperType = "1";
        // Used time comes from the displayed clock text, not from baseTime.
        examReportRequest.useTime = DateUtil.getTimeFromStr(mViewBinding.tvRightText.getText().toString()) + "";
        examReportRequest.totalNum = mFragments.size() + "";
        examReportRequest.notDoneNum = (mFragments.size() - mAnswer.values().size()) + "";

        ArrayList<ExamReportRequestQuestion> questionList = new ArrayList<>();
        for (ExamQuestion examQuestion : questions) {
            ExamReportRequestQuestion examReportRequestQuestion = new ExamReportRequestQuestion();
            examReportRequestQuestion.id = examQuestion.realmGet$id();

            examReportRequest.paperStructureId = cId;
            examReportRequestQuestion.structureId = examQuestion.realmGet$structureId();
            examReportRequestQuestion.structureAlias = examQuestion.realmGet$structureAlias();
            ArrayList<ExamReportRequestItem> requestItems = new ArrayList<>();
            // A question counts as finished only when every item has an answer: 3 items with 2
            // answered give isFinish "0". Unanswered items still get an entry, with a null
            // userOptionId.
            boolean isFinish = true;
            for (ExamQuestionItem questionItem : examQuestion.getQuestionItemList()) {
                ExamReportRequestItem examReportRequestItem = new ExamReportRequestItem();
                examReportRequestItem.id = questionItem.realmGet$id();
                examReportRequestItem.userOptionId = mAnswer.get(questionItem.realmGet$id());
                requestItems.add(examReportRequestItem);
                if (mAnswer.get(questionItem.realmGet$id()) == null)
                    isFinish = false;
            }
            examReportRequestQuestion.isFinish = isFinish ? "1" : "0";
            examReportRequestQuestion.questionItemList = requestItems;
            questionList.add(examReportRequestQuestion);
        }
        examReportRequest.questionList = questionList;
        submit(examReportRequest);
    }

    /**
     * The error path hides the loading dialog here; on success dataResponse hides it.
     */
    private void submit(ExamReportRequest request) {
        showLoadingDialog();
        ApiFactory.getExamReport(request)
                .subscribe(this::dataResponse, e -> {
                    ToastUtil.show(ErrorFormat.format(e));
                    hindLoadingDialog();
                });
    }

    private void dataResponse(ExamReportResponse examReportBean) {
        hindLoadingDialog();
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("response", examReportBean);
        // Mode 3 re-packs the id into the same comma form that initData splits and sends type "5".
        // Other modes send the bare paperId with type "1".
        params.put("id", type == 3 ? cId + "," + paperId + "," + examName : paperId);
        params.put("type", type == 3 ? "5" : "1");
        params.put("position", mPosition);
        params.put("caption", mCaption);

        TRouter.go("exam_report", params);
        // Closing after routing leaves the report screen in place of this one.
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Prompts at most once per activity instance, and only in answer modes.
        if (!isShow && (type == 0 || type == 3))
            showTimerDialog();
    }

    /**
     * Confirm starts counting through startTimer; cancel leaves the clock off, though the clock
     * icon can still start it later.
     */
    private void showTimerDialog() {
        isShow = true;
        if (timerDialog == null) {
            timerDialog = new CustomAlertDialog(this) {
                @Override
                public void onDialogConfirmClick() {
                    startTimer();
                    dismiss();
                }

                @Override
                public void onDialogCancelClick() {
                    dismiss();
                }
            };
            timerDialog.setTitle("提醒");
            timerDialog.setMessage("是否按照考场规则进入听力计时?");
            timerDialog.setCancel("不计时");
            timerDialog.setConfirm("计时");
        }
        timerDialog.show();
    }

    private void showSubmitDialog() {
        if (submitDialog == null) {
            submitDialog = new CustomAlertDialog(this) {
                @Override
                public void onDialogConfirmClick() {
                    reportRequest();
                    dismiss();
                }

                @Override
                public void onDialogCancelClick() {
                    dismiss();
                }
            };
            submitDialog.setTitle("温馨提示");
            submitDialog.setMessage("是否提交听力部分试卷?");
            submitDialog.setCancel("取消");
            submitDialog.setConfirm("提交");
        }
        submitDialog.show();
    }

    /**
     * The cancel button, labelled to quit, closes the activity; the confirm button keeps the user
     * on the exam.
     */
    private void showExitDialog() {
        if (exitDialog == null) {
            exitDialog = new CustomAlertDialog(this) {
                @Override
                public void onDialogConfirmClick() {
                    dismiss();
                }

                @Override
                public void onDialogCancelClick() {
                    ExamListenActivity.this.finish();
                    dismiss();
                }
            };
            exitDialog.setTitle("温馨提示");
            exitDialog.setMessage("您确定要退出测试吗?");
            exitDialog.setCancel("退出");
            exitDialog.setConfirm("继续答题");
        }
        exitDialog.show();
    }

    public void next() {
        // Moves one page forward, and the page listener then does the bookkeeping for the new
        // page.
        mViewBinding.viewPager.setCurrentItem(currentPosition + 1);
    }

    /**
     * k indexes mTitles and position indexes questions. Stopping running audio means the next play
     * tap loads this question's track through initPlayer, because the STOP event clears isPlay.
     */
    public void fillData(int k, int position) {
        qPosition = position;
        if (isPlay)
            musicAction(MusicService.MUSIC_ACTION_STOP, "");
        mViewBinding.sectionName.setText(mTitles.get(k));
        mViewBinding.sectionContent.setText(Html.fromHtml(questions.get(position).realmGet$content()));
    }

    @Override
    public void initData() {
        questions = new ArrayList<>();
        mFragments = new ArrayList<>();
        mAnswer = new HashMap<>();
        mTitles = new ArrayList<>();
        mPosition = new ArrayList<>();
        mCaption = new HashMap<>();

        // id may arrive as "cId,paperId,examName"
        if (paperId.contains(",")) {
            // Parts 0, 1 and 2 become cId, paperId and examName. With fewer than three parts, get
            // throws IndexOutOfBoundsException.
            List<String> split = Arrays.asList(paperId.split(","));
            paperId = split.get(1);
            cId = split.get(0);
            examName = split.get(2);
        }

        if (type == 3 || type == 4) {
            getWrongBookQuestion();
        } else {
            mRealm = Realm.getDefaultInstance();
            // The first Exam whose id matches paperId supplies the name and the structure tree.
            mExam = RealmOperationHelper.getInstance(mRealm).queryByFieldAll(Exam.class, "id", paperId).get(0);
            examName = mExam.realmGet$name();
            formatData(mExam.realmGet$structureList(), false);
            mAdapter = new DetailPagerAdapter(getSupportFragmentManager(), mFragments);
            mViewBinding.viewPager.setAdapter(mAdapter);
            // Shows the first question's section title and text.
            fillData(0, 0);
        }
    }

    private void getWrongBookQuestion() {
        showLoadingDialog();
        // Success goes to formatQuestion, which hides the loading dialog.
        ApiFactory.getWrongBookQuestion(cId)
                .subscribe(this::formatQuestion, e -> {
                    ToastUtil.show(e.toString());
                    hindLoadingDialog();
                });
    }

    /**
     * Running 1-based item number across all included questions, shared by formatQuestion and
     * formatData and never reset. Each new page gets one more than the page before it.
     */
    int index = 0;

    /**
     * Keeps only questions of type "1", titled with the question's own name, and adds one page per
     * item. Each fragment gets the item number, whether the item comes first, the new question's
     * index in questions (passed twice), and whether indexOf places the item last. A first
     * question with 3 items gives pages 1, 2 and 3 with question index 0.
     */
    public void formatQuestion(List<ExamQuestion> examQuestion) {
        hindLoadingDialog();
        String temp = "";
        for (ExamQuestion question : examQuestion) {
            if (!question.realmGet$name().equals(temp)) {
                temp = question.realmGet$name();
            }
            if (question.realmGet$type().equals("1")) {
                mTitles.add(temp);
                questions.add(question);
                boolean isFirst = true;
                for (ExamQuestionItem item : question.getQuestionItemList()) {
                    index = index + 1;
                    mPosition.add(item.realmGet$id());
                    mFragments.add(type == 3 ? RealExamReadChoiceFragment1.newInstance(item, index, isFirst, questions.size() - 1, questions.size() - 1,
                            question.realmGet$questionItemList().indexOf(item) == (question.realmGet$questionItemList().size() - 1))
                            : ExamAnalysisFragment.newInstance(item.realmGet$analysis(), index, isFirst, questions.size() - 1, questions.size() - 1,
                            question.realmGet$questionItemList().indexOf(item) == (question.realmGet$questionItemList().size() - 1)));
                    isFirst = false;
                }
            }
        }
        mAdapter = new DetailPagerAdapter(getSupportFragmentManager(), mFragments);
        mViewBinding.viewPager.setAdapter(mAdapter);
        fillData(0, 0);
    }

    /**
     * Walks the tree depth first. A non-leaf recurses into its children before the cId check, so a
     * level-1 type-1 structure's id overwrites any cId set inside its subtree, and the last match
     * in the walk wins. Leaves add their type-"1" questions, titled with the leaf's name, building
     * pages as formatQuestion does but choosing answer fragments for mode 0. isSectionB is passed
     * down unchanged.
     */
    public void formatData(List<ExamStructure> structures, boolean isSectionB) {
        for (ExamStructure structure : structures) {
            if (structure.realmGet$isLeaf().equals("0")) {
                formatData(structure.realmGet$children(), isSectionB);
                if (structure.realmGet$level().equals("1") && structure.realmGet$type().equals("1")) {
                    cId = structure.realmGet$id();
                }
            } else {
                for (ExamQuestion question : structure.realmGet$questionList()) {
                    if (question.realmGet$type().equals("1")) {
                        mTitles.add(structure.realmGet$name());
                        questions.add(question);
                        boolean isFirst = true;
                        for (ExamQuestionItem item : question.getQuestionItemList()) {
                            index = index + 1;
                            mPosition.add(item.realmGet$id());
                            mFragments.add(type == 0 ? RealExamReadChoiceFragment1.newInstance(item, index, isFirst, questions.size() - 1, questions.size() - 1,
                                    question.realmGet$questionItemList().indexOf(item) == (question.realmGet$questionItemList().size() - 1))
                                    : ExamAnalysisFragment.newInstance(item.realmGet$analysis(), index, isFirst, questions.size() - 1, questions.size() - 1,
                                    question.realmGet$questionItemList().indexOf(item) == (question.realmGet$questionItemList().size() - 1)));
                            isFirst = false;
                        }
                    }
                }
            }
        }
    }

    /**
     * MAIN thread mode delivers events on the UI thread, so views can be updated directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEvent(MusicEvent event) {
        if (event.type == MusicService.MUSIC_ACTION_PLAY) { // 播放
            isPlay = true;
            mViewBinding.ivPlayAndPause.setSelected(true);
        } else if (event.type == MusicService.MUSIC_ACTION_PAUSE) { // 暂停
            mViewBinding.ivPlayAndPause.setSelected(false);
        } else if (event.type == MusicService.MUSIC_ACTION_STOP) { // 停止
            // A stop resets the time label, progress and button along with isPlay.
            mViewBinding.tvCurrTime.setText("00:00");
            isPlay = false;
            mViewBinding.seekbar.setProgress(0);
            mViewBinding.ivPlayAndPause.setSelected(false);
        } else if (event.type == MusicService.PLAYER_LISTENER_ACTION_BUFFER) { // 二级进度
            // The buffer event's arg1 goes straight to the secondary progress.
            mViewBinding.seekbar.setSecondaryProgress(event.msg.arg1);
        } else if (event.type == MusicService.PLAYER_LISTENER_ACTION_NORMAL) { // 一级进度
            // arg1 is the current position and arg2 the track length. Progress is max*arg1/arg2:
            // max 100, arg1 30000 and arg2 120000 give 25. The duration label and totalTime change
            // only when the length changes.
            mViewBinding.tvCurrTime.setText(DateUtil.formateTimer(event.msg.arg1));
            mViewBinding.seekbar.setProgress(mViewBinding.seekbar.getMax() * event.msg.arg1 / event.msg.arg2);
            if (totalTime != event.msg.arg2) {
                mViewBinding.tvDuration.setText(DateUtil.formateTimer(event.msg.arg2));
                totalTime = event.msg.arg2;
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Answer modes ask before leaving, the same as the toolbar exit.
        if (type == 0 || type == 3)
            showExitDialog();
        else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Stopping playback here keeps audio from running after the screen closes. Cancelling the
        // timer ends its tick thread, and Realm is closed only if initData opened it.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        musicAction(MusicService.MUSIC_ACTION_STOP, "");
        if (timer != null)
            timer.cancel();
        if (mRealm != null)
            mRealm.close();
    }

}
