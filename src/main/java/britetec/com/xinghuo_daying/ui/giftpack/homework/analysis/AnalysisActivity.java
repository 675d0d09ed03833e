/*
 * Shows the analysis of one set of gift-pack exercises, using the pager, adapter and presenter
 * fields inherited from DetailParentActivity. initView reads the starting page and question type
 * from the intent, and initData asks the presenter for type 1 or type 2 exercises. loadDetailSucc
 * marks each question's chosen option and records right or wrong per question id before setData
 * fills the header and pager. A drag handle resizes the passage area, and on the last page a
 * horizontal swipe pulls a panel (llSlide) in from the right edge. The gesture listener, the
 * pager's touch listener, dispatchTouchEvent and the open and close animators all share that
 * panel's x position. A Player plays the listening audio; it is paused in onPause and resumed in
 * onResume if it was playing.
 */
package britetec.com.xinghuo_daying.ui.giftpack.homework.analysis;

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

import com.zhy.autolayout.AutoLinearLayout;

import java.util.LinkedHashMap;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.databinding.ActivityQuestionAnalysisBinding;
import britetec.com.xinghuo_daying.model.OptionBean;
import britetec.com.xinghuo_daying.model.QuestionBean;
import britetec.com.xinghuo_daying.model.QuestionDetailBean;
import britetec.com.xinghuo_daying.ui.giftpack.homework.detailparent.DetailParentActivity;
import britetec.com.xinghuo_daying.ui.giftpack.homework.detailparent.DetailPresenter;
import britetec.com.xinghuo_daying.utils.DateUtil;
import britetec.com.xinghuo_daying.utils.DeviceUtil;
import britetec.com.xinghuo_daying.widget.Player;

public class AnalysisActivity extends DetailParentActivity<DetailPresenter, ActivityQuestionAnalysisBinding> {
    /**
     * startY is the y at ACTION_DOWN on the drag handle; changeY is the accumulated drag offset,
     * kept within 0 to moveMaxHeight and used as the fragment's top margin.
     */
    float startY = 0;
    float moveY = 0;
    int changeY = 0;

    /**
     * Zero until onWindowFocusChanged measures the layout, which also uses zero as its "not yet
     * computed" test.
     */
    private int moveMaxHeight;
    private int viewTop;
    private boolean isOpen;

    private long lastTimeBack = 0;
    /**
     * "2" selects reading mode and any other value selects listening mode; initView overwrites it
     * from the intent.
     */
    private String mQuestionType = "1";

    GestureDetector gestureDetector;
    //播放器
    private Player listenPlayer;
    /**
     * Set after the first playUrl, so later presses resume with play() instead of loading the URL
     * again.
     */
    private boolean isPlay = false;
    private boolean shouldResum = false;

    DisplayMetrics outMetrics = new DisplayMetrics();

    /**
     * Screen width in pixels: llSlide at x == width is fully off-screen to the right, and at width
     * minus its own width it is fully open.
     */
    int width;
    private static final String TAG = "AnalysisActivity";
    private boolean isSlideMenuOpen = false;

    private class MyGestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // vpQuestion.startX belongs to the pager view; a negative distance means the finger
            // has moved left of that start point.
            float moveDistanceX = e2.getX() - mViewBinding.vpQuestion.startX;
            // A net rightward move marks dontScroll, so the pager's touch listener returns false
            // and lets the pager handle the event.
            if ((e2.getX() - mViewBinding.vpQuestion.startX > 0)) {
                dontScroll = true;
                return false;
            }
            // While the finger moves right relative to the previous event, the panel follows the
            // net distance, e.g. width 1080 and 200 px net left gives x 880.
            if (e2.getX() - lastX>0){
                mViewBinding.llSlide.setX(width-Math.abs(moveDistanceX));
                return false;
            }
            lastX = e2.getX();
            // The panel tracks the finger only while it is not fully open; once x reaches width
            // minus panel width, the scroll is not consumed.
            if (mViewBinding.llSlide.getX() > width - mViewBinding.llSlide.getWidth()) {
                if (mViewBinding.llSlide.getX() > width) {
                    mViewBinding.llSlide.setX(width);
                }
                // This always sets x to width minus the distance, overriding the clamp just above.
                mViewBinding.llSlide.setX(width - Math.abs(moveDistanceX));
                return true;
            }
            return false;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            Log.e("onFling", velocityX + ":" + e2.getX());
            // A positive velocityX (fling right) closes the panel, a negative one opens it, and
            // zero leaves the event unconsumed.
            if (velocityX > 0) {
                dontScroll = true;
                closeSlideMenu();
                return true;
            } else if (velocityX < 0) {
                moveX = 0;
                openSlideMenu();
                return true;
            }
            return false;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_question_analysis;
    }

    @Override
    public void initView() {
        gestureDetector = new GestureDetector(this, new MyGestureListener());
        listenPlayer = new Player(mViewBinding.seekBar);
        mViewBinding.setInstance(this);
        super.initView();

        mViewBinding.tvTitle.setText("解析详情");
        // Falls back to page 0 when no "position" extra is supplied.
        vpCurrentItem = getIntent().getIntExtra("position", 0);
        mQuestionType = getIntent().getStringExtra("questionType");
        isAnalysis = true;

        // Measures the screen before placing the panel at x = width, hiding it just past the right
        // edge.
        getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        width = outMetrics.widthPixels;
        mViewBinding.llSlide.setX(width);
        // Routes the panel's back-home button to onClick, which finishes the activity.
        mViewBinding.llSlide.findViewById(R.id.tv_back_home).setOnClickListener(this);
    }

    @Override
    public void initData() {
        super.initData();
        // Only "2" requests type 2 exercises; every other value, including "1", requests type 1.
        if (mQuestionType.equals("2")) {
            mPresenter.giftExercises(mTrainingId, 2);
        } else {
            mPresenter.giftExercises(mTrainingId, 1);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_card:
                gotoAnswerCard();
                break;
            case R.id.iv_play_pause:
                playAudio();
                break;
            case R.id.rl_reference:
                // Toggles the reference section, swapping the arrow between up and down to match.
                if (mViewBinding.llReference.getVisibility() == View.GONE) {
                    mViewBinding.ivOpen.setImageResource(R.mipmap.arrow_up1);
                    mViewBinding.llReference.setVisibility(View.VISIBLE);
                } else {
                    mViewBinding.ivOpen.setImageResource(R.mipmap.arrow_down);
                    mViewBinding.llReference.setVisibility(View.GONE);
                }
                break;
            case R.id.tv_close:
                mViewBinding.ivOpen.setImageResource(R.mipmap.arrow_down);
                mViewBinding.llReference.setVisibility(View.GONE);
                break;
            case R.id.tv_back_home:
                finish();
                break;
        }
    }

    //点击播放和暂停
    public void playAudio() {
        try {
            // With an empty audio URL the press does nothing; the button's selected state mirrors
            // whether audio is playing.
            if (!TextUtils.isEmpty(mQuestionDetailBean.audioUrl)) {
                if (mViewBinding.ivPlayPause.isSelected()) {
                    mViewBinding.ivPlayPause.setSelected(false);
                    listenPlayer.pause();
                } else {
                    if (!isPlay) {
                        mViewBinding.ivPlayPause.setSelected(true);
                        listenPlayer.playUrl(mQuestionDetailBean.audioUrl);
                        Log.i("json", "正在播放网络音乐.....");
                        isPlay = true;
                    } else {
                        mViewBinding.ivPlayPause.setSelected(true);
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
        mViewBinding.btnDrag.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        startY = event.getY();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // moveY is measured from the ACTION_DOWN point, and each move event adds
                        // it to changeY, rounding by adding 0.5 before the int cast.
                        moveY = event.getY() - startY;
                        changeY = (int) (changeY + moveY + 0.5f);
                        AutoLinearLayout.LayoutParams params = new AutoLinearLayout.LayoutParams(AutoLinearLayout.LayoutParams.MATCH_PARENT, AutoLinearLayout.LayoutParams.MATCH_PARENT);
                        // Clamps the offset, e.g. with moveMaxHeight 600 a changeY of 650 becomes
                        // 600 and -20 becomes 0.
                        if (changeY < 0) {
                            params.topMargin = 0;
                            changeY = 0;
                        } else if (changeY > moveMaxHeight) {
                            params.topMargin = moveMaxHeight;
                            changeY = moveMaxHeight;
                        } else {
                            params.topMargin = changeY;
                        }
                        mViewBinding.llFragment.setLayoutParams(params);
                        // The scroll view grows by the same offset, so the passage area ends where
                        // the moved fragment begins.
                        setScrollViewHeight(viewTop + changeY);
                        return true;
                }
                return false;
            }
        });
        mViewBinding.vpQuestion.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // The counter is 1-based while the pager position is 0-based.
                mViewBinding.tvCurrentNum.setText(position + 1 + "");
                vpCurrentItem = position;
            }
        });
        listenPlayer.setOnMusicPlayListener(new Player.OnMusicPlayListener() {
            @Override
            public void onMusicPrepared() {
                mViewBinding.tvFinishTime.setText("/" + DateUtil.formateTimerMinAndSec(listenPlayer.getMusicDuration()));
            }

            @Override
            public void onMusicPlaying(long currentTime) {
                mViewBinding.tvNowTime.setText(DateUtil.formateTimerMinAndSec(currentTime));
                mViewBinding.ivPlayPause.setSelected(true);
            }

            @Override
            public void onProgressChanged(String progressText) {
                mViewBinding.tvNowTime.setText(progressText);
            }

            @Override
            public void onMusicComplete() {
                mViewBinding.ivPlayPause.setSelected(false);
            }
        });
        mViewBinding.vpQuestion.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Reset on every event; the gesture listener sets it again when the finger has
                // moved right of the pager's start point.
                dontScroll=false;
                // Panel gestures work only on the last page; other pages return false so the pager
                // handles the touch normally.
                if (mViewBinding.vpQuestion.getCurrentItem() == mViewpagerAdapter.getCount()-1) {
                    boolean result = gestureDetector.onTouchEvent(event);
                    if (dontScroll)return false;
                    // On ACTION_UP with the panel partly shown, it snaps by its half width, e.g.
                    // width 1080 and panel 400 gives threshold 880: x 900 closes and x 850 opens.
                    if (!result && mViewBinding.llSlide.getX() < width) {
                        if (event.getAction() == MotionEvent.ACTION_UP) {
                            if (mViewBinding.llSlide.getX() >= width - mViewBinding.llSlide.getWidth() / 2) {
                                closeSlideMenu();
                                return true;
                            } else if (mViewBinding.llSlide.getX() < width - mViewBinding.llSlide.getWidth() / 2) {
                                openSlideMenu();
                                return true;
                            }
                        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                            // A rightward move is consumed here, so the pager does not page while
                            // the panel is being dragged.
                            if (event.getX() - lastX>0) return true;
                        }
                    }
                    // Stores this x for the next event's direction test here and in onScroll.
                    lastX = event.getX();
                    return result;
                }
                return false;
            }
        });
    }

    /**
     * Sets the passage scroll view to the given height and moves the shadow view to the same y, so
     * the shadow sits at its bottom edge.
     */
    private void setScrollViewHeight(int dragViewMoveY) {
        AutoLinearLayout.LayoutParams layoutParams = new AutoLinearLayout.LayoutParams(AutoLinearLayout.LayoutParams.MATCH_PARENT, AutoLinearLayout.LayoutParams.MATCH_PARENT);
        layoutParams.height = dragViewMoveY;
        mViewBinding.scrollView.setLayoutParams(layoutParams);
        mViewBinding.viewShadow.setY(dragViewMoveY);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Runs once, after views are measured; the drag range is the fragment height minus the
        // handle height minus 30 px, e.g. 1000 - 80 - 30 = 890.
        if (moveMaxHeight == 0) {
            moveMaxHeight = mViewBinding.llFragment.getMeasuredHeight() - mViewBinding.btnDrag.getMeasuredHeight() - 30;
            viewTop = mViewBinding.view.getTop();
            setScrollViewHeight(viewTop);
        }
    }

    @Override
    public void loadDetailSucc(QuestionDetailBean questionDetailBean) {
        if (questionDetailBean != null) {
            this.mQuestionDetailBean = questionDetailBean;
            //初始化数据
            if (mQuestionDetailBean != null && mQuestionDetailBean.questionItemList != null) {
                // Replaces the list contents in place rather than assigning a new list.
                mQuestionBeanList.clear();
                mQuestionBeanList.addAll(mQuestionDetailBean.questionItemList);
                // Rebuilt on every load, keyed by question id in question order, with each value
                // the string "true" or "false".
                optionMap = new LinkedHashMap<>();
                for (int i = 0; i < mQuestionBeanList.size(); i++) {
                    QuestionBean questionBean = mQuestionBeanList.get(i);
                    // Marks isSelect = 1 on the first option whose id equals the user's chosen
                    // option id; questions with no chosen id stay unmarked.
                    for (int j = 0; j < questionBean.optionList.size(); j++) {
                        OptionBean optionBean = questionBean.optionList.get(j);
                        if (!TextUtils.isEmpty(questionBean.userOptionId) && questionBean.userOptionId.equals(optionBean.id)) {
                            optionBean.isSelect = 1;
                            break;
                        }
                    }
                    // Finds the first selected option and records "true" if it is the answer, else
                    // "false"; if none is selected, k reaches the size, e.g. 4 of 4, and "false"
                    // is recorded, which also holds for an empty option list.
                    int k = 0;
                    while (k < questionBean.optionList.size()) {
                        OptionBean optionBean = questionBean.optionList.get(k);
                        if (optionBean.isSelect==1){
                            if (optionBean.isAnswer==1){
                                optionMap.put(questionBean.id, "true");
                            }else {
                                optionMap.put(questionBean.id, "false");
                            }
                            break;
                        }
                        k++;
                    }
                    if (k==questionBean.optionList.size()){
                        optionMap.put(questionBean.id, "false");
                    }
                }
            }
            // Runs whenever the bean is non-null, even if questionItemList was null and the list
            // kept its old contents.
            setData();
        }
    }

    @Override
    public void setData() {
        String translation = mQuestionDetailBean.translation;
        String tapescripts = mQuestionDetailBean.tapescripts;
        // Only a positive readingType replaces mReadingType; otherwise the earlier value stays.
        if (mQuestionDetailBean.readingType > 0) {
            mReadingType = mQuestionDetailBean.readingType + "";
        }
        // In reading mode the type label is shown and the seek bar hidden; a type other than 1, 2
        // or 3 leaves the label text unchanged.
        if (mQuestionType.equals("2")) {
            mViewBinding.tvReadingType.setVisibility(View.VISIBLE);
            mViewBinding.rlSeekbar.setVisibility(View.GONE);
            if (mReadingType.equals("1")) {
                mViewBinding.tvReadingType.setText("篇章词汇");
            } else if (mReadingType.equals("2")) {
                mViewBinding.tvReadingType.setText("信息匹配");
            } else if (mReadingType.equals("3")) {
                mViewBinding.tvReadingType.setText("篇章阅读");
            }
            // Adds an inline line-height and font style to every <p> tag before Html.fromHtml
            // renders the passage.
            String content = mQuestionDetailBean.content.replace("<p>", "<p style=\"line-height:26px;font-family:\"Arial\";\">");
            mViewBinding.tvContent.setText(Html.fromHtml(content));
        } else {
            mViewBinding.tvReadingType.setVisibility(View.GONE);
            mViewBinding.rlSeekbar.setVisibility(View.VISIBLE);
            mViewBinding.tvReadingType.setVisibility(View.GONE);
            mViewBinding.tvContent.setText(Html.fromHtml(mQuestionDetailBean.content));
            mReadingType = "3";
            mViewBinding.tvReference.setText("听力原文");
            mViewBinding.btnDrag.setVisibility(View.GONE);
        }
        // The tapescript is preferred over the translation; if both are empty, the analysis text
        // is left unchanged.
        if (!TextUtils.isEmpty(tapescripts)) {
            mViewBinding.tvContentAnalysis.setText(Html.fromHtml(tapescripts));
        } else if (!TextUtils.isEmpty(translation)) {
            mViewBinding.tvContentAnalysis.setText(Html.fromHtml(translation));
        }

        mViewBinding.tvCurrentNum.setText((vpCurrentItem + 1) + "");
        mViewBinding.tvTotalNum.setText(mQuestionBeanList.size() + "");
        mViewpagerAdapter.notifyDataSetChanged();
        // A limit of size - 1 keeps every question page alive, e.g. 4 for 5 questions.
        mViewBinding.vpQuestion.setOffscreenPageLimit(mQuestionBeanList.size() - 1);
        mViewBinding.vpQuestion.setCurrentItem(vpCurrentItem);
    }

    /***
     * 侧滑菜单打开时先关闭菜单,否则退出页面
     */
    @Override
    public void onBackPressed() {
        if (isSlideMenuOpen) {
            closeSlideMenu();
        } else {
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        //解析页面播放音乐进入其他页面后单次按开始播放
        if (shouldResum && listenPlayer != null) {
            mViewBinding.ivPlayPause.setSelected(true);
            listenPlayer.play();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Set only when audio was playing at pause, so onResume calls play() just then.
        shouldResum = mViewBinding.ivPlayPause.isSelected();
        // Every pause stops playback and clears the button, whatever shouldResum records.
        mViewBinding.ivPlayPause.setSelected(false);
        listenPlayer.pause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The player is paused and then stopped when the activity is destroyed.
        listenPlayer.pause();
        listenPlayer.stop();
    }

    private void openSlideMenu() {
        // The flag changes at once, before the 500 ms animation finishes, so back presses and
        // touches during the slide already see the new state.
        isSlideMenuOpen = true;
        startAnimator(mViewBinding.llSlide.getX(), width - mViewBinding.llSlide.getWidth());
    }

    private void closeSlideMenu() {
        isSlideMenuOpen = false;
        // Also resets moveX, matching the reset the fling-open path does in MyGestureListener.
        moveX = 0;
        startAnimator(mViewBinding.llSlide.getX(), width);
    }

    private void startAnimator(float value1, float value2) {
        // Animates the view's "X" property from its current position, decelerating toward the
        // target.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(mViewBinding.llSlide, "X", value1, value2);
        objectAnimator.setInterpolator(new DecelerateInterpolator());
        objectAnimator.setDuration(500);
        objectAnimator.start();
    }

    /**
     * Written by dispatchTouchEvent on ACTION_DOWN while the panel is open.
     */
    protected float startX;
    protected float moveX;

    private boolean dontScroll = false;

    float lastX = 0;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // While the panel is open, a down touch left of it, between 48 dp from the top and the
        // panel height plus 48 dp, closes the panel and is not dispatched further; other downs
        // only record startX and lastX.
        if (isSlideMenuOpen && ev.getAction() == MotionEvent.ACTION_DOWN) {
            startX = ev.getX();
            lastX = ev.getX();
            if (ev.getX() < mViewBinding.llSlide.getX() && ev.getY() < mViewBinding.llSlide.getHeight() + DeviceUtil.dp2px(this, 48) && ev.getY() > DeviceUtil.dp2px(this, 48)) {
                closeSlideMenu();
                return false;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

}
