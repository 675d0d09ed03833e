/*
 * Runs an exam on a scanned paper and plays each question's audio. initData fetches the paper's
 * sections. formatPaper turns every question item into one pager fragment and collects each
 * correct option as a ScanReport. submit hands that list to the report screen. Audio goes to the
 * remote music player through musicAction, and getEvent receives MusicEvent posts over EventBus
 * and shows play state, position and length on the play button, seek bar and time labels. fillData
 * sets which question is current so that initPlayer loads that question's audio, and isPlay and
 * totalTime hold the playback state that the listeners share.
 */
package britetec.com.xinghuo_daying.ui.scan.paper;

import android.os.Bundle;
import android.os.RemoteException;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.SeekBar;

import com.prinoro.apt.Extra;

import io.realm.RealmList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import britetec.com.xinghuo_daying.ApiFactory;
import britetec.com.xinghuo_daying.IMusicPlayer;
import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.TRouter;
import britetec.com.xinghuo_daying.base.App;
import britetec.com.xinghuo_daying.base.DataBindingActivity;
import britetec.com.xinghuo_daying.databinding.ActivityScanPaperBinding;
import britetec.com.xinghuo_daying.model.ExamOption;
import britetec.com.xinghuo_daying.model.ExamQuestionItem;
import britetec.com.xinghuo_daying.model.MusicEvent;
import britetec.com.xinghuo_daying.model.MusicModel;
import britetec.com.xinghuo_daying.model.ScanPaperDetail;
import britetec.com.xinghuo_daying.model.ScanPaperQuestion;
import britetec.com.xinghuo_daying.model.ScanReport;
import britetec.com.xinghuo_daying.ui.assorted.exam.RealExamReadChoiceFragment1;
import britetec.com.xinghuo_daying.ui.assorted.translation.adapter.DetailPagerAdapter;
import britetec.com.xinghuo_daying.ui.music.MusicService;
import britetec.com.xinghuo_daying.utils.DateUtil;
import britetec.com.xinghuo_daying.utils.GsonUtils;
import britetec.com.xinghuo_daying.utils.ToastUtil;
import britetec.com.xinghuo_daying.widget.CustomAlertDialog;

/**
 * 扫描卷考试
 */
public class ScanPaperActivity extends DataBindingActivity<ActivityScanPaperBinding> {

    /**
     * Paper id from the launch extras, sent to getScanPaperDetail; name becomes the toolbar title.
     */
    @Extra("id")
    public String paperId;
    @Extra("name")
    public String name;
    /**
     * Ids of the question items in pager order, one per fragment.
     */
    private List<String> mPosition;
    /**
     * One section name per question, not per item, read by index through the first argument of
     * fillData.
     */
    private List<String> mTitles;
    private List<Fragment> mFragments;
    private DetailPagerAdapter mAdapter;
    /**
     * Last selected pager page, compared with the new page to tell forward from backward moves and
     * used by next.
     */
    private int currentPosition;
    /**
     * Running 1-based item number across the whole paper; formatPaper does not reset it.
     */
    private int index = 0;
    private CustomAlertDialog exitDialog;
    /**
     * Set by a MUSIC_ACTION_PLAY event and cleared by a MUSIC_ACTION_STOP event; while false the
     * play button prepares a new track instead of toggling.
     */
    private boolean isPlay;
    private IMusicPlayer mMusicPlayerService;
    private RealmList<ScanPaperQuestion> questions;
    /**
     * Index into questions of the question whose audio initPlayer loads, set by fillData.
     */
    private int qPosition;
    /**
     * Track length as reported in arg2 of progress events, 0 until the first such event.
     */
    private int totalTime;
    /**
     * Correct answers gathered by formatPaper, one ScanReport per option marked "1", passed to the
     * report screen on submit.
     */
    public ArrayList<ScanReport> options;
    public HashMap<String, String> mAnswer;
    private CustomAlertDialog submitDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so getEvent receives player events for
        // the activity's lifetime.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initView() {
        // musicAction calls this service, so it must be set before any click reaches the player.
        mMusicPlayerService = App.getAppContext().getMusicPlayerService();
        mViewBinding.tlExamListen.setExit(v -> showExitDialog());
        mViewBinding.tlExamListen.setTitle(name);
        initEvent();
    }

    private void initEvent() {
        mViewBinding.tvJiaojuan.setOnClickListener(v -> showSubmitDialog());

        mViewBinding.ivPlayAndPause.setOnClickListener(v -> {
            // The button's selected state follows the last PLAY or PAUSE event, so a press while
            // playing pauses and a press while paused resumes.
            if (isPlay)
                musicAction(mViewBinding.ivPlayAndPause.isSelected() ? MusicService.MUSIC_ACTION_PAUSE : MusicService.MUSIC_ACTION_PLAY, "");
            else
                initPlayer();
        });

        mViewBinding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The submit bar shows only on the last page.
                mViewBinding.llJiaojuan.setVisibility(position == mFragments.size() - 1 ? View.VISIBLE : View.GONE);
                // A forward move calls isChangeData on the new page, and any other move calls
                // isLast.
                if (currentPosition < position)
                    ((RealExamReadChoiceFragment1) mFragments.get(position)).isChangeData();
                else
                    ((RealExamReadChoiceFragment1) mFragments.get(position)).isLast();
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
                // Converts the bar position to a time within the track. Example: totalTime 180000,
                // progress 50, max 100 sends "90000". totalTime stays 0 until the first
                // PLAYER_LISTENER_ACTION_NORMAL event, so an earlier seek sends "0".
                musicAction(MusicService.MUSIC_ACTION_SEEK_PLAY, totalTime * seekBar.getProgress() / seekBar.getMax() + "");
            }
        });
    }

    private void initPlayer() {
        MusicModel model = new MusicModel();
        // Uses the question at qPosition, so fillData must have run for the question on screen;
        // the model goes as JSON in the string argument of the PREPARE action.
        model.audioUrl = questions.get(qPosition).realmGet$audioUrl();
        model.type = 0;
        musicAction(MusicService.MUSIC_ACTION_PREPARE, GsonUtils.getGson().toJson(model));
    }

    /**
     * Forwards an action code and a string argument to the remote player; a RemoteException is
     * only logged, so a failed call leaves the UI unchanged.
     */
    public void musicAction(int type, String file) {
        try {
            mMusicPlayerService.action(type, file);
        } catch (RemoteException e) {
            Log.e("MusicService", "musicAction: " + e.toString());
        }
    }

    @Override
    public void initData() {
        // On error only a toast with the exception text appears and the pager stays empty.
        ApiFactory.getScanPaperDetail(paperId)
                .subscribe(list -> formatPaper(list), e -> ToastUtil.show(e.toString()));
    }

    private void formatPaper(List<ScanPaperDetail> list) {
        // All lists are rebuilt on each call, while index keeps counting from its previous value.
        questions = new RealmList<>();
        mFragments = new ArrayList<>();
        mTitles = new ArrayList<>();
        mPosition = new ArrayList<>();
        options = new ArrayList<>();
        mAnswer = new HashMap<>();
        for (ScanPaperDetail detail : list) {
            for (ScanPaperQuestion question : (List<ScanPaperQuestion>) detail.realmGet$itemList()) {
                // The bottom audio bar appears as soon as any question has type "1" and is not
                // hidden again here.
                if (question.realmGet$type().equals("1") && mViewBinding.rlBottom.getVisibility() == View.GONE)
                    mViewBinding.rlBottom.setVisibility(View.VISIBLE);

                // Only the first item of each question gets isNeedAudio true.
                boolean isNeedAudio = true;
                // One title per question keeps mTitles and questions the same length, sharing
                // indexes.
                mTitles.add(detail.realmGet$name());
                // Copies the section content onto each question so fillData can show it by
                // question index.
                question.realmSet$content(detail.realmGet$content());
                questions.add(question);
                for (ExamQuestionItem questionItem : (List<ExamQuestionItem>) question.realmGet$questionItem()) {
                    ++index;
                    mPosition.add(questionItem.realmGet$id());

                    for (ExamOption examOption : questionItem.realmGet$optionList()) {
                        // An item with several options marked "1" adds one ScanReport per option,
                        // all with the same item number. Example: the third item overall, correct
                        // option "B", section "Part A" gives ScanReport(3, "B", "Part A").
                        if (examOption.realmGet$isAnswer().equals("1"))
                            options.add(new ScanReport(index, examOption.realmGet$name(), detail.realmGet$name()));
                    }

                    // Both question arguments equal questions.size() - 1, the index of the
                    // question just added; the last argument is true only for the final item of
                    // that question.
                    mFragments.add(RealExamReadChoiceFragment1.newInstance(questionItem, index, isNeedAudio, questions.size() - 1, questions.size() - 1, question.realmGet$questionItem().indexOf(questionItem) == question.realmGet$questionItem().size() - 1));
                    isNeedAudio = false;
                }
            }
        }
        mAdapter = new DetailPagerAdapter(getSupportFragmentManager(), mFragments);
        mViewBinding.viewPager.setAdapter(mAdapter);
        // Shows the first section and question for the starting page.
        fillData(0, 0);
    }

    /**
     * position indexes mTitles and qPosition indexes questions; both count questions, not pager
     * pages.
     */
    public void fillData(int position, int qPosition) {
        this.qPosition = qPosition;
        mViewBinding.sectionName.setText(mTitles.get(position));
        mViewBinding.sectionContent.setText(questions.get(qPosition).realmGet$content());

        // Sends the stop code when changing question. The resulting MUSIC_ACTION_STOP event clears
        // isPlay, so the next play loads the new question's audio.
        if (isPlay)
            musicAction(MusicService.MUSIC_ACTION_STOP, "");
    }

    private void submit() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("total", options);
        TRouter.go("scan_report", map);
        finish();
    }

    private void showSubmitDialog() {
        if (submitDialog == null) {
            // Built once and reused on later presses; confirm submits, cancel only closes.
            submitDialog = new CustomAlertDialog(this) {
                @Override
                public void onDialogConfirmClick() {
                    submit();
                    dismiss();
                }

                @Override
                public void onDialogCancelClick() {
                    dismiss();
                }
            };
            submitDialog.setTitle("温馨提示");
            submitDialog.setMessage("是否提交试卷?");
            submitDialog.setCancel("取消");
            submitDialog.setConfirm("提交");
        }
        submitDialog.show();
    }

    private void showExitDialog() {
        if (exitDialog == null) {
            // Here the roles are swapped: confirm, labelled to continue answering, only closes,
            // while cancel, labelled to exit, finishes the activity.
            exitDialog = new CustomAlertDialog(this) {
                @Override
                public void onDialogConfirmClick() {
                    dismiss();
                }

                @Override
                public void onDialogCancelClick() {
                    finish();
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

    /**
     * At the last page ViewPager keeps the index within range, so the page does not change.
     */
    public void next() {
        mViewBinding.viewPager.setCurrentItem(currentPosition + 1);
    }

    /**
     * Runs on the main thread because it writes to views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEvent(MusicEvent event) {
        if (event.type == MusicService.MUSIC_ACTION_PLAY) {
            // 播放中
            isPlay = true;
            mViewBinding.ivPlayAndPause.setSelected(true);
        } else if (event.type == MusicService.MUSIC_ACTION_PAUSE) {
            // 暂停
            mViewBinding.ivPlayAndPause.setSelected(false);
        } else if (event.type == MusicService.MUSIC_ACTION_STOP) {
            // 停止
            mViewBinding.tvCurrTime.setText("00:00");
            isPlay = false;
            mViewBinding.seekbar.setProgress(0);
            mViewBinding.ivPlayAndPause.setSelected(false);
        } else if (event.type == MusicService.PLAYER_LISTENER_ACTION_BUFFER) {
            // 缓冲
            mViewBinding.seekbar.setSecondaryProgress(event.msg.arg1);
        } else if (event.type == MusicService.PLAYER_LISTENER_ACTION_NORMAL) {
            mViewBinding.tvCurrTime.setText(DateUtil.formateTimer(event.msg.arg1));
            // 更改进度
            mViewBinding.seekbar.setProgress(mViewBinding.seekbar.getMax() * event.msg.arg1 / event.msg.arg2);

            // The duration and totalTime are updated whenever the reported length differs from
            // totalTime, so a new track's length replaces the previous one.
            if (totalTime != event.msg.arg2) {
                mViewBinding.tvDuration.setText(DateUtil.formateTimer(event.msg.arg2));
                totalTime = event.msg.arg2;
            }
        }

    }

    @Override
    public void onBackPressed() {
        showExitDialog();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistered before the stop is sent, so the resulting STOP event is not handled here.
        EventBus.getDefault().unregister(this);
        musicAction(MusicService.MUSIC_ACTION_STOP, "");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_scan_paper;
    }
}
