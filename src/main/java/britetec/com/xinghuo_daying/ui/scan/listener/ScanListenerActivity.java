/*
 * Plays a list of listening captions through the app's shared player service and shows a synced,
 * scrollable lyric list for the current one. User actions (play/pause, next/previous, seek bar and
 * lyric drags) become action codes sent by musicAction on a small thread pool. The service's
 * replies arrive as MusicEvent posts handled on the main thread by getEvent, which keeps
 * isPlaying, isPrepared, the play button, the time labels and the progress bar in step. A lyric
 * event loads sentences into both the adapter and LyricLoadUtils, whose time callbacks highlight
 * and scroll the current sentence. Tapping a word asks the presenter for its details, which come
 * back to wordResponse as a dialog.
 */
package britetec.com.xinghuo_daying.ui.scan.listener;

import android.app.AlertDialog;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.SeekBar;

import com.prinoro.apt.Extra;
import com.prinoro.aspect.SingleClick;

import io.realm.Realm;

import java.util.List;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import britetec.com.xinghuo_daying.IMusicPlayer;
import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.base.App;
import britetec.com.xinghuo_daying.base.BaseActivity;
import britetec.com.xinghuo_daying.databinding.ActivityScanListenerBinding;
import britetec.com.xinghuo_daying.databinding.LayoutCaptionWordBinding;
import britetec.com.xinghuo_daying.model.CaptionList;
import britetec.com.xinghuo_daying.model.ListenWorld;
import britetec.com.xinghuo_daying.model.LyricModel;
import britetec.com.xinghuo_daying.model.MusicEvent;
import britetec.com.xinghuo_daying.model.MusicModel;
import britetec.com.xinghuo_daying.ui.assorted.listener.adapter.LyricAdapter;
import britetec.com.xinghuo_daying.ui.music.MusicService;
import britetec.com.xinghuo_daying.utils.DateUtil;
import britetec.com.xinghuo_daying.utils.DeviceUtil;
import britetec.com.xinghuo_daying.utils.GsonUtils;
import britetec.com.xinghuo_daying.utils.LyricLoadUtils;
import britetec.com.xinghuo_daying.utils.RealmOperationHelper;
import britetec.com.xinghuo_daying.utils.ToastUtil;
import britetec.com.xinghuo_daying.utils.WordSounder;

public class ScanListenerActivity extends BaseActivity<ScanListenerPresenter, ActivityScanListenerBinding> implements ScanListenerContract.View {
    /**
     * Player service handle taken from the App in initData; every action reaches it through
     * poolExecutor threads.
     */
    public IMusicPlayer mMusicPlayerService;
    /**
     * Runs each musicAction call off the main thread; it is shut down in onDestroy.
     */
    private ThreadPoolExecutor poolExecutor;
    /**
     * Changed only by service events (true on PLAY; false on PREPARE, PAUSE, COMPLETION and STOP)
     * and read by the lyric scroll listener to decide whether to pause or resume.
     */
    public boolean isPlaying;
    /**
     * Index into captionList of the caption being played; onNext and onPrevious keep it within 0
     * to size - 1.
     */
    @Extra("position")
    public int position;
    @Extra("caption")
    public List<CaptionList> captionList;
    private String proTime;
    private LyricLoadUtils lyricLoadUtils;
    private LyricAdapter mLyricAdapter;
    /**
     * Track length taken from arg2 of progress events, in the same units as arg1; it converts the
     * seek bar position back into a play position.
     */
    private double totalTime;
    private boolean isPrepared = false;
    /**
     * True from the start of a user drag on the lyric list until the drag settles or the next
     * lyric callback fires.
     */
    private boolean isTouch;

    private WordSounder wordSounder;
    /**
     * firstVisibleItem from the last drag scroll; on idle the sentence at index + 7 supplies the
     * seek time, matching the + 7 row used while dragging.
     */
    private int index;
    /**
     * Caption whose lyric is displayed; set for lyric types other than 2.
     */
    public CaptionList musicDetail;

    @Override
    public int getLayoutId() {
        return R.layout.activity_scan_listener;
    }

    @Override
    public void initView() {
        // Three core threads, up to five, idle extras dropped after one second, and at most 128
        // queued tasks.
        poolExecutor = new ThreadPoolExecutor(3, 5, 1, TimeUnit.SECONDS, new LinkedBlockingDeque<Runnable>(128));
        // An empty caption name falls back to a fixed title string.
        mViewBinding.tlScanListener.setTitle(!TextUtils.isEmpty(captionList.get(position).realmGet$name()) ? captionList.get(position).realmGet$name() : "听力");
        mViewBinding.tlScanListener.setExit(v -> finish());
        mViewBinding.setProTime(proTime);
        mViewBinding.setTotalTime("00:00");
        mViewBinding.setCurrTime("00:00");
        lyricLoadUtils = new LyricLoadUtils();
        // Tapping a word in a lyric line passes that string to the presenter, whose result arrives
        // in wordResponse.
        mLyricAdapter = new LyricAdapter(mContext, s -> mPresenter.loadWord(s));
        mViewBinding.lvAudioLyric.setAdapter(mLyricAdapter);

        // With only one caption there is nothing to step to, so both arrows are hidden.
        mViewBinding.ivAudioNext.setVisibility(captionList.size() > 1 ? View.VISIBLE : View.GONE);
        mViewBinding.ivAudioPrevious.setVisibility(captionList.size() > 1 ? View.VISIBLE : View.GONE);
        initEvent();
    }

    @Override
    public void initData() {
        // Registered before initPlayer sends PREPARE, so the events that follow reach getEvent.
        EventBus.getDefault().register(this);
        this.wordSounder = new WordSounder();
        mMusicPlayerService = App.getAppContext().getMusicPlayerService();
        initPlayer();
    }

    private void initPlayer() {
        MusicModel musicModel = new MusicModel();
        // Without a subtitle URL only the audio URL goes to the service as type 0; otherwise the
        // whole caption list and the current position go as type 1.
        if (TextUtils.isEmpty(captionList.get(position).realmGet$captionListening().realmGet$subtitleUrl())) {
            musicModel.audioUrl = captionList.get(position).realmGet$captionListening().realmGet$audioUrl();
            musicModel.type = 0;
        } else {
            musicModel.position = position;
            musicModel.musicList = captionList;
            musicModel.type = 1;
        }
        // MUSIC_ACTION_PREPARE: prepare the player with the serialized model
        musicAction(MusicService.MUSIC_ACTION_PREPARE, GsonUtils.getGson().toJson(musicModel));
    }

    @SingleClick
    private void onNext(View v) {
        // At the last caption a toast is shown and nothing changes; for example with three
        // captions and position 2 the call stops here.
        if (position >= captionList.size() - 1) {
            ToastUtil.show("没有下一题了");
            return;
        }
        position++;
        mViewBinding.tlScanListener.setTitle(!TextUtils.isEmpty(captionList.get(position).realmGet$name()) ? captionList.get(position).realmGet$name() : "听力");
        // Sends PREPARE again for the newly selected caption.
        initPlayer();
    }

    @SingleClick
    private void onPrevious(View v) {
        // At the first caption a toast is shown and position stays 0.
        if (position == 0) {
            ToastUtil.show("已经是第一题了");
            return;
        }
        position--;
        mViewBinding.tlScanListener.setTitle(!TextUtils.isEmpty(captionList.get(position).realmGet$name()) ? captionList.get(position).realmGet$name() : "听力");
        initPlayer();
    }

    private void initEvent() {
        mViewBinding.setNext(this::onNext);
        mViewBinding.setPrevious(this::onPrevious);
        mViewBinding.setPlay(v -> {
            // Ignored until the MUSIC_ACTION_PREPARE event has arrived.
            if (!isPrepared) return;
            // The selected state mirrors the MUSIC_ACTION_PLAY/MUSIC_ACTION_PAUSE events, so a
            // selected button sends MUSIC_ACTION_PAUSE and an unselected one sends
            // MUSIC_ACTION_PLAY.
            musicAction(mViewBinding.ivAudioPlay.isSelected() ? MusicService.MUSIC_ACTION_PAUSE
                    : MusicService.MUSIC_ACTION_PLAY, "");
        });
        mViewBinding.sbAudioProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Maps the bar fraction to a time: with totalTime 200000 and progress 50 of max
                // 100, the seek target is 100000, sent as a string.
                musicAction(MusicService.MUSIC_ACTION_SEEK_PLAY, (int) (totalTime * seekBar.getProgress() / seekBar.getMax()) + "");
            }
        });
        mViewBinding.lvAudioLyric.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // A finger drag marks isTouch and pauses playback if it is running.
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
                    isTouch = true;
                    if (isPlaying)
                        musicAction(MusicService.MUSIC_ACTION_PAUSE, "");
                }
                // When the list settles after a drag, playback seeks to the start time of the
                // sentence that was highlighted during the drag.
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    if (isTouch) {
                        musicAction(MusicService.MUSIC_ACTION_SEEK_PLAY, mLyricAdapter
                                .mLyrics.get(index + 7).realmGet$startTime() + "");
                        // The MUSIC_ACTION_PAUSE sent at drag start normally clears isPlaying
                        // through its event, so playback resumes here.
                        if (!isPlaying) musicAction(MusicService.MUSIC_ACTION_PLAY, "");
                        // Hides the time preview that onScroll showed during the drag.
                        if (mViewBinding.tvAudioTime.getVisibility() == View.VISIBLE) {
                            mViewBinding.tvAudioTime.setVisibility(View.GONE);
                        }
                        if (isTouch) {
                            isTouch = false;
                        }
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Only user drags update the preview: the sentence seven rows below the first
                // visible one is highlighted and its start time is shown.
                if (isTouch) {
                    if (mViewBinding.tvAudioTime.getVisibility() == View.GONE) {
                        mViewBinding.tvAudioTime.setVisibility(View.VISIBLE);
                    }
                    mViewBinding.setProTime(DateUtil.formateTimer((long) mLyricAdapter.mLyrics.get(firstVisibleItem + 7).realmGet$startTime()));
                    mLyricAdapter.setCurrentSentenceIndex(firstVisibleItem + 7);
                    mLyricAdapter.notifyDataSetChanged();
                    index = firstVisibleItem;
                }
            }
        });
        // Called by LyricLoadUtils with the sentence index as notifyTime advances; the sentence is
        // scrolled over 500 ms to 30 dp above the middle of the content area.
        lyricLoadUtils.setLyricListener(indexSentence -> {
            mLyricAdapter.setCurrentSentenceIndex(indexSentence);
            mLyricAdapter.notifyDataSetChanged();
            mViewBinding.lvAudioLyric.smoothScrollToPositionFromTop(indexSentence,
                    mViewBinding.rlAudioContent.getHeight() / 2 - (int) DeviceUtil.dp2px(mContext, 30), 500);
            // Cleared so that any scroll after a time-driven update is not treated as a user drag.
            isTouch = false;
        });
    }

    /**
     * Shows the playback notification once the service reports PREPARE; a RemoteException is only
     * logged.
     */
    private void onPrepare() {
        try {
            App.getAppContext().showNotification();
        } catch (RemoteException e) {
            Log.i("aaaa", "onPrepare: ");
        }
    }


    /**
     * isLesson comes from arg1 of the LYRIC event: 0 reads the "detail" caption from the service's
     * current song info, 2 loads a LyricModel from Realm by the bundle's id, and any other value
     * loads a CaptionList by that id, each time taking the first match.
     */
    private void initData(int isLesson, Bundle bundle) {
        try {
            if (isLesson == 0) {
                musicDetail = (CaptionList) mMusicPlayerService.getCurrentSongInfo().getSerializable("detail");
                mLyricAdapter.setLyric(musicDetail.realmGet$captionListening().realmGet$lyric());
            } else if (isLesson == 2) {
                LyricModel lyricModel = RealmOperationHelper.getInstance(Realm.getDefaultInstance())
                        .<LyricModel>queryByFieldAll(LyricModel.class, "id", bundle.getString("id")).get(0);
                mLyricAdapter.setLyric(lyricModel.realmGet$lyrics());
            } else {
                musicDetail = RealmOperationHelper.getInstance(Realm.getDefaultInstance())
                        .<CaptionList>queryByFieldAll(CaptionList.class, "id", bundle.getString("id")).get(0);
                mLyricAdapter.setLyric(musicDetail.realmGet$captionListening().realmGet$lyric());
            }
            // Gives the loader the adapter's own sentence list, so the indexes it reports match
            // the rows shown.
            lyricLoadUtils.setmLyric(mLyricAdapter.mLyrics);
        } catch (RemoteException e) {
            Log.i("aaa", "initData: ");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Sent after unregistering, so this screen does not receive the resulting MUSIC_ACTION_STOP
        // event.
        musicAction(MusicService.MUSIC_ACTION_STOP, "");
        // shutdown lets already queued tasks finish, so the STOP just queued is still sent.
        poolExecutor.shutdown();
        App.getAppContext().cancelNotification();
        wordSounder.release();
        wordSounder = null;
    }

    /**
     * Calls are queued, so the main thread never waits on the service call; a RemoteException is
     * logged and dropped.
     */
    public void musicAction(int action, String param) {
        poolExecutor.execute(() -> {
            try {
                mMusicPlayerService.action(action, param);
            } catch (RemoteException e) {
                Log.e("aaaaaa", "musicAction: ", e);
            }
        });
    }

    // event types are the player service's message codes
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEvent(MusicEvent messageEvent) {
        // PREPARE resets playback state, enables the play button and shows the notification.
        if (messageEvent.type == MusicService.MUSIC_ACTION_PREPARE) {
            isPlaying = false;
            isPrepared = true;
            mViewBinding.ivAudioPlay.setSelected(false);
            onPrepare();
        } else if (messageEvent.type == MusicService.MUSIC_ACTION_LYRIC) {
            // LYRIC passes arg1 as the source type and the message bundle, which carries the id.
            initData(messageEvent.msg.arg1, messageEvent.msg.getData());
        } else if (messageEvent.type == MusicService.MUSIC_ACTION_PLAY) {
            isPlaying = true;
            mViewBinding.ivAudioPlay.setSelected(true);
        } else if (messageEvent.type == MusicService.MUSIC_ACTION_PAUSE) {
            isPlaying = false;
            mViewBinding.ivAudioPlay.setSelected(false);
        } else if (messageEvent.type == MusicService.MUSIC_ACTION_COMPLETION) {
            isPlaying = false;
            mViewBinding.ivAudioPlay.setSelected(false);
        } else if (messageEvent.type == MusicService.MUSIC_ACTION_STOP) {
            mViewBinding.setCurrTime("00:00");
            isPlaying = false;
            mViewBinding.sbAudioProgress.setProgress(0);
            mViewBinding.ivAudioPlay.setSelected(false);
        } else if (messageEvent.type == MusicService.PLAYER_LISTENER_ACTION_BUFFER) {
            // BUFFER sets arg1 directly as the secondary progress.
            mViewBinding.sbAudioProgress.setSecondaryProgress(messageEvent.msg.arg1);
        } else {
            // Any other event is treated as a progress tick with arg1 the current time and arg2
            // the total; for example max 100, arg1 30000 and arg2 120000 give progress 25.
            mViewBinding.setCurrTime(DateUtil.formateTimer(messageEvent.msg.arg1));
            lyricLoadUtils.notifyTime(messageEvent.msg.arg1);
            mViewBinding.sbAudioProgress.setProgress(mViewBinding.sbAudioProgress.getMax() * messageEvent.msg.arg1 / messageEvent.msg.arg2);
            // The total label is reformatted only when the reported total changes.
            if (totalTime != messageEvent.msg.arg2) {
                mViewBinding.setTotalTime(DateUtil.formateTimer(messageEvent.msg.arg2));
                totalTime = messageEvent.msg.arg2;
            }
        }
    }

    /**
     * Errors reported by the presenter are ignored here.
     */
    @Override
    public void onError(int code, String msg) {

    }

    @Override
    public void wordResponse(ListenWorld word) {
        // Each response builds a new word card dialog.
        View view = LayoutInflater.from(this).inflate(R.layout.layout_caption_word, null);
        LayoutCaptionWordBinding binding = DataBindingUtil.bind(view);
        binding.setWord(word);
        binding.setColl(v -> {
            // The collect button calls loadWord again with the word's id when isNew is 1;
            // otherwise it shows a toast.
            if (word.isNew == 1)
                mPresenter.loadWord(word.id);
            else {
                ToastUtil.show("该单词已经添加生词本!");
            }
        });
        binding.setRead(w -> {
            // The read button plays the word's pronunciation URL through wordSounder.
            wordSounder.playUrl(word.pronunciationUrl);
        });
        AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.setView(view);
        dialog.show();
    }

}
