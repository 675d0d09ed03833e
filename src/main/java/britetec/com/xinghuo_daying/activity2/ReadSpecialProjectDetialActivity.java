/*
 * Loads one reading-practice exercise by catalog type and id, and shows its passage above a
 * draggable answer panel. The detail request answers in onRequestSuccess. That either hands off to
 * a report screen, asks whether to resume saved work, or starts the timer and puts one of three
 * fragments into rl_fragment according to readingType. A pop-up menu on the more button toggles a
 * per-question collect flag and sends error reports. Leaving the screen or picking another catalog
 * entry first uploads the current fragment's optionMap through exerciseRecordHttp.
 */
package britetec.com.xinghuo_daying.activity2;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.PowerManager;
import android.os.SystemClock;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.Html;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zhy.autolayout.AutoFrameLayout;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.base.BaseActivity;
import britetec.com.xinghuo_daying.base.BaseFragment;
import britetec.com.xinghuo_daying.bean.ReadSpecialDetialMap;
import britetec.com.xinghuo_daying.fragment2.ArticleReadFragment;
import britetec.com.xinghuo_daying.fragment2.InformationMatchingFragment;
import britetec.com.xinghuo_daying.fragment2.WordsInContextFragment;
import britetec.com.xinghuo_daying.http.CorrectionErrorHttp;
import britetec.com.xinghuo_daying.http.ExerciseCollectHttp;
import britetec.com.xinghuo_daying.http.ExerciseRecordHttp;
import britetec.com.xinghuo_daying.http.ReadSpecialDetialHttp;
import britetec.com.xinghuo_daying.utils.LoginUtil;
import britetec.com.xinghuo_daying.widget.AutoScrollView;
import britetec.com.xinghuo_daying.widget.CloseSelfDialog;
import britetec.com.xinghuo_daying.widget.HearingJiuCuoSelfDialog;
import britetec.com.xinghuo_daying.widget.MyDialog;
import britetec.com.xinghuo_daying.widget.MyDialog01;
import britetec.com.xinghuo_daying.widget.ToastUtilExercise;

/**
 * Passes itself as click listener and as the callback for every http helper, so requests report
 * back into onRequestSuccess.
 */
public class ReadSpecialProjectDetialActivity extends BaseActivity {
    @InjectView(R.id.iv_back)
    ImageView ivBack;
    @InjectView(R.id.cm_time)
    Chronometer cmTime;
    @InjectView(R.id.iv_mulu)
    ImageView ivMulu;
    @InjectView(R.id.iv_card)
    ImageView ivCard;
    @InjectView(R.id.iv_more)
    ImageView ivMore;
    @InjectView(R.id.tv_content)
    TextView tvContent;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.scroll_view)
    AutoScrollView scrollView;
    @InjectView(R.id.view)
    View view;
    @InjectView(R.id.rl_fragment)
    AutoRelativeLayout rlFragment;
    @InjectView(R.id.rl_content)
    AutoFrameLayout rlContent;
    @InjectView(R.id.bt_drag)
    Button btDrag;
    @InjectView(R.id.ll_fragment)
    AutoLinearLayout llFragment;

    /**
     * Only the fragment matching readingType is created in initData; the other two stay null for
     * that load.
     */
    protected WordsInContextFragment wordsInContextFragment;
    protected InformationMatchingFragment informationMatchingFragment;
    protected ArticleReadFragment articleReadFragment;

    private ReadSpecialDetialHttp readSpecialDetialHttp;
    private ReadSpecialDetialMap readSpecialDetialMap;
    private CloseSelfDialog closeDialog;
    private String catalogType;
    private String catalogId;
    protected String readingType;
    protected ExerciseRecordHttp exerciseRecordHttp;
    protected String id;
    protected String hasHistory;
    private String catalogIdType;
    private CloseSelfDialog continueDialog;
    private CloseSelfDialog selfDialog;

    /**
     * Drag state for btDrag: startY is the touch y at press, moveY the latest step, and changeY
     * the running offset, kept between 0 and moveMaxHeight.
     */
    float startY = 0;
    float moveY = 0;
    int changeY = 0;
    private Intent intent;
    /**
     * Elapsed seconds to resume the chronometer from; initTime starts from zero when this is 0.
     */
    private long lastTimeBack = 0;

    /**
     * Set true by the continue button and false by the restart button just before initData, so the
     * choice is in place when the fragment is created.
     */
    public boolean isLoadRecord = false;
    /**
     * Created in onCreate, acquired in onResume and released in onPause, so it is only held while
     * the screen is in the foreground.
     */
    PowerManager.WakeLock mWakeLock;

    private PopupWindow popupWindow;
    private View mPopupWindowView;
    private int currentItem; //当前界面页面
    /**
     * Maps a question's list position to its collect flag string, where "0" means not collected.
     * It is filled from the response and flipped locally by the collect menu item.
     */
    private SparseArray collectStates = new SparseArray();
    private HearingJiuCuoSelfDialog hearingJiuCuoSelfDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);  //设置屏幕长亮
        activity = this;
        Intent i = getIntent();
        catalogType = i.getStringExtra("catalogType");
        catalogId = i.getStringExtra("catalogId");
        // Keeps the catalog id the screen was opened with; catalogId itself can later be replaced
        // from the catalog screen's result.
        catalogIdType = catalogId;

        // Both http helpers must exist before initView, because initView sends the detail request
        // at once.
        readSpecialDetialHttp = new ReadSpecialDetialHttp(this, this);
        exerciseRecordHttp = new ExerciseRecordHttp(this, this);
        initView();
        initPopupWindow();
        // 保持CPU运行
        PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // A partial wake lock keeps the CPU running while the screen holds it.
        mWakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "My Tag");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 保持CPU运行
        mWakeLock.acquire();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mWakeLock.release();
    }

    /**
     * 获取阅读部分网络数据
     */
    public void initView() {
        // Also called again from onActivityResult, so each call rebuilds the layout, rebinds the
        // fields and listeners, and sends a fresh request.
        setContentView(R.layout.activity_read_specialproject);
        ButterKnife.inject(this);
        initListener();
        // The reply arrives in onRequestSuccess with request code 0.
        readSpecialDetialHttp.request(catalogType, catalogId);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public void onRequestSuccess(int requestCode) {
        // Only request code 0, the detail load, is handled here; other codes are ignored.
        if (requestCode == 0) {
            if (!LoginUtil.checkLogin()) {
                showLoginDialog();
            }

            readSpecialDetialMap = readSpecialDetialHttp.getReadSpecialDetialMap();
            //初始化收藏状态
            for (int i = 0; i < readSpecialDetialMap.getQuestionList().size(); i++) {
                collectStates.put(i, readSpecialDetialMap.getQuestionList().get(i).getIsCollect());
            }
            readingType = readSpecialDetialMap.getReadingType();
            id = readSpecialDetialMap.getId();
            hasHistory = readSpecialDetialMap.getHasHistory();
            // readingType "1", "2" or "3" picks both the title here and the fragment in initData;
            // any other value leaves the title unset and adds no fragment.
            if (readingType.equals("1")) {
                tvTitle.setText("篇章词汇");
            } else if (readingType.equals("2")) {
                tvTitle.setText("信息匹配");
            } else if (readingType.equals("3")) {
                tvTitle.setText("篇章阅读");
            }
            // Adds a line-height and font style to every <p> tag before the HTML is rendered into
            // tvContent.
            String string = readSpecialDetialMap.getContent().replace("<p>", "<p style=\"line-height:26px;font-family:\"Arial\";\">");
            Html.ImageGetter imageGetter = null;
            Html.TagHandler tagHandler = null;
            Html.fromHtml(string, imageGetter, tagHandler);
            tvContent.setText(Html.fromHtml(string));
            // A finished report ("1") jumps straight to the report screen and closes this one.
            // Otherwise saved history leads to the resume dialog, and either way initData runs.
            if ("1".equals(readSpecialDetialMap.getHasReport())) {
                Intent intent = new Intent(this, ReadSpecialRoportActivity.class);
                intent.putExtra("from", "2");
                intent.putExtra("catalogId", catalogId);
                startActivity(intent);
                this.finish();
            } else {
                if (hasHistory.equals("1")) {
                    showDialog02();
                } else {
                    initData();
                }
            }
        }
    }

    /**
     * Warns that nothing will be saved while logged out; the login button goes through LoginUtil
     * with its prompt flag set to true.
     */
    private void showLoginDialog() {
        if (selfDialog == null) {
            selfDialog = new CloseSelfDialog(this);
        }
        selfDialog = new CloseSelfDialog(this);
        selfDialog.setTitle("");
        selfDialog.setMessage("亲尚未登录，所有数据不会被保存哦~");
        selfDialog.setYesOnclickListener("登录", new CloseSelfDialog.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                LoginUtil.checkLogin(ReadSpecialProjectDetialActivity.this, true);
                selfDialog.dismiss();
            }
        });
        selfDialog.setNoOnclickListener("取消", new CloseSelfDialog.onNoOnclickListener() {
            @Override
            public void onNoClick() {
                selfDialog.dismiss();
            }
        });
        selfDialog.show();

    }

    /**
     * Starts the chronometer, then builds the fragment for readingType from the loaded map and
     * swaps it into rl_fragment.
     */
    public void initData() {
        initTime();
        if (readingType.equals("1")) {
            wordsInContextFragment = new WordsInContextFragment(readSpecialDetialMap);
            cutFragment(wordsInContextFragment);
        } else if (readingType.equals("2")) {
            informationMatchingFragment = new InformationMatchingFragment(readSpecialDetialMap);
            cutFragment(informationMatchingFragment);
        } else if (readingType.equals("3")) {
            articleReadFragment = new ArticleReadFragment(readSpecialDetialMap);
            cutFragment(articleReadFragment);
        }
    }


    private void initListener() {
        ivBack.setOnClickListener(this);
        ivMulu.setOnClickListener(this);
        ivCard.setOnClickListener(this);
        ivMore.setOnClickListener(this);

        btDrag.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // ACTION_DOWN returns false, so the button's own touch handling still takes the
                // press.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN://按钮按下时，重置落点距按钮顶部的距离

                        startY = event.getY();
                        return false;

                    case MotionEvent.ACTION_MOVE://按钮按下后移动时，设置新的位置
                        // Example: with changeY 100 and a step of 20.4, the new offset is
                        // (int)(100 + 20.4 + 0.5) = 120, then clamped to 0..moveMaxHeight.
                        moveY = event.getY() - startY;

                        changeY = (int) (changeY + moveY + 0.5f);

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
                        // The panel's top margin and the scroll view's height grow by the same
                        // offset, so the passage gains the space the answer panel gives up.
                        llFragment.setLayoutParams(params);
                        setScrollViewHeight(viewTop + changeY);
                        return true;
                }
                return false;
            }
        });
    }

    /**
     * Largest drag offset, measured once in onWindowFocusChanged; 0 means it has not been measured
     * yet.
     */
    private int moveMaxHeight;

    /**
     * Top of the divider view, used as the scroll view's height when the offset is 0.
     */
    private int viewTop;

    @Override
    @Instrumented
    public void onClick(View v) {
        // Analytics hook called before the click is dispatched.
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.iv_back:
                try {
                    // A logged-in user gets the save-and-exit dialog; a logged-out user simply
                    // leaves, since nothing can be saved.
                    if (LoginUtil.checkLogin()) {
                        showDialog01();
                    } else {
                        finish();
                    }
                } catch (Exception e) {

                }
                break;
            case R.id.iv_card:
                try {
                    intent = new Intent(this, AnswerSheetActivity02.class);
                    intent.putExtra("from", "do");
                    startActivity(intent);
                } catch (Exception e) {

                }
                break;
            // rl_collect and rl_jiu_cuo live in the pop-up layout and are routed here by
            // initPopupWindowView.
            case R.id.rl_collect:
                try {
                    if (LoginUtil.checkLogin(this, true)) {
                        // Flag "0" sends a collect request ending in "1"; any other flag sends one
                        // ending in "0". The local flag is switched right away, without waiting
                        // for the reply.
                        if ("0".equals(collectStates.get(currentItem))) {
                            ExerciseCollectHttp exerciseCollectHttp = new ExerciseCollectHttp(this, this);//网络请求类
                            exerciseCollectHttp.collectOrCancleRequst("2",
                                    readSpecialDetialMap.getId(), readSpecialDetialMap.getQuestionList().get(currentItem).getId(), readSpecialDetialMap.getQuestionList().get(currentItem).getOptAnswer(), "1");
                            ToastUtilExercise.shortShow("收藏成功", R.drawable.collected);
                            collectStates.put(currentItem, "1");
                        } else {
                            ExerciseCollectHttp exerciseCollectHttp = new ExerciseCollectHttp(this, this);//网络请求类
                            exerciseCollectHttp.collectOrCancleRequst("2",
                                    readSpecialDetialMap.getId(), readSpecialDetialMap.getQuestionList().get(currentItem).getId(), readSpecialDetialMap.getQuestionList().get(currentItem).getOptAnswer(), "0");
                            ToastUtilExercise.shortShow("取消收藏", R.drawable.collect);
                            collectStates.put(currentItem, "0");
                        }
                        popupWindow.dismiss();
                    }
                } catch (Exception e) {

                }
                break;
            case R.id.iv_more:
                try {
                    // Reads the visible question index from the active fragment's pager, so the
                    // menu's collect state refers to that question.
                    if (readingType.equals("1")) {
                        currentItem = wordsInContextFragment.getViewPager().getCurrentItem();
                    } else if (readingType.equals("2")) {
                        currentItem = informationMatchingFragment.getViewPager().getCurrentItem();
                    } else if (readingType.equals("3")) {
                        currentItem = articleReadFragment.getViewPager().getCurrentItem();
                    }

                    // A second tap on the more button closes the open menu. Otherwise the collect
                    // icon is refreshed first and the menu drops down from ivMore, shifted right
                    // by half its layout width.
                    if (!popupWindow.isShowing()) {
                        initCollectState();
                        PopupWindow popupWindow1 = popupWindow;
                        ImageView view = ivMore;
                        int x = ivMore.getLayoutParams().width / 2;
                        if (!(popupWindow1 instanceof PopupWindow)) popupWindow1.showAsDropDown(view, x, 0);
                        else VdsAgent.showAsDropDown(popupWindow1, view, x, 0);
                    } else {
                        popupWindow.dismiss();
                    }
                } catch (Exception e) {

                }
                break;
            case R.id.iv_mulu:
                try {
                    intent = new Intent(this, Catalog03Activity.class);
                    intent.putExtra("catalogIdType", readSpecialDetialMap.getTypeId());
                    intent.putExtra("from", "8");
                    // Request code 9 is the one onActivityResult reacts to.
                    startActivityForResult(intent, 9);
                } catch (Exception e) {

                }
                break;
            case R.id.rl_jiu_cuo:
                try {
                    hearingJiuCuoSelfDialog = new HearingJiuCuoSelfDialog(this);
                    hearingJiuCuoSelfDialog.setYesOnclickListener("确定", new HearingJiuCuoSelfDialog.onYesOnclickListener() {
                        @Override
                        public void onYesClick(String str, String content) {
                            try {
                                if (LoginUtil.checkLogin(ReadSpecialProjectDetialActivity.this, true)) {
                                    // An empty error type only prompts for a choice. The dialog is
                                    // dismissed after the check whether or not anything was sent.
                                    if (str.equals("")) {
                                        VdsAgent.showToast(Toast.makeText(ReadSpecialProjectDetialActivity.this, "请选择错误类型", Toast.LENGTH_SHORT));
                                    } else {
                                        CorrectionErrorHttp correctionErrorHttp = new CorrectionErrorHttp(ReadSpecialProjectDetialActivity.this, ReadSpecialProjectDetialActivity.this);
                                        correctionErrorHttp.correctionRequest("2", readSpecialDetialMap.getId(), str, content);
                                        VdsAgent.showToast(Toast.makeText(ReadSpecialProjectDetialActivity.this, "纠错信息已提交", Toast.LENGTH_SHORT));
                                    }
                                }
                                hearingJiuCuoSelfDialog.dismiss();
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
                    // Closes the menu once the report dialog is up.
                    popupWindow.dismiss();
                } catch (Exception e) {

                }
                break;
        }
    }

    /**
     * Focusable and outside-touchable with a background drawable, so a tap outside the menu
     * dismisses it.
     */
    private void initPopupWindow() {
        initPopupWindowView();
        popupWindow = new PopupWindow(mPopupWindowView,
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置触摸可聚焦
        popupWindow.setFocusable(true);
        // 设置触摸外面时消失
        popupWindow.setOutsideTouchable(true);
        // 设置透明背景
        popupWindow.setBackgroundDrawable(new BitmapDrawable());

        // 更新状态
        popupWindow.update();
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });
    }

    /**
     * 初始化隐藏的弹窗
     */
    private void initPopupWindowView() {
        // 获取自定义布局文件的视图
        mPopupWindowView = LayoutInflater.from(this).inflate(
                R.layout.layout_hearing_menu, null);

        // Both menu rows share the activity's onClick handler.
        AutoRelativeLayout rl_collect = (AutoRelativeLayout) mPopupWindowView.findViewById(R.id.rl_collect);
        rl_collect.setOnClickListener(this);
        AutoRelativeLayout rl_jiu_cuo = (AutoRelativeLayout) mPopupWindowView.findViewById(R.id.rl_jiu_cuo);
        rl_jiu_cuo.setOnClickListener(this);
    }

    /**
     * Updates the menu's icon and label for currentItem. An entry that is missing is not "0", so
     * it shows the collected look.
     */
    private void initCollectState() {
        ImageView iv_collect = (ImageView) mPopupWindowView.findViewById(R.id.iv_collect);
        TextView tv_collect = (TextView) mPopupWindowView.findViewById(R.id.tv_collect);
        if ("0".equals(collectStates.get(currentItem))) {
            iv_collect.setImageResource(R.drawable.collection_menu);
            tv_collect.setText("收藏");
        } else {
            iv_collect.setImageResource(R.drawable.collected);
            tv_collect.setText("取消收藏");
        }
    }

    /**
     * Used for logged-in exits from the back button and iv_back. Cancel only closes the dialog.
     */
    private void showDialog01() {
        closeDialog = new MyDialog(this);
        closeDialog.setTitle("是否保存？");
        closeDialog.setMessage("退出练习后，未做完的题会保留在做题历史中哦");
        closeDialog.setYesOnclickListener("确定", new CloseSelfDialog.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                try {
                    if (readingType.equals("1")) {
                        // Answers are saved from the optionMap of the fragment matching
                        // readingType. The dialog closes and the activity finishes either way.
                        exerciseRecordHttp.requestRecordContent("2", id, wordsInContextFragment.optionMap);
                    } else if (readingType.equals("2")) {
                        exerciseRecordHttp.requestRecordContent("2", id, informationMatchingFragment.optionMap);
                    } else if (readingType.equals("3")) {
                        exerciseRecordHttp.requestRecordContent("2", id, articleReadFragment.optionMap);
                    }
                } catch (Exception e) {

                }
                closeDialog.dismiss();
                finish();
            }
        });
        closeDialog.setNoOnclickListener("取消", new CloseSelfDialog.onNoOnclickListener() {
            @Override
            public void onNoClick() {
                closeDialog.dismiss();
            }
        });
        closeDialog.show();
    }

    /**
     * Both buttons call initData; they differ only in the isLoadRecord value set first.
     */
    private void showDialog02() {
        continueDialog = new MyDialog01(this);
        continueDialog.setTitle("");
        continueDialog.setMessage("此题目尚未提交答题卡，是否继续练习？");
        continueDialog.setYesOnclickListener("继续", new CloseSelfDialog.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                try {
                    isLoadRecord = true;
                    initData();
                    continueDialog.dismiss();
                } catch (Exception e) {

                }
            }
        });
        continueDialog.setNoOnclickListener("重新做", new CloseSelfDialog.onNoOnclickListener() {
            @Override
            public void onNoClick() {
                try {
                    isLoadRecord = false;
                    initData();
                    continueDialog.dismiss();
                } catch (Exception e) {

                }
            }
        });
        continueDialog.show();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result with data for request 9 is handled: answers are saved if logged in, then
        // the new catalog entry is loaded through initView.
        if (data != null) {
            if (requestCode == 9) {
                if (LoginUtil.checkLogin()) {
                    if (readingType.equals("1")) {
                        exerciseRecordHttp.requestRecordContent("2", id, wordsInContextFragment.optionMap);
                    } else if (readingType.equals("2")) {
                        exerciseRecordHttp.requestRecordContent("2", id, informationMatchingFragment.optionMap);
                    } else if (readingType.equals("3")) {
                        exerciseRecordHttp.requestRecordContent("2", id, articleReadFragment.optionMap);
                    }

                }
                catalogType = data.getStringExtra("catalogType");
                catalogId = data.getStringExtra("catalogId");
                initView();
            }
        }
    }

    /**
     * Swaps the given fragment into rl_fragment, replacing whichever one was there.
     */
    private void cutFragment(BaseFragment fragment) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        /**
         * 替换方法需要传入两个参数，第一个是ViewGroup的ID,第二个是需要切换或者添加的Fragment的实例
         * 在replace方法中，实际同时执行两个操作一个是remove()移除所有前面所在的fragment，然后add()添加当前fragment
         */
        ft.replace(R.id.rl_fragment, fragment);
        ft.commit();
    }

    /**
     * 设置任意View的LayoutParams达到设置View高度的目的
     *
     * @param margin
     */
    private void setScrollViewHeight(int margin) {
        AutoLinearLayout.LayoutParams params = new AutoLinearLayout.LayoutParams(AutoLinearLayout.LayoutParams.MATCH_PARENT, AutoLinearLayout.LayoutParams.MATCH_PARENT);
        // Width stays match-parent; only the height follows the drag offset.
        params.height = margin;
        scrollView.setLayoutParams(params);
    }


    /**
     * With lastTimeBack at 0 the clock counts from now. Otherwise the base is moved back, e.g. 90
     * seconds back so the display starts at 01:30.
     */
    private void initTime() {
        if (lastTimeBack == 0) {
            cmTime.setBase(SystemClock.elapsedRealtime());
            int hour = (int) ((SystemClock.elapsedRealtime() - cmTime.getBase()) / 1000 / 60);
            cmTime.start();
        }
        if (lastTimeBack > 0) {
            cmTime.setBase(SystemClock.elapsedRealtime() - lastTimeBack * 1000);
            int hour = (int) ((SystemClock.elapsedRealtime() - cmTime.getBase()) / 1000 / 60);
            cmTime.start();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Measured once, after the layout has real sizes. Example: a 1000 px panel with an 80 px
        // button gives 1000 − 80 − 30 = 890.
        if (moveMaxHeight == 0) {
            moveMaxHeight = llFragment.getMeasuredHeight() - btDrag.getMeasuredHeight() - 30;
            viewTop = view.getTop();
            setScrollViewHeight(viewTop);
        }
    }

    /**
     * Set in onCreate, so getInstance returns the most recently created instance.
     */
    private static ReadSpecialProjectDetialActivity activity;

    public static ReadSpecialProjectDetialActivity getInstance() {
        return activity;
    }

    public String getTrainingId() {
        return id;
    }

    public int getDurationSeconds() {
        // Expects the chronometer text as MM:SS or H:MM:SS. For example, "12:34" gives
        // 12 × 60 + 34 = 754 seconds.
        String[] temp = cmTime.getText().toString().split(":");
        // Hours are read only when there are three parts; "1:02:03" gives 3600 + 2 × 60 + 3 = 3723
        // seconds.
        int d_hour = temp.length > 2 ? Integer.valueOf(temp[0]) : 0;
        int d_min = Integer.valueOf(temp[temp.length - 2]);
        Long d_second = Long.valueOf(temp[temp.length - 1]);
        Long duration_seconds = d_hour * 3600L + d_min * 60 + d_second;
        // Narrows the long total back to an int for callers.
        return new Long(duration_seconds).intValue();
    }

    @Override
    public void onBackPressed() {
        // Same exit path as iv_back: save dialog when logged in, otherwise finish.
        if (LoginUtil.checkLogin()) {
            showDialog01();
        } else {
            finish();
        }
    }

}
