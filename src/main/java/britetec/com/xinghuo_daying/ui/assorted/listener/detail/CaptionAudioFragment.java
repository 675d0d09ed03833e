/*
 * Plays a caption listening item through a remote music service and keeps the lyric list, progress
 * bar, time labels and speed picker in step with it. Commands go out through musicAction, which
 * runs each service call on a small thread pool. Results come back as MusicEvent posts that
 * getEvent handles on the main thread. initView first asks the service to prepare and wires the
 * listeners; a PREPARE event then enables the play button, a LYRIC event fills the shared lyric
 * list, and other events move the progress bar and highlighted sentence.
 */
package britetec.com.xinghuo_daying.ui.assorted.listener.detail;

import android.os.Bundle;
import android.os.RemoteException;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.AbsListView;
import android.widget.SeekBar;

import com.prinoro.aspect.SingleClick;
import com.chad.library.adapter.base.support.BaseQuickAdapter;
import com.chad.library.adapter.base.support.BaseViewHolder;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.base.App;
import britetec.com.xinghuo_daying.base.DataBindingFragment;
import britetec.com.xinghuo_daying.databinding.FragmentAudioCaptionBinding;
import britetec.com.xinghuo_daying.model.CaptionList;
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
import britetec.com.xinghuo_daying.utils.SensorsUtils;
import britetec.com.xinghuo_daying.utils.SpUtil;
import britetec.com.xinghuo_daying.utils.ToastUtil;
import britetec.com.xinghuo_daying.widget.WordView;

/**
 * Passes itself to LyricAdapter as the word-select listener, so words tapped in the lyrics reach
 * the host activity.
 */
public class CaptionAudioFragment extends DataBindingFragment<FragmentAudioCaptionBinding> implements WordView.OnWordSelectListener {

    /**
     * Created in initView, so musicAction can only send commands after initView has run.
     */
    private ThreadPoolExecutor poolExecutor;
    private String proTime;

    /**
     * First visible lyric row at the last touch scroll; releasing the list seeks to the lyric at
     * index + 7.
     */
    private int index;
    private List<Float> speedList;

    /**
     * Follows the service state from events: PLAY sets it true, while PAUSE, COMPLETION, STOP and
     * PREPARE set it false.
     */
    public boolean isPlaying;
    /**
     * Set true only by a PREPARE or COMPLETION event; until then the play button only shows a
     * toast.
     */
    private boolean isPaper;
    private LyricLoadUtils lyricLoadUtils;
    private LyricAdapter mLyricAdapter;
    /**
     * Track length from arg2 of the last progress event; it stays 0 until the first one, so a seek
     * before then sends position 0.
     */
    private double totalTime;

    /**
     * True while the user drags the lyric list; the idle scroll state and the lyric listener both
     * clear it.
     */
    private boolean isTouch;
    private CaptionDetailActivity mActivity;
    private BaseQuickAdapter<Float, BaseViewHolder> adapter;

    public CaptionAudioFragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy, so events are received from creation until
        // destroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_audio_caption;
    }

    @Override
    public void initView() {
        // Three core threads, up to five in all, a 128-slot queue, and idle threads die after one
        // second. With several threads, two commands sent back to back may run at the same time.
        poolExecutor = new ThreadPoolExecutor(3, 5, 1, TimeUnit.SECONDS, new LinkedBlockingDeque<>(128));
        poolExecutor.allowCoreThreadTimeOut(true);
        // Must be set before initPlayer, which reads position and captionList from the activity.
        mActivity = (CaptionDetailActivity) getActivity();
        initPlayer();
        mViewBinding.setProTime(proTime);
        mViewBinding.setTotalTime("00:00");
        mViewBinding.setCurrTime("00:00");

        lyricLoadUtils = new LyricLoadUtils();
        mLyricAdapter = new LyricAdapter(mContext, this);
        mViewBinding.lvAudioLyric.setAdapter(mLyricAdapter);

        // The speed rows pick their highlight by comparing against this label text, so it has to
        // be set before the speed adapter binds.
        mViewBinding.tvSpeed.setText(SpUtil.getSpeed() + "x");
        mViewBinding.rlvSpeed.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new BaseQuickAdapter<Float, BaseViewHolder>(R.layout.item_speed) {
            @Override
            protected void convert(BaseViewHolder helper, Float item) {
                helper.setText(R.id.tv_speed_rate, item + "x");
                // Substring match on the label, e.g. the label "1.5x" contains "1.5", so the 1.5
                // row turns accent coloured and the others grey.
                if (mViewBinding.tvSpeed.getText().toString().contains(item + "")) {
                    helper.setTextColor(R.id.tv_speed_rate, getResources().getColor(R.color.colorAccent));
                } else {
                    helper.setTextColor(R.id.tv_speed_rate, getResources().getColor(R.color.black_b5));
                }
                // 0.5 is the last entry in initSpeed, so this hides the divider on the final row.
                if (item == 0.5f) {
                    helper.setVisible(R.id.view, false);
                } else {
                    helper.setVisible(R.id.view, true);
                }
            }
        };
        mViewBinding.rlvSpeed.setAdapter(adapter);
        speedList = initSpeed();
        adapter.setNewData(speedList);
        initEvent();
    }

    /**
     * Rates run from fastest to slowest; the row order and the divider rule at 0.5 both depend on
     * this order.
     */
    private List<Float> initSpeed() {
        List<Float> speedList = new ArrayList<>();
        speedList.add(2f);
        speedList.add(1.8f);
        speedList.add(1.5f);
        speedList.add(1.2f);
        speedList.add(1f);
        speedList.add(0.8f);
        speedList.add(0.5f);
        return speedList;
    }

    private void initPlayer() {
        // The loading view stays up until initData or showEmpty hides it.
        showLoading();
        MusicModel mModel = new MusicModel();
        mModel.position = mActivity.position;
        mModel.musicList = mActivity.captionList;
        mModel.type = 1;
        // The model is sent as JSON, carrying the activity's list and start position.
        musicAction(MusicService.MUSIC_ACTION_PREPARE, GsonUtils.getGson().toJson(mModel));
    }

    @SingleClick
    private void onNext(View view) {
        SensorsUtils.sensorsLearn("字幕听力", "前进");
        musicAction(MusicService.MUSIC_ACTION_NEXT, "");
    }

    @SingleClick
    private void onPrevious(View view) {
        SensorsUtils.sensorsLearn("字幕听力", "后退");
        musicAction(MusicService.MUSIC_ACTION_PREVIOUS, "");
    }

    private void initEvent() {
        mViewBinding.setNext(view -> onNext(view));
        mViewBinding.setPrevious(view -> onPrevious(view));
        mViewBinding.setPlay(view -> {
            // isPaper only becomes true on a MUSIC_ACTION_PREPARE or MUSIC_ACTION_COMPLETION event;
            // before that, play only shows a toast. When selected, the button sends
            // MUSIC_ACTION_PAUSE, otherwise MUSIC_ACTION_PLAY.
            if (isPaper){
                if (mViewBinding.ivAudioPlay.isSelected()) {
                    SensorsUtils.sensorsLearn("字幕听力","停止");
                }
                musicAction(mViewBinding.ivAudioPlay.isSelected() ? MusicService.MUSIC_ACTION_PAUSE : MusicService.MUSIC_ACTION_PLAY, "");
            }else {
                ToastUtil.show("资源链接中请稍后！");
            }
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
                // Maps bar progress to a position in track units, e.g. totalTime 200000 with
                // progress 25 of max 100 sends "50000".
                musicAction(MusicService.MUSIC_ACTION_SEEK_PLAY, (int) (totalTime * seekBar.getProgress() / seekBar.getMax()) + "");
            }
        });
        mViewBinding.lvAudioLyric.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // A finger drag pauses playback when it is playing, so the highlight does not move
                // while the user is picking a line.
                if (scrollState == SCROLL_STATE_TOUCH_SCROLL) {
                    isTouch = true;
                    if (isPlaying) {
                        musicAction(MusicService.MUSIC_ACTION_PAUSE, "");
                    }
                }
                if (scrollState == SCROLL_STATE_IDLE && isTouch) {
                    // The row seven below the top is taken as the chosen line, e.g. first visible
                    // row 10 seeks to the start time of lyric 17.
                    musicAction(MusicService.MUSIC_ACTION_SEEK_PLAY, mLyricAdapter.mLyrics.get(index + 7).realmGet$startTime() + "");
                    if (!isPlaying) {
                        musicAction(MusicService.MUSIC_ACTION_PLAY, "");
                    }
                    if (mViewBinding.tvAudioTime.getVisibility() == View.VISIBLE)
                        mViewBinding.tvAudioTime.setVisibility(View.GONE);
                    if (isTouch)
                        isTouch = false;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (isTouch) {
                    if (mViewBinding.tvAudioTime.getVisibility() == View.GONE)
                        mViewBinding.tvAudioTime.setVisibility(View.VISIBLE);
                    // The bounds check keeps the get from running past the end; index is updated
                    // only inside it, so the release seek uses the last valid row.
                    if (firstVisibleItem + 7 < mLyricAdapter.mLyrics.size()) {
                        mViewBinding.setProTime(DateUtil.formateTimer((long) mLyricAdapter.mLyrics.get(firstVisibleItem + 7).realmGet$startTime()));
                        mLyricAdapter.setCurrentSentenceIndex(firstVisibleItem + 7);
                        mLyricAdapter.notifyDataSetChanged();
                        index = firstVisibleItem;
                    }
                }
            }
        });

        // Called with the sentence to highlight; it scrolls that row to half the content height
        // minus 30dp over 500 ms and clears isTouch.
        lyricLoadUtils.setLyricListener(sentenceIndex -> {
            mLyricAdapter.setCurrentSentenceIndex(sentenceIndex);
            mLyricAdapter.notifyDataSetChanged();
            mViewBinding.lvAudioLyric.smoothScrollToPositionFromTop(sentenceIndex, mViewBinding.rlAudioContent.getHeight() / 2 - (int) DeviceUtil.dp2px(mContext, 30), 500);
            isTouch = false;
        });

        mViewBinding.tvSpeed.setOnClickListener(view -> {
            // The list is refreshed on each show so the highlight matches the current label.
            if (mViewBinding.rlvSpeed.isShown()) {
                mViewBinding.rlvSpeed.setVisibility(View.GONE);
            } else {
                mViewBinding.rlvSpeed.setVisibility(View.VISIBLE);
                adapter.notifyDataSetChanged();
            }
        });

        adapter.setOnItemClickListener((adapter, view, position) -> {
            // The label is set first so that the next refresh highlights the new rate. SpUtil
            // keeps the rate for the label shown by the next initView.
            mViewBinding.tvSpeed.setText(speedList.get(position) + "x");
            musicAction(MusicService.MUSIC_ACTION_SET_SPEED, speedList.get(position) + "");
            SpUtil.putSpeed(speedList.get(position));
            mViewBinding.rlvSpeed.setVisibility(View.GONE);
        });
    }

    private void onPrepare() {
        try {
            // A failed notification is only logged; preparation goes on.
            App.getAppContext().showNotification();
        } catch (RemoteException e) {
            Log.i("aaa", "onPrepare: ");
        }
    }


    private void showLoading() {
        mViewBinding.baseLoading.setVisibility(View.VISIBLE);
    }

    private void hindLoading() {
        mViewBinding.baseLoading.setVisibility(View.GONE);
    }

    /**
     * playType 0 reads the current song's "detail" from the service, 2 reads a cached LyricModel
     * by the bundle's id, and any other value reads a CaptionList by that id. Only a
     * RemoteException leads to showEmpty.
     */
    private void initData(int playType, Bundle bundle) {
        hindLoading();
        try {
            if (playType == 0) {
                //恢复initData
                mActivity.musicDetail = (CaptionList) mActivity.mMusicPlayerService.getCurrentSongInfo().getSerializable("detail");
                mLyricAdapter.setLyric(mActivity.musicDetail.realmGet$captionListening().realmGet$lyric());
            } else if (playType == 2) {
                //缓存initData
                LyricModel lyricModel = RealmOperationHelper.getInstance(Realm.getDefaultInstance()).queryByFieldAll(LyricModel.class, "id", bundle.getString("id")).get(0);
                mLyricAdapter.setLyric(lyricModel.realmGet$lyrics());
            } else {
                //正常initData
                mActivity.musicDetail = RealmOperationHelper.getInstance(Realm.getDefaultInstance()).queryByFieldAll(CaptionList.class,"id",bundle.getString("id")).get(0);
                mLyricAdapter.setLyric(mActivity.musicDetail.realmGet$captionListening().realmGet$lyric());
            }
            // LyricLoadUtils gets the adapter's own list, so the sentence indexes it reports match
            // the adapter rows.
            lyricLoadUtils.setmLyric(mLyricAdapter.mLyrics);
        } catch (RemoteException e) {
            Log.i("aaaa", "initData: " + e);
            showEmpty();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Returns at once; the call runs on the pool, failures are only logged, and the result arrives
     * later as a MusicEvent.
     */
    public void musicAction(int code, String in) {
        poolExecutor.execute(() -> {
            try {
                mActivity.mMusicPlayerService.action(code, in);
            } catch (RemoteException e) {
                Log.e("aaaaaa", "musicAction: ", e);
            }
        });
    }

    private void showEmpty() {
        ToastUtil.show("歌词文件加载失败！");
        hindLoading();
        // Flags the empty state in the binding after the toast and after the loading view is
        // hidden.
        mViewBinding.setIsShow(true);
    }

    /**
     * Runs on the main thread. Any type not matched below counts as a progress tick, with arg1 as
     * the position and arg2 as the length.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEvent(MusicEvent event) {
        if (event.type == MusicService.MUSIC_ACTION_PREPARE) {
            isPlaying = false;
            isPaper = true;
            mViewBinding.ivAudioPlay.setSelected(false);
            onPrepare();
        } else if (event.type == MusicService.LYRIC_ERROR) {
            showEmpty();
        } else if (event.type == MusicService.MUSIC_ACTION_LYRIC) {
            initData(event.msg.arg1, event.msg.getData());
        } else if (event.type == MusicService.MUSIC_ACTION_PLAY) {
            isPlaying = true;
            mViewBinding.ivAudioPlay.setSelected(true);
        } else if (event.type == MusicService.MUSIC_ACTION_PAUSE) {
            isPlaying = false;
            mViewBinding.ivAudioPlay.setSelected(false);
        } else if (event.type == MusicService.MUSIC_ACTION_COMPLETION) {
            isPlaying = false;
            isPaper = true;
            mViewBinding.ivAudioPlay.setSelected(false);
        } else if (event.type == MusicService.MUSIC_ACTION_STOP) {
            mViewBinding.setCurrTime("00:00");
            isPlaying = false;
            mViewBinding.sbAudioProgress.setProgress(0);
            mViewBinding.ivAudioPlay.setSelected(false);
        } else if (event.type == MusicService.PLAYER_LISTENER_ACTION_BUFFER) {
            mViewBinding.sbAudioProgress.setSecondaryProgress(event.msg.arg1);
        } else {
            mViewBinding.setCurrTime(DateUtil.formateTimer(event.msg.arg1));
            lyricLoadUtils.notifyTime(event.msg.arg1);
            // Integer scaling, e.g. max 100, arg1 30000 and arg2 120000 give progress 25.
            mViewBinding.sbAudioProgress.setProgress(mViewBinding.sbAudioProgress.getMax() * event.msg.arg1 / event.msg.arg2);
            // The total label is only reformatted when the reported length changes.
            if (totalTime != event.msg.arg2) {
                mViewBinding.setTotalTime(DateUtil.formateTimer(event.msg.arg2));
                totalTime = event.msg.arg2;
            }
        }
    }

    @Override
    public void onWordSelect(String word) {
        // The activity does the word lookup; the fragment only passes the word on.
        mActivity.loadWords(word);
    }

    /**
     * Code MUSIC_ACTION_STOP resets the UI on its event, setting the time and progress to zero.
     */
    public void onActivityExit() {
        musicAction(MusicService.MUSIC_ACTION_STOP, "");
        // The notification is cancelled right away, while the stop command still runs later on the
        // pool.
        App.getAppContext().cancelNotification();
    }
}
