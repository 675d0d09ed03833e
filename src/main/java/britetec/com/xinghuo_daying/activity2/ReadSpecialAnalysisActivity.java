/*
 * Shows the analysis of a passage-reading exercise: the article in a scrollable text view above a
 * fragment that pages through the questions. onCreate takes the passage data from the
 * still-running report activity. It keeps either every question or only those whose status is 0 or
 * 2 in datas, and stores each one's collect flag at the same index in hasCollects. The header
 * icons toggle the collect flag of the current page, open the answer sheet, or submit an error
 * report. A right-side sliding menu offers continuing to the next passage or going home. Dragging
 * btDrag moves the fragment down and grows the scroll view by the same amount.
 */
package britetec.com.xinghuo_daying.activity2;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.Html;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import britetec.com.xinghuo_daying.widget.slidingview.SlidingMenu;
import com.zhy.autolayout.AutoFrameLayout;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.List;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.activity.HomeActivity;
import britetec.com.xinghuo_daying.base.BaseActivity;
import britetec.com.xinghuo_daying.base.BaseFragment;
import britetec.com.xinghuo_daying.bean.QuestionList;
import britetec.com.xinghuo_daying.bean.ReadSpecialDetialMap;
import britetec.com.xinghuo_daying.fragment2.ReadSpecialAnalysisFragment;
import britetec.com.xinghuo_daying.http.CorrectionErrorHttp;
import britetec.com.xinghuo_daying.http.ExerciseCollectHttp;
import britetec.com.xinghuo_daying.utils.LoginUtil;
import britetec.com.xinghuo_daying.utils.ToastUtils;
import britetec.com.xinghuo_daying.widget.AutoScrollView;
import britetec.com.xinghuo_daying.widget.HearingJiuCuoSelfDialog;
import britetec.com.xinghuo_daying.widget.ToastUtilExercise;

/**
 *  篇章阅读 解析
 */
public class ReadSpecialAnalysisActivity extends BaseActivity {
    @InjectView(R.id.iv_quit)
    ImageView ivQuit;
    @InjectView(R.id.rl_close)
    RelativeLayout rlClose;
    @InjectView(R.id.iv_catalog)
    ImageView ivCatalog;
    @InjectView(R.id.rl_answer_sheet)
    RelativeLayout rlAnswerSheet;
    @InjectView(R.id.iv_collect)
    public ImageView ivCollect;
    @InjectView(R.id.rl_collect)
    RelativeLayout rlCollect;
    @InjectView(R.id.iv_more)
    ImageView ivMore;
    @InjectView(R.id.rl_more)
    RelativeLayout rlMore;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.tv_content)
    TextView tvContent;
    @InjectView(R.id.scroll_view)
    AutoScrollView scrollView;
    @InjectView(R.id.view)
    View view;
    @InjectView(R.id.bt_drag)
    Button btDrag;
    @InjectView(R.id.rl_fragment)
    AutoRelativeLayout rlFragment;
    @InjectView(R.id.ll_fragment)
    AutoLinearLayout llFragment;
    @InjectView(R.id.rl_content)
    AutoFrameLayout rlContent;
    private ExerciseCollectHttp exerciseCollectHttp;
    public String readingType;
    public ReadSpecialDetialMap readSpecialDetialMap;
    public ReadSpecialAnalysisFragment readSpecialAnalysisFragment;
    public SlidingMenu slidingMenu;
    private TextView tv_go_on_exercise;
    private TextView tv_back_home;
    private HearingJiuCuoSelfDialog hearingJiuCuoSelfDialog;
    /**
     * Largest top margin the fragment may be dragged to; zero means it has not been measured yet,
     * and onWindowFocusChanged keeps measuring while it stays zero.
     */
    private int moveMaxHeight;
    /**
     * Top of the divider view when first measured; the scroll view's height is this value plus the
     * current drag offset.
     */
    private int viewTop;
    private Intent intent;
    /**
     * "all" shows every question, "part" only the wrongly answered ones; any other value leaves
     * datas empty.
     */
    private String allOrPart;
    private String currentTiStatus;
    private String trainingType;
    private String trainingId;
    private String questionId;
    private String optionId;
    private String operType;
    /**
     * Set in onCreate and returned by getInstance; it holds the most recently created instance
     * until that instance is destroyed.
     */
    public static ReadSpecialAnalysisActivity activity;
    /**
     * One "0" (not collected) or "1" (collected) entry per element of datas, at the same index.
     */
    public List<String> hasCollects = new ArrayList<>();
    /**
     * Starts as the "position" extra and is refreshed from the fragment's ViewPager before each
     * collect toggle.
     */
    public int vpCurrentItem = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        allOrPart = getIntent().getStringExtra("allOrPart");
        vpCurrentItem = getIntent().getIntExtra("position", 0);
        // Requires ReadSpecialRoportActivity to be alive and already loaded; the question list
        // read on the next line comes from that same map.
        readSpecialDetialMap = ReadSpecialRoportActivity.getInstance().readSpecialDetialMap;
        questionLists = readSpecialDetialMap.getQuestionList();


        exerciseCollectHttp = new ExerciseCollectHttp(this, this);
        initView();
    }

    @Override
    protected void onDestroy() {
        // Clears the static reference only if it still points to this instance, so destroying an
        // older instance cannot wipe a newer one.
        if (activity == this) {
            activity = null;
        }
        super.onDestroy();
    }

    public void initView() {
        // The layout must be set before injection, and injection must happen before initListener
        // and initData touch the bound fields.
        setContentView(R.layout.activity_read_specialanalysis);
        ButterKnife.inject(this);
        ivCatalog.setImageResource(R.mipmap.ansver_card);
        initListener();
        initData();


        // The menu opens from the right, and with TOUCHMODE_NONE a swipe cannot open it until
        // setSlidingMenuEnable(false) is called.
        slidingMenu = new SlidingMenu(this);
        slidingMenu.setMode(SlidingMenu.RIGHT);
        slidingMenu.setBehindOffsetRes(R.dimen.slidingmenu_offset);
        slidingMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_NONE);
        slidingMenu.setShadowWidthRes(R.dimen.shadow_width);
        slidingMenu.setShadowDrawable(R.drawable.shadow);
        slidingMenu.attachToActivity(this, SlidingMenu.SLIDING_CONTENT);
        slidingMenu.setMenu(R.layout.sliding_menu);

        // The menu's buttons exist only after setMenu inflates sliding_menu, so these lookups must
        // come after it; their clicks go to this activity's onClick.
        tv_back_home = (TextView) slidingMenu.findViewById(R.id.tv_back_home);

        tv_go_on_exercise = (TextView) slidingMenu.findViewById(R.id.tv_go_on_exercise);
        tv_back_home.setOnClickListener(this);
        tv_go_on_exercise.setOnClickListener(this);


    }


    public List<QuestionList> questionLists = new ArrayList<>();
    public List<QuestionList> datas = new ArrayList<>();

    public void initData() {
        try {
            if ("all".equals(allOrPart)) {//查看全部解析
                datas.addAll(questionLists);
            } else if ("part".equals(allOrPart)) {//查看答错题解析
                for (int i = 0; i < questionLists.size(); i++) {
                    int status = questionLists.get(i).getOptAnswerStatus();

                    // Only statuses 0 and 2 count as wrong here; for example, statuses [1, 0, 2,
                    // 1] keep the second and third questions.
                    if (status == 0 || status == 2) {
                        datas.add(questionLists.get(i));
                    }
                }
            }
            //设置收藏否
            for (int i = 0; i < datas.size(); i++) {
                hasCollects.add(datas.get(i).getIsCollect());
            }

            if (vpCurrentItem >= hasCollects.size()) {
                // no question at this position, so the icon keeps its layout default
            } else if (hasCollects.get(vpCurrentItem).equals("0")) {
                ivCollect.setImageResource(R.mipmap.collection_menu);
            } else {
                ivCollect.setImageResource(R.mipmap.collected);
            }

            //篇章标题
            readingType = readSpecialDetialMap.getReadingType();
            // Codes 1, 2 and 3 pick the title; any other code leaves the layout's title text
            // unchanged.
            if (readingType.equals("1")) {
                tvTitle.setText("篇章词汇");
            } else if (readingType.equals("2")) {
                tvTitle.setText("信息匹配");
            } else if (readingType.equals("3")) {
                tvTitle.setText("篇章阅读");
            }

            // Every <p> tag gets the same inline line-height and font style before the HTML is
            // parsed.
            String article = readSpecialDetialMap.getContent().replace("<p>", "<p style=\"line-height:26px;font-family:\"Arial\";\">");
            Html.fromHtml(article);
            tvContent.setText(Html.fromHtml(article));


            // The fragment gets the same filtered datas list, so its page index lines up with
            // hasCollects.
            readSpecialAnalysisFragment = new ReadSpecialAnalysisFragment(readSpecialDetialMap, datas);
            cutFragment(readSpecialAnalysisFragment);
        } catch (Exception e) {
        }
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_quit:
                finish();
                break;
            case R.id.iv_catalog:
                intent = new Intent(this, AnswerSheetActivity02.class);
                intent.putExtra("from", "analysis");
                startActivity(intent);
                break;
            case R.id.iv_collect:
                try {
                    // The current page is read at click time, so the flag, question id and answer
                    // used below all belong to the page on screen.
                    vpCurrentItem = readSpecialAnalysisFragment.getViewPager().getCurrentItem();
                    currentTiStatus = hasCollects.get(vpCurrentItem);
                    trainingType = "2";
                    trainingId = readSpecialDetialMap.getId();
                    questionId = datas.get(vpCurrentItem).getId();
                    optionId = datas.get(vpCurrentItem).getOptAnswer();
                    // The local flag and icon flip right after the request is issued, so a second
                    // tap sends the opposite operType ("1" collects, "0" cancels). A flag that is
                    // neither "0" nor "1" does nothing.
                    if (currentTiStatus.equals("0")) {
                        operType = "1";
                        exerciseCollectHttp.collectOrCancleRequst(trainingType, trainingId, questionId, optionId, operType);
                        hasCollects.set(vpCurrentItem, "1");
                        ivCollect.setImageResource(R.mipmap.collected);
                        ToastUtilExercise.shortShow("收藏成功", R.drawable.collected);
                    } else if (currentTiStatus.equals("1")) {
                        operType = "0";
                        exerciseCollectHttp.collectOrCancleRequst(trainingType, trainingId, questionId, optionId, operType);
                        hasCollects.set(vpCurrentItem, "0");
                        ivCollect.setImageResource(R.mipmap.collection_menu);
                        ToastUtilExercise.shortShow("取消收藏", R.drawable.collect);
                    }
                } catch (Exception e) {
                }
                break;

            case R.id.iv_more:
                try {
                    hearingJiuCuoSelfDialog = new HearingJiuCuoSelfDialog(this);
                    hearingJiuCuoSelfDialog.setYesOnclickListener("确定", new HearingJiuCuoSelfDialog.onYesOnclickListener() {
                        @Override
                        public void onYesClick(String intentTag, String et_description) {
                            try {
                                if (LoginUtil.checkLogin(ReadSpecialAnalysisActivity.this, true)) {
                                    // An empty tag means the dialog had no error type selected, so
                                    // a prompt is shown and the dialog stays open.
                                    if (intentTag.equals("")) {
                                        VdsAgent.showToast(Toast.makeText(ReadSpecialAnalysisActivity.this, "请选择错误类型", Toast.LENGTH_SHORT));
                                    } else {
                                        CorrectionErrorHttp correctionErrorHttp = new CorrectionErrorHttp(ReadSpecialAnalysisActivity.this, ReadSpecialAnalysisActivity.this);
                                        // "2" is passed as the first argument, matching the
                                        // trainingType used for collecting, together with the
                                        // passage id, the chosen type and the user's description.
                                        correctionErrorHttp.correctionRequest("2", readSpecialDetialMap.getId(), intentTag, et_description);
                                        hearingJiuCuoSelfDialog.dismiss();
                                        VdsAgent.showToast(Toast.makeText(ReadSpecialAnalysisActivity.this, "纠错信息已提交", Toast.LENGTH_SHORT));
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

            case R.id.tv_go_on_exercise:
                try {
                    // A hasNext of "1" closes the report activity, opens the next catalog entry's
                    // detail screen and finishes this one; any other value only shows a toast.
                    if (readSpecialDetialMap.getHasNext().equals("1")) {
                        if (ReadSpecialRoportActivity.getInstance() != null) {
                            ReadSpecialRoportActivity.getInstance().finish();
                        }
                        intent = new Intent(this, ReadSpecialProjectDetialActivity.class);
                        intent.putExtra("catalogType", "2");
                        intent.putExtra("catalogId", readSpecialDetialMap.getNextCatId());
                        startActivity(intent);
                        finish();
                    } else {
                        ToastUtils.show(this, "你已经完成全部题了哦~");
                    }
                } catch (Exception e) {
                }
                break;

            case R.id.tv_back_home:
                intent = new Intent(this, HomeActivity.class);
                startActivity(intent);
                break;

            default:
                break;
        }


    }

    /**
     * Replaces whatever fragment is in rl_fragment rather than adding on top of it.
     */
    private void cutFragment(BaseFragment fragment) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(R.id.rl_fragment, fragment);
        ft.commit();
    }

    /**
     * Drag state shared by the touch listener: startY is the press position within the button,
     * moveY the distance moved since then, and changeY the total offset in pixels, which carries
     * over from one drag to the next.
     */
    float startY = 0;
    float moveY = 0;
    int changeY = 0;

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Views are measured by the time the window gains focus, so the sizes are read here once.
        // For example, a fragment area 800 px tall with a 60 px button gives 800 − 60 − 30 = 710.
        if (moveMaxHeight == 0) {
            moveMaxHeight = llFragment.getMeasuredHeight() - btDrag.getMeasuredHeight() - 30;
            //设置scrollview的高度
            viewTop = view.getTop();
            setScrollViewHeight(viewTop);
        }
    }

    /**
     * 设置scrollview的高度
     */
    private void setScrollViewHeight(int height) {
        // A fresh MATCH_PARENT params object replaces any margins the scroll view had; only the
        // height is set.
        AutoLinearLayout.LayoutParams params = new AutoLinearLayout.LayoutParams(AutoLinearLayout.LayoutParams.MATCH_PARENT, AutoLinearLayout.LayoutParams.MATCH_PARENT);
        params.height = height;
        scrollView.setLayoutParams(params);
    }

    /**
     * 返回该Activity
     */
    public static ReadSpecialAnalysisActivity getInstance() {
        return activity;
    }

    /**
     * true blocks swipes on the content; false lets a full-screen swipe open the menu.
     */
    public void setSlidingMenuEnable(boolean disabled) {
        if (disabled) {
            slidingMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_NONE);
        } else {
            slidingMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);
        }
    }

    private void initListener() {
        ivQuit.setOnClickListener(this);
        ivCatalog.setOnClickListener(this);
        ivCollect.setOnClickListener(this);
        ivMore.setOnClickListener(this);

        btDrag.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        startY = event.getY();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // getY is relative to the button, which moves with the fragment, so this
                        // is the finger's offset from where it was pressed.
                        moveY = event.getY() - startY;
                        // The compound assignment truncates back to int; for example, changeY 100
                        // plus moveY 20.3 gives 100 + 20.8 = 120.8, stored as 120.
                        changeY += moveY + 0.5f;

                        AutoLinearLayout.LayoutParams params = new AutoLinearLayout.LayoutParams(AutoLinearLayout.LayoutParams.MATCH_PARENT,
                                AutoLinearLayout.LayoutParams.MATCH_PARENT);
                        // The offset is clamped to 0..moveMaxHeight, and changeY is clamped too,
                        // so dragging past an edge does not build up a hidden offset.
                        if (changeY < 0) {
                            params.topMargin = 0;
                            changeY = 0;
                        } else if (changeY > moveMaxHeight) {
                            params.topMargin = moveMaxHeight;
                            changeY = moveMaxHeight;
                        } else {
                            params.topMargin = changeY;
                        }
                        llFragment.setLayoutParams(params);

                        // The scroll view grows by exactly the fragment's top margin, keeping the
                        // article directly above the fragment.
                        setScrollViewHeight(viewTop + changeY);
                        // Only move events are consumed; down and other events return false.
                        return true;
                }
                return false;
            }
        });
    }
}
