/*
 * Shows a review screen for saved questions (collection mode) or wrongly answered questions, each
 * with a shared audio track. initView reads the launch extras and binds the observable flags.
 * initData registers for player events, takes the player service from App and asks the presenter
 * for the detail. loadDetailSuccess stores the detail, builds one pager fragment per question
 * item, then prepares the track. Player state arrives as MusicEvent objects on the main thread and
 * updates the play flag, time labels and seek bar. User taps and seek-bar drags go back to the
 * player through musicAction.
 */
package britetec.com.xinghuo_daying.ui.sp_collections.hearing_detail;

import android.content.Intent;
import android.databinding.ObservableBoolean;
import android.os.Handler;
import android.os.RemoteException;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.SeekBar;

import com.prinoro.apt.Extra;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import britetec.com.xinghuo_daying.IMusicPlayer;
import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.base.App;
import britetec.com.xinghuo_daying.base.BaseActivity;
import britetec.com.xinghuo_daying.databinding.ActivitySpcollectionHearingDetailBinding;
import britetec.com.xinghuo_daying.model.MusicEvent;
import britetec.com.xinghuo_daying.model.MusicModel;
import britetec.com.xinghuo_daying.model.SpecialDetail;
import britetec.com.xinghuo_daying.model.SpecialQuestionItem;
import britetec.com.xinghuo_daying.ui.music.MusicService;
import britetec.com.xinghuo_daying.ui.sp_collections.SPCollectionActivity;
import britetec.com.xinghuo_daying.ui.sp_hearing.adapter.SPHearingPagerAdapter;
import britetec.com.xinghuo_daying.ui.sp_hearing.parsing.fragment.SPHearingPrasingItemFragment;
import britetec.com.xinghuo_daying.ui.special.answers.AnswersActivity;
import britetec.com.xinghuo_daying.utils.DateUtil;
import britetec.com.xinghuo_daying.utils.GsonUtils;
import britetec.com.xinghuo_daying.widget.CustomToast;

public class CollectionHearingDetailActivity extends BaseActivity<CollectionHearingDetailPresenter, ActivitySpcollectionHearingDetailBinding> implements CollectionHearingDetailContract.View {

    /**
     * initView reads these three keys from the Intent again directly, before initData uses them.
     */
    @Extra("id")
    public String id;
    @Extra("isCollection")
    public boolean isCollection;

    @Extra("type")
    public String type;

    /**
     * Bound to the layout and flipped by showTranslation.
     */
    private ObservableBoolean openState = new ObservableBoolean(false);
    /**
     * Bound to the play button; updated by playBtnClick and by player events.
     */
    private ObservableBoolean isPlay = new ObservableBoolean(false);
    /**
     * Kept in step with fragmentList, one entry per page at the same index; collectClick depends
     * on this to find the question on screen.
     */
    private List<SpecialQuestionItem> itemList;
    private List<Fragment> fragmentList;
    private SPHearingPagerAdapter mAdapter;
    private SpecialDetail specialDetail;
    public IMusicPlayer mMusicPlayerService;
    private double totalTime;

    @Override
    public void initView() {
        id = getIntent().getStringExtra("id");
        isCollection = getIntent().getBooleanExtra("isCollection", false);
        type = getIntent().getStringExtra("type");
        mViewBinding.setOpenState(openState);
        mViewBinding.setIsPlaying(isPlay);
        mViewBinding.setCurrentTime("00:00");
        mViewBinding.setTotalTime("/00:00");
        // Chooses the toolbar title from two labels by mode.
        mViewBinding.tlHearingSpecial.setTitle(isCollection ? "题目收藏" : "我的错题");

        initEvent();
    }

    private void initEvent() {

        mViewBinding.tlHearingSpecial.setExit(view -> finish());
        // Only collection mode gets the right toolbar button, which removes the current question
        // from the collection.
        if (isCollection) {
            mViewBinding.tlHearingSpecial.setRightImg(getResources().getDrawable(R.drawable.collection_selected));
            mViewBinding.tlHearingSpecial.setRightClick(view -> collectClick());
        }

        mViewBinding.vpHearingSpecial.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Converts the zero-based page to a one-based label; position 2 of 5 pages gives
                // "3/5".
                mViewBinding.setIndex(position + 1 + "/" + fragmentList.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        mViewBinding.sbHearingProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            // 停止拖动的时候
            public void onStopTrackingTouch(SeekBar seekBar) {
                // MUSIC_ACTION_SEEK_PLAY: seek to the position matching the dragged progress
                musicAction(MusicService.MUSIC_ACTION_SEEK_PLAY,"" + (int)(totalTime * seekBar.getProgress() / seekBar.getMax()));
            }
        });

    }

    @Override
    public void initData() {
        // Registration happens before any player action is sent, so no reply event is missed.
        EventBus.getDefault().register(this);
        mMusicPlayerService = App.getAppContext().getMusicPlayerService();
        // The presenter picks the collection or wrong-question request from isCollection and calls
        // loadDetailSuccess with the result.
        mPresenter.loadDetail(isCollection,id,type);
    }



    @Override
    public void onError(int code, String msg) {

    }

    @Override
    public void loadDetailSuccess(SpecialDetail spDetail) {
        specialDetail = spDetail;
        mViewBinding.setDetail(spDetail);
        itemList = spDetail.getQuestionItemList();
        // Fragments are built before the player is prepared, so the pages exist while the audio
        // loads.
        initFragments();
        initPlayer();
    }

    private void initPlayer() {
        MusicModel model = new MusicModel();
        model.type = 0;
        model.audioUrl = specialDetail.getAudioUrl();
        // The service call is a synchronous Binder transaction, so the MUSIC_ACTION_PREPARE request
        // with the serialized track runs on a worker thread instead of the UI thread.
        new Thread(() -> musicAction(MusicService.MUSIC_ACTION_PREPARE, GsonUtils.getGson().toJson(model))).start();
    }

    /**
     * Every player command goes through here. A RemoteException is only logged, and the caller
     * carries on as if the command had been sent.
     */
    public void musicAction(int code, String msg) {
        try {
            mMusicPlayerService.action(code, msg);
        } catch (RemoteException e) {
            Log.e("MusicService", "musicAction: " + e.toString());
        }
    }


    //音乐播放服务通知Activity更新视图
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEvent(MusicEvent musicEvent) {
        // Chooses the view update by event type. Any type not listed is treated as a progress
        // tick, with arg1 as the position and arg2 as the duration.
        if (musicEvent.type == MusicService.MUSIC_ACTION_PREPARE) {
            isPlay.set(false);
            onPrepare();
        } else if (musicEvent.type == MusicService.MUSIC_ACTION_LYRIC) {
            // no view update for this event
        } else if (musicEvent.type == MusicService.MUSIC_ACTION_PLAY) {
            isPlay.set(true);
        } else if (musicEvent.type == MusicService.MUSIC_ACTION_PAUSE) {
            isPlay.set(false);
        } else if (musicEvent.type == MusicService.MUSIC_ACTION_STOP) {
            mViewBinding.setCurrentTime("00:00");
            isPlay.set(false);
            mViewBinding.sbHearingProgress.setProgress(0);
        } else if (musicEvent.type == MusicService.PLAYER_LISTENER_ACTION_BUFFER){
            // arg1 is used unscaled as the buffered mark, unlike the main progress below.
            mViewBinding.sbHearingProgress.setSecondaryProgress(musicEvent.msg.arg1);
        }else {
            mViewBinding.setCurrentTime(DateUtil.formateTimer(musicEvent.msg.arg1));
            // Multiplying before dividing keeps integer precision. arg1 30000 and arg2 120000 with
            // a bar max of 100 give 30000*100/120000 = 25.
            mViewBinding.sbHearingProgress.setProgress(musicEvent.msg.arg1 * mViewBinding.sbHearingProgress.getMax() / musicEvent.msg.arg2);
            // The total label and totalTime are set only while the label still holds its "/00:00"
            // default, which means on the first tick.
            if (mViewBinding.getTotalTime().equals("/00:00")) {
                mViewBinding.setTotalTime("/" + DateUtil.formateTimer(musicEvent.msg.arg2));
                totalTime = (double) musicEvent.msg.arg2;
            }
        }
    }

    /**
     * Runs when the PREPARE event arrives. If the call to show the notification fails, it only
     * prints a stack trace.
     */
    private void onPrepare() {
        try {
            App.getAppContext().showNotification();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds the whole fragment list from itemList and resets the label to "1/n". The first call
     * creates the adapter; later calls give the new list to the existing adapter.
     */
    private void initFragments() {
        fragmentList = new ArrayList<>();
        for (SpecialQuestionItem item : itemList) {
            fragmentList.add(new SPHearingPrasingItemFragment(item));
        }
        mViewBinding.setIndex("1/" + fragmentList.size());
        if (mAdapter == null) {
            mAdapter = new SPHearingPagerAdapter(getSupportFragmentManager(), fragmentList);
            mViewBinding.vpHearingSpecial.setAdapter(mAdapter);
        } else {
            mAdapter.notify(fragmentList);
        }
    }

    public void playBtnClick(View view) {
        // Flips the local flag first so the button reacts at once. The MUSIC_ACTION_PLAY and
        // MUSIC_ACTION_PAUSE events later set it to the same value.
        isPlay.set(!isPlay.get());
        if (isPlay.get()) {
            musicAction(MusicService.MUSIC_ACTION_PLAY, "");
        } else {
            musicAction(MusicService.MUSIC_ACTION_PAUSE, "");
        }
    }

    private void collectClick() {
        // Does nothing until the detail has loaded.
        if (specialDetail == null) return;
        // Uses the current pager position to look up the question in itemList, which works because
        // the lists share indices.
        mPresenter.deleteCollect(specialDetail.getType(), itemList.get(mViewBinding.vpHearingSpecial.getCurrentItem()).getId());
        CustomToast.shortShow("取消收藏",R.drawable.ic_collect_whit);
        // Reports FLAG_DELETE as the result, so the screen that opened this one gets it when this
        // screen closes.
        setResult(SPCollectionActivity.FLAG_DELETE);
        // When this is the last question, the list is not shrunk. The icon changes to unselected
        // and the screen closes 500 ms later.
        if (itemList.size() == 1) {
            mViewBinding.tlHearingSpecial.setRightImg(getResources().getDrawable(R.drawable.collection_normal));
            new Handler().postDelayed(this::finish, 500);
        } else {
            // Removes the question first, then rebuilds the pages from the shorter list.
            itemList.remove(mViewBinding.vpHearingSpecial.getCurrentItem());
            initFragments();
        }
    }

    public void showTranslation(View view) {
        openState.set(!openState.get());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result CODE_CHECK carries the page to jump to under "key_answers", with the first page as
        // the default.
        if (resultCode == AnswersActivity.CODE_CHECK && data != null) {
            int index = data.getIntExtra("key_answers", 0);
            mViewBinding.vpHearingSpecial.setCurrentItem(index);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // When the screen closes, the player is sent MUSIC_ACTION_STOP and the notification is
        // cancelled. The subscriber is already unregistered by then.
        musicAction(MusicService.MUSIC_ACTION_STOP, "");
        App.getAppContext().cancelNotification();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_spcollection_hearing_detail;
    }
}
