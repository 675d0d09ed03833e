/*
 * A listening-practice screen that loads a paper's question list through the presenter, picks one
 * question, and shows its items one per ViewPager page while an audio player service plays the
 * question's recording. The presenter calls back into loadListSuccess and then loadDetailSuccess;
 * only after the detail arrives are fragmentList, itemList and answersList built, so they stay
 * null until then. answersList runs parallel to itemList by index, and the ViewPager's current
 * item is the key that ties a page to its answer and its collect flag. Player commands go out
 * through musicAction as integer action codes, and player state comes back as MusicEvent posts on
 * the main thread. The activity registers with EventBus in initData and unregisters in onDestroy.
 */
package britetec.com.xinghuo_daying.ui.sp_hearing.detail;

import android.app.AlertDialog;
import android.content.Intent;
import android.databinding.ObservableBoolean;
import android.os.RemoteException;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.SeekBar;

import com.prinoro.apt.Extra;
import com.prinoro.aspect.Login;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import britetec.com.xinghuo_daying.IMusicPlayer;
import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.TRouter;
import britetec.com.xinghuo_daying.base.App;
import britetec.com.xinghuo_daying.base.BaseActivity;
import britetec.com.xinghuo_daying.databinding.ActivityHearingSpecialBinding;
import britetec.com.xinghuo_daying.model.MusicEvent;
import britetec.com.xinghuo_daying.model.MusicModel;
import britetec.com.xinghuo_daying.model.PostErrorRequest;
import britetec.com.xinghuo_daying.model.SPPostCollect;
import britetec.com.xinghuo_daying.model.SPQuestions;
import britetec.com.xinghuo_daying.model.SPSubmitOptions;
import britetec.com.xinghuo_daying.model.SPSubmitQuestion;
import britetec.com.xinghuo_daying.model.SPSubmitRequest;
import britetec.com.xinghuo_daying.model.SpSubmitResponse;
import britetec.com.xinghuo_daying.model.SpecialDetail;
import britetec.com.xinghuo_daying.model.SpecialOptions;
import britetec.com.xinghuo_daying.model.SpecialQuestionItem;
import britetec.com.xinghuo_daying.ui.login.LoginActivity;
import britetec.com.xinghuo_daying.ui.music.MusicService;
import britetec.com.xinghuo_daying.ui.sp_hearing.adapter.SPHearingPagerAdapter;
import britetec.com.xinghuo_daying.ui.sp_hearing.detail.fragment.SPHearingItemFragment;
import britetec.com.xinghuo_daying.ui.special.answers.AnswersActivity;
import britetec.com.xinghuo_daying.ui.special.list.SPQuestionListActivity;
import britetec.com.xinghuo_daying.ui.special.main.SpecialActivity;
import britetec.com.xinghuo_daying.utils.DateUtil;
import britetec.com.xinghuo_daying.utils.Ext;
import britetec.com.xinghuo_daying.utils.GsonUtils;
import britetec.com.xinghuo_daying.utils.SensorsUtils;
import britetec.com.xinghuo_daying.utils.SpUtil;
import britetec.com.xinghuo_daying.utils.ToastUtil;
import britetec.com.xinghuo_daying.widget.CustomToast;
import britetec.com.xinghuo_daying.widget.PostErrorDialog;
import britetec.com.xinghuo_daying.widget.SPDropDownWindow;

/**
 * The presenter reports back through the View callbacks here: loadListSuccess, loadDetailSuccess,
 * postSubmitSuccess, loadReportSuccess and onError.
 */
public class SPHearingActivity extends BaseActivity<SPHearingPresenter, ActivityHearingSpecialBinding> implements SPHearingContract.View {

    /**
     * Used as the argument to getQuestions, as paperStructureId in both submit requests and as
     * structureId when collecting.
     */
    @Extra("id")
    public String id; //试卷id
    @Extra("title")
    public String title;
    /**
     * When non-null, loadListSuccess skips the search for an unfinished question and loads this
     * one, using the type of the list's first entry.
     */
    @Extra("qId")
    public String qId;

    /**
     * Forwarded to the catalog screen, and result code 999 finishes this screen only when it is
     * true.
     */
    @Extra("isFin")
    public boolean isFin;

    /**
     * Bound to the layout via setIsPlaying; playBtnClick flips it at once, and player events
     * overwrite it with the reported state.
     */
    private ObservableBoolean isPlay = new ObservableBoolean(false);
    /**
     * Obtained from App in initData; musicAction calls it without a null check, so it must be set
     * before any command is sent.
     */
    public IMusicPlayer mMusicPlayerService;

    private SpecialDetail specialDetail;  //试卷详情
    private SPHearingPagerAdapter mAdapter;  //ViewPager适配器
    private List<Fragment> fragmentList;  //Fragment列表
    /**
     * One entry per itemList element in the same order, so the current page index selects both the
     * item and its answer.
     */
    private ArrayList<SPSubmitOptions> answersList;  //用户答案列表
    private List<SpecialQuestionItem> itemList;
    private ArrayList<SPQuestions> questionsList;
    private SPSubmitRequest request;
    private SPDropDownWindow dropDownWindow;
    /**
     * Starts true and is cleared only when loadListSuccess finds an unfinished question; after
     * that it stays false for the life of the activity, and RESULT_CANCELED finishes the screen
     * only while it is still true.
     */
    private boolean allDone = true;
    /**
     * The first unanswered page when continuing from history, else -1; ViewPager clamps a negative
     * setCurrentItem to page 0.
     */
    private int index = -1;  //未做题的页码index

    /**
     * Duration taken from the first progress event's arg2, in the player's own units; the seek bar
     * scales its ratio against it.
     */
    private double totalTime;
    private boolean paused = false;

    @Override
    public void initView() {
        // Starts the "FinishStudy" analytics timer, which hearingAndReadingTrackTimerEnd closes on
        // submit.
        hearingAndReadingTrackTimerStart();
        // The chronometer counts from now; initFragments moves its base back when a saved attempt
        // is continued.
        mViewBinding.tlHearingSpecial.chCurrentTime.setBase(SystemClock.elapsedRealtime());
        mViewBinding.tlHearingSpecial.chCurrentTime.start();
        mViewBinding.setIsPlaying(isPlay);
        mViewBinding.setCurrentTime("00:00");
        // "/00:00" also works as a marker: getEvent fills in the total time only while the binding
        // still holds this exact text.
        mViewBinding.setTotalTime("/00:00");
        // Created before initEvent, which attaches the collect and correct listeners to it.
        dropDownWindow = new SPDropDownWindow(mContext);
        initEvent();
    }

    private void toCatalog() {
        SensorsUtils.sensorsLearn("听力","目录");
        startActivityForResult(new Intent(mContext, SPQuestionListActivity.class)
                .putExtra("list", questionsList)
                .putExtra("isFin",isFin), 20);
    }

    private void initEvent() {
        // Logged-in users get the save prompt; guests leave without saving anything.
        mViewBinding.tlHearingSpecial.setExit(view -> {
            if (SpUtil.isLogin()) {
                onSaveOptions();
            } else {
                finish();
            }
        });

        mViewBinding.tlHearingSpecial.setAnswerCard(view -> showAnswers());
        mViewBinding.tlHearingSpecial.setMoreMenu(view -> showWindow());
        mViewBinding.tlHearingSpecial.setCatalog(view -> toCatalog());

        mViewBinding.vpHearingSpecial.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            private boolean flag = false;

            @Override
            public void onPageSelected(int position) {
                // The page label is 1-based, so position 2 of 10 pages shows "3/10".
                mViewBinding.setIndex((position + 1) + "/" + fragmentList.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                switch (state) {
                    case ViewPager.SCROLL_STATE_DRAGGING:
                        flag = true;
                        break;
                    case ViewPager.SCROLL_STATE_SETTLING:
                        flag = false;
                        break;
                    case ViewPager.SCROLL_STATE_IDLE:
                        if (flag && mViewBinding.vpHearingSpecial.getCurrentItem() == fragmentList.size() - 1)
                            showAnswers();
                        break;
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
        });

        dropDownWindow.setOnCollect(view -> postCollect());

        // The correction dialog stays open and shows a toast when no error type was chosen.
        dropDownWindow.setOnCorrect(view -> {
            PostErrorDialog dialog = new PostErrorDialog(mContext);
            dialog.setYesOnclickListener("确定", content -> {
                if (content.length() == 0) {
                    ToastUtil.show("请选择错误类型");
                    return;
                }
                postError(content);
                dropDownWindow.dismiss();
                dialog.dismiss();
            });
            dialog.setNoOnclickListener("取消", () -> {
                dialog.dismiss();
            });
            dialog.show();
        });

        mViewBinding.sbHearingProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // 按进度比例跳转到对应的播放位置
                musicAction(MusicService.MUSIC_ACTION_SEEK_PLAY, (int) (totalTime * seekBar.getProgress() / seekBar.getMax()) + "");
            }
        });
    }

    @Login
    private void postError(String content) {
        // The paper id comes from the static SpecialActivity.special, not from this screen's id,
        // and the success toast appears right after the request is handed to the presenter, before
        // any response.
        if (specialDetail == null) {
            return;
        }
        PostErrorRequest request = new PostErrorRequest();
        request.setContent(content);
        request.setPaperId(SpecialActivity.special.getId());
        request.setType("4");
        mPresenter.postError(request, specialDetail.getId());
        ToastUtil.show("纠错成功");
    }

    @Override
    public void initData() {
        EventBus.getDefault().register(this);
        // The list result arrives later in loadListSuccess, which starts the detail load.
        mPresenter.getQuestions(id);
        mMusicPlayerService = App.getAppContext().getMusicPlayerService();

        // Guests are warned once on entry. Choosing to log in sends MUSIC_ACTION_STOP to the player
        // before opening the login screen.
        if (!SpUtil.isLogin()) {
            // The dialog is shown alongside the list load and does not block it.
            AlertDialog dialog = new AlertDialog.Builder(mContext)
                    .setMessage("亲尚未登录，所有数据不会被保存哦~")
                    .setPositiveButton("登录", (dialogInterface, which) -> {
                        startActivityForResult(new Intent(mContext, LoginActivity.class), 86);
                        musicAction(MusicService.MUSIC_ACTION_STOP, "");
                        dialogInterface.dismiss();
                    })
                    .setNegativeButton("取消", (dialogInterface, which) -> dialogInterface.dismiss())
                    .create();
            dialog.show();
        }
    }

    /**
     * 计算正确率
     */
    private float initRightRate() {
        // Counts items whose right option equals the user's option; an unanswered entry has no
        // user option and never matches. Example: 3 matches out of 4 gives 0.75, and an empty list
        // gives 0/0, which is NaN for floats.
        int i = 0;
        for (SPSubmitOptions options : answersList) {
            if (options.getRightOptionId().equals(options.getUserOptionId())) {
                i++;
            }
        }
        return Float.valueOf(i) / Float.valueOf(answersList.size());

    }

    private void initPlayer() {
        MusicModel model = new MusicModel();
        model.type = 0;
        model.audioUrl = specialDetail.getAudioUrl();

        // Prepare runs on a new thread, and the MusicModel (type 0 plus the audio URL) travels as
        // JSON in the second argument.
        new Thread(() -> musicAction(MusicService.MUSIC_ACTION_PREPARE, GsonUtils.getGson().toJson(model))).start();
    }

    /**
     * The second argument carries a JSON model, a seek position or an empty string, depending on
     * the action code.
     */
    public void musicAction(int type, String audioUrl) {
        try {
            mMusicPlayerService.action(type, audioUrl);
        } catch (RemoteException e) {
            Log.e("MusicService", "musicAction: " + e.toString());
        }
    }

    @Override
    public void loadListSuccess(List<SPQuestions> list) {
        // With a fixed question id, questionsList is never built, so the catalog and allDone stay
        // untouched on this path.
        if (qId != null) {
            if (list.size() > 0)
                mPresenter.getQuestionDetail(qId, list.get(0).getType());
            return;
        }

        questionsList = new ArrayList<>();
        questionsList.addAll(list);

        // Only the first question with isFinish 0 is loaded; if there is none, the catalog opens
        // so the user can pick one.
        for (SPQuestions question : questionsList) {
            if (question.getIsFinish() == 0) {
                mPresenter.getQuestionDetail(question.getId(), question.getType());
                allDone = false;
                break;
            }
        }
        if (allDone)
            toCatalog();
    }

    @Override
    public void loadDetailSuccess(SpecialDetail detail) {
        this.specialDetail = detail;
        mViewBinding.setDetail(specialDetail);

        // The history dialog cannot be cancelled, so one of the two buttons always builds the
        // pages and prepares the player.
        if (checkHistory()) {
            AlertDialog dialog = new AlertDialog.Builder(mContext)
                    .setMessage("此题目尚未提交答题卡，是否继续练习？")
                    .setPositiveButton("继续", (dialogInterface, which) -> {
                        initFragments(true);
                        initPlayer();
                    })
                    .setNegativeButton("重新做", (dialogInterface, which) -> {
                        initFragments(false);
                        initPlayer();
                    })
                    .setCancelable(false)
                    .create();
            dialog.show();
        } else {
            initFragments(false);
            initPlayer();
        }
    }

    /**
     * 检测是否有历史记录
     */
    private boolean checkHistory() {
        // Only hasHistory 1 counts as a saved attempt; any other value starts fresh.
        if (specialDetail.getHasHistory() == 1)
            return true;
        return false;
    }

    /**
     * 初始化Fragment
     */
    private void initFragments(boolean hasHistory) {
        if (hasHistory) {
            // useTime is treated as seconds: useTime 90 sets the base 90000 ms back, so the
            // chronometer resumes at 01:30.
            mViewBinding.tlHearingSpecial.chCurrentTime.setBase(SystemClock.elapsedRealtime() - specialDetail.getUseTime() * 1000);
        }
        itemList = specialDetail.getQuestionItemList();
        fragmentList = new ArrayList<>();
        index = -1;
        for (int i = 0; i < itemList.size(); i++) {
            SpecialQuestionItem item = itemList.get(i);
            // Fragments get the saved option only when continuing; "redo" passes null so every
            // page starts blank.
            fragmentList.add(new SPHearingItemFragment(item, hasHistory ? item.getUserOptionId() : null));
            // Records the first item with no saved answer, e.g. items 0 and 1 answered and 2 empty
            // gives index 2.
            if (hasHistory && TextUtils.isEmpty(item.getUserOptionId()) && index == -1)
                index = i;
        }

        // The label is reset to page 1 here; the page-change listener updates it on later moves.
        mViewBinding.setIndex("1" + "/" + fragmentList.size());
        // Later detail loads, such as a pick from the catalog, reuse the existing adapter with the
        // new list.
        if (mAdapter != null) {
            mAdapter.notify(fragmentList);
        } else {
            mAdapter = new SPHearingPagerAdapter(getSupportFragmentManager(), fragmentList);
            mViewBinding.vpHearingSpecial.setAdapter(mAdapter);
        }

        if (hasHistory) {
            mViewBinding.vpHearingSpecial.setCurrentItem(index);
        }
        // Must run after itemList is assigned above, since the answers are built from it.
        initAnswers(hasHistory);
    }

    /**
     * 初始化用户答案合集
     */
    private void initAnswers(boolean hasHistory) {
        // A new list replaces the old one on every detail load, so answers from a previous
        // question are dropped.
        answersList = new ArrayList<>();
        for (SpecialQuestionItem item : itemList) {
            SPSubmitOptions answer = new SPSubmitOptions();
            answer.setId(item.getId());
            for (SpecialOptions options : item.getOptionList()) {
                // If several options are marked correct, the last one wins; if none is,
                // rightOptionId stays unset.
                if (options.getIsAnswer() == 1) {
                    answer.setRightOptionId(options.getId());
                }
            }
            // Restores saved choices so the answer card and the done count reflect the earlier
            // attempt.
            if (hasHistory && !TextUtils.isEmpty(item.getUserOptionId()))
                answer.setUserOptionId(item.getUserOptionId());
            answersList.add(answer);
        }
    }

    public void playBtnClick(View view) {
        // The flag flips before the command is sent; the PLAY or PAUSE event that follows sets it
        // again from the player.
        isPlay.set(!isPlay.get());
        if (isPlay.get()) {
            musicAction(MusicService.MUSIC_ACTION_PLAY, "");
        } else {
            musicAction(MusicService.MUSIC_ACTION_PAUSE, "");
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // This pause comes back as a MUSIC_ACTION_PAUSE event, which getEvent uses to decide
        // whether onResume replays.
        musicAction(MusicService.MUSIC_ACTION_PAUSE, "");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Playback restarts on return only if a MUSIC_ACTION_PAUSE event stopped active playback
        // since the last resume. onPause sends MUSIC_ACTION_PAUSE, so leaving the screen while
        // playing sets this up.
        if (paused) {
            musicAction(MusicService.MUSIC_ACTION_PLAY, "");
            paused = false;
        }
    }

    /**
     * 设置答案并切换页码
     */
    public void changePage(String optionId) {
        //设置用户答案到SubmitOptions中
        answersList.get(mViewBinding.vpHearingSpecial.getCurrentItem()).setUserOptionId(optionId);
        //判断ViewPager当前页是否已为最后一页
        if (mViewBinding.vpHearingSpecial.getCurrentItem() < fragmentList.size() - 1) {
            mViewBinding.vpHearingSpecial.setCurrentItem(mViewBinding.vpHearingSpecial.getCurrentItem() + 1);
        } else {
            showAnswers();
        }
    }

    /**
     * 显示答题卡页面
     */
    private void showAnswers() {
        Intent intent = new Intent(mContext, AnswersActivity.class);
        // The whole answer list goes out as a Serializable under "key_answers"; the reply is
        // handled by result code, not by the request code 1.
        intent.putExtra("key_answers", answersList);
        startActivityForResult(intent, 1);
    }

    /**
     * 提交答题卡并跳转报告页
     */
    private void postSubmit() {
        // The request and its counts are built first, but nothing is sent and the screen stays
        // open if specialDetail is still null.
        request = new SPSubmitRequest();
        request.setPaperStructureId(id);
        // Time used is parsed from the chronometer's displayed text, so it includes any time
        // restored from history.
        request.setUseTime(DateUtil.getTimeFromStr(mViewBinding.tlHearingSpecial.chCurrentTime.getText().toString()));
        request.setTotalNum(itemList.size());
        request.setDidNum(getDidNum());
        // Example: 10 items with 7 done gives 3 not done.
        request.setNotDoneNum(request.getTotalNum() - request.getDidNum());

        if (specialDetail == null)
            return;
        SPSubmitQuestion question = new SPSubmitQuestion();
        question.setId(specialDetail.getId());
        question.setType(specialDetail.getType());
        question.setQuestionItemList(answersList);
        request.setQuestion(question);

        // The analytics timer ends before navigation; the report screen receives the unsent
        // request under "request", while the presenter callbacks pass a response instead.
        hearingAndReadingTrackTimerEnd();
        TRouter.go("special_report", Ext.EXT.create().put("request", request));
        finish();
    }

    private void hearingAndReadingTrackTimerStart() {
        SensorsUtils.trackTimerBegin("FinishStudy");
    }

    private void hearingAndReadingTrackTimerEnd() {
        try {
            JSONObject properties = new JSONObject();
            properties.put("finishStudyCode", title);
            properties.put("finishStudyPart", "听力");
            properties.put("finishStudyNum", answersList.size());
            // Accuracy comes from initRightRate over the same answersList that is being submitted.
            properties.put("finishStudyAccuracy", initRightRate());
            properties.put("finishStudyTime", DateUtil.getTimeFromStr(mViewBinding.tlHearingSpecial.chCurrentTime.getText().toString()));
            SensorsUtils.trackTimerEnd("FinishStudy", properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * 获取已做题目数量
     */
    private int getDidNum() {
        int i = 0;
        for (SPSubmitOptions options : answersList) {
            // Only a status string equal to "1" counts as done.
            if (options.getStatus().equals("1")) {
                i++;
            }
        }
        return i;
    }


    @Override
    public void postSubmitSuccess(SpSubmitResponse response) {
        TRouter.go("special_report", Ext.EXT.create().put("response", response));
        finish();
    }

    @Override
    public void loadReportSuccess(SpSubmitResponse reportResponse) {
        TRouter.go("special_report", Ext.EXT.create().put("response", reportResponse));
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEvent(MusicEvent event) {
        // ThreadMode.MAIN lets every branch below touch the views directly.
        if (event.type == MusicService.MUSIC_ACTION_PREPARE) {
            isPlay.set(false);
            onPrepare();
        } else if (event.type == MusicService.MUSIC_ACTION_LYRIC) {
        } else if (event.type == MusicService.MUSIC_ACTION_PLAY) {
            isPlay.set(true);
        } else if (event.type == MusicService.MUSIC_ACTION_PAUSE) {
            // Setting paused here, not in onPause, ties resumption to the player actually
            // reporting the pause. A pause the user already chose has cleared isPlay.
            paused = isPlay.get();
            isPlay.set(false);
        } else if (event.type == MusicService.MUSIC_ACTION_STOP) {
            mViewBinding.setCurrentTime("00:00");
            isPlay.set(false);
            mViewBinding.sbHearingProgress.setProgress(0);
        } else if (event.type == MusicService.PLAYER_LISTENER_ACTION_BUFFER) {
            // Buffer events carry the buffered amount in arg1 and only move the secondary
            // progress.
            mViewBinding.sbHearingProgress.setSecondaryProgress(event.msg.arg1);
        } else {
            // Any other type is treated as progress, with arg1 as position and arg2 as duration.
            // Example: max 100, arg1 30000, arg2 120000 gives 3000000 / 120000 = 25.
            mViewBinding.setCurrentTime(DateUtil.formateTimer(event.msg.arg1));
            mViewBinding.sbHearingProgress.setProgress(mViewBinding.sbHearingProgress.getMax() * event.msg.arg1 / event.msg.arg2);
            // Total time is taken from the first progress event only, because the text then stops
            // matching "/00:00".
            if (mViewBinding.getTotalTime().equals("/00:00")) {
                mViewBinding.setTotalTime("/" + DateUtil.formateTimer(event.msg.arg2));
                totalTime = event.msg.arg2;
            }
        }
    }

    /**
     * The notification is shown once the player reports it is prepared.
     */
    private void onPrepare() {
        try {
            App.getAppContext().showNotification();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(int code, String msg) {
        ToastUtil.show(msg);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_hearing_special;
    }

    private void showWindow() {
        // Does nothing before the detail loads, since the collect state is read from the current
        // item.
        if (dropDownWindow == null || itemList == null || itemList.size() == 0)
            return;
        if (itemList.get(mViewBinding.vpHearingSpecial.getCurrentItem()).getIsCollect().equals("1")) {
            dropDownWindow.setCollectState(true);
        } else {
            dropDownWindow.setCollectState(false);
        }
        dropDownWindow.showWindow(mViewBinding.tlHearingSpecial.ivMore);
    }

    @Login
    private void postCollect() {
        if (specialDetail == null) {
            return;
        }
        int i = mViewBinding.vpHearingSpecial.getCurrentItem();
        // The local flag flips right after the request is handed to the presenter, without waiting
        // for a result, so the menu and later toggles use the new state.
        if (itemList.get(i).getIsCollect().equals("1")) {
            //执行取消收藏请求
            mPresenter.deleteCollect("1", itemList.get(i).getId());
            itemList.get(i).setIsCollect("0");
            CustomToast.shortShow("取消收藏",R.drawable.ic_collect_whit);
        } else {
            //执行收藏请求
            SPPostCollect postCollect = new SPPostCollect();
            postCollect.setContentType("1");
            postCollect.setStructureId(id);
            postCollect.setQuestionItemId(itemList.get(i).getId());
            postCollect.setQuestionId(specialDetail.getId());
            mPresenter.postCollect(postCollect);
            itemList.get(i).setIsCollect("1");
            CustomToast.shortShow("已收藏",R.drawable.ic_collected_whit);
        }
        dropDownWindow.dismiss();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The switch is on resultCode, not on the request code, so every screen started from here
        // shares these codes.
        switch (resultCode) {
            // For example, returning from the catalog that opened because every question was
            // finished closes this screen as well.
            case RESULT_CANCELED:
                if (allDone)
                    finish();
                break;
            //刷新
            case RESULT_OK:
                // Reloads the question list, e.g. after a login started from the guest prompt,
                // restarting the pick in loadListSuccess.
                mPresenter.getQuestions(id);
                break;
            //从目录界面返回
            case SPQuestionListActivity.CODE_LOAD_DETAIL:
                if (data != null) {
                    SPQuestions questions = (SPQuestions) data.getSerializableExtra("question");
                    // The detail load goes back through loadDetailSuccess, which rebuilds the
                    // pages and re-prepares the player for the chosen question.
                    mPresenter.getQuestionDetail(questions.getId(), questions.getType());
                }
                break;
            //答题卡界面点击切换页面
            case AnswersActivity.CODE_CHECK:
                if (data != null) {
                    // Here "key_answers" carries a page index, not the answer list sent out under
                    // the same key.
                    int index = data.getIntExtra("key_answers", 0);
                    mViewBinding.vpHearingSpecial.setCurrentItem(index);
                }
                break;
            //答题卡界面提交
            case AnswersActivity.CODE_SUBMIT:
                postSubmit();
                break;
            case SPQuestionListActivity.CODE_LOAD_REPORT:
                //跳转到报告界面
                if (data != null){
                    SPQuestions questions = (SPQuestions) data.getSerializableExtra("question");
                    // The report is requested with type "2" and shown from loadReportSuccess.
                    mPresenter.getReport(questions.getId(), "2");
                }
                break;
            case 999:
                if (isFin)
                    finish();
                break;
        }
    }

    /**
     * 提交答案
     */
    private void postOptions() {
        // Saves progress for the exit prompt: paperType "1" and the question count, without the
        // done and not-done counts that postSubmit sets.
        if (specialDetail == null) {
            return;
        }
        request = new SPSubmitRequest();
        request.setPaperType("1");
        request.setPaperStructureId(id);
        request.setUseTime(DateUtil.getTimeFromStr(mViewBinding.tlHearingSpecial.chCurrentTime.getText().toString()));

        SPSubmitQuestion question = new SPSubmitQuestion();
        question.setId(specialDetail.getId());
        question.setQuestionNum(itemList.size());
        question.setQuestionItemList(answersList);
        request.setQuestion(question);

        mPresenter.postOptions(request);
    }

    @Override
    public void onBackPressed() {
        if (SpUtil.isLogin()) {
            onSaveOptions();
        } else
            finish();
    }

    /**
     * 提示保存dialog
     */
    private void onSaveOptions() {
        // Confirm posts the answers and finishes at once without waiting for the response; cancel
        // keeps the user on the screen.
        AlertDialog dialog = new AlertDialog.Builder(mContext)
                .setTitle("是否保存")
                .setMessage("退出练习后，未做完的题会保留在做题历史中哦")
                .setPositiveButton("确定", (dialogInterface, which) -> {
                    postOptions();
                    dialogInterface.dismiss();
                    finish();
                })
                .setNegativeButton("取消", (dialogInterface, which) -> dialogInterface.dismiss())
                .create();
        dialog.show();
    }

    @Override
    public void onDestroy() {
        // On leaving, the player is sent MUSIC_ACTION_STOP, the same code that resets the progress
        // display, and the notification is removed.
        super.onDestroy();
        // Unregistering here pairs with the register in initData, so no player events reach a
        // destroyed activity.
        EventBus.getDefault().unregister(this);
        musicAction(MusicService.MUSIC_ACTION_STOP, "");
        App.getAppContext().cancelNotification();
    }
}
