/*
 * Shows a listening question. It loads the detail with the "listeningDetail" request, plays the
 * question's audio through a Player tied to the seek bar, and posts saved answers as an EventBus
 * OptionEvent. The play/pause button's selected flag holds the playing state. isPlay tells a first
 * start from the URL apart from a later resume, and shouldResum carries that state from onPause to
 * onResume.
 */
package britetec.com.xinghuo_daying.GiftPacks.homework.listening;

import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.InjectView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import org.greenrobot.eventbus.EventBus;

import britetec.com.xinghuo_daying.GiftPacks.event.QuestionEvent;
import britetec.com.xinghuo_daying.GiftPacks.homework.detailparent.DetailParentActivity;
import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.listen_player.Player;
import britetec.com.xinghuo_daying.utils.DateUtil;
import britetec.com.xinghuo_daying.utils.LoginUtil;

/**
 * 听力详情界面
 */
public class ListeningActivity extends DetailParentActivity {


    public static String TAG = "ListeningActivity";

    @InjectView(R.id.tv_now_time)
    TextView mTvNowTime;
    @InjectView(R.id.tv_finish_time)
    TextView mTvFinishTime;
    @InjectView(R.id.seek_bar)
    SeekBar mSeekBar;
    @InjectView(R.id.iv_play_pause)
    ImageView mIvPlayPause;
    @InjectView(R.id.cm_time)
    Chronometer mCmTime;
    private Player listenPlayer;//音乐播放
    private boolean isPlay = false;//是否已经在播放
    private boolean shouldResum = false;//当页面失去焦点，是否应该自动播放


    @Override
    protected int getLayoutId() {
        return R.layout.activity_listening_question;
    }

    @Override
    public void initView() {
        // 1 is this screen's question type; it is set before the parent's initView runs.
        mQuestionType = 1;
        // The player gets the seek bar, and it is created before the parent's initView so it
        // exists for the setup that follows.
        listenPlayer = new Player(mSeekBar);
        super.initView();
    }

    @Override
    public void initData() {
        super.initData();
        mPresenter.loadDetail("listeningDetail", mTrainingId);
    }

    @Override
    public void setData() {
        // The parent declares its own mCmTime, which this field hides, so the injected chronometer
        // is copied up before initTime uses it.
        super.mCmTime = this.mCmTime;
        initTime();
        super.setData();
        // Audio starts by itself only for a logged-in user whose detail has no saved answers
        // (hasHistory other than "1").
        if (LoginUtil.checkLogin()) {//已登录
            if (!TextUtils.equals(mQuestionDetailBean.hasHistory,"1")){//没有历史记录
                playAudio();
            }
        }
        mTvContent.setText(mQuestionDetailBean.title);
        // Posted to the main-thread Handler, so the event is sent after the current pass ends,
        // once the views built in setData exist.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                if (historyMap != null && !historyMap.isEmpty()) {//有历史记录
                    QuestionEvent.OptionEvent optionEvent = new QuestionEvent.OptionEvent(historyMap);
                    EventBus.getDefault().post(optionEvent);
                }
            }
        });
    }

    @Override
    protected void initListener() {
        super.initListener();
        mIvPlayPause.setOnClickListener(this);
        listenPlayer.setOnMusicPlayListener(new Player.OnMusicPlayListener() {
            @Override
            public void onMusicComplete() {
                // Clearing the flag sends the next playAudio into the play branch; isPlay is still
                // true, so that call uses play, not playUrl.
                mIvPlayPause.setSelected(false);
            }

            @Override
            public void onMusicPrepared() {//准备播放
                // The total length is shown after a slash, next to the current-time text.
                mTvFinishTime.setText("/" + DateUtil.formateTimerMinAndSec(listenPlayer.getMusicDuration()));
            }

            @Override
            public void onMusicPlaying(long poi) {//播放过程中的回调
                mTvNowTime.setText(DateUtil.formateTimerMinAndSec(poi));
                mIvPlayPause.setSelected(true);
            }

            @Override
            public void onProgressChanged(String nowTime) {//SeekBar 与Player的回调
                mTvNowTime.setText(nowTime);
            }
        });
    }

    /**
     * Toggles playback. A selected button means pause. Otherwise the first call streams audioUrl
     * and sets isPlay, and later calls resume with play. Nothing happens when audioUrl is empty,
     * and any exception leaves the button not selected.
     */
    @Override
    public void playAudio() {
       try{
           if (!TextUtils.isEmpty(mQuestionDetailBean.audioUrl)) {
               if (mIvPlayPause.isSelected()) {
                   mIvPlayPause.setSelected(false);
                   listenPlayer.pause();
               } else {
                   if (!isPlay) {//开始播放
                       mIvPlayPause.setSelected(true);
                       listenPlayer.playUrl(mQuestionDetailBean.audioUrl);
                       Log.i("json", "正在播放网络音乐.....");
                       isPlay = true;
                   } else {//重新开始播放
                       mIvPlayPause.setSelected(true);
                       listenPlayer.play();
                   }
               }
           }
       }catch (Exception e){
           Log.e(TAG, "playAudio failed", e);
           mIvPlayPause.setSelected(false);
       }
    }


    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        // The parent handles its own click IDs first; this class reacts only to the play/pause
        // button.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.iv_play_pause://播放
                playAudio();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (shouldResum && listenPlayer != null) {
            mIvPlayPause.setSelected(true);
            listenPlayer.play();
        }
    }

    /**
     * Each pause sets shouldResum only if audio was playing, so onResume calls play only then.
     */
    @Override
    protected void onPause() {
        super.onPause();
        shouldResum = mIvPlayPause.isSelected();
        // The button is cleared so it matches the paused player.
        mIvPlayPause.setSelected(false);
        listenPlayer.pause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The player is paused and then stopped, both after the parent's onDestroy.
        listenPlayer.pause();
        listenPlayer.stop();
    }
}
