/*
 * Runs a timed word quiz over a batch taken from the word list in the launching intent, with one
 * ViewPager page per word. Selecting a page plays the word's pronunciation and starts a background
 * countdown drawn on a SweepView. Choosing an option, tapping the unaware button or letting the
 * countdown run out counts the word as answered; the wrong and timeout paths also flip the page to
 * the word card. The fields iscorrect, iscorrect0, isPlay and angle are shared by the player
 * callback, the countdown threads and the click handlers to coordinate them. Wrong answers can be
 * reported through WrongWordsHttp, and on the last page choiceCorrect picks the next screen.
 */
package britetec.com.xinghuo_daying.activity2;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.base.BaseActivity;
import britetec.com.xinghuo_daying.base.MyBaseAdapter;
import britetec.com.xinghuo_daying.bean.WordsListBean;
import britetec.com.xinghuo_daying.http.WrongWordsHttp;
import britetec.com.xinghuo_daying.listen_player.Player;
import britetec.com.xinghuo_daying.utils.SharedPrefsUtil;
import britetec.com.xinghuo_daying.view.MySeekBar;
import britetec.com.xinghuo_daying.view.MyViewPager02;
import britetec.com.xinghuo_daying.view.SweepView;

/**
 * Pages are answered in order: scrolling is locked whenever a page is selected and unlocked only
 * once that page's word card is shown.
 */
public class ReviewDetectionActivity extends BaseActivity {
    /**
     * The batch shown on this screen: a sublist copy of wordsList, holding the same element
     * objects.
     */
    private List<WordsListBean> mList;
    /**
     * Full list received from the intent; it sizes the progress bar and is passed on to the next
     * screen.
     */
    private List<WordsListBean> wordsList;
    private MyViewPager02 viewpager;
    private VPAdapter vpAdapter;
    private Player listenPlayer;
    private Intent i;
    private boolean isStart = false;
    private boolean isWrong;
    /**
     * Counts every answered word, whether right, wrong, unaware or timed out, not only correct
     * ones; the remaining count is wordsList.size() minus this value.
     */
    private int correctNum = 0;
    float startX;
    float moveX;
    AutoRelativeLayout mrl_doProblems,mrl_wordShow;
    TextView mtv_unaware;
    private String groupName,groupId;
    private int iscorrect;//判断有无选对，默认0，选对是1，选错是0，进入听音认义是100，播放读音期间暂存为-1
    private boolean isPlay=false;
    private AutoRelativeLayout rl_timeout;
    private SweepView sweepView;
    private float X0=0;
    private Handler handler=new Handler();
    /**
     * Queued 500 ms after a correct answer. currentItem is one-based, so
     * setCurrentItem(currentItem) moves to the next page; on page 0, currentItem is 1 and the
     * pager goes to the second page. On the last page choiceCorrect has already started the next
     * screen.
     */
    private Runnable runnable=new Runnable() {
        @Override
        public void run() {
            choiceCorrect();
            viewpager.setCurrentItem(currentItem);
        }
    };
    private String from;
    /**
     * Ids of words marked wrong in review mode, handed to the completion screen.
     */
    private List<String> errorList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        i = getIntent();
        // The same intent extras are read again in choiceCorrect and onStart, so they must remain
        // available through the activity's life.
        wordsList =  (List<WordsListBean>) i.getSerializableExtra("wordsList");
        listenPlayer = new Player();

        isWrong = i.getBooleanExtra("isWrong", false);
        // Wrong-words mode always takes the first ten words; choiceCorrect later removes them and
        // reopens the flow with whatever remains.
        if(isWrong){
            if (wordsList.size() > 10) {
                mList = new ArrayList<>(wordsList.subList(0, 10));
            }else{
                mList = new ArrayList<>(wordsList.subList(0, wordsList.size()));
            }
            correctNum = 0;
            wrongWordsHttp = new WrongWordsHttp(this,this);
        }else {
            groupName = i.getStringExtra("groupName");
            groupId = i.getStringExtra("groupId");
            from = i.getStringExtra("from");
            // For 25 words, "first" takes indices 0 to 9 with correctNum 0, while "second" takes
            // 10 to 24 and starts correctNum at 10, so the bar starts at 10 of 25 with 15
            // remaining.
            if(i.getStringExtra("group").equals("first")) {
                if (wordsList.size() > 10) {
                    mList = new ArrayList<>(wordsList.subList(0, 10));
                }else{
                    mList = new ArrayList<>(wordsList.subList(0, wordsList.size()));
                }
                correctNum = 0;
            }else if(i.getStringExtra("group").equals("second")){
                mList = new ArrayList<>(wordsList.subList(10, wordsList.size()));
                correctNum = 10;
            }else if(i.getStringExtra("group").equals("total")){
                mList = new ArrayList<>(wordsList);
                correctNum = 0;
            }
            // The wrong-words client exists only in wrong mode or when from is "review"; every
            // call to wrongWordsHttp is guarded by one of these same conditions.
            if (from.equals("review")) {
                wrongWordsHttp = new WrongWordsHttp(this,this);
            }
        }
        initView();

        listenPlayer.setOnMusicPlayListener(new Player.OnMusicPlayListener() {
            @Override
            public void onMusicPlaying(long time) {
            }

            @Override
            public void onMusicComplete() {
                // iscorrect is -1 while a pronunciation plays. A wrong choice made during playback
                // sets it to 0 and leaves the flip to this callback. If nothing was chosen, the
                // value saved in iscorrect0 before playback is restored.
                if (iscorrect==0){//超时错误
                    timeOutRelevant();
                }else if (iscorrect==1){
                    choiceCorrect();
                }else if(iscorrect==-1){
                    iscorrect=iscorrect0;
                }
                // Cleared here so that the answer handlers know no pronunciation is still playing.
                isPlay = false;
            }

            @Override
            public void onMusicPrepared() {

            }

            @Override
            public void onProgressChanged(String progressTime) {
            }

        });
    }

    /**
     * One-based number of the visible page, set to position + 1 in onPageSelected; the touch
     * listener compares it with mList.size() to detect the last page.
     */
    private int currentItem=1;
    private MySeekBar sb_seekbar;
    private TextView tv_currentnum;
    private TextView tv_totalnum;
    /**
     * Must run after mList is built, because initData, called at its end, reads mList and
     * wordsList.
     */
    public void initView() {
        setContentView(R.layout.activity_reviewdetection);
        sb_seekbar = (MySeekBar) findViewById(R.id.sb_seekbar);
        tv_currentnum = (TextView) findViewById(R.id.tv_currentnum);
        tv_totalnum = (TextView) findViewById(R.id.tv_totalnum);
        viewpager = (MyViewPager02) findViewById(R.id.viewpager);
        viewpager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // On the last page the pager's own handling is consumed; a left swipe (x
                // decreases) over the word card finishes via choiceCorrect, and any other swipe is
                // passed on.
                if (currentItem == mList.size()) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN ://按下
                            X0 = event.getX();
                            break;
                        case MotionEvent.ACTION_UP://拿开
                            if(event.getX()-X0<0 && vpAdapter.getCurrentItemView().findViewById(R.id.rl_wordShow).getVisibility()==View.VISIBLE){
                                choiceCorrect();
                            }else{
                                return false;
                            }
                            break;
                        default:
                            break;
                    }
                    return true;
                } else {
                    return false;
                }
            }
        });
        // The countdown ring and its container; initData and onPageSelected show and reset them
        // for each page.
        rl_timeout = (AutoRelativeLayout) findViewById(R.id.rl_timeout);
        sweepView = (SweepView) findViewById(R.id.sweepview);
        initData();
    }

    public void initData() {
        sb_seekbar.setMax(wordsList.size());
        sb_seekbar.setProgress(correctNum);
        // Starts at the "index" extra times ten; the answer and timeout handlers later replace it
        // with correctNum.
        tv_currentnum.setText(""+getIntent().getIntExtra("index",0)*10);
        tv_totalnum.setText((wordsList.size()-correctNum) + "");
        sweepView.setSweep(0);
        sweepView.setColor(Color.WHITE);

        // angle is still 0 only on the first run, so this starts the countdown for page 0. The
        // page listener is added after setAdapter, so onPageSelected does not fire for page 0.
        if(angle==0){
            listenPlayer.playUrl(mList.get(0).getPronunciationUrl());
            isPlay = true;
            iscorrect0 = iscorrect;
            iscorrect = -1;
            // Adds 3.6 degrees every 50 ms. After 108 steps angle is about 388.8 and still within
            // the loop; step 109 brings it to about 392.4, which passes the 391 test on the UI
            // thread, so a page times out after about 5.5 s. The answer handlers set angle to
            // exactly 391: the loop stops, because 391 is above 390, and the UI check does not
            // fire, because 391 is not above 391.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    while (angle <= 390) {
                        angle = (float) (angle + 3.6);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                sweepView.setSweep(angle);
                                // Like the countdown in onPageSelected, this run-out also advances
                                // the answered counter.
                                if(angle>391){//圈画完
                                    correctNum++;
                                    sb_seekbar.setProgress(correctNum);
                                    tv_currentnum.setText(""+correctNum);
                                    tv_totalnum.setText((wordsList.size()-correctNum) + "");
                                    rl_timeout.setVisibility(View.GONE);
                                    timeOutRelevant();
                                }
                            }
                        });
                        try {
                            Thread.sleep(50);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }).start();
        }

        // The pager adapter shares the mList instance, so the adapter's page count always equals
        // the batch size.
        viewpager.setAdapter(vpAdapter = new VPAdapter(mList));
        initListener();
    }

    /**
     * Used both on timeout and when a wrong choice's pronunciation finishes playing. It finds the
     * three panes among the direct children of the current page root and flips the page to the
     * word card. The 100 preset makes setAnimation02 save 100 into iscorrect0 before it plays the
     * word, and the completion callback then restores 100, which matches none of its branches.
     */
    private void timeOutRelevant() {
        iscorrect = 100;//必须预置值，否则抛出当前连续回调handler监听任务中的if条件将误判为0首次出错
        // Relies on setPrimaryItem having recorded the visible page and on the page layout root
        // being an AutoRelativeLayout with the three panes as direct children.
        AutoRelativeLayout rl = (AutoRelativeLayout) vpAdapter.getCurrentItemView();
        for (int i = 0; i < rl.getChildCount(); i++) {
            View view = rl.getChildAt(i);
            if (view.getId() == R.id.rl_doProblems) {
                mrl_doProblems = (AutoRelativeLayout) view;
            } else if (view.getId() == R.id.rl_wordShow) {
                mrl_wordShow = (AutoRelativeLayout) view;
            } else if (view.getId() == R.id.tv_unaware) {
                mtv_unaware = (TextView) view;
            }
        }
        mrl_doProblems.setVisibility(View.GONE);
        mtv_unaware.setVisibility(View.GONE);
        mrl_wordShow.setVisibility(View.VISIBLE);
        setAnimation02(mrl_wordShow,mList.get(viewpager.getCurrentItem()).getPronunciationUrl());
        viewpager.setIsCanScroll(true);

        final WordsListBean wordsListBean = mList.get(viewpager.getCurrentItem());

        // In review mode the timed-out word is added to the wrong book and listed for the
        // completion screen. A wrong choice made during playback also reaches this point, and its
        // own handler skips the report in that case.
        if (!isWrong && from.equals("review")) {
            wrongWordsHttp.addOrRemoveRequest("1",wordsListBean.getId());
            errorList.add(wordsListBean.getId());
        }
    }

    private void initListener() {
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(final int position, float positionOffset, int positionOffsetPixels) {

            }

            // Runs for every page after the first. It plays the word, locks scrolling until the
            // page is answered, and restarts the shared countdown from 0 using the same timing as
            // the loop in initData.
            @Override
            public void onPageSelected(final int position) {
                listenPlayer.playUrl(mList.get(position).getPronunciationUrl());
                isPlay = true;
                // Stores the current state so that the completion callback can restore it once
                // playback ends. After a correct answer this is 1; after a word card it is usually
                // 100.
                iscorrect0 = iscorrect;
                iscorrect = -1;
                currentItem = position +1;
                viewpager.setIsCanScroll(false);

                rl_timeout.setVisibility(View.VISIBLE);
                angle = 0;
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        while (angle <= 390) {
                            angle = (float) (angle + 3.6);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    sweepView.setSweep(angle);
                                    if(angle>391){//圈画完
                                        correctNum++;
                                        sb_seekbar.setProgress(correctNum);
                                        tv_currentnum.setText(""+correctNum);
                                        tv_totalnum.setText((wordsList.size()-correctNum) + "");
                                        rl_timeout.setVisibility(View.GONE);
                                        timeOutRelevant();
                                    }
                                }
                            });
                            try {
                                Thread.sleep(50);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }).start();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * Does nothing unless the pager is on its last page. In normal mode, a list of ten words or
     * fewer ends at the completion screen. Longer lists send the "first" group to WordShowActivity
     * for the "second" group, and send other groups to the completion screen. The wrong-words
     * branch removes the finished batch and either restarts with the remainder or ends.
     */
    public void choiceCorrect() {
        if (!isWrong) {
            if (viewpager.getCurrentItem() == vpAdapter.getCount() - 1) {
                if (wordsList.size() <= 10) {
                    Intent intent = new Intent(this, WordDetectionCompleteActivity.class);
                    intent.putExtra("wordsList", (Serializable) wordsList);
                    intent.putExtra("groupName", groupName);
                    intent.putExtra("groupId", groupId);
                    if (from.equals("review")) {
                        intent.putExtra("from", from);
                        // errorList is passed on only in review mode.
                        intent.putExtra("errorList", (Serializable) errorList);
                    } else {
                        intent.putExtra("from", from);
                    }
                    startActivity(intent);
                    finish();
                } else {
                    if(i.getStringExtra("group").equals("first")) {
                        Intent intent = new Intent(this, WordShowActivity.class);
                        intent.putExtra("wordsList", (Serializable) wordsList);
                        intent.putExtra("group", "second");
                        intent.putExtra("groupName", groupName);
                        intent.putExtra("groupId", groupId);
                        startActivity(intent);
                        finish();
                    }else{
                        Intent intent = new Intent(this, WordDetectionCompleteActivity.class);
                        intent.putExtra("wordsList", (Serializable) wordsList);
                        intent.putExtra("groupName", groupName);
                        intent.putExtra("groupId", groupId);
                        if (from.equals("review")) {
                            intent.putExtra("from", from);
                            intent.putExtra("errorList", (Serializable) errorList);
                        } else if (from.equals("study")) {
                            intent.putExtra("from", from);
                        }
                        startActivity(intent);
                        finish();
                    }
                }
            }
        } else {
            if (isWrong && viewpager.getCurrentItem() == vpAdapter.getCount() - 1) {
                // mList was built from this same wordsList, so its elements are the same objects
                // and removeAll matches them even under identity equality. For example, 25 wrong
                // words leave 15, then 5, then none, at which point WrongAllOverActivity opens.
                wordsList.removeAll(mList);
                if (wordsList.size() > 0) {
                    Intent intent = new Intent(this, WordShowActivity.class);
                    intent.putExtra("wordsList", (Serializable) wordsList);
                    intent.putExtra("isWrong", true);
                    // index counts the completed batches of ten, and initData shows it times ten
                    // as the starting count.
                    intent.putExtra("index",getIntent().getIntExtra("index",0)+1);
                    startActivity(intent);
                    finish();
                } else {
                    Intent intent = new Intent(this, WrongAllOverActivity.class);
                    startActivity(intent);
                    finish();
                }
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (!isWrong) {
            // title is provided by BaseActivity; wrong-words mode uses a fixed title instead of a
            // group name.
            title.setText(groupName);
        } else {
            title.setText("错词本");
        }
    }

    /**
     * Turns the question pane from 0 to 180 degrees about its Y axis over 500 ms, with the camera
     * pushed back as in setAnimation02.
     */
    public void setAnimation01(AutoRelativeLayout rl_doProblems) {
        rl_doProblems.setCameraDistance(setCameraDistance());
        ObjectAnimator oa = ObjectAnimator.ofFloat(rl_doProblems, "rotationY", 0f, 45f, 90f, 135f, 180f);
        oa.setDuration(500);
        oa.setRepeatCount(0);
        oa.start();
    }

    /**
     * Turns the word card from 180 back to 0 degrees while fading it in over 500 ms. When the
     * animation ends it plays url, if url is non-null, using the same save-and-mark steps as
     * onPageSelected.
     */
    public void setAnimation02(AutoRelativeLayout rl_wordShow, final String url) {
        rl_wordShow.setCameraDistance(setCameraDistance());
        ObjectAnimator oa1 = ObjectAnimator.ofFloat(rl_wordShow, "rotationY", 180f, 0f);
        ObjectAnimator oa2 = ObjectAnimator.ofFloat(rl_wordShow, "alpha", 0f, 0.1f, 0.2f, 0.3f, 1f);
        final AnimatorSet set = new AnimatorSet();
        set.play(oa1).with(oa2);
        set.setDuration(500);
        set.start();
        set.addListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(Animator animator) {
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                if(url!=null){
                    listenPlayer.playUrl(url);
                    isPlay = true;
                    iscorrect0 = iscorrect;
                    iscorrect = -1;
                }

            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
    }

    /**
     * Scales a fixed distance by screen density; on a density-2.0 screen this returns 32000. The
     * rotation animators use it as the camera distance for the Y-axis flips.
     */
    private float setCameraDistance() {
        int distance = 16000;
        float scale = getResources().getDisplayMetrics().density * distance;
        return scale;
    }

    /**
     * Creates one page per word. setPrimaryItem records the visible page so that the touch
     * listener and timeOutRelevant can inspect it.
     */
    private class VPAdapter extends PagerAdapter {
        private List<WordsListBean> mList;
        private View currentItemView;

        public VPAdapter(List<WordsListBean> wordsList) {
            this.mList = wordsList;
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            // Overwritten on each call, so it always refers to the most recent primary page.
            currentItemView = (View) object;
        }

        public View getCurrentItemView() {
            return currentItemView;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        /**
         * Each page holds a question side (the word, an options list and an unaware button) and a
         * word card side (the word, phonetic symbol in brackets, paraphrase and example). Only the
         * question side's answer handlers move the quiz forward.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            final WordsListBean wordsListBean = mList.get(position);
            View view = View.inflate(getBaseContext(), R.layout.vp_item_reviewdatection, null);
            final AutoRelativeLayout rl_doProblems = (AutoRelativeLayout) view.findViewById(R.id.rl_doProblems);
            TextView tv_word = (TextView) view.findViewById(R.id.tv_word);
            final AutoLinearLayout rela1 = (AutoLinearLayout) view.findViewById(R.id.rela1);
            final ListView lv_options = (ListView) view.findViewById(R.id.lv_options);
            final TextView tv_unaware = (TextView) view.findViewById(R.id.tv_unaware);

            final AutoRelativeLayout rl_wordShow = (AutoRelativeLayout) view.findViewById(R.id.rl_wordShow);
            final AutoLinearLayout rela2 = (AutoLinearLayout) view.findViewById(R.id.rela2);
            TextView tv_word2 = (TextView) view.findViewById(R.id.tv_word2);
            TextView tv_variety = (TextView) view.findViewById(R.id.tv_variety);
            TextView tv_property = (TextView) view.findViewById(R.id.tv_property);
            TextView tv_example = (TextView) view.findViewById(R.id.tv_example);
            TextView tv_example_ex = (TextView) view.findViewById(R.id.tv_example_ex);

            tv_word.setText(wordsListBean.getWord());
            lv_options.setAdapter(new LVAdapter(wordsListBean.getQuestion()));

            tv_word2.setText(wordsListBean.getWord());
            tv_variety.setText("[" + wordsListBean.getPhoneticSymbol() + "]");
            tv_property.setText(wordsListBean.getParaphrase());
            // The leading full-width spaces indent the example sentence.
            tv_example.setText("　　 " + wordsListBean.getExampleSentence());
            tv_example_ex.setText(wordsListBean.getExampleReference());

            // Created on the UI thread while the page is built, so messages sent from the delayed
            // worker threads below are handled on the UI thread. msg.obj carries the pronunciation
            // URL that is played after the flip.
            final Handler handler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    iscorrect = 100;//必须预置值，否则抛出当前连续回调handler监听任务中的if条件将误判为0首次出错
                    rl_doProblems.setVisibility(View.GONE);
                    tv_unaware.setVisibility(View.GONE);
                    rl_wordShow.setVisibility(View.VISIBLE);

                    setAnimation02(rl_wordShow,((String)msg.obj));
                    viewpager.setIsCanScroll(true);
                    super.handleMessage(msg);
                }
            };

            lv_options.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                @Instrumented
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    VdsAgent.onItemClick(this, parent, view, position, id);
                    // Depends on the lvitem_options layout: the row's first child is a linear
                    // layout whose fourth child holds the tick image at index 0 and the cross
                    // image at index 1.
                    final AutoLinearLayout ll = (AutoLinearLayout) ((AutoRelativeLayout) view).getChildAt(0);
                    AutoRelativeLayout rl02 = (AutoRelativeLayout) ll.getChildAt(3);
                    final ImageView iv_gou = (ImageView) rl02.getChildAt(0);
                    final ImageView iv_cha = (ImageView) rl02.getChildAt(1);

                    // The word is looked up by the pager's current position, not the word captured
                    // for this page.
                    int nowVpPostion = viewpager.getCurrentItem();
                    final WordsListBean wordsListBean = mList.get(nowVpPostion);
                    final WordsListBean.Question question = wordsListBean.getQuestion().get(position);
                    String isAnswer = question.getIsAnswer();
                    // The answer flag is a string: "1" marks the right option and "0" a wrong one.
                    // Any other value only disables the options and stops the countdown, leaving
                    // the page locked.
                    if (isAnswer.equals("1")) {
                        iscorrect = 1;
                        ll.setSelected(true);
                        iv_gou.setVisibility(View.VISIBLE);
                        correctNum++;
                        sb_seekbar.setProgress(correctNum);
                        tv_currentnum.setText(""+correctNum);
                        tv_totalnum.setText((wordsList.size()-correctNum) + "");
                        if (isWrong) {
                            // In wrong-words mode a correct answer takes the word out of the wrong
                            // book ("0"); review mode adds words with "1".
                            wrongWordsHttp.addOrRemoveRequest("0",wordsListBean.getId());
                        }
                        // Pausing the player also prevents the completion callback from acting on
                        // iscorrect == 1 at the same moment that the delayed runnable fires.
                        if (isPlay) {//避免同时按和播完播同时发生
                            isPlay = false;
                            listenPlayer.pause();
                        }
                        ReviewDetectionActivity.this.handler.postDelayed(runnable,500);
                    } else if (isAnswer.equals("0")) {
                        iscorrect = 0;
                        ll.setEnabled(false);
                        iv_cha.setVisibility(View.VISIBLE);
                        correctNum++;
                        sb_seekbar.setProgress(correctNum);
                        tv_currentnum.setText(""+correctNum);
                        tv_totalnum.setText((wordsList.size()-correctNum) + "");
                        // If a pronunciation is still playing, reporting and flipping are left to
                        // onMusicComplete, which sees iscorrect == 0 and calls timeOutRelevant.
                        // Otherwise both happen here, and the flip follows after a 500 ms delay.
                        if (!isPlay) {
                            if (!isWrong && from.equals("review")) {
                                wrongWordsHttp.addOrRemoveRequest("1",wordsListBean.getId());
                                // Only a wrong option sets this preference; the unaware button and
                                // timeouts do not.
                                SharedPrefsUtil.putValue(ReviewDetectionActivity.this, "hasNewWrong", true);
                                errorList.add(wordsListBean.getId());
                            }
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        Thread.sleep(500); // 隔半秒就进入听音认义，听音认义开始有动画，消耗一定时间
                                        Message msg = Message.obtain();
                                        msg.obj=mList.get(viewpager.getCurrentItem()).getPronunciationUrl();
                                        handler.sendMessage(msg);
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }).start();
                        }
                    }
                    // Allows one answer per page. Setting angle to 391 ends the countdown loop
                    // without triggering the timeout branch.
                    lv_options.setEnabled(false);
                    tv_unaware.setEnabled(false);
                    angle = 391;
                    rl_timeout.setVisibility(View.GONE);
                }
            });

            // Treated as a wrong answer with no option marked. It uses the word captured when the
            // page was built, and otherwise follows the same playing/not-playing split as a wrong
            // option.
            tv_unaware.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View view) {
                    VdsAgent.onClick(this, view);
                    iscorrect = 0;
                    lv_options.setEnabled(false);
                    tv_unaware.setEnabled(false);
                    angle = 391;
                    rl_timeout.setVisibility(View.GONE);
                    correctNum++;
                    sb_seekbar.setProgress(correctNum);
                    tv_currentnum.setText(""+correctNum);
                    tv_totalnum.setText((wordsList.size()-correctNum) + "");
                    if (!isPlay) {
                        if (!isWrong && from.equals("review")) {
                            wrongWordsHttp.addOrRemoveRequest("1",wordsListBean.getId());
                            errorList.add(wordsListBean.getId());
                        }
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    Thread.sleep(500); // 隔半秒就进入听音认义
                                    Message msg = Message.obtain();
                                    msg.obj=mList.get(viewpager.getCurrentItem()).getPronunciationUrl();
                                    handler.sendMessage(msg);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }
                        }).start();
                    }
                }
            });

            // Replays the pronunciation once per page side, because the button disables itself.
            // Setting iscorrect to 100 means the completion callback ignores this playback.
            rela1.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View view) {
                    VdsAgent.onClick(this, view);
                    rela1.setEnabled(false);
                    listenPlayer.playUrl(wordsListBean.getPronunciationUrl());
                    isPlay = true;
                    iscorrect = 100;
                }
            });
            rela2.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View view) {
                    VdsAgent.onClick(this, view);
                    rela2.setEnabled(false);
                    listenPlayer.playUrl(wordsListBean.getPronunciationUrl());
                    isPlay = true;
                    iscorrect = 100;
                }
            });

            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    /**
     * Lists a word's options, showing each option's prefix beside its text.
     */
    private class LVAdapter extends MyBaseAdapter {
        private List<WordsListBean.Question> questions;

        public LVAdapter(List<WordsListBean.Question> questions) {
            this.questions = questions;
        }

        @Override
        public int getCount() {
            return questions.size();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            WordsListBean.Question question = questions.get(position);
            // Inflates a new row on every call instead of reusing convertView, so each row has the
            // fixed child structure that the click handler indexes into.
            View view = View.inflate(getBaseContext(), R.layout.lvitem_options, null);
            TextView tv_arrange =  (TextView) view.findViewById(R.id.tv_arrange);
            TextView tv_option = (TextView) view.findViewById(R.id.tv_option);
            tv_arrange.setText(question.getPrefix());
            tv_option.setText(question.getContent());
            return view;
        }
    }
    /**
     * Countdown progress in degrees, written by the worker threads, read by the UI runnables, and
     * set to 391 by the answer handlers and onDestroy to stop the loop.
     */
    float angle = 0;
    /**
     * iscorrect as it was before the current playback started; the completion callback restores it
     * when it finds -1.
     */
    private int iscorrect0;
    private WrongWordsHttp wrongWordsHttp;

    /**
     * Stops playback, drops any queued page advance so that choiceCorrect cannot run after
     * teardown, and sets angle to 391 to end a running countdown thread.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        listenPlayer.stop();
        handler.removeCallbacks(runnable);
        angle = 391;
    }
}
