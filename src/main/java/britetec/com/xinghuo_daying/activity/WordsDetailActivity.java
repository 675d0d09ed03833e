/*
 * Shows one word at a time from a list handed over in the intent: the word, its phonetic spelling,
 * its meaning and a detail page in a WebView. The previous and next buttons move the shared
 * position index, and setData redraws every view for the word at that index. The play button
 * streams the current word's audio through Player, and its selected state doubles as the playing
 * flag. When the activity was not opened with from equal to 1, an extra icon sends the current
 * word to the new-word book, and onRequestSuccess confirms it with a toast.
 */
package britetec.com.xinghuo_daying.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.britetec.baselibrary.utils.UiUtil;

import java.util.ArrayList;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.base.BaseActivity;
import britetec.com.xinghuo_daying.entity.NewWord;
import britetec.com.xinghuo_daying.http.NewWordsAddHttp;
import britetec.com.xinghuo_daying.listen_player.Player;
import britetec.com.xinghuo_daying.utils.LoginUtil;
import britetec.com.xinghuo_daying.utils.SharedPrefsUtil;

/**
 * 描述:生词本-生词详情
 *
 */
public class WordsDetailActivity extends BaseActivity {

    /**
     * Index into wordList of the word on screen; the counter shows it plus one (plus 600 more for
     * type "2", the part after the first 600 words).
     */
    private int position;//当前单词的position
    /**
     * Used only for the first render in onCreate; every later render, audio lookup and add request
     * reads wordList at position instead.
     */
    private NewWord newWord;//当前单词-需要传递过来
    private TextView tvWord;
    private TextView tvMeaning;
    private TextView tvPosition;
    private ImageView ivPlayAndPause;
    private ImageView ivPre;
    private ImageView ivNext;
    private Player listenPlayer;
    private boolean isPlay = false;//播放标志
    private ArrayList<NewWord> wordList;
    private WebView webview;
    private ImageView ivRightIcon;
    private RelativeLayout rlAddNewWordHint;
    private TextView tvWordVoice;
    /**
     * onRequestSuccess shows the confirmation only for request code 1, which is the code this
     * object is asked with in onClick.
     */
    private NewWordsAddHttp newWordsAddHttp = new NewWordsAddHttp(this, this);
    /**
     * Defaults to -1 when the extra is absent; only the value 1 changes behaviour, hiding the add
     * icon and using the plain list size as the counter total.
     */
    private int from;//来自哪里

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_words_detail);

        tvWord = (TextView) findViewById(R.id.tvWord);
        tvMeaning = (TextView) findViewById(R.id.tvMeaning);
        tvPosition = (TextView) findViewById(R.id.tvPosition);
        tvWordVoice = (TextView) findViewById(R.id.tvWordVoice);
        webview = (WebView) findViewById(R.id.webview);
        ivPlayAndPause = (ImageView) findViewById(R.id.ivPlayAndPause);
        ivPre = (ImageView) findViewById(R.id.ivPre);
        ivNext = (ImageView) findViewById(R.id.ivNext);
        ivRightIcon = (ImageView) findViewById(R.id.ivRightIcon);
        rlAddNewWordHint = (RelativeLayout) findViewById(R.id.rlAddNewWordHint);

        listenPlayer = new Player();

        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true after loading the link into the same view keeps followed links
                // inside this WebView instead of handing them to another app.
                view.loadUrl(url);
                return true;
            }
        });

        //通过GrowingIO代理设置WebChromeClient
        VdsAgent.setWebChromeClient(webview, new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
            }
        });

        /**
         * 页面传递过来的数据
         */
        Intent intent = getIntent();
        // onCreate dereferences this right away, so the caller must always supply it; position
        // defaults to 0 and wordList must hold that index.
        newWord = (NewWord) intent.getSerializableExtra("newWord");
        position = intent.getIntExtra("position", 0);
        wordList = (ArrayList<NewWord>) intent.getSerializableExtra("wordList");
        from = intent.getIntExtra("from", -1);

        /**
         * webview启用JavaScript
         */
        webview.getSettings().setJavaScriptEnabled(true);

        /**
         * 赋值
         */
        setData(position + 1, newWord.getWord(), newWord.getPhonogram(), newWord.getIntro(), newWord.getDetailUrl());


    }

    @Override
    protected void onStart() {
        super.onStart();

        //重新进入本界面设置
        if (1 == from) {
            // When opened with from equal to 1, both the add icon and its first-use hint stay
            // hidden every time the screen starts.
            ivRightIcon.setVisibility(View.GONE);
            rlAddNewWordHint.setVisibility(View.GONE);
        } else {
            ivRightIcon.setVisibility(View.VISIBLE);
            // The preference is written the first time the hint is shown, so the hint appears only
            // on the first start with from not 1; tapping it only hides it for this visit.
            if (SharedPrefsUtil.getValue(this, "addNewWordNotice", false)) {
                rlAddNewWordHint.setVisibility(View.GONE);
            } else {
                rlAddNewWordHint.setVisibility(View.VISIBLE);
                SharedPrefsUtil.putValue(this, "addNewWordNotice", true);
            }
        }

    }

    @Override
    protected void onResume() {
        super.onResume();

        // Listeners are attached here, so they are in place again after each pause and resume.
        ivPlayAndPause.setOnClickListener(this);
        ivPre.setOnClickListener(this);
        ivNext.setOnClickListener(this);
        ivRightIcon.setOnClickListener(this);
        rlAddNewWordHint.setOnClickListener(this);
        /**
         * 播放器监听
         */
        listenPlayer.setOnMusicPlayListener(new Player.OnMusicPlayListener() {
            @Override
            public void onMusicPrepared() {
            }

            @Override
            public void onMusicComplete() {
                // Clearing the selection on completion makes the next tap start the audio again
                // from its URL instead of pausing.
                ivPlayAndPause.setSelected(false);
            }

            @Override
            public void onMusicPlaying(long length) {
            }

            @Override
            public void onProgressChanged(String time) {
            }
        });

        // onPause always pauses, so this resumes the audio only if the button was still selected,
        // meaning the user had not stopped it.
        if (ivPlayAndPause.isSelected()){
            listenPlayer.play();
        }else {
            listenPlayer.pause();
        }
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);

        if (v == ivPlayAndPause) {
            if (ivPlayAndPause.isSelected()) {
                ivPlayAndPause.setSelected(false);
                listenPlayer.pause();
            } else {
                ivPlayAndPause.setSelected(true);
                // The audio comes from wordList at the current index, not from newWord, so it
                // follows previous and next navigation; only spaces are escaped, e.g. "a b.mp3"
                // becomes "a%20b.mp3".
                String audioUrl = wordList.get(position).getAudioUrl();
                String url = audioUrl.replace(" ", "%20");
                listenPlayer.playUrl(url);
                Log.d("mylog", url);
            }
        }

        if (v == ivPre) {
            // Index 0 is the first word; index size - 1 is the last, checked in the next branch.
            if (this.position == 0) {
                UiUtil.showShortToast(this, "没有上一个了");
            } else {
                position--;
                NewWord newWord = wordList.get(position);
                setData(position + 1, newWord.getWord(), newWord.getPhonogram(), newWord.getIntro(), newWord.getDetailUrl());
                // Stopping after the redraw keeps the previous word's audio from playing under the
                // new word and resets the button.
                stopPlay();
            }
        }

        if (v == ivNext) {
            if (this.position == wordList.size() - 1) {
                UiUtil.showShortToast(this, "没有下一个了");
            } else {
                position++;
                NewWord newWord = wordList.get(position);
                setData(position + 1, newWord.getWord(), newWord.getPhonogram(), newWord.getIntro(), newWord.getDetailUrl());
                stopPlay();
            }
        }

        if (v == ivRightIcon) {
            if (LoginUtil.checkLogin(this, true)) {
                // The id is that of the word currently shown; the progress text appears once the
                // request has been started.
                newWordsAddHttp.request(this.wordList.get(position).getId(), 1);
                showProgressWithText(true, "正在加入生词本...");
            } else {
                UiUtil.showShortToast(this, "您需要登录");
            }
        }
        if (v == rlAddNewWordHint) {
            rlAddNewWordHint.setVisibility(View.GONE);
        }
    }

    private void stopPlay() {
        try {
            // Any exception thrown while pausing is swallowed, so the button may still be reset
            // even if the player failed.
            listenPlayer.pause();
            ivPlayAndPause.setSelected(false);
        } catch (Exception e) {
        }
    }

    @Override
    public void onRequestSuccess(int requestCode) {
        super.onRequestSuccess(requestCode);
        if (requestCode == 1) {
            UiUtil.showShortToast(this, "已加入生词本");
        }
    }

    /**
     * The position parameter is the one-based number within wordList, not the list index, and it
     * shadows the field.
     */
    private void setData(int position, String word, String phonogram, String intro, String url) {
        int totalRight;
        // This local shadows the field but is read from the same intent extra, so both agree.
        int from = getIntent().getIntExtra("from", -1);
        if (from == 1) {
            totalRight = wordList.size();
        } else {
            String type = getIntent().getStringExtra("type");
            // When from is not 1, a "type" extra must be present. For type "2" the number and the
            // total are offset by 600: the first of 40 words shows "601/640".
            if (type.equals("2")) {
                position += 600;
                totalRight = wordList.size() + 600;
            } else {
                totalRight = wordList.size();
            }
        }
        // For example, index 4 in a list of 40 with from equal to 1 gives position 5 and shows
        // "5/40".
        tvPosition.setText(position + "/" + totalRight);
        tvWord.setText(word);
        // Null or empty phonetics clear the field; otherwise the text is wrapped in brackets, e.g.
        // "abc" shows as "[abc]".
        if (TextUtils.isEmpty(phonogram)) {
            tvWordVoice.setText("");
        } else {
            tvWordVoice.setText("[" + phonogram + "]");
        }
        tvMeaning.setText(intro);
        webview.loadUrl(url);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Only pauses and keeps the button state, so onResume can continue playback.
        listenPlayer.pause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Stopping here ends the player for good; it is not used again after destroy.
        listenPlayer.stop();
    }
}
