/*
 * Runs one reading-practice session. initData asks the presenter for the catalog, and
 * loadListSuccess then loads either the question named by qId or the first unfinished one.
 * loadDetailSuccess sorts the question into a vocabulary, matching or article type by its first
 * item and builds one pager fragment per item. Answers are kept in answersList in pager order, and
 * the option indices picked so far are kept in checkedIndexList for the fragments to read. The
 * answer-card and catalog screens report back through onActivityResult. From there the session is
 * either submitted to the report route or, on a logged-in exit, saved through postOptions.
 */
package britetec.com.xinghuo_daying.ui.sp_reading.detail;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.prinoro.apt.Extra;
import com.prinoro.aspect.Login;
import com.qiniu.android.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.TRouter;
import britetec.com.xinghuo_daying.base.BaseActivity;
import britetec.com.xinghuo_daying.databinding.ActivitySpreadingBinding;
import britetec.com.xinghuo_daying.model.PostErrorRequest;
import britetec.com.xinghuo_daying.model.SPPostCollect;
import britetec.com.xinghuo_daying.model.SPQuestions;
import britetec.com.xinghuo_daying.model.SPSubmitOptions;
import britetec.com.xinghuo_daying.model.SPSubmitQuestion;
import britetec.com.xinghuo_daying.model.SPSubmitRequest;
import britetec.com.xinghuo_daying.model.SpSubmitResponse;
import britetec.com.xinghuo_daying.model.SpecialDetail;
import britetec.com.xinghuo_daying.model.SpecialOptions;
import britetec.com.xinghuo_daying.model.SpecialQuestionItem;
import britetec.com.xinghuo_daying.ui.login.LoginActivity;
import britetec.com.xinghuo_daying.ui.sp_reading.adapter.SPReadingPagerAdapter;
import britetec.com.xinghuo_daying.ui.sp_reading.detail.fragment.SPReadingArticleFragment;
import britetec.com.xinghuo_daying.ui.sp_reading.detail.fragment.SPReadingBaseFragment;
import britetec.com.xinghuo_daying.ui.sp_reading.detail.fragment.SPReadingMatchingFragment;
import britetec.com.xinghuo_daying.ui.sp_reading.detail.fragment.SPReadingWordsFragment;
import britetec.com.xinghuo_daying.ui.special.answers.AnswersActivity;
import britetec.com.xinghuo_daying.ui.special.list.SPQuestionListActivity;
import britetec.com.xinghuo_daying.ui.special.main.SpecialActivity;
import britetec.com.xinghuo_daying.utils.DateUtil;
import britetec.com.xinghuo_daying.utils.Ext;
import britetec.com.xinghuo_daying.utils.SensorsUtils;
import britetec.com.xinghuo_daying.utils.SpUtil;
import britetec.com.xinghuo_daying.utils.ToastUtil;
import britetec.com.xinghuo_daying.widget.CustomToast;
import britetec.com.xinghuo_daying.widget.PostErrorDialog;
import britetec.com.xinghuo_daying.widget.SPDropDownWindow;

public class SPReadingActivity extends BaseActivity<SPReadingPresenter, ActivitySpreadingBinding>
        implements SPReadingContract.View {
    /**
     * Copy of the catalog that is passed to the catalog screen. It is filled only when
     * loadListSuccess runs without qId; on the qId path it stays null.
     */
    private ArrayList<SPQuestions> questionsList;
    /**
     * Paper structure id: used to fetch the catalog and sent in the submit, save and collect
     * requests.
     */
    @Extra("id")
    public String id;

    @Extra("title")
    public String title;

    /**
     * When set, loadListSuccess skips choosing an unfinished question and loads this one, taking
     * its type from the first catalog entry.
     */
    @Extra("qId")
    public String qId;

    /**
     * Read only when a child screen returns result code 999, where it decides whether this screen
     * closes.
     */
    @Extra("isFin")
    public boolean isFin;

    private SpecialDetail specialDetail;

    private SPReadingPagerAdapter mAdapter;

    /**
     * Holds one entry per question item, in the same order as itemList and fragmentList, so the
     * current pager position indexes it directly.
     */
    private ArrayList<SPSubmitOptions> answersList = new ArrayList<>();

    /**
     * Drag state for the splitter button: startY is the touch-down point and moveY is the latest
     * delta.
     */
    float startY = 0;
    float moveY = 0;
    /**
     * changeY is the running offset, kept within 0..moveMaxHeight. topHeight is the button's
     * original top, used as the base height of the scroll view.
     */
    int changeY = 0;
    private int moveMaxHeight;
    int topHeight = 0;

    private List<Fragment> fragmentList;
    private int readType;
    private List<SpecialQuestionItem> itemList;

    private SPSubmitRequest request;

    /**
     * Stays true until loadListSuccess finds an unfinished catalog entry. A cancelled return from
     * a child screen closes this screen only while it is true.
     */
    private boolean allDone = true;
    private SPDropDownWindow dropDownWindow;

    /**
     * Option indices already chosen, shared with the words and matching fragments through
     * getCheckedIndex and updated by setChechedIndex.
     */
    private List<Integer> checkedIndexList;

    /**
     * Position of the first unanswered item when resuming; -1 means none has been found yet.
     */
    private int index = -1;

    @Override
    public void initView() {
        // Starts the analytics timer that hearingAndReadingTrackTimerEnd closes at submit time.
        hearingAndReadingTrackTimerStart();
        // Setting the base to now makes the chronometer start at zero. Its displayed text is later
        // parsed as the elapsed use time.
        mViewBinding.tlReadingSpecial.chCurrentTime.setBase(SystemClock.elapsedRealtime());
        mViewBinding.tlReadingSpecial.chCurrentTime.start();
        dropDownWindow = new SPDropDownWindow(mContext);
        initEvent();
    }

    private void toCatalog() {
        SensorsUtils.sensorsLearn("阅读", "目录");
        // Request code 20. The reply is dispatched on its result code in onActivityResult.
        startActivityForResult(new Intent(mContext, SPQuestionListActivity.class)
                .putExtra("list", questionsList), 20);
    }

    private void initEvent() {
        mViewBinding.tlReadingSpecial
                .setExit(v -> {
                    // The toolbar exit button behaves like back: logged-in users get the save
                    // prompt, and everyone else simply leaves.
                    if (SpUtil.isLogin())
                        onSaveOptions();
                    else
                        finish();
                });

        mViewBinding.tlReadingSpecial
                .setAnswerCard(v -> showAnswers());

        mViewBinding.tlReadingSpecial
                .setMoreMenu(v -> showWindow());

        mViewBinding.tlReadingSpecial
                .setCatalog(v -> toCatalog());

        mViewBinding.btnMove.setOnTouchListener((v, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    //每次down时设置一下起点位置
                    startY = event.getY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Example: touch-down at y=50 and a move to y=70 gives moveY=20. The compound
                    // add then truncates the float sum to int, so with changeY at 0 it becomes
                    // (int)20.5 = 20.
                    moveY = event.getY() - startY;
                    changeY += moveY + 0.5f;
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                    // Clamp the accumulated offset. A drag above the start pins the panel at 0,
                    // and a drag past moveMaxHeight pins it there, so changeY never leaves that
                    // range.
                    if (changeY < 0) {
                        layoutParams.topMargin = 0;
                        changeY = 0;
                    } else if (changeY > moveMaxHeight){
                        layoutParams.topMargin = moveMaxHeight;
                        changeY = moveMaxHeight;
                    } else {
                        layoutParams.topMargin = changeY;
                    }
                    // The top margin pushes the options panel down by changeY. The reading scroll
                    // view grows by the same amount, so the two together keep filling the screen.
                    mViewBinding.llOptions.setLayoutParams(layoutParams);
                    setScrollViewHeight(topHeight + changeY);

                    // Consuming move events keeps the drag going. ACTION_DOWN falls through to
                    // return false after recording startY.
                    return true;
            }
            return false;
        });

        mViewBinding.vpReadingSpecial.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            // Set when a drag starts and cleared when the pager starts settling. The answer card
            // opens only when a drag reaches idle without settling while the last page is showing,
            // such as when pulling past the end.
            private boolean flag = false;

            @Override
            public void onPageSelected(int position) {
                // Shows a 1-based position, for example "3/10" on the third of ten pages.
                mViewBinding.setIndex(position + 1 + "/" + fragmentList.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                switch (state) {
                    case ViewPager.SCROLL_STATE_IDLE:
                        if (flag &&
                                mViewBinding.vpReadingSpecial.getCurrentItem() == fragmentList.size() - 1)
                            showAnswers();
                        break;
                    case ViewPager.SCROLL_STATE_DRAGGING:
                        flag = true;
                        break;
                    case ViewPager.SCROLL_STATE_SETTLING:
                        flag = false;
                        break;
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
        });

        dropDownWindow.setOnCollect(view -> postCollect());

        dropDownWindow.setOnCorrect(view -> {
            PostErrorDialog errorDialog = new PostErrorDialog(mContext);
            errorDialog.setYesOnclickListener("确定", content -> {
                // An empty selection only shows a toast and returns, leaving the dialog open so
                // the user can pick an error type.
                if (content.length() == 0) {
                    ToastUtil.show("请选择错误类型");
                    return;
                }
                postError(content);
                dropDownWindow.dismiss();
                errorDialog.dismiss();
            });
            errorDialog.setNoOnclickListener("取消", () -> {
                errorDialog.dismiss();
            });
            errorDialog.show();
        });

    }

    private void hearingAndReadingTrackTimerStart() {
        SensorsUtils.trackTimerBegin("FinishStudy");
    }

    private void hearingAndReadingTrackTimerEnd() {
        try {
            JSONObject properties = new JSONObject();
            // The item count is the size of answersList, so it counts every item, answered or not.
            // Time is read back from the chronometer text.
            properties.put("finishStudyCode", title);
            properties.put("finishStudyPart", "阅读");
            properties.put("finishStudyNum", answersList.size());
            properties.put("finishStudyAccuracy", initRightRate());
            properties.put("finishStudyTime", DateUtil.getTimeFromStr(mViewBinding.tlReadingSpecial.chCurrentTime.getText().toString()));
            SensorsUtils.trackTimerEnd("FinishStudy", properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Counts items whose right option id equals the user's option id and divides by the item
     * count. For example, 3 matches out of 4 gives 0.75; an empty list gives 0/0, which is NaN in
     * float arithmetic.
     */
    private float initRightRate() {
        int rightCount = 0;
        for (SPSubmitOptions options : answersList) {
            if (options.getRightOptionId().equals(options.getUserOptionId())) {
                rightCount++;
            }
        }
        return Float.valueOf(rightCount) / Float.valueOf(answersList.size());
    }

    @Login
    private void postError(String content) {
        // Only acts once a question detail has loaded. The paper id comes from the static special
        // on SpecialActivity, and the question id is passed beside the request.
        if (specialDetail == null)
            return;

        PostErrorRequest request_e = new PostErrorRequest();
        request_e.setContent(content);
        request_e.setPaperId(SpecialActivity.special.getId());
        request_e.setType("4");

        mPresenter.postError(request_e, specialDetail.getId());
        // The success toast is shown right after the presenter call, without waiting for a server
        // reply.
        ToastUtil.show("纠错成功");
    }

    @Override
    public void initData() {
        // Created before the catalog request so setCheckedOptions can clear and fill it once a
        // detail arrives.
        checkedIndexList = new ArrayList<>();
        mPresenter.getQuestions(id);

        if (!SpUtil.isLogin()) {
            AlertDialog alertDialog = new AlertDialog.Builder(mContext)
                    .setMessage("亲尚未登录，所有数据不会被保存哦~")
                    .setPositiveButton("登录", ((dialog, which) -> {
                        // Login uses request code 86. On return, onActivityResult branches on the
                        // result code, and RESULT_OK reloads the catalog.
                        startActivityForResult(new Intent(mContext, LoginActivity.class), 86);
                        dialog.dismiss();
                    }))
                    .setNegativeButton("取消", ((dialog, which) -> {
                        dialog.dismiss();
                    }))
                    .create();
            alertDialog.show();
        }
    }

    @Override
    public void onError(int code, String message) {
        ToastUtil.show(message);
    }

    @Override
    public void loadListSuccess(List<SPQuestions> catalogList) {

        // With qId set, the method returns early: questionsList stays null and allDone stays true.
        if (qId != null) {
            if (catalogList.size() > 0) {
                String type = catalogList.get(0).getType();
                mPresenter.getQuestionDetail(qId, type);
            }
            return;
        }

        questionsList = new ArrayList<>();
        questionsList.addAll(catalogList);

        // Loads only the first entry whose isFinish is 0. If every entry is finished, allDone
        // stays true and the catalog opens instead.
        for (SPQuestions catalog : questionsList) {
            if (catalog.getIsFinish() == 0) {
                mPresenter.getQuestionDetail(catalog.getId(), catalog.getType());
                allDone = false;
                break;
            }
        }

        if (allDone) {
            toCatalog();
        }
    }

    @Override
    public void loadDetailSuccess(SpecialDetail detail) {

        // This can run again when the catalog picks another question. getReadType must run before
        // initFragments, because the fragment type is chosen from readType.
        this.specialDetail = detail;
        mViewBinding.setDetail(this.specialDetail);
        getReadType();

        // A non-cancelable dialog forces a choice: continue restores the saved answers and time,
        // while redo builds the pages with no saved answers.
        if (checkHistory()) {
            AlertDialog alertDialog = new AlertDialog.Builder(mContext)
                    .setMessage("此题目尚未提交答题卡，是否继续练习？")
                    .setPositiveButton("继续", ((dialog, which) -> {
                        initFragments(true);
                    }))
                    .setNegativeButton("重新做", ((dialog, which) -> {
                        initFragments(false);
                    }))
                    .setCancelable(false)
                    .create();
            alertDialog.show();
        } else {
            initFragments(false);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Sizes are only measured after layout, so they are read on the first focus change, and
        // the zero check keeps it to one read. Example: a 1200 px panel and an 80 px button give a
        // 720 px maximum drag.
        if (moveMaxHeight == 0) {
            //获取布局最大向上移动距离 底部试图高度 - 按钮高度 - 留出的400距离
            moveMaxHeight = mViewBinding.llOptions.getMeasuredHeight() - mViewBinding.btnMove.getMeasuredHeight() - 400;
            topHeight = mViewBinding.btnMove.getTop();
            setScrollViewHeight(topHeight);
        }
    }

    private void setScrollViewHeight(int height) {
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, height);
        mViewBinding.svReadingContent.setLayoutParams(layoutParams);
    }

    private void getReadType() {
        // The type comes from the first item alone. With no items, readType keeps its previous
        // value, which is 0 on a first load, and no case in initFragments matches it.
        if (specialDetail.getQuestionItemList().size() == 0)
            return;

        // Example: an empty first-item content gives type 1. With content and five options it is
        // type 2; with content and four options it is type 3.
        if (StringUtils.isNullOrEmpty(specialDetail.getQuestionItemList().get(0).getContent())) {
            // 词汇
            readType = 1;
        } else if (specialDetail.getQuestionItemList().get(0).getOptionList().size() > 4) {
            // 信息匹配
            readType = 2;
        } else {
            // 文章阅读
            readType = 3;
        }

        String typeStr;

        if (readType == 1)
            typeStr = "篇章词汇";
        else if (readType == 2) {
            typeStr = "信息匹配";
        }
        else {
            typeStr = "篇章阅读";
        }

        mViewBinding.tvTitle.setText(typeStr);
    }

    private boolean checkHistory() {
        return specialDetail.getHasHistory() == 1;
    }

    private void initFragments(boolean history) {

        if (history) {
            // The saved use time is in seconds. Moving the base back by seconds × 1000 ms makes
            // the chronometer continue from it, so 90 shows as 01:30.
            long startTime = specialDetail.getUseTime() * 1000;

            mViewBinding.tlReadingSpecial
                    .chCurrentTime.setBase(SystemClock.elapsedRealtime() - startTime);
        }

        fragmentList = new ArrayList<>();
        itemList = specialDetail.getQuestionItemList();
        // Reset so each init method can record the first unanswered item of this load.
        index = -1;

        switch (readType) {
            case 1:
                // Only the words and matching types rebuild checkedIndexList from saved answers;
                // the article type does not use it.
                setCheckedOptions();
                initWordsOptions(history);
                break;
            case 2:
                setCheckedOptions();
                initMatchingOptions(history);
                break;
            case 3:
                initArticleOptions(history);
                break;
        }
        mViewBinding.setIndex("1/" + fragmentList.size());
        // A second load reuses the existing adapter and hands it the new fragment list instead of
        // creating another one.
        if (mAdapter != null) {
            mAdapter.notify(fragmentList);
        } else {
            mAdapter = new SPReadingPagerAdapter(getSupportFragmentManager(), fragmentList);
            mViewBinding.vpReadingSpecial.setAdapter(mAdapter);
        }
        if (history) {
            // On resume, jump to the first item without a saved answer. The page label is then
            // updated by onPageSelected.
            mViewBinding.vpReadingSpecial.setCurrentItem(index);
        }
        initAnswers(history);
    }

    private void initWordsOptions(boolean history) {
        for (int i = 0; i < itemList.size(); i++) {
            SpecialQuestionItem item = itemList.get(i);
            // Each fragment gets its item, plus the saved answer only when resuming. The first
            // item with an empty saved answer is remembered in index.
            SPReadingWordsFragment fragment =
                    new SPReadingWordsFragment(item, history ? item.getUserOptionId() : null);
            fragmentList.add(fragment);
            if (history && TextUtils.isEmpty(item.getUserOptionId()) && index == -1) {
                index = i;
            }
        }
    }

    private void initMatchingOptions(boolean history) {
        for (int i = 0; i < itemList.size(); i++) {
            SpecialQuestionItem item = itemList.get(i);
            // Same pattern as the words builder: saved answer only when resuming, and the first
            // empty one is recorded in index.
            SPReadingMatchingFragment fragment =
                    new SPReadingMatchingFragment(item, history ? item.getUserOptionId() : null);

            fragmentList.add(fragment);

            if (history && TextUtils.isEmpty(item.getUserOptionId()) && index == -1) {
                index = i;
            }
        }
    }

    private void initArticleOptions(boolean history) {

        for (int i = 0; i < itemList.size(); i++) {
            SpecialQuestionItem item = itemList.get(i);
            // Same pattern again for article items.
            SPReadingArticleFragment fragment =
                    new SPReadingArticleFragment(item, history ? item.getUserOptionId() : null);
            fragmentList.add(fragment);
            if (history && TextUtils.isEmpty(item.getUserOptionId()) && index == -1) {
                index = i;
            }
        }
    }

    private void initAnswers(boolean history) {
        answersList = new ArrayList<>();
        for (SpecialQuestionItem item : itemList) {
            // The right option id is set from the options flagged isAnswer == 1, so if several are
            // flagged, the last one wins. The user's choice is copied only when resuming and not
            // empty.
            SPSubmitOptions options = new SPSubmitOptions();
            options.setId(item.getId());
            for (SpecialOptions options1 : item.getOptionList()) {
                if (options1.getIsAnswer() == 1) {
                    options.setRightOptionId(options1.getId());
                }
            }
            if (history) {
                if (!TextUtils.isEmpty(item.getUserOptionId())) {
                    options.setUserOptionId(item.getUserOptionId());
                }
            }
            answersList.add(options);
        }
    }

    /**
     * 添加checkindex
     */
    public void setChechedIndex(Integer checkedIndex, boolean isChecked) {
        // Adds without duplicates. Because the parameter is a boxed Integer, remove takes the
        // remove(Object) overload and deletes by value, not by position.
        if (isChecked) {
            if (!checkedIndexList.contains(checkedIndex))
                checkedIndexList.add(checkedIndex);
        } else {
            checkedIndexList.remove(checkedIndex);
        }
        // Tells the next page's fragment to refresh, so that it reads the updated checked indices.
        if (mViewBinding.vpReadingSpecial.getCurrentItem() < fragmentList.size() - 1) {
            ((SPReadingBaseFragment) fragmentList.get(mViewBinding.vpReadingSpecial.getCurrentItem() + 1))
                    .notifyData();
        }
    }

    /**
     * 设置历史数据checkindex
     */
    private void setCheckedOptions() {
        // For each item, adds the position of the option whose id equals the saved user option id.
        // Example: options [a, b, c] with b saved adds 1. This runs on restart as well as on
        // resume.
        checkedIndexList.clear();

        for (SpecialQuestionItem questionItem : itemList) {
            for (int i = 0; i < questionItem.getOptionList().size(); i++) {
                if (questionItem.getUserOptionId().equals(questionItem.getOptionList().get(i).getId())) {
                    checkedIndexList.add(i);
                }
            }
        }

    }

    /**
     * 得到当前题目的checkindex
     */
    public List<Integer> getCheckedIndex() {
        return checkedIndexList;
    }

    /**
     * 每个问题选项卡Fragment回调，切换页面
     *
     * @param id 当前问题选项id
     */
    public void changePage(String id) {
        // Stores the chosen option for the current page, then advances; on the last page it opens
        // the answer card instead.
        answersList.get(mViewBinding.vpReadingSpecial.getCurrentItem())
                .setUserOptionId(id);
        if (mViewBinding.vpReadingSpecial.getCurrentItem() < fragmentList.size() - 1) {
            mViewBinding.vpReadingSpecial.setCurrentItem(mViewBinding.vpReadingSpecial.getCurrentItem() + 1);
        } else {
            showAnswers();
        }
    }

    private void showAnswers() {
        Intent intent = new Intent(mContext, AnswersActivity.class);
        // Request code 1. The answer card replies with CODE_CHECK or CODE_SUBMIT as its result
        // code.
        intent.putExtra("key_answers", answersList);
        startActivityForResult(intent, 1);
    }

    private void postSubmit() {
        // Nothing is sent to the presenter here. The built request goes to the special_report
        // route, and this screen closes.
        if (specialDetail == null)
            return;
        request = new SPSubmitRequest();
        request.setPaperId(SpecialActivity.special.getId());
        request.setPaperStructureId(id);
        request.setUseTime(DateUtil.getTimeFromStr(mViewBinding.tlReadingSpecial.chCurrentTime.getText().toString()));
        request.setTotalNum(itemList.size());
        request.setDidNum(getDidNum());
        // The not-done count is total minus done. Example: 10 items with 7 whose status is "1"
        // gives 3 not done.
        request.setNotDoneNum(request.getTotalNum() - request.getDidNum());
        SPSubmitQuestion question = new SPSubmitQuestion();
        question.setId(specialDetail.getId());
        question.setType(specialDetail.getType());
        question.setQuestionItemList(answersList);
        request.setQuestion(question);
        // The analytics timer is closed before navigating, while answersList and the chronometer
        // text still hold this session's values.
        hearingAndReadingTrackTimerEnd();
        TRouter.go("special_report", Ext.EXT.create().put("request", request));
        this.finish();
    }

    private void postOptions() {
        // Builds the progress-saving request, marked with paper type "2". It is sent through the
        // presenter only when a detail has loaded.
        request = new SPSubmitRequest();
        request.setPaperType("2");
        request.setPaperStructureId(id);
        request.setUseTime(DateUtil.getTimeFromStr(mViewBinding.tlReadingSpecial.chCurrentTime.getText().toString()));
        if (specialDetail == null)
            return;
        SPSubmitQuestion question = new SPSubmitQuestion();
        question.setId(specialDetail.getId());
        question.setQuestionNum(itemList.size());
        question.setQuestionItemList(answersList);
        request.setQuestion(question);
        mPresenter.postOptions(request);
    }

    /**
     * Counts the entries whose status string equals "1".
     */
    private int getDidNum() {
        int recordCount = 0;
        for (SPSubmitOptions options : answersList) {
            if (options.getStatus().equals("1")) {
                recordCount++;
            }
        }
        return recordCount;
    }

    @Override
    public void postSubmitSuccess(SpSubmitResponse response) {
        // Both presenter callbacks hand the response to the special_report route and close this
        // screen.
        TRouter.go("special_report", Ext.EXT.create().put("response", response));
        finish();
    }

    @Override
    public void loadReportSuccess(SpSubmitResponse response) {
        TRouter.go("special_report", Ext.EXT.create().put("response", response));
        finish();
    }

    private void showWindow() {
        // Skips when nothing is loaded. Otherwise the collect icon reflects whether the current
        // page's item has isCollect "1".
        if (dropDownWindow == null || itemList == null || itemList.size() == 0)
            return;
        if (itemList.get(mViewBinding.vpReadingSpecial.getCurrentItem()).getIsCollect().equals("1"))
            dropDownWindow.setCollectState(true);
        else
            dropDownWindow.setCollectState(false);
        dropDownWindow.showWindow(mViewBinding.tlReadingSpecial.ivMore);
    }

    @Login
    private void postCollect() {
        if (specialDetail == null)
            return;
        // Toggles the collect state of the item on the current page. The local flag, icon and
        // toast change right away, without waiting for the presenter's reply.
        int index = mViewBinding.vpReadingSpecial.getCurrentItem();
        if (itemList.get(index).getIsCollect().equals("1")) {
            mPresenter.deleteCollect("2", itemList.get(index).getId());
            dropDownWindow.setCollectState(false);
            itemList.get(index).setIsCollect("0");
            CustomToast.shortShow("取消收藏", R.drawable.ic_collect_whit);
        } else {
            SPPostCollect request = new SPPostCollect();
            request.setContentType("2");
            request.setStructureId(id);
            request.setQuestionItemId(itemList.get(index).getId());
            request.setQuestionId(specialDetail.getId());
            mPresenter.postCollect(request);
            dropDownWindow.setCollectState(true);
            itemList.get(index).setIsCollect("1");
            CustomToast.shortShow("已收藏", R.drawable.ic_collected_whit);
        }
        dropDownWindow.dismiss();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This branches on resultCode, not requestCode. CODE_CHECK jumps to the page picked on the
        // answer card, CODE_SUBMIT submits, CODE_LOAD_DETAIL loads the chosen question,
        // CODE_LOAD_REPORT loads its report, and 999 closes only when isFin is set.
        switch (resultCode) {
            case AnswersActivity.CODE_CHECK:
                if (data != null) {
                    // The answer card returns the chosen page as an int under "key_answers", with
                    // 0 as the default.
                    int position = data.getIntExtra("key_answers", 0);
                    mViewBinding.vpReadingSpecial.setCurrentItem(position);
                }
                break;
            case AnswersActivity.CODE_SUBMIT:
                postSubmit();
                break;
            case SPQuestionListActivity.CODE_LOAD_DETAIL:
                if (data != null) {
                    SPQuestions questions = (SPQuestions) data.getSerializableExtra("question");

                    // Loads the question picked in the catalog. The reply goes through
                    // loadDetailSuccess, which rebuilds the pages.
                    mPresenter.getQuestionDetail(questions.getId(), questions.getType());
                }
                break;
            case SPQuestionListActivity.CODE_LOAD_REPORT:
                if (data != null) {
                    SPQuestions questions = (SPQuestions) data.getSerializableExtra("question");

                    // Asks for the report of the picked question. The reply arrives in
                    // loadReportSuccess, which routes to the report screen.
                    mPresenter.getReport(questions.getId(),"2");
                }
                break;
            case 999:
                if (isFin)
                    finish();
                break;
            case RESULT_OK:
                // Any child screen returning RESULT_OK reloads the catalog from the start.
                mPresenter.getQuestions(id);
                break;

            case RESULT_CANCELED:
                // Leaving a child screen by cancel closes this screen only when allDone is still
                // true, such as when the catalog opened because every question was finished.
                if (allDone) {
                    finish();
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Logged-in users get the save prompt. Others leave at once, since their answers are not
        // saved anywhere.
        if (SpUtil.isLogin()) {
            onSaveOptions();
        } else {
            finish();
        }
    }

    private void onSaveOptions() {
        // Confirming sends the progress through postOptions and closes the screen. Cancelling only
        // dismisses the dialog and stays in the session.
        AlertDialog alertDialog = new AlertDialog.Builder(mContext)
                .setTitle("是否保存")
                .setMessage("退出练习后，未做完的题会保留在做题历史中哦")
                .setPositiveButton("确定", ((dialog, which) -> {
                    postOptions();
                    dialog.dismiss();
                    finish();
                }))
                .setNegativeButton("取消", ((dialog, which) -> {
                    dialog.dismiss();
                }))
                .create();
        alertDialog.show();
    }

    @Override
    public int getLayoutId() {
        // Layout that backs the ActivitySpreadingBinding used throughout.
        return R.layout.activity_spreading;
    }
}
