/*
 * Shows the analysis of a finished listening or reading exercise. initData asks the presenter for
 * the detail. loadDetailSucc marks each question as right, wrong or unanswered and then calls
 * setData, which fills the views and the question pager. The play button drives a Player, and its
 * selected state doubles as the "playing" flag across pause and resume. On the last pager page, a
 * swipe to the left drags a panel in from the right edge. The page's touch listener,
 * MyGestureListener and dispatchTouchEvent coordinate that drag through lastX, dontScroll and
 * isSlideMenuOpen.
 */
package britetec.com.xinghuo_daying.GiftPacks.homework.analysis;

import android.animation.ObjectAnimator;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.InjectView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.LinkedHashMap;

import britetec.com.xinghuo_daying.GiftPacks.bean.OptionBean;
import britetec.com.xinghuo_daying.GiftPacks.bean.QuestionBean;
import britetec.com.xinghuo_daying.GiftPacks.bean.QuestionDetailBean;
import britetec.com.xinghuo_daying.GiftPacks.homework.detailparent.DetailParentActivity;
import britetec.com.xinghuo_daying.GiftPacks.homework.detailparent.DetailPresenter;
import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.listen_player.Player;
import britetec.com.xinghuo_daying.utils.DateUtil;

/*解析详情*/
public class AnalysisActivity extends DetailParentActivity {

    private static final String TAG = "AnalysisActivity";

    @InjectView(R.id.tv_title)
    TextView mTvTitle;
    @InjectView(R.id.tv_reading_type)
    TextView mTvReadingType;
    @InjectView(R.id.tv_close)
    TextView mTvClose;
    @InjectView(R.id.iv_play_pause)
    ImageView mIvPlayPause;
    @InjectView(R.id.rl_seekbar)
    AutoRelativeLayout mRlSeekbar;
    @InjectView(R.id.tv_now_time)
    TextView mTvNowTime;
    @InjectView(R.id.tv_finish_time)
    TextView mTvFinishTime;
    @InjectView(R.id.seek_bar)
    SeekBar mSeekBar;
    @InjectView(R.id.iv_open)
    ImageView mIvOpen;
    @InjectView(R.id.rl_reference)
    AutoRelativeLayout mRlReference;
    @InjectView(R.id.tv_content_analysis)
    TextView mTvContentAnalysis;
    @InjectView(R.id.ll_reference)
    AutoLinearLayout mLlReference;
    @InjectView(R.id.tv_reference)
    TextView mTvReference;
    @InjectView(R.id.tv_back_home)
    TextView mTvBackHome;
    @InjectView(R.id.ll_slide)
    AutoLinearLayout mLlSlide;

    /**
     * Created in initView. initListener registers callbacks on it, so it must exist before
     * initListener runs.
     */
    private Player listenPlayer;//听力播放器
    /**
     * Stays false until the first playUrl; after that, a press on the play button resumes with
     * play() instead of loading the URL again.
     */
    private boolean isPlay = false;//记录是否开始播放过音乐
    /**
     * Written in onPause and read in onResume.
     */
    private boolean shouldResum = false;//记录当前页面是否应该重新播放
    /**
     * The value 2 selects the reading detail and layout; any other value is treated as listening.
     */
    private int mQuestionType = 1;

    DisplayMetrics outMetrics = new DisplayMetrics();
    GestureDetector  gestureDetector;
    /**
     * Screen width in pixels. The panel is closed when its X equals this value and fully open at
     * width minus its own width.
     */
    int width;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_question_analysis;
    }

    @Override
    public void initView() {
        gestureDetector = new GestureDetector(this,new MyGestureListener());
        listenPlayer = new Player(mSeekBar);
        super.initView();
        mTvTitle.setText("解析详情");
        // Page to open on; it defaults to the first question.
        vpCurrentItem = getIntent().getIntExtra("position", 0);
        mQuestionType = getIntent().getIntExtra("questionType", 1);
        isAnalysis = true;
        //靠右滑出
        getWindowManager().getDefaultDisplay().getMetrics(outMetrics);//获取屏幕大小并赋值给DisplayMetrics
        width = outMetrics.widthPixels;
        // Places the panel just past the right edge of the screen so it starts hidden.
        mLlSlide.setX(width);
    }

    @Override
    public void initData() {
        super.initData();
        String act = "listeningDetail";
        if(mQuestionType==2) {
            act = "readingDetail";
        }
        // The detail action name depends on the type: "readingDetail" for type 2, otherwise
        // "listeningDetail".
        mPresenter.loadDetail(act, mTrainingId);
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        // Reports the click to the GrowingIO agent before the normal handling.
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_play_pause:
                playAudio();
                break;
            case R.id.rl_reference:
                // Toggles the reference section and flips the arrow icon to match.
                if(mLlReference.getVisibility()==View.GONE){
                    mIvOpen.setImageResource(R.mipmap.arrow_up1);
                    mLlReference.setVisibility(View.VISIBLE);
                }else{
                    mIvOpen.setImageResource(R.mipmap.arrow_down);
                    mLlReference.setVisibility(View.GONE);
                }
                break;
            case R.id.tv_close:
                // The close button always hides the section, whatever its current state.
                mIvOpen.setImageResource(R.mipmap.arrow_down);
                mLlReference.setVisibility(View.GONE);
                break;
            case R.id.tv_back_home://关闭
                finish();
                break;
            case R.id.iv_card://答题卡
                gotoAnswerCard();
                break;
        }
    }

    @Override
    public void playAudio() {
        try {
            // Does nothing when there is no audio URL. Any exception, including one from a missing
            // detail, is caught and printed.
            if (!TextUtils.isEmpty(mQuestionDetailBean.audioUrl)) {
                // A selected button means audio is playing, so this press pauses it. For example,
                // the first press loads the URL, a second press pauses, and a third press resumes
                // with play().
                if (mIvPlayPause.isSelected()) {
                    mIvPlayPause.setSelected(false);

                    listenPlayer.pause();
                } else {
                    if (!isPlay) {//播放网络音频
                        mIvPlayPause.setSelected(true);
                        listenPlayer.playUrl(mQuestionDetailBean.audioUrl);
                        Log.i("json", "正在播放网络音乐.....");
                        isPlay = true;
                    } else {//之前有暂停过
                        mIvPlayPause.setSelected(true);
                        listenPlayer.play();
                    }

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initListener() {
        super.initListener();
        mRlReference.setOnClickListener(this);
        mTvClose.setOnClickListener(this);
        mIvPlayPause.setOnClickListener(this);
        mTvBackHome.setOnClickListener(this);

        //Viewpager滑动监听
        mVpQuestion.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Page indices are zero-based; the counter shows them from one.
                mTvCurrentNum.setText(String.valueOf(position + 1));
                vpCurrentItem = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        //设置歌曲播放变化监听
        listenPlayer.setOnMusicPlayListener(new Player.OnMusicPlayListener() {
            @Override
            public void onMusicComplete() {
                mIvPlayPause.setSelected(false);
            }

            @Override
            public void onMusicPrepared() {
                // The leading slash makes the two time labels read as "current/total".
                mTvFinishTime.setText("/" + DateUtil.formateTimerMinAndSec(listenPlayer.getMusicDuration()));
            }

            @Override
            public void onMusicPlaying(long currentTime) {
                mTvNowTime.setText(DateUtil.formateTimerMinAndSec(currentTime));
                mIvPlayPause.setSelected(true);
            }

            @Override
            public void onProgressChanged(String progressTime) {
                mTvNowTime.setText(progressTime);
            }
        });

        mVpQuestion.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                boolean doTouch = false;
                // Reset on every event; MyGestureListener sets it when the gesture runs to the
                // right, so that gesture is left to the pager.
                dontScroll = false;
                // 当前页在viewPager滑动到最右边

                if (mVpQuestion.getCurrentItem() == mViewpagerAdapter.getCount() -1) {
                    doTouch = gestureDetector.onTouchEvent(event);
                    if(dontScroll)
                        doTouch = false;
                    else{
                        // This branch runs when the detector did not consume the event and the
                        // panel is at least partly on screen.
                        if(!doTouch&&mLlSlide.getX()<width) {
                            if (event.getAction() == MotionEvent.ACTION_UP) {
                                // This snaps the panel on release. With width 1080 and a panel
                                // width of 600, the threshold is 780: X at 900 closes it and X at
                                // 700 opens it.
                                if (mLlSlide.getX() >= (width - mLlSlide.getWidth() / 2)) {//如果即将到达右侧宽度一半，自动关闭menu
                                    closeSlideMenu();
                                    return true;
                                }
                                if (mLlSlide.getX() < (width - mLlSlide.getWidth() / 2)) {//超过宽度一半 自动执行开启menu动作
                                    openSlideMenu();
                                    return true;
                                }
                            } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                                // Consumes moves that go to the right, so the pager does not turn
                                // the page while the panel is out.
                                if (event.getX() - lastX > 0)//右滑，消费事件
                                    return true;
                            }
                        }
                        // Stored for the next event's direction check; the early returns above
                        // skip this update.
                        lastX = event.getX();
                    }
                }
                return doTouch;
            }
        });
    }

    //加载详情成功
    @Override
    public void loadDetailSucc() {
        if (mPresenter.getData() != null) {
            // The presenter returns an untyped object; here it is expected to be a
            // QuestionDetailBean.
            mQuestionDetailBean = (QuestionDetailBean) mPresenter.getData();
            if (mQuestionDetailBean != null && mQuestionDetailBean.questionList != null) {
                mQuestionBeanList.clear();
                mQuestionBeanList.addAll(mQuestionDetailBean.questionList);
                // Maps each question id to "true", "false" or "" and keeps the question order.
                optionMap = new LinkedHashMap<>();
                for(int i=0;i<mQuestionBeanList.size();i++){
                    QuestionBean questionBean = mQuestionBeanList.get(i);
                    int j = 0;
                    // Only the first selected option counts. For example, options [not selected,
                    // selected and wrong] give "false".
                    for(;j<questionBean.optionList.size();j++){
                        OptionBean optionBean = questionBean.optionList.get(j);
                        if(optionBean.isSelect==1){
                            if(optionBean.isAnswer==1){
                                optionMap.put(questionBean.id,"true");//对
                            }else optionMap.put(questionBean.id,"false");//错
                            break;
                        }
                    }
                    // The loop finishes without a break only when no option was selected, which
                    // marks the question as unanswered.
                    if(j==questionBean.optionList.size())optionMap.put(questionBean.id,"");//未作答
                }
            }
            setData();
        }
    }


    @Override
    public void setData() {
        String translation = mQuestionDetailBean.translation;
        String tapescripts = mQuestionDetailBean.tapescripts;
        // An empty reading type from the server keeps the previous value of mReadingType.
        if (!TextUtils.isEmpty(mQuestionDetailBean.readingType))
            mReadingType = mQuestionDetailBean.readingType;

        if (mQuestionType == 2) {

            mTvReadingType.setVisibility(View.VISIBLE);
            mRlSeekbar.setVisibility(View.GONE);

            // Values other than "1", "2" or "3" leave the label text unchanged.
            if (mReadingType.equals("1"))
                mTvReadingType.setText("篇章词汇");
            else if (mReadingType.equals("2"))
                mTvReadingType.setText("信息匹配");
            else if (mReadingType.equals("3"))
                mTvReadingType.setText("篇章阅读");

            // Adds inline line height and font styling to each paragraph tag before the HTML is
            // rendered.
            String html = mQuestionDetailBean.content.replace("<p>", "<p style=\"line-height:26px;font-family:\"Arial\";\">");
            mTvContent.setText(Html.fromHtml(html));
        } else {//听力
            mTvReadingType.setVisibility(View.GONE);
            mRlSeekbar.setVisibility(View.VISIBLE);
            mTvReadingType.setVisibility(View.GONE);

            mTvContent.setText(mQuestionDetailBean.title);

            // Listening detail always uses reading type "3".
            mReadingType="3";
            mTvReference.setText("听力原文");

            mBtnDrag.setVisibility(View.GONE);
        }

        // The tapescript takes priority over the translation. If both are empty, the previous text
        // stays.
        if (!TextUtils.isEmpty(tapescripts)) {//听力原文
            mTvContentAnalysis.setText(Html.fromHtml(tapescripts));
        } else if (!TextUtils.isEmpty(translation)) {//中文译文
            mTvContentAnalysis.setText(Html.fromHtml(translation));
        }

        mTvCurrentNum.setText("" + (vpCurrentItem + 1));
        mTvTotalNum.setText("" + mQuestionBeanList.size());
        mViewpagerAdapter.notifyDataSetChanged();//更新数据源
        // Keeps every page of the pager alive instead of only the neighbours of the current page.
        mVpQuestion.setOffscreenPageLimit(mQuestionBeanList.size() - 1);//设置viewpage缓存数量
        mVpQuestion.setCurrentItem(vpCurrentItem);//设置当前页面位置
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open panel; only a second press leaves the screen.
        if(isSlideMenuOpen)
            closeSlideMenu();
        else
            finish();
    }


    @Override

    protected void onResume() {

        super.onResume();
        // Resumes only when audio was playing at the time of the last pause.
        if (shouldResum && listenPlayer != null) {

            mIvPlayPause.setSelected(true);
            listenPlayer.play();
        }
    }

    @Override
    protected void onPause() {

        super.onPause();
        // Set only when audio was playing at pause, so onResume calls play() just then.
        shouldResum = mIvPlayPause.isSelected();
        // Shows the button as stopped and pauses the player on every pause, whether or not audio
        // was playing.
        mIvPlayPause.setSelected(false);
        listenPlayer.pause();
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();
        // Pauses before stopping the player when the screen is destroyed.
        listenPlayer.pause();
        listenPlayer.stop();

    }

    /**
     * Set by openSlideMenu and cleared by closeSlideMenu; dispatchTouchEvent and onBackPressed
     * read it.
     */
    private boolean isSlideMenuOpen = false;
    /**
     * Last X seen by the touch code. It is used to tell whether the finger is now moving left or
     * right.
     */
    float lastX = 0;
    private boolean dontScroll =false;
    private class MyGestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {

            boolean doTouch = false;

            Log.e(TAG,"distanceX;"+distanceX+"startX"+mVpQuestion.startX);
            Log.e(TAG,"deltaX:"+(e2.getX()-mVpQuestion.startX));
            Log.e(TAG,"getX:"+mLlSlide.getX());

            // Distance from mVpQuestion.startX; a negative value is a leftward drag.
            float deltaX = e2.getX()-  mVpQuestion.startX;
            if(e2.getX()-  mVpQuestion.startX>0) {//右滑，交给viewpager处理
                dontScroll = true;
            }
            else{//左滑
                // The finger has turned back to the right during a left drag, so the panel follows
                // the distance to the start.
                if(e2.getX()-lastX>0){//左滑转右滑
                    mLlSlide.setX(width-Math.abs(deltaX));
                }
                else if(mLlSlide.getX()<=width-mLlSlide.getWidth()){
                    lastX = e2.getX();
                }
                else{
                    lastX = e2.getX();
                    if(mLlSlide.getX()>width)
                    mLlSlide.setX(width);
                    // Moves the panel out by the drag distance. For example, with width 1080 and
                    // deltaX -200, X becomes 880.
                    mLlSlide.setX(width-Math.abs(deltaX));
                    doTouch = true;
                }

            }
            return doTouch;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            Log.e("onFling",velocityX+":"+e2.getX());
            boolean doTouch = true;
            // A fling to the right closes the panel and hands the gesture to the pager. A fling to
            // the left opens it. A zero velocity is left unconsumed.
            if(velocityX > 0){
                dontScroll = true;
                closeSlideMenu();
            }else if(velocityX<0){
                moveX = 0;
                openSlideMenu();
            }else doTouch = false;
            return doTouch;
        }


    }

    /**
     * Animates the panel from wherever it was dragged to its fully open position.
     */
    private void openSlideMenu(){
        isSlideMenuOpen = true;
        startAnimator(mLlSlide.getX(),width-mLlSlide.getWidth());
    }
    /**
     * Animates the panel back to just past the right edge.
     */
    private  void closeSlideMenu(){
        isSlideMenuOpen = false;
        moveX = 0;
        startAnimator(mLlSlide.getX(),width);
    }

    private void startAnimator(float begin ,float end) {
        // Animates the view's X property, which is the same value the drag code sets with setX.
        // The animation runs for 500 ms and slows down toward the end.
        ObjectAnimator animator = ObjectAnimator.ofFloat(mLlSlide, "X", begin,end);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.setDuration(500);
        animator.start();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        // When the panel is open, a touch down is recorded as the start of a new drag. A touch
        // left of the panel or above its top closes the panel.
        if(isSlideMenuOpen&&ev.getAction() == MotionEvent.ACTION_DOWN){
            startX = ev.getX();
            lastX = ev.getX();
            if(ev.getX()<mLlSlide.getX()||ev.getY()<mLlSlide.getTop())
                closeSlideMenu();
        }
        // The event is always passed on, so normal touch handling still runs after this check.
        return super.dispatchTouchEvent(ev);
    }
}
