/*
 * Plays one listening item's audio while a lyric list scrolls in step with it, loading the item
 * from one of three sources chosen by the host activity's from value: a scan code, the local
 * cache, or a listen-area request by id. Each load builds a fresh LyricAdapter and LyricLoadHelper
 * from the item's lyric list. Playback time goes from Player into the helper, whose listener
 * highlights and scrolls to the current line. Dragging the list pauses playback, previews a line's
 * time and seeks there on release. Position, mode, the loaded detail and the notification all live
 * on the host ScanListenDetailActivity, which this fragment reads and writes directly.
 */
package britetec.com.xinghuo_daying.fragment2;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.britetec.baselibrary.utils.UiUtil;

import java.io.File;
import java.util.List;

import britetec.com.xinghuo_daying.AppHolder;
import britetec.com.xinghuo_daying.Lyric.LyricLoadHelper;
import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.activity2.ScanListenDetailActivity;
import britetec.com.xinghuo_daying.adapter.LyricAdapter;
import britetec.com.xinghuo_daying.base.BaseFragment;
import britetec.com.xinghuo_daying.entity.ListenArea;
import britetec.com.xinghuo_daying.entity.Lyric;
import britetec.com.xinghuo_daying.entity.WordScreenListenDetail;
import britetec.com.xinghuo_daying.listen_player.Player;
import britetec.com.xinghuo_daying.utils.DateUtil;
import britetec.com.xinghuo_daying.utils.DeviceUtil;
import britetec.com.xinghuo_daying.widget.WordView;

public class ScanAudioFragment extends BaseFragment implements WordView.OnWordSelectListener {

    private ScanListenDetailActivity mActivity;
    private ListView mLyricListView;
    private LyricAdapter mLyricAdapter;
    private LyricLoadHelper mLyricLoadHelper;
    private SeekBar seekbar;
    public ImageView ivPlayAndPause;
    private TextView tvDuration, tvCurrTime;
    public Player listenPlayer;
    private ImageView ivPrevious, ivNext, ivMode;
    private RelativeLayout rl_cache_hint, rv_content;
    private TextView tv_time;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast assumes the fragment is only ever attached to ScanListenDetailActivity; every
        // handler below relies on that activity's public fields.
        mActivity = (ScanListenDetailActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_scan_audio, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mLyricListView = (ListView) view.findViewById(R.id.lrcListView);
        seekbar = (SeekBar) view.findViewById(R.id.seekbar);
        ivPlayAndPause = (ImageView) view.findViewById(R.id.ivPlayAndPause);
        tvDuration = (TextView) view.findViewById(R.id.tvDuration);
        tvCurrTime = (TextView) view.findViewById(R.id.tvCurrTime);
        ivPrevious = (ImageView) view.findViewById(R.id.ivPrevious);
        ivNext = (ImageView) view.findViewById(R.id.ivNext);
        rl_cache_hint = (RelativeLayout) view.findViewById(R.id.rl_cache_hint);
        ivMode = (ImageView) view.findViewById(R.id.ivMode);
        tv_time = (TextView) view.findViewById(R.id.tv_time_lyric);
        rv_content = (RelativeLayout) view.findViewById(R.id.rl_content_lyric);

        // List rows and lyric sentences are offset by 7: the row at firstVisibleItem + 7 is
        // treated as the current sentence, and sentence indexes from the helper get 7 added before
        // use as row positions.
        mLyricListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // A finger drag pauses audio so the automatic scroll from onLyricSentenceChanged
                // does not fight the user.
                if (scrollState == SCROLL_STATE_TOUCH_SCROLL) {
                    isTouch = true;
                    if (listenPlayer.isPlaying()) {
                        listenPlayer.pause();
                    }
                }
                if (scrollState == SCROLL_STATE_IDLE) {
                    if (isTouch) {
                        // On release after a drag, seeks to the start of the row that was 7 below
                        // the first visible row when scrolling stopped, then resumes and hides the
                        // time preview. For example, if the last touch scroll left index at 3,
                        // playback jumps to the start time of lyric 10.
                        listenPlayer.seek(mLyricAdapter.mLyrics.get(index + 7).getStartTime());
                        if (!listenPlayer.isPlaying()) {
                            listenPlayer.play();
                        }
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
                // Only user drags update the preview; programmatic smooth scrolls leave isTouch
                // false and are ignored here.
                if (isTouch) {
                    if (tv_time.getVisibility() == View.GONE) {
                        tv_time.setVisibility(View.VISIBLE);
                    }
                    tv_time.setText(DateUtil.formateTimer(mLyricAdapter.mLyrics.get(firstVisibleItem + 7).getStartTime()));
                    mLyricAdapter.setCurrentSentenceIndex(firstVisibleItem + 7);
                    mLyricAdapter.notifyDataSetChanged();
                    index = firstVisibleItem;
                }
            }
        });

        // The player receives the seek bar and reports back through the listener set at the end of
        // onViewCreated.
        listenPlayer = new Player(seekbar);
        ivPrevious.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // In cache mode, stepping back reloads lyrics and audio locally through setLyric;
                // otherwise it asks mActivity.http for the previous item's id and updates the
                // title at once. At position 0 nothing changes and a toast is shown.
                if ("cache".equals(mActivity.from)) {
                    if (mActivity.position >= 1) {
                        mActivity.position -= 1;
                        setLyric(mActivity.position);
                        setHeadTitle(mActivity.listCache.get(mActivity.position));
                    } else {
                        UiUtil.showShortToast(mActivity, "已经是第一题了");
                    }
                } else {
                    if (mActivity.position >= 1) {
                        mActivity.position -= 1;
                        ListenArea listenArea = mActivity.listenAreas.get(mActivity.position);
                        mActivity.http.request(listenArea.getId());
                        setHeadTitle(mActivity.listenAreas.get(mActivity.position).getName());
                    } else {
                        UiUtil.showShortToast(mActivity, "已经是第一题了");
                    }
                }
            }
        });
        ivNext.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Next and play/pause are not handled here; they are broadcast to the activity's
                // receiver, which onDestroy unregisters.
                Intent intent = new Intent();
                intent.setAction("ACTION_NEXT");
                mActivity.sendBroadcast(intent);
            }
        });

        ivPlayAndPause.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                Intent intent = new Intent();
                intent.setAction("ACTION_PAUSEORPLAY");
                mActivity.sendBroadcast(intent);
            }
        });

        ivMode.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Mode toggles between 0 and 1 on the activity, with the icon swapped to match.
                if (mActivity.mode == 0) {
                    mActivity.mode = 1;
                    ivMode.setImageResource(R.drawable.pattern2);
                } else {
                    mActivity.mode = 0;
                    ivMode.setImageResource(R.drawable.pattern1);
                }
            }
        });
        // Starts loading the first item once all views and the player exist, since setLyric and
        // the request callbacks use them.
        formatFrom();
        listenPlayer.setOnMusicPlayListener(new Player.OnMusicPlayListener() {
            @Override
            public void onMusicComplete() {
                // ivPlayAndPause's selected state doubles as the is-playing flag: cleared on
                // completion, set on every playing tick, and checked by request0 and request7
                // before autoplay.
                ivPlayAndPause.setSelected(false);
                mActivity.remoteview.setImageViewResource(R.id.notice_PlayAndPause, R.drawable.bofang_n);
                mActivity.setNotification();
            }

            @Override
            public void onMusicPrepared() {
                tvDuration.setText(DateUtil.formateTimerMinAndSec(listenPlayer.getMusicDuration()));
            }

            @Override
            public void onMusicPlaying(long currentTime) {
                tvCurrTime.setText(DateUtil.formateTimerMinAndSec(currentTime));
                mLyricLoadHelper.notifyTime(currentTime);
                ivPlayAndPause.setSelected(true);
                mActivity.remoteview.setImageViewResource(R.id.notice_PlayAndPause, R.drawable.zanting_n);
                mActivity.setNotification();
            }

            @Override
            public void onProgressChanged(String progressTime) {
                tvCurrTime.setText(progressTime);
            }
        });
    }

    /**
     * Picks the data source from mActivity.from. For cache and listen-area modes a null list or a
     * position past its end loads nothing.
     */
    public void formatFrom() {
        if (TextUtils.equals("scan", mActivity.from)) {
            mActivity.realExamHttp.setType(1);
            mActivity.realExamHttp.requestByScanCode(AppHolder.getInstance().getLevelType(), mActivity.scanCode);
        } else if ("cache".equals(mActivity.from)) {
            if (mActivity.listCache != null && mActivity.position < mActivity.listCache.size()) {
                setLyric(mActivity.position);
            }
        } else {
            if (mActivity.listenAreas != null && mActivity.position < mActivity.listenAreas.size()) {
                ListenArea listenArea = mActivity.listenAreas.get(mActivity.position);
                mActivity.http.request(listenArea.getId());
            }
        }
    }


    /**
     * Loads a cached item from the local database: the first query result for the cache key at
     * position becomes mActivity.detail, and its id names the mp3 file. The folder is chosen by
     * level type "01" or "02"; any other level leaves cacheUrl as it was. When mActivity.count is
     * 1 the call only increments it and does not play, so the first load shows lyrics without
     * starting audio; later calls play the file.
     */
    public void setLyric(int position) {
        mLyricAdapter = new LyricAdapter(mActivity, this);
        mActivity.detail = mActivity.ormLiteDaoUtils.qryWsld(mActivity.listCache.get(position)).get(0);
        mActivity.cacheId = mActivity.detail.getId();
        mLyricAdapter.setLyric(mActivity.detail.getLyricList());
        mLyricLoadHelper = new LyricLoadHelper();
        // Runs the same database query a second time to get the lyric list for the helper.
        mLyricLoadHelper.setmLyric(mActivity.ormLiteDaoUtils.qryWsld(mActivity.listCache.get(position)).get(0).getLyricList());
        mLyricLoadHelper.setLyricListener(mLyricListener);
        mLyricListView.setAdapter(mLyricAdapter);
        if (AppHolder.getInstance().getLevelType().equals("01")) {
            File file = new File(Environment.getExternalStorageDirectory() + "/spark_download/spark_subtitle_listen1/" + mActivity.listCache.get(position) + "/" + mActivity.cacheId + ".mp3");
            mActivity.cacheUrl = file.getAbsolutePath();
        } else if (AppHolder.getInstance().getLevelType().equals("02")) {
            File file = new File(Environment.getExternalStorageDirectory() + "/spark_download/spark_subtitle_listen2/" + mActivity.listCache.get(position) + "/" + mActivity.cacheId + ".mp3");
            mActivity.cacheUrl = file.getAbsolutePath();
        }
        if (mActivity.count == 1) {
            mActivity.count++;
        } else {
            listenPlayer.playUrl(mActivity.cacheUrl);
        }
    }
    /**
     * Tapping a word in a lyric line sends it to the activity's word lookup request.
     */
    @Override
    public void onWordSelect(String word) {
        mActivity.lookUpWordHttp.request(word);
    }

    //----------------------------------音频和歌词的设置---------------------------------------------------------
    private boolean isTouch = false;
    /**
     * First visible row recorded during the last touch scroll; the seek target is index + 7.
     */
    private int index = 0;
    private LyricLoadHelper.LyricListener mLyricListener = new LyricLoadHelper.LyricListener() {

        @Override
        public void onLyricLoaded(List<Lyric> lyricSentences, int index) {
            if (lyricSentences != null) {
                mLyricAdapter.setLyric(lyricSentences);
                mLyricAdapter.setCurrentSentenceIndex(index);
                mLyricAdapter.notifyDataSetChanged();
            }
        }

        @Override
        public void onLyricSentenceChanged(int indexOfCurSentence) {
            // Highlights row indexOfCurSentence + 7 and scrolls it over 500 ms to half the content
            // height minus 30dp from the top. With a content height of 800px and a density of 2,
            // the offset is 400 - 60 = 340px. Resetting isTouch stops a drag in progress from
            // seeking when it ends.
            mLyricAdapter.setCurrentSentenceIndex(indexOfCurSentence + 7);
            mLyricAdapter.notifyDataSetChanged();
            mLyricListView.smoothScrollToPositionFromTop(indexOfCurSentence + 7, rv_content.getHeight() / 2 - (int) DeviceUtil.dp2px(mActivity, 30), 500);
            isTouch = false;

        }
    };
    /**
     * Set true when request0 or request7 starts playback.
     */
    public boolean isPlay = false;

    /**
     * Builds lyrics from the listen-area response in mActivity.http. Audio starts only if the play
     * button is selected: a downloaded file under spark_subtitle_listen/<name>/<id>.mp3 is used
     * when it exists, otherwise the response's audio URL.
     */
    public void request0() {
        mLyricAdapter = new LyricAdapter(mActivity, this);
        mLyricAdapter.setLyric(mActivity.http.getDetail().getLyricList());
        mLyricLoadHelper = new LyricLoadHelper();
        mLyricLoadHelper.setmLyric(mActivity.http.getDetail().getLyricList());
        mLyricLoadHelper.setLyricListener(mLyricListener);
        mLyricListView.setAdapter(mLyricAdapter);
        File file = new File(Environment.getExternalStorageDirectory() + "/spark_download/spark_subtitle_listen/" + mActivity.listenAreas.get(mActivity.position).getName() + "/" + mActivity.listenAreas.get(mActivity.position).getId() + ".mp3");
        if (ivPlayAndPause.isSelected()) {
            if (!file.exists()) {
                listenPlayer.playUrl(mActivity.http.getDetail().getAudioUrl());
            } else {
                listenPlayer.playUrl(file.getAbsolutePath());
            }
            isPlay = true;
        }
    }

    /**
     * Same as request0 for the scan-code response in realExamHttp, but always plays the remote
     * audio URL, with no local file check.
     */
    public void request7() {
        mLyricAdapter = new LyricAdapter(mActivity, this);
        mLyricAdapter.setLyric(mActivity.realExamHttp.getDetail().getLyricList());
        mLyricLoadHelper = new LyricLoadHelper();
        mLyricLoadHelper.setmLyric(mActivity.realExamHttp.getDetail().getLyricList());
        mLyricLoadHelper.setLyricListener(mLyricListener);
        mLyricListView.setAdapter(mLyricAdapter);
        if (ivPlayAndPause.isSelected()) {
            listenPlayer.playUrl(mActivity.realExamHttp.getDetail().getAudioUrl());
            isPlay = true;
        }
    }

    /**
     * Tears down state owned by the activity as well: stops the player, cancels the notification
     * only if its remote view was created, releases the wake lock and unregisters the activity's
     * broadcast receiver.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        listenPlayer.stop();
        if (mActivity.remoteview != null) {
            mActivity.nomager.cancel(mActivity.notifyId);
        }
        mActivity.releaseWakeLock();
        mActivity.unregisterReceiver(mActivity.myBroadcastReceiver);
    }
}
