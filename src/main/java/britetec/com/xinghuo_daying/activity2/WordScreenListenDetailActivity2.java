/*
 * Plays the audio of one listening item and shows its lyrics beside a seek bar. onCreate wires the
 * views and the Player callbacks, then requests the item's detail. When request code 0 succeeds,
 * the lyric list and lyric helper are built from that detail. The play button toggles pause and
 * play, using its selected state as the playing flag and isPlay to tell a first load from a
 * resume. Selecting a word in the text sends a separate lookup request.
 */
package britetec.com.xinghuo_daying.activity2;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import britetec.com.xinghuo_daying.Lyric.LyricLoadHelper;
import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.adapter.LyricAdapter;
import britetec.com.xinghuo_daying.base.BaseActivity;
import britetec.com.xinghuo_daying.entity.ListenArea;
import britetec.com.xinghuo_daying.http.LookUpWordHttp;
import britetec.com.xinghuo_daying.http.WordScreenListenDetailHttp;
import britetec.com.xinghuo_daying.listen_player.Player;
import britetec.com.xinghuo_daying.utils.DateUtil;
import britetec.com.xinghuo_daying.widget.WordView;

import java.util.List;

/**
 * The WordView.OnWordSelectListener implementation turns each selected word into a lookup request.
 */
public class WordScreenListenDetailActivity2 extends BaseActivity implements WordView.OnWordSelectListener {

    private ListView mLyricListView;
    private SeekBar seekbar;
    private ImageView ivPlayAndPause;
    private TextView tvDuration;
    private TextView tvCurrTime;
    private WordScreenListenDetailHttp http;
    private LookUpWordHttp lookUpWordHttp;
    private LyricLoadHelper mLyricLoadHelper;
    private LyricAdapter mLyricAdapter;
    private Player listenPlayer;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_word_screen_listen_detail);
        lookUpWordHttp = new LookUpWordHttp(this,this);
        http = new WordScreenListenDetailHttp(this,this);
        mLyricListView = (ListView) findViewById(R.id.lrcListView);
        seekbar = (SeekBar) findViewById(R.id.seekbar);
        ivPlayAndPause = (ImageView) findViewById(R.id.ivPlayAndPause);
        tvDuration = (TextView) findViewById(R.id.tvDuration);
        tvCurrTime = (TextView) findViewById(R.id.tvCurrTime);
        // The Player receives the seek bar, and the onProgressChanged callback reports its text
        // back to this screen.
        listenPlayer = new Player(seekbar);
        ivPlayAndPause.setOnClickListener(this);

        listenPlayer.setOnMusicPlayListener(new Player.OnMusicPlayListener() {

            @Override
            public void onMusicComplete() {
                ivPlayAndPause.setSelected(false);
            }

            @Override
            public void onMusicPrepared() {
                tvDuration.setText(DateUtil.formateTimerMinAndSec(listenPlayer.getMusicDuration()));
            }

            @Override
            public void onMusicPlaying(long currentTime) {
                tvCurrTime.setText(DateUtil.formateTimerMinAndSec(currentTime));
                // Relies on mLyricLoadHelper, which is only created in onRequestSuccess once the
                // detail has loaded.
                mLyricLoadHelper.notifyTime(currentTime);
                ivPlayAndPause.setSelected(true);
            }

            @Override
            public void onProgressChanged(String progressTime) {
                tvCurrTime.setText(progressTime);
            }
        });
        // The detail of the listening at position in the list extra, asked for as
        // WordScreenListenDetailActivity does; its answer is request code 0.
        List<ListenArea> listenAreas = (List<ListenArea>) getIntent().getSerializableExtra("list");
        int position = getIntent().getIntExtra("position", 0);
        // A missing list or an out-of-range position sends no request and shows no progress
        // indicator.
        if (listenAreas != null && position < listenAreas.size()) {
            http.request(listenAreas.get(position).getId());
            showProgress(true);
        }
    }


    @Override
    public void onWordSelect(String word) {
        lookUpWordHttp.request(word);
        showProgress(true);
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // Taps are ignored until the detail is available. The button's selected state stands for
        // "playing".
        if (v == ivPlayAndPause && http.getDetail()!=null){
            if (ivPlayAndPause.isSelected()){
                ivPlayAndPause.setSelected(false);
                listenPlayer.pause();
            }
            else {
                // On the first start, playback loads the URL. After that, play() resumes the
                // already-loaded audio.
                if(!isPlay) {
                    ivPlayAndPause.setSelected(true);
                    listenPlayer.playUrl(http.getDetail().getAudioUrl());
                    Log.i("json","正在播放网络音乐.....");
                    isPlay = true;
                } else {
                    ivPlayAndPause.setSelected(true);
                    listenPlayer.play();
                }
            }

        }
    }

    /**
     * Set to true once playUrl has been called, so later taps resume instead of reloading.
     */
    private boolean isPlay = false;
    /**
     * Overridden with an empty body, so this screen does nothing on that notification.
     */
    @Override
    protected void notifyNoNetwork() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops playback so audio does not continue after the screen is destroyed.
        listenPlayer.stop();
    }

    @Override
    public void onRequestSuccess(int requestCode) {
        super.onRequestSuccess(requestCode);
        // Only request code 0, the listening detail, is handled here. Other results get only the
        // base class handling.
        if (requestCode == 0 ){

            mLyricAdapter = new LyricAdapter(this,this);
            mLyricAdapter.setLyric(http.getDetail().getLyricList());
            mLyricLoadHelper = new LyricLoadHelper();
            mLyricLoadHelper.setmLyric(http.getDetail().getLyricList());
            mLyricListView.setAdapter(mLyricAdapter);

            // If the button is already selected when the detail arrives, playback starts from the
            // new URL and isPlay is set, so the next tap resumes rather than reloads.
            if(ivPlayAndPause.isSelected()) {
                listenPlayer.playUrl(http.getDetail().getAudioUrl());
                Log.i("json","正在播放网络音乐.....");
                isPlay = true;
            }


        }
    }
}
