/*
 * Listening-exercise screen built on DetailParentActivity. It loads questions for mTrainingId,
 * shows them in a ViewPager and plays each question's audio through a Player bound to the seek
 * bar. A drag handle moves the question pane down and grows the scroll view by the same offset,
 * within a range measured once the window has focus. setData fills the counters, may start the
 * audio and replays saved answers to the option pages over EventBus. Swiping left past the last
 * page opens the answer card, and playback pauses in onPause and resumes in onResume if it was
 * running.
 */
package britetec.com.xinghuo_daying.ui.giftpack.homework.listening;

import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.zhy.autolayout.AutoLinearLayout;

import org.greenrobot.eventbus.EventBus;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.databinding.ActivityListeningQuestionBinding;
import britetec.com.xinghuo_daying.model.QuestionEvent;
import britetec.com.xinghuo_daying.ui.giftpack.homework.detailparent.DetailParentActivity;
import britetec.com.xinghuo_daying.ui.giftpack.homework.detailparent.DetailPresenter;
import britetec.com.xinghuo_daying.utils.DateUtil;
import britetec.com.xinghuo_daying.utils.SpUtil;
import britetec.com.xinghuo_daying.widget.Player;

/**
 * 听力界面
 */

public class ListeningActivity extends DetailParentActivity<DetailPresenter, ActivityListeningQuestionBinding> {
    public static String TAG = "ListeningActivity";
    /**
     * Drag state for the handle: startY is the touch-down Y, moveY the latest delta, and changeY
     * the running top offset of llFragment, kept within 0..moveMaxHeight.
     */
    float startY = 0;
    float moveY = 0;
    int changeY = 0;
    /**
     * Set once the answer card has been opened from the last page, so a single swipe opens it only
     * once; it is cleared in onResume.
     */
    private boolean isOpen;
    /**
     * viewTop is the base scroll view height and moveMaxHeight the largest drag offset; both are
     * set in onWindowFocusChanged.
     */
    private int viewTop;
    private int moveMaxHeight;
    private long lastTimeBack = 0L;
    /**
     * startX is copied from the pager's own recorded touch start, and moveX is the horizontal
     * distance from it.
     */
    protected float startX;
    protected float moveX;
    private Player listenPlayer;
    /**
     * isPlay stays false until the audio URL has been handed to the player once; after that, a
     * play tap resumes playback instead of reloading.
     */
    private boolean isPlay = false;
    /**
     * shouldResum is set in onPause when audio was playing, so that onResume restarts it.
     */
    private boolean shouldResum = false;


    @Override
    public void initView() {
        // mQuestionType and listenPlayer are set before super.initView() runs, and initListener
        // attaches its callbacks to listenPlayer, so the player must exist before that.
        mQuestionType = 1;
        listenPlayer = new Player(mViewBinding.seekBar);
        mViewBinding.setInstance(this);
        super.initView();
    }

    public int getLayoutId() {
        return R.layout.activity_listening_question;
    }

    @Override
    public void initData() {
        mPresenter.giftExercises(mTrainingId, 1);
    }

    @Override
    public void setData() {
        // mCmTime is pointed at this layout's timer before initTime() and super.setData() run.
        mCmTime = mViewBinding.cmTime;
        initTime();
        super.setData();
        // The counters are 1-based, so vpCurrentItem 0 shows "1"; the total is the number of
        // questions.
        mViewBinding.tvCurrentNum.setText(vpCurrentItem + 1 + "");
        mViewBinding.tvTotalNum.setText(mQuestionBeanList.size() + "");
        mViewpagerAdapter.notifyDataSetChanged();
        // An offscreen limit of size minus one keeps every page alive: for example, 5 questions
        // keep the other 4 pages beside the current one, so all option pages stay attached.
        mViewBinding.vpQuestion.setOffscreenPageLimit(mQuestionBeanList.size() - 1);
        mViewBinding.vpQuestion.setCurrentItem(vpCurrentItem);
        // Audio starts by itself only for a logged-in user whose hasHistory is anything other than
        // "1".
        if (SpUtil.isLogin()) {
            if (!TextUtils.equals(mQuestionDetailBean.hasHistory, "1")) {
                playAudio(null);
            }
        }

        mViewBinding.tvContent.setText(mQuestionDetailBean.name);

        //恢复上次作答时选中的选项
        new Handler().post(() -> {
            // The restore runs on a later main-loop turn than the pager update above, and the
            // event is posted only when saved options exist.
            if (optionMap != null && !optionMap.isEmpty()) {
                EventBus.getDefault().post(new QuestionEvent.OptionEvent(optionMap));
            }
        });

    }

    /*******
     * 保存用户的答题记录
     *******/
    @Override
    public void saveHistory() {
        super.saveHistory();
        mPresenter.saveHistory(mQuitBean);
    }

    @Override
    protected void initListener() {
        //监听移动View
        mViewBinding.btnDrag.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // DOWN records the finger's Y. Each MOVE adds the delta to changeY, rounded with
                // +0.5f, clamps the result to 0..moveMaxHeight, sets it as llFragment's top margin
                // and grows the scroll view to viewTop + changeY. For example, changeY 40 plus a
                // 12.3 delta gives (int)52.8 = 52.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        startY = event.getY();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        moveY = event.getY() - startY;
                        changeY = (int) (changeY + moveY + 0.5f);
                        // Fresh MATCH_PARENT params are built on each move, so the drag is carried
                        // only by topMargin.
                        AutoLinearLayout.LayoutParams params = new AutoLinearLayout.LayoutParams(AutoLinearLayout.LayoutParams.MATCH_PARENT, AutoLinearLayout.LayoutParams.MATCH_PARENT);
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
                        setScrollViewHeight(viewTop + changeY);
                        return true;
                }
                return false;
            }
        });

        /***
         * 页面切换，更新当前题号
         */
        mViewBinding.vpQuestion.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps vpCurrentItem in step with the pager, so a later setData call reopens this
                // page.
                mViewBinding.tvCurrentNum.setText(position + 1 + "");
                vpCurrentItem = position;
            }
        });


        mViewBinding.vpQuestion.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent ev) {
                int action = ev.getAction();
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // startX is read from the pager's own field, recorded by that view on
                        // touch-down; DOWN does nothing here.
                        startX = mViewBinding.vpQuestion.startX;
                        moveX = ev.getX() - startX;
                        // This applies only on the last page while the card is closed. A leftward
                        // drag of more than 100 px, for example from x 500 to x 380 (moveX -120),
                        // opens the answer card and consumes the event.
                        if (mViewBinding.vpQuestion.getCurrentItem() == mViewpagerAdapter.getCount() - 1 && !isOpen) {
                            if (moveX < -100) {
                                gotoAnswerCard();
                                isOpen = true;
                                return true;
                            }
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        break;
                }
                return false;
            }
        });
        listenPlayer.setOnMusicPlayListener(new Player.OnMusicPlayListener() {
            @Override
            public void onMusicComplete() {
                // Completion clears the play icon, but isPlay stays true, so the next tap calls
                // play() instead of reloading the URL.
                mViewBinding.ivPlayPause.setSelected(false);
            }

            @Override
            public void onMusicPrepared() {
                // The duration is shown after a slash, next to the elapsed time in tvNowTime.
                mViewBinding.tvFinishTime.setText("/" + DateUtil.formateTimerMinAndSec(listenPlayer.getMusicDuration()));
            }

            @Override
            public void onMusicPlaying(long l) {
                mViewBinding.tvNowTime.setText(DateUtil.formateTimerMinAndSec(l));
                // The icon is set to playing on every progress tick.
                mViewBinding.ivPlayPause.setSelected(true);
            }


            @Override
            public void onProgressChanged(String s) {
                mViewBinding.tvNowTime.setText(s);
            }
        });
    }

    /***
     * 设置scrollView的高度
     * @param height
     */
    private void setScrollViewHeight(int height) {
        AutoLinearLayout.LayoutParams paramsScroll = new AutoLinearLayout.LayoutParams(AutoLinearLayout.LayoutParams.MATCH_PARENT, AutoLinearLayout.LayoutParams.MATCH_PARENT);
        paramsScroll.height = height;
        // The height and the shadow's Y are set from the same value, so dragging moves both by the
        // same amount.
        mViewBinding.scrollView.setLayoutParams(paramsScroll);
        mViewBinding.viewShadow.setY(height);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        //获取最大可移动高度,以及起始Y值
        if (!(moveMaxHeight != 0)) {
            moveMaxHeight = mViewBinding.llFragment.getMeasuredHeight() - mViewBinding.btnDrag.getMeasuredHeight() - 30;
            viewTop = mViewBinding.view.getTop();
            setScrollViewHeight(viewTop);
        }
    }

    @Override
    public void playAudio(View view) {
        // There are three cases. A selected icon pauses playback; otherwise the first play streams
        // audioUrl and sets isPlay, and later ones resume. An empty audioUrl does nothing, and any
        // exception is logged and resets the icon.
        try {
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
            Log.e("json", "playAudio failed", e);
            mViewBinding.ivPlayPause.setSelected(false);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clearing isOpen lets the last-page swipe open the answer card again after the user
        // returns.
        isOpen = false;
        if (shouldResum && listenPlayer != null) {
            mViewBinding.ivPlayPause.setSelected(true);
            listenPlayer.play();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The icon's selected state is the playing flag, so it is saved before being cleared.
        shouldResum = mViewBinding.ivPlayPause.isSelected();
        mViewBinding.ivPlayPause.setSelected(false);
        listenPlayer.pause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // pause() and then stop() end playback as the activity goes away.
        listenPlayer.pause();
        listenPlayer.stop();

    }
}
