/*
 * Shows the explanation pages for a set of reading questions, one ViewPager page per question,
 * loaded through the presenter from an id passed in the Intent. initView reads the extras and
 * wires the listeners, initData starts the load and builds the sliding menu, and loadDetailSuccess
 * picks a fragment kind from the first question, optionally keeps only the listed wrong answers,
 * and fills the pager. itemList and fragmentList share order, so one page position indexes both,
 * and the collect icon, page label and menu touch mode all follow the current page. A drag handle
 * resizes the content area against the options panel, and the result codes set before finishing
 * tell the caller which menu button closed the screen.
 */
package britetec.com.xinghuo_daying.ui.sp_reading.parsing;

import android.content.Intent;
import android.databinding.ObservableBoolean;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.prinoro.aspect.Login;
import com.qiniu.android.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.base.BaseActivity;
import britetec.com.xinghuo_daying.databinding.ActivitySpreadingParsingBinding;
import britetec.com.xinghuo_daying.model.PostErrorRequest;
import britetec.com.xinghuo_daying.model.SPPostCollect;
import britetec.com.xinghuo_daying.model.SPSubmitOptions;
import britetec.com.xinghuo_daying.model.SpecialDetail;
import britetec.com.xinghuo_daying.model.SpecialQuestionItem;
import britetec.com.xinghuo_daying.ui.sp_reading.adapter.SPReadingPagerAdapter;
import britetec.com.xinghuo_daying.ui.sp_reading.parsing.fragment.SPReadingArticleParsingFragment;
import britetec.com.xinghuo_daying.ui.sp_reading.parsing.fragment.SPReadingMatchingParsingFragment;
import britetec.com.xinghuo_daying.ui.sp_reading.parsing.fragment.SPReadingWordsParsingFragment;
import britetec.com.xinghuo_daying.ui.special.answers.AnswersActivity;
import britetec.com.xinghuo_daying.ui.special.main.SpecialActivity;
import britetec.com.xinghuo_daying.utils.ToastUtil;
import britetec.com.xinghuo_daying.widget.CustomToast;
import britetec.com.xinghuo_daying.widget.PostErrorDialog;
import britetec.com.xinghuo_daying.widget.slidingview.SlidingMenu;

public class SPReadingParsingActivity extends BaseActivity<SPReadingRarsingPresenter, ActivitySpreadingParsingBinding> implements SPReadingParsingContract.View {

    /**
     * Page to open first, read from the Intent; it is used as an index into itemList, which may be
     * the filtered list rather than the full question list.
     */
    private int clickIndex = 0;

    // 1选词   2选大意  3句子
    private int readType;

    // 选项
    public ArrayList<SPSubmitOptions> answersList;
    // 错题的索引，如果有，则只显示错题
    public List<Integer> wrongIndex;

    /**
     * Questions actually paged: the full list, or only those whose original position is in
     * wrongIndex; stays null until a non-empty detail loads.
     */
    private List<SpecialQuestionItem> itemList;

    private SPReadingPagerAdapter mAdapter;

    private List<Fragment> fragmentList;

    public String questionId;
    private String cType;

    /**
     * Flipped by showTranslation and handed to the layout through setOpenState.
     */
    private ObservableBoolean openState = new ObservableBoolean(false);

    /**
     * Mirrors the current page's isCollect flag for the toolbar; set on first load, on each page
     * change and after each collect toggle.
     */
    private ObservableBoolean collectState = new ObservableBoolean(false);
    /**
     * Null until loadDetailSuccess runs; postCollect and postError return early while it is null.
     */
    private SpecialDetail specialDetail;

    @Override
    public void initView() {
        questionId = getIntent().getStringExtra("id");
        clickIndex = getIntent().getIntExtra("clickIndex", 0);
        answersList = (ArrayList<SPSubmitOptions>) getIntent().getSerializableExtra("answers");
        // A missing extra yields null, which means every question is shown; the cast is unchecked,
        // so the extra has to hold an ArrayList<Integer>.
        wrongIndex = (ArrayList<Integer>) getIntent().getSerializableExtra("index");
        // When this is empty, initData falls back to the content type of SpecialActivity.special.
        cType = getIntent().getStringExtra("type");

        mViewBinding.setOpenState(openState);
        mViewBinding.tlReadingSpecial.setCollectState(collectState);
        initEvent();

    }

    private void initEvent() {
        mViewBinding.tlReadingSpecial.setExit(v -> {
            finish();
        });
        mViewBinding.tlReadingSpecial.setCatalog(v -> {
            showAnswers();
        });

        // Dragging the handle pushes the options panel down and lengthens the scroll area by the
        // same offset.
        mViewBinding.btnMove.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    // DOWN only records the start point and falls through to return false, leaving
                    // the view's own touch handling in place.
                    case MotionEvent.ACTION_DOWN:
                        startY = event.getY();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // Each MOVE adds the finger's offset from the DOWN point to the running
                        // total changeY.
                        moveY = event.getY() - startY;
                        // changeY is an int, so the compound assignment casts the sum back; the
                        // extra 0.5 rounds positive sums, e.g. 100 + 12.6 + 0.5 = 113.1 becomes
                        // 113.
                        changeY += moveY + 0.5f;
                        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                        // Clamps the offset to [0, moveMaxHeight]; e.g. with a limit of 1100, a
                        // total of 1250 is stored back as 1100, so later moves start from the
                        // limit.
                        if (changeY < 0) {
                            layoutParams.topMargin = 0;
                            changeY = 0;
                        } else if (changeY > moveMaxHeight) {
                            layoutParams.topMargin = moveMaxHeight;
                            changeY = moveMaxHeight;
                        } else {
                            layoutParams.topMargin = changeY;
                        }
                        // New params on every move, so only the top margin is set and the panel
                        // sits changeY pixels down.
                        mViewBinding.llOptions.setLayoutParams(layoutParams);
                        // The scroll area grows by the same changeY from its starting height
                        // topHeight.
                        setScrollViewHeight(topHeight + changeY);
                        return true;
                }
                return false;
            }
        });

        mViewBinding.vpReadingSpecial.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            private boolean flag = false;

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The label is 1-based, e.g. position 2 of 5 pages shows 3/5.
                mViewBinding.setIndex((position + 1) + "/" + fragmentList.size());

                // On the last page false is passed, switching to full-screen touch so a swipe can
                // open the menu; other pages pass true and block swipes.
                if (position == itemList.size() - 1) {
                    setSlidingMenuEnable(false);
                } else {
                    setSlidingMenuEnable(true);
                }
                // Reads the flag from itemList, so the collect icon follows the page shown.
                collectState.set(itemList.get(position).getIsCollect().equals("1"));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        mViewBinding.tlReadingSpecial.setMoreMenu(v -> {
            postCollect();
        });
        mViewBinding.tlReadingSpecial.setCorrectError(v -> {
            postError();
        });
    }

    /**
     * Drag state: startY and moveY are touch positions in pixels, changeY is the panel's current
     * offset and topHeight is the scroll area's starting height.
     */
    float startY = 0;
    float moveY = 0;
    int changeY = 0;
    int topHeight = 0;
    /**
     * Zero until the first window focus measures the layout; until then the clamp forces every
     * drag offset back to 0.
     */
    private int moveMaxHeight = 0;


    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Measured sizes are ready once the window has focus; the zero check makes this run once,
        // unless the computed limit itself comes out zero.
        if (moveMaxHeight == 0) {
            // e.g. a 1600 px panel and a 100 px handle give a limit of 1100 px.
            moveMaxHeight = mViewBinding.llOptions.getMeasuredHeight() - mViewBinding.btnMove.getMeasuredHeight() - 400;
            topHeight = mViewBinding.btnMove.getTop();
            setScrollViewHeight(topHeight);
        }
    }

    /**
     * Replaces the scroll view's layout params with new FrameLayout params, so any other params it
     * had are dropped; the width always matches the parent.
     */
    private void setScrollViewHeight(int height) {
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, height);
        mViewBinding.svReadingContent.setLayoutParams(layoutParams);
    }


    @Override
    public void initData() {
        if (!TextUtils.isEmpty(cType)) {
            mPresenter.getQuestionDetail(questionId, cType);
        } else {
            mPresenter.getQuestionDetail(questionId, SpecialActivity.special.getContentType());
        }

        // loadDetailSuccess and page changes call setSlidingMenuEnable, which dereferences
        // slidingMenu, so the menu must exist before those callbacks run.
        initSlidingMeny();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_spreading_parsing;
    }

    @Override
    public void onError(int code, String message) {
        ToastUtil.show(message);
    }

    @Override
    public void loadDetailSuccess(SpecialDetail list) {
        specialDetail = list;

        mViewBinding.setDetail(specialDetail);
        // An empty question list stops here, leaving itemList and fragmentList null and the pager
        // without an adapter.
        if (specialDetail.getQuestionItemList().size() == 0) return;

        getReadType();
        initFragments();

        // Opening on the last page (or a single question) disables the sliding menu from the start.
        if (clickIndex == itemList.size() - 1) {
            setSlidingMenuEnable(false);
        } else {
            setSlidingMenuEnable(true);
        }
    }

    /**
     * Chooses the page kind from the first question only: empty content gives 1, otherwise more
     * than four options gives 2 and four or fewer gives 3; e.g. 7 options give 2 and 4 options
     * give 3.
     */
    private void getReadType() {
        if (specialDetail.getQuestionItemList().size() == 0) return;
        if (StringUtils.isNullOrEmpty(specialDetail.getQuestionItemList().get(0).getContent())) {
            readType = 1;
        } else {
            if (specialDetail.getQuestionItemList().get(0).getOptionList().size() > 4) {
                readType = 2;
            } else {
                readType = 3;
            }
        }
    }

    /**
     * Builds one fragment per kept question; the label starts at 1/N before the pager moves to
     * clickIndex, and the collect flag is read only when clickIndex is in range.
     */
    private void initFragments() {
        fragmentList = new ArrayList<>();
        switch (readType) {
            // 选词
            case 1:
                initWordsOptions();
                break;
            // 选大意
            case 2:
                initMatchingOptions();
                break;
            // 句子
            case 3:
                initArticleOptions();
                break;
        }
        mViewBinding.setIndex("1/" + fragmentList.size());
        mAdapter = new SPReadingPagerAdapter(getSupportFragmentManager(), fragmentList);
        mViewBinding.vpReadingSpecial.setAdapter(mAdapter);
        mViewBinding.vpReadingSpecial.setCurrentItem(clickIndex);
        if (clickIndex >= 0 && clickIndex < itemList.size()) {
            collectState.set(itemList.get(clickIndex).getIsCollect().equals("1"));
        }
    }

    /**
     * Keeps the questions whose original position appears in wrongIndex, in their original order;
     * duplicate or out-of-range indexes add nothing. E.g. wrongIndex [3, 0] over five questions
     * keeps questions 0 and 3 as pages 1 and 2.
     */
    private void initWordsOptions() {
        // 添加错题
        if (wrongIndex != null) {
            List<SpecialQuestionItem> all = specialDetail.getQuestionItemList();
            itemList = new ArrayList<>();
            for (int i = 0; i < all.size(); i++) {
                if (wrongIndex.contains(i)) {
                    itemList.add(all.get(i));
                }
            }
        } else {
            itemList = specialDetail.getQuestionItemList();
        }
        for (SpecialQuestionItem item : itemList) {
            fragmentList.add(new SPReadingWordsParsingFragment(item));
        }
    }

    /**
     * Same filtering as initWordsOptions; only the fragment class differs.
     */
    private void initMatchingOptions() {
        // 添加错题
        if (wrongIndex != null) {
            List<SpecialQuestionItem> all = specialDetail.getQuestionItemList();
            itemList = new ArrayList<>();
            for (int i = 0; i < all.size(); i++) {
                if (wrongIndex.contains(i)) {
                    itemList.add(all.get(i));
                }
            }
        } else {
            itemList = specialDetail.getQuestionItemList();
        }
        for (SpecialQuestionItem item : itemList) {
            fragmentList.add(new SPReadingMatchingParsingFragment(item));
        }
    }

    /**
     * Same filtering as initWordsOptions; only the fragment class differs.
     */
    private void initArticleOptions() {
        // 添加错题
        if (wrongIndex != null) {
            List<SpecialQuestionItem> all = specialDetail.getQuestionItemList();
            itemList = new ArrayList<>();
            for (int i = 0; i < all.size(); i++) {
                if (wrongIndex.contains(i)) {
                    itemList.add(all.get(i));
                }
            }
        } else {
            itemList = specialDetail.getQuestionItemList();
        }
        for (SpecialQuestionItem item : itemList) {
            fragmentList.add(new SPReadingArticleParsingFragment(item));
        }
    }

    private void showAnswers() {
        // answersList is passed on under key_answers, the same key the reply uses for the page
        // index.
        Intent intent = new Intent(mContext, AnswersActivity.class);
        intent.putExtra("key_answers", answersList);
        intent.putExtra("isParsing", true);
        // Request code 1; AnswersActivity replies with result code CODE_CHECK and the chosen page
        // under "key_answers".
        startActivityForResult(intent, 1);
    }

    /**
     * Takes a View, the signature of a layout click handler; each call flips openState.
     */
    public void showTranslation(View v) {
        openState.set(!openState.get());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // requestCode is not checked, so any result carrying CODE_CHECK and data moves the pager;
        // a missing extra goes to page 0.
        if (resultCode == AnswersActivity.CODE_CHECK && data != null) {
            int index = data.getIntExtra("key_answers", 0);
            mViewBinding.vpReadingSpecial.setCurrentItem(index);
        }
    }

    @Login
    private void postCollect() {
        // Nothing to toggle until a non-empty detail has loaded.
        if (specialDetail == null || itemList == null || itemList.size() == 0) {
            return;
        }
        int index = mViewBinding.vpReadingSpecial.getCurrentItem();

        // The local flag and toast change at once, before the request finishes; the presenter's
        // callbacks never touch itemList.
        if (itemList.get(index).getIsCollect().equals("1")) {
            mPresenter.deleteCollect("1", itemList.get(index).getId());
            itemList.get(index).setIsCollect("0");
            CustomToast.shortShow("取消收藏", R.drawable.ic_collect_whit);
        } else {
            // The collect request names the question item, its parent question and the detail's
            // structure id.
            SPPostCollect vocabulary = new SPPostCollect();
            vocabulary.setContentType("2");
            vocabulary.setStructureId(specialDetail.getStructureId());
            vocabulary.setQuestionItemId(itemList.get(index).getId());
            vocabulary.setQuestionId(specialDetail.getId());

            mPresenter.postCollect(vocabulary);
            itemList.get(index).setIsCollect("1");
            CustomToast.shortShow("已收藏", R.drawable.ic_collected_whit);
        }

        // Syncs the toolbar icon with the flag just changed.
        collectState.set(itemList.get(index).getIsCollect().equals("1"));
    }

    private void postError() {
        PostErrorDialog dialog = new PostErrorDialog(mContext);
        // The listener receives the chosen error types as a string; an empty one keeps the dialog
        // open with a prompt, otherwise the report is sent and the dialog closes.
        dialog.setYesOnclickListener("确定", onYesOnclickListener -> {
            if (onYesOnclickListener.length() == 0) {
                ToastUtil.show("请选择错误类型");
                return;
            } else {
                postError(onYesOnclickListener);
                dialog.dismiss();
            }
        });
        dialog.setNoOnclickListener("取消", () -> {
            dialog.dismiss();
        });
        dialog.show();
    }

    @Login
    private void postError(String errorType) {
        // The report targets the loaded question's id, so nothing is sent before the detail
        // arrives.
        if (specialDetail == null) {
            return;
        }

        PostErrorRequest error = new PostErrorRequest();
        error.setContent(errorType);
        // paperId stays unset when SpecialActivity.special is null.
        if (SpecialActivity.special != null)
            error.setPaperId(SpecialActivity.special.getId());
        error.setType("4");

        mPresenter.postError(error, specialDetail.getId());
        // The toast shows as soon as the request is started, not on its reply.
        ToastUtil.show("纠错成功");
    }

    // 菜单栏
    private SlidingMenu slidingMenu;

    /**
     * Builds a right-side menu with swipes blocked at first; setSlidingMenuEnable then changes the
     * touch mode per page.
     */
    private void initSlidingMeny() {
        //配置滑动视图
        slidingMenu = new SlidingMenu(mContext);
        slidingMenu.setMode(SlidingMenu.RIGHT);
        //侧滑边框的大小
        slidingMenu.setBehindOffsetRes(R.dimen.slidingmenu_offset);
        //设置触摸屏幕的模式
        slidingMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_NONE);
        //设置阴影的宽度
        slidingMenu.setShadowWidthRes(R.dimen.shadow_width);
        //设置阴影的图片
        slidingMenu.setShadowDrawable(R.drawable.shadow);
        //依附到当前Activity
        slidingMenu.attachToActivity(this, SlidingMenu.SLIDING_CONTENT);
        //设置视图
        slidingMenu.setMenu(R.layout.sliding_menu);

        TextView backHomeBtn = (TextView) slidingMenu.findViewById(R.id.tv_back_home);
        TextView goonExcise = (TextView) slidingMenu.findViewById(R.id.tv_go_on_exercise);
        //设置菜单栏的点击事件
        backHomeBtn.setOnClickListener(v -> {
            // The caller receives result 2 from this button and 1 from the other; setResult has to
            // come before finish for it to be returned.
            setResult(2);
            finish();
        });

        goonExcise.setOnClickListener(v -> {
            setResult(1);
            finish();
        });
    }

    public void setSlidingMenuEnable(boolean disabled) {
        // True selects TOUCHMODE_NONE, as the initial setup does; false selects TOUCHMODE_FULLSCREEN.
        if (disabled)
            slidingMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_NONE);
        else
            slidingMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);
    }
}
