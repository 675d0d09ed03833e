/*
 * Shows the answers and analysis of a finished listening exercise, one question per ViewPager
 * page. The report arrives as a Serializable extra and feeds both adapters: VpAdapter builds each
 * page, and LvAdapter colours that page's options by the correct and the user's answer. A Player
 * streams the exercise audio, and its callbacks drive the time labels and the play icon. Clicks go
 * through onClick, which handles collecting, the transcript panel, closing, the answer sheet and
 * error reports. The answer sheet returns a page index through onActivityResult, and a SlidingMenu
 * holding "back home" and "continue" becomes swipeable only on the last page.
 */
package britetec.com.xinghuo_daying.activity2;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.britetec.baselibrary.widget.NoScrollListView;
import com.zhy.autolayout.AutoFrameLayout;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import java.io.Serializable;
import java.util.List;

import britetec.com.xinghuo_daying.Lyric.LyricLoadHelper;
import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.activity.HomeActivity;
import britetec.com.xinghuo_daying.base.BaseActivity;
import britetec.com.xinghuo_daying.base.MyBaseAdapter;
import britetec.com.xinghuo_daying.bean.HearingsExerciseBean;
import britetec.com.xinghuo_daying.http.CorrectionErrorHttp;
import britetec.com.xinghuo_daying.http.ExerciseCollectHttp;
import britetec.com.xinghuo_daying.listen_player.Player;
import britetec.com.xinghuo_daying.utils.DateUtil;
import britetec.com.xinghuo_daying.utils.LoginUtil;
import britetec.com.xinghuo_daying.view.MyViewPager;
import britetec.com.xinghuo_daying.widget.HearingJiuCuoSelfDialog;
import britetec.com.xinghuo_daying.widget.ToastUtilExercise;

public class WrongtopicanalysisActivity extends BaseActivity {
    @InjectView(R.id.tv_hearing_exercise_title)
    TextView tvHeaderinfo;
    @InjectView(R.id.tv_article)
    TextView tvArticle;
    @InjectView(R.id.bt_drag)
    Button btDrag;
    @InjectView(R.id.tv_indicate)
    TextView tvIndicate;
    @InjectView(R.id.ll_indicate)
    AutoLinearLayout llIndicate;
    @InjectView(R.id.vp_content)
    MyViewPager vpContent;
    @InjectView(R.id.andioscript_open)
    ImageView andioscriptOpen;
    @InjectView(R.id.rl_audioscript)
    AutoRelativeLayout rlAudioscript;
    @InjectView(R.id.iv_catalog)
    ImageView iv_catalog;
    @InjectView(R.id.audioscript_content)
    TextView audioscriptContent;
    @InjectView(R.id.andioscript_close)
    TextView andioscriptClose;
    @InjectView(R.id.ll_audioscript)
    AutoLinearLayout llAudioscript;
    @InjectView(R.id.ll_wrongtopicanalysis)
    AutoLinearLayout llWrongtopicanalysis;
    @InjectView(R.id.rl_close)
    RelativeLayout rlClose;
    @InjectView(R.id.rl_answer_sheet)
    RelativeLayout rlAnswerSheet;
    @InjectView(R.id.rl_collect)
    RelativeLayout rlCollect;
    @InjectView(R.id.iv_collect)
    ImageView iv_collect;
    @InjectView(R.id.rl_more)
    RelativeLayout rlMore;
    @InjectView(R.id.ivPlayAndPause)
    ImageView ivPlayAndPause;
    @InjectView(R.id.sk_hearing_jin_du)
    SeekBar sk_hearing_jin_du;
    @InjectView(R.id.tv_now_time)
    TextView tv_now_time;
    @InjectView(R.id.tv_finish_time)
    TextView tv_finish_time;

    /**
     * Exercise report from the launching intent; every page, the title, the transcript and the
     * audio URL come from it, so initData fails if the extra is missing.
     */
    private HearingsExerciseBean hearingsReport;
    /**
     * Upper bound in pixels for the drag offset of llWrongtopicanalysis; the move handler clamps
     * changeY into the range 0 to this value.
     */
    private int moveMaxHeight;
    private VpAdapter vpAdapter;
    private List<HearingsExerciseBean.HearingsExerciseQuestionListBean> questionListBeanList;//问题集合
    private int vpInitPosition;
    private LyricLoadHelper mLyricLoadHelper;
    private String audioUrl;//音频链接
    private LvAdapter lvAdapter;
    private Player listenPlayer;
    /**
     * Drag state for btDrag: startY is the touch-down y, moveY the step since then, and changeY
     * the accumulated top margin in pixels.
     */
    float startY = 0;
    float moveY = 0;
    int changeY = 0;
    private SlidingMenu slidingMenu;
    private HearingJiuCuoSelfDialog hearingJiuCuoSelfDialog;
    private TextView tv_back_home;
    private TextView tv_go_on_exercise;
    /**
     * True once playUrl has started the stream; later play presses resume with play() instead of
     * loading the URL again.
     */
    private boolean isPlay = false;
    /**
     * One-based index of the selected page, set only by onPageSelected.
     */
    private int vpCurrentItem;
    /**
     * Position of the page VpAdapter instantiated last; ViewPager also builds neighbouring pages,
     * so this need not be the page on screen.
     */
    private int vpPosition;
    /**
     * Collect state of the page on screen: isCollect holds the "0"/"1" string and collected the
     * matching boolean that the rl_collect click toggles.
     */
    private String isCollect;
    private boolean collected = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wrongtopicanalysis);
        ButterKnife.inject(this);
        // The drag handle starts hidden, so its touch listener only takes effect if other code
        // shows it.
        btDrag.setVisibility(View.GONE);
        Intent intent = getIntent();
        // The page to open defaults to 0 when the caller sends no "VPposition".
        hearingsReport = (HearingsExerciseBean) intent.getSerializableExtra("hearingsReport");
        vpInitPosition = intent.getIntExtra("VPposition", 0);
        initData();
        initListener();
    }


    public void initData() {
        // The player is given the seek bar so it can track progress on it; its callbacks below
        // update the labels.
        listenPlayer = new Player(sk_hearing_jin_du);
        mLyricLoadHelper = new LyricLoadHelper();
        questionListBeanList = hearingsReport.getHearingsExerciseQuestionListBeanList();
        tvHeaderinfo.setText(Html.fromHtml(hearingsReport.getTitle()));
        audioscriptContent.setText(Html.fromHtml(hearingsReport.getTapescripts()));
        audioUrl = hearingsReport.getAudioUrl();

        // The callbacks keep the UI in step with playback: the total time is set once the media is
        // prepared, the current time and lyric position on each tick, and the icon is deselected
        // on completion.
        listenPlayer.setOnMusicPlayListener(new Player.OnMusicPlayListener() {

            @Override
            public void onMusicComplete() {
                ivPlayAndPause.setSelected(false);
            }

            @Override
            public void onMusicPrepared() {
                tv_finish_time.setText("/" + DateUtil.formateTimerMinAndSec(listenPlayer.getMusicDuration()));
            }

            @Override
            public void onMusicPlaying(long currentTime) {
                tv_now_time.setText(DateUtil.formateTimerMinAndSec(currentTime));
                // Passes the playback position to the lyric helper so that it can follow the
                // audio.
                mLyricLoadHelper.notifyTime(currentTime);
                ivPlayAndPause.setSelected(true);
            }

            @Override
            public void onProgressChanged(String progressTime) {
                tv_now_time.setText(progressTime);
            }


        });

        // The adapter is kept in vpAdapter because getCount is read for the "n/total" indicator
        // and for detecting the last page.
        vpContent.setAdapter(vpAdapter = new VpAdapter());
        vpContent.setCurrentItem(vpInitPosition);
        // The indicator is one-based; opening at index 2 of 10 questions shows "3/10".
        tvIndicate.setText((vpInitPosition + 1) + "/" + vpAdapter.getCount());
        // Menu on the right side (mode 1) with touch mode 2, so no swipe opens it until the last
        // page is reached.
        slidingMenu = new SlidingMenu(this);
        slidingMenu.setMode(1);
        slidingMenu.setBehindOffsetRes(R.dimen.slidingmenu_offset);
        slidingMenu.setTouchModeAbove(2);
        // onPageSelected is not called for the initial position, so the last-page check is
        // repeated here; with 5 questions and vpInitPosition 4, touch mode 1 is set and a
        // full-screen swipe opens the menu.
        if (vpInitPosition == vpAdapter.getCount() - 1) {
            setSlidingMenuEnable(false);
        }
        slidingMenu.setShadowWidthRes(R.dimen.shadow_width);
        slidingMenu.setShadowDrawable(R.drawable.shadow);
        // attachToActivity must come before setMenu so that findViewById on the menu can find
        // tv_back_home and tv_go_on_exercise below.
        slidingMenu.attachToActivity(this, 1);
        slidingMenu.setMenu(R.layout.sliding_menu);
        // These two menu views are compared by identity in onClick1; they are not looked up by id
        // there.
        tv_back_home = (TextView) slidingMenu.findViewById(R.id.tv_back_home);
        tv_go_on_exercise = (TextView) slidingMenu.findViewById(R.id.tv_go_on_exercise);
    }

    private void initListener() {
        // The activity itself is the click listener, and onClick dispatches on the view id.
        rlAudioscript.setOnClickListener(this);
        andioscriptClose.setOnClickListener(this);
        rlClose.setOnClickListener(this);
        rlAnswerSheet.setOnClickListener(this);
        rlCollect.setOnClickListener(this);
        rlMore.setOnClickListener(this);
        iv_catalog.setImageResource(R.mipmap.ansver_card);
        // Only page selection matters: it updates the indicator, the collect icon and whether the
        // menu can be swiped open.
        vpContent.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                vpCurrentItem = position + 1;
                tvIndicate.setText((position + 1) + "/" + vpAdapter.getCount());
                // Reads the collect flag from the newly selected question; a page already built
                // keeps its view, so instantiateItem does not run again to refresh the icon.
                showCollect(questionListBeanList.get(position).getIsCollect());
                // Only the last page enables the swipe; moving back from it to an earlier page
                // disables it again.
                if (position == vpAdapter.getCount() - 1) {
                    setSlidingMenuEnable(false);
                } else {
                    setSlidingMenuEnable(true);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Drags llWrongtopicanalysis vertically by setting its top margin to the total distance
        // moved.
        btDrag.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        startY = event.getY();
                        break;
                    case MotionEvent.ACTION_UP:

                        break;
                    case MotionEvent.ACTION_MOVE:
                        moveY = event.getY() - startY;
                        // Adds the step to the running offset and rounds it by adding 0.5 before
                        // truncating; startY 100 and y 130.3 give moveY 30.3, so changeY goes from
                        // 0 to 30.
                        changeY = (int) (changeY + moveY + 0.5f);
                        AutoFrameLayout.LayoutParams layoutParams = new AutoFrameLayout.LayoutParams(AutoFrameLayout.LayoutParams.MATCH_PARENT, AutoFrameLayout.LayoutParams.MATCH_PARENT);
                        // Clamps the offset into 0..moveMaxHeight and writes the clamped value
                        // back, so dragging past an end does not build up hidden distance.
                        if (changeY < 0) {
                            layoutParams.topMargin = 0;
                            changeY = 0;
                        } else if (changeY > moveMaxHeight) {
                            layoutParams.topMargin = moveMaxHeight;
                            changeY = moveMaxHeight;
                        } else {
                            layoutParams.topMargin = changeY;
                        }
                        llWrongtopicanalysis.setLayoutParams(layoutParams);
                        return true;
                }
                // Touch-down and touch-up return false, so only move events are consumed.
                return false;
            }
        });
    }

    /**
     * 当当前activity处于onPause状态时，暂停音乐播放
     */
    @Override
    protected void onPause() {
        super.onPause();
        // Deselects the icon together with pausing, so that the next press takes the resume branch
        // of onClick1 rather than the pause branch.
        ivPlayAndPause.setSelected(false);
        listenPlayer.pause();
    }

    class LvViewHoider {
        private TextView tv_option;
        private TextView tv_content;

    }

    /**
     * Handles the play button and the two sliding-menu entries by comparing view references;
     * nothing happens when audioUrl is null.
     */
    public void onClick1(View view) {
        if (view == ivPlayAndPause) {
            try {
                if (audioUrl != null) {
                    // A selected icon means the audio is playing, so this press pauses it;
                    // otherwise the first press streams from the URL and later presses resume.
                    if (ivPlayAndPause.isSelected()) {
                        ivPlayAndPause.setSelected(false);
                        listenPlayer.pause();
                    } else if (!isPlay) {
                        ivPlayAndPause.setSelected(true);
                        listenPlayer.playUrl(audioUrl);
                        Log.i("json", "正在播放网络音乐.....");
                        isPlay = true;
                    } else {
                        ivPlayAndPause.setSelected(true);
                        listenPlayer.play();
                    }
                }
            } catch (Exception e) {

            }
        }
        if (view == tv_back_home) {
            Intent intent = new Intent(this, HomeActivity.class);
            startActivity(intent);
        }
        if (view == tv_go_on_exercise) {
            //点击继续按钮跳转
            try {
                // Closes the open exercise screen through its static instance before either branch
                // below starts or finishes screens.
                if (HearingExerciseActivity.instance != null) {
                    HearingExerciseActivity.instance.finish();
                }

                // "1" from getHasNext means another exercise follows; it opens with the next
                // category id and catalogType "2", and this screen then finishes.
                if (hearingsReport.getHasNext().equals("1")) {
                    Intent intent = new Intent(this, HearingExerciseActivity.class);//点击进入新的听力练习题
                    intent.putExtra("typeId", hearingsReport.getNextCatId());
                    intent.putExtra("catalogType", "2");
                    hearingsReport.getNextCatId();
                    startActivity(intent);

                    finish();
                } else {
                    // With no next exercise, shows "no more questions", closes the report screen
                    // if it is open, and then this one.
                    Toast.makeText(this, "没有更多题目了", Toast.LENGTH_SHORT).show();
                    if (HearingExerciseReportActivity.reportActivity != null) {
                        HearingExerciseReportActivity.reportActivity.finish();
                    }
                    finish();
                }
            } catch (Exception e) {

            }
        }
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        // Reports the click to the GrowingIO SDK before it is handled.
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.rl_collect://收藏题目
                try {
                    // Toggles from the collected flag; both branches send one request with the
                    // report id and the current question's id and user answer, ending in "1" to
                    // collect or "0" to cancel.
                    if (!collected) {
                        iv_collect.setImageResource(R.drawable.collected);//直接修改图标
                        isCollect = "1";
                        collected = true;
                        ExerciseCollectHttp exerciseCollectHttp = new ExerciseCollectHttp(this, this);
                        exerciseCollectHttp.collectOrCancleRequst("1", hearingsReport.getId(), hearingsReport.getHearingsExerciseQuestionListBeanList().get(vpContent.getCurrentItem()).getId(),
                                hearingsReport.getHearingsExerciseQuestionListBeanList().get(vpContent.getCurrentItem()).getOptAnswer(), "1");
                        // The icon, the flag and the toast change right after the request call;
                        // nothing here depends on what the request returns.
                        ToastUtilExercise.shortShow("收藏成功", R.drawable.collected);
                    } else {
                        iv_collect.setImageResource(R.drawable.collection_menu);//直接修改图标
                        isCollect = "0";//取消收藏
                        ExerciseCollectHttp exerciseCollectHttp = new ExerciseCollectHttp(this, this);
                        exerciseCollectHttp.collectOrCancleRequst("1", hearingsReport.getId(), hearingsReport.getHearingsExerciseQuestionListBeanList().get(vpContent.getCurrentItem()).getId(),
                                hearingsReport.getHearingsExerciseQuestionListBeanList().get(vpContent.getCurrentItem()).getOptAnswer(), "0");
                        ToastUtilExercise.shortShow("取消收藏", R.drawable.collection_menu);
                        collected = false;
                    }

                } catch (Exception e) {

                }
                break;
            // Toggles the transcript panel and swaps the arrow icon to match: arrow up while the
            // panel is open, arrow down while it is closed.
            case R.id.rl_audioscript://音频原文
                try {
                    if (llAudioscript.getVisibility() == View.GONE) {//控件不可见
                        llAudioscript.setVisibility(View.VISIBLE);
                        andioscriptOpen.setImageResource(R.mipmap.arrow_up1);
                    } else if (llAudioscript.getVisibility() == View.VISIBLE) {//控件可见
                        llAudioscript.setVisibility(View.GONE);
                        andioscriptOpen.setImageResource(R.mipmap.arrow_down);
                    }

                } catch (Exception e) {

                }
                break;
            case R.id.andioscript_close://音频原文关闭
                llAudioscript.setVisibility(View.GONE);
                andioscriptOpen.setVisibility(View.VISIBLE);
                break;
            case R.id.rl_close://关闭听力练习界面
                finish();
                break;
            case R.id.rl_answer_sheet://答题卡
                try {
                    // Opens the answer sheet with the whole question list; request code 11 is the
                    // one onActivityResult checks for.
                    Intent intent = new Intent(this, AnalysisAnswerSheetActivity.class);

                    intent.putExtra("questionListBeanList", (Serializable) questionListBeanList);
                    startActivityForResult(intent, 11);
                } catch (Exception e) {

                }
                break;
            case R.id.rl_more://纠错
                try {
                    // A new dialog is built on each click, and its listeners dismiss the instance
                    // stored in the field.
                    hearingJiuCuoSelfDialog = new HearingJiuCuoSelfDialog(this);
                    hearingJiuCuoSelfDialog.setYesOnclickListener("确定", new HearingJiuCuoSelfDialog.onYesOnclickListener() {
                        @Override
                        public void onYesClick(String option, String srt) {
                            try {

                                // The report is sent only after the login check passes.
                                if (LoginUtil.checkLogin(WrongtopicanalysisActivity.this, true)) {
                                    // An empty option means no error type was picked, so a "please
                                    // select an error type" toast is shown and the dialog stays
                                    // open.
                                    if (option.equals("")) {
                                        Toast.makeText(WrongtopicanalysisActivity.this, "请选择错误类型", Toast.LENGTH_SHORT).show();
                                    } else {
                                        CorrectionErrorHttp correctionErrorHttp = new CorrectionErrorHttp(WrongtopicanalysisActivity.this, WrongtopicanalysisActivity.this);
                                        correctionErrorHttp.correctionRequest("1", hearingsReport.getId(), option, srt);
                                        hearingJiuCuoSelfDialog.dismiss();
                                        Toast.makeText(WrongtopicanalysisActivity.this, "纠错成功", Toast.LENGTH_SHORT).show();
                                    }
                                }
                            } catch (Exception e) {

                            }
                        }
                    });
                    hearingJiuCuoSelfDialog.setNoOnclickListener("取消", new HearingJiuCuoSelfDialog.onNoOnclickListener() {
                        @Override
                        public void onNoClick() {
                            hearingJiuCuoSelfDialog.dismiss();
                        }
                    });
                    hearingJiuCuoSelfDialog.show();
                } catch (Exception e) {

                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the answer sheet's result code 22 for request 11 moves the pager; if the extra is
        // missing, -1 is passed to setCurrentItem.
        if (resultCode == 22 && requestCode == 11) {
            int vppos = data.getIntExtra("VPposition", -1);
            vpContent.setCurrentItem(vppos);

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Views are released before the player is paused and stopped, so a player callback that
        // fires after this point finds null view fields.
        ButterKnife.reset(this);
        listenPlayer.pause();
        listenPlayer.stop();
    }

    /**
     * True selects touch mode 2 (no swipe opens the menu); false selects touch mode 1 (a
     * full-screen swipe opens it).
     */
    public void setSlidingMenuEnable(boolean disabled) {
        if (disabled) {
            slidingMenu.setTouchModeAbove(2);
        } else {
            slidingMenu.setTouchModeAbove(1);
        }
    }

    /**
     * Builds one page per question, inflating a fresh view each time without reuse; destroyItem
     * removes the page from the container.
     */
    public class VpAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return questionListBeanList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return (view == o);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Records the position being built; this is the last page instantiated, which may be a
            // neighbour of the visible one.
            vpPosition = position;
            View view = View.inflate(WrongtopicanalysisActivity.this, R.layout.vp_item_wrongtopicanalysis, null);
            NoScrollListView lvOptions = (NoScrollListView) view.findViewById(R.id.lv_options);
            TextView tv_right_answer = (TextView) view.findViewById(R.id.tv_right_answer);
            TextView tv_user_answer = (TextView) view.findViewById(R.id.tv_user_answer);
            TextView tv_jie_xi_content = (TextView) view.findViewById(R.id.tv_jie_xi_content);
            TextView tv_jie_xi = (TextView) view.findViewById(R.id.tv_jie_xi);
            HearingsExerciseBean.HearingsExerciseQuestionListBean questionListBean = questionListBeanList.get(position);
            // "0" means not collected and any other value means collected; the shared collect icon
            // follows the page on screen.
            if (position == vpContent.getCurrentItem()) {
                showCollect(questionListBean.getIsCollect());
            }
            tv_right_answer.setText(questionListBean.getOptCorrectPrefix());
            questionListBean.getOptCorrectPrefix();
            // An empty user answer shows "not done" in place of the answer prefix.
            if (TextUtils.isEmpty(questionListBean.getOptAnswer())) {
                tv_user_answer.setText("未做");
            } else {
                tv_user_answer.setText(questionListBean.getOptAnswerPrefix());
            }
            // The analysis label and text are made visible only when the analysis is non-empty;
            // otherwise they keep the visibility set in the layout.
            if (!TextUtils.isEmpty(questionListBean.getAnalysis())) {
                tv_jie_xi.setVisibility(View.VISIBLE);
                tv_jie_xi_content.setVisibility(View.VISIBLE);
                tv_jie_xi_content.setText(questionListBean.getAnalysis());
            }
            List<HearingsExerciseBean.HearingsExerciseQuestionListBean.ExerciseOptionListBean> exerciseOptionListBeanList = questionListBean.getExerciseOptionListBeanList();
            // Each page gets its own option adapter; the lvAdapter field keeps only the adapter of
            // the page built last.
            lvAdapter = new LvAdapter(exerciseOptionListBeanList, questionListBean.getOptCorrect(), questionListBean.getOptAnswer());
            lvOptions.setAdapter(lvAdapter);
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    /**
     * Lists a question's options and colours each option circle: blue for the correct option, red
     * for the user's choice when it differs, and an empty black-text circle for the rest.
     */
    public class LvAdapter extends MyBaseAdapter {

        private List<HearingsExerciseBean.HearingsExerciseQuestionListBean.ExerciseOptionListBean> optionList;//每道题目的选项
        private String rightAnswerid;//答案id
        private String userAnswerid;//答案id

        public LvAdapter(List<HearingsExerciseBean.HearingsExerciseQuestionListBean.ExerciseOptionListBean> options, String rightAnswer, String useranSwer) {
            optionList = options;
            rightAnswerid = rightAnswer;
            userAnswerid = useranSwer;
        }

        @Override
        public int getCount() {
            return optionList.size();
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            LvViewHoider lvViewHoider;
            // Reuses the row's holder from its tag when the list recycles a row; otherwise it
            // inflates a row and stores a new holder on it.
            if (view == null) {
                lvViewHoider = new LvViewHoider();
                view = LayoutInflater.from(WrongtopicanalysisActivity.this).inflate(R.layout.lvitem_options_02, null);
                lvViewHoider.tv_option = (TextView) view.findViewById(R.id.tv_option);
                lvViewHoider.tv_content = (TextView) view.findViewById(R.id.tv_content);
                view.setTag(lvViewHoider);
            } else {
                lvViewHoider = (LvViewHoider) view.getTag();
            }
            HearingsExerciseBean.HearingsExerciseQuestionListBean.ExerciseOptionListBean exerciseOptionListBean = optionList.get(i);
            String prefix = exerciseOptionListBean.getPrefix();
            String id = exerciseOptionListBean.getId();
            String content = exerciseOptionListBean.getContent();
            // The correct answer is checked first, so an option that is both correct and chosen by
            // the user is drawn blue, not red.
            if (rightAnswerid.equals(id)) {
                lvViewHoider.tv_option.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_tv_circlebule));
                lvViewHoider.tv_option.setTextColor(Color.parseColor("#ffffff"));
                lvViewHoider.tv_option.setText(prefix);
            } else if (userAnswerid.equals(id)) {
                lvViewHoider.tv_option.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_tv_circlered));
                lvViewHoider.tv_option.setTextColor(Color.parseColor("#ffffff"));
                lvViewHoider.tv_option.setText(prefix);
            } else {
                lvViewHoider.tv_option.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_tv_circlekong));
                lvViewHoider.tv_option.setTextColor(Color.parseColor("#000000"));
                lvViewHoider.tv_option.setText(prefix);
            }

            lvViewHoider.tv_content.setText(content);
            return view;
        }
    }

    /** Shows the collect icon of the page on screen: "0" means not collected, any other value collected. */
    private void showCollect(String isCollect) {
        // Sets both the string and the boolean form of the state, so that the next collect click
        // toggles from the flag shown; "1" sets collected to true and "0" sets it to false.
        this.isCollect = isCollect;
        collected = !isCollect.equals("0");
        iv_collect.setImageResource(collected ? R.drawable.collected : R.drawable.collection_menu);
    }
}
