/*
 * Runs a paged question session. The presenter loads a question set, each question becomes one
 * pager page, and the chosen option per question is kept in an ordered map keyed by question id.
 * When the load reports a saved record, a second request fetches it and a dialog lets the user
 * resume, restoring answers, page and elapsed time, or start over; both choices end in setData. A
 * drag button moves the split between the scroll view and the fragment area, and the card icon or
 * a swipe past the last page opens the answer card with the current answers. Fragment events
 * arrive over EventBus, and back offers to save with the chronometer's duration when the user is
 * logged in.
 */
package britetec.com.xinghuo_daying.GiftPacks.homework.detailparent;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.PowerManager;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.InjectView;

import com.google.gson.Gson;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import britetec.com.xinghuo_daying.GiftPacks.base.GiftBaseActivity;
import britetec.com.xinghuo_daying.GiftPacks.bean.HistoryBean;
import britetec.com.xinghuo_daying.GiftPacks.bean.QuestionBean;
import britetec.com.xinghuo_daying.GiftPacks.bean.QuestionDetailBean;
import britetec.com.xinghuo_daying.GiftPacks.bean.SerializableMap;
import britetec.com.xinghuo_daying.GiftPacks.event.QuestionEvent;
import britetec.com.xinghuo_daying.GiftPacks.homework.analysis.AnalysisOptionFragment;
import britetec.com.xinghuo_daying.GiftPacks.homework.answercard.AnswerCardActivity;
import britetec.com.xinghuo_daying.GiftPacks.homework.listening.ListeningOptionFragment;
import britetec.com.xinghuo_daying.GiftPacks.homework.reading.ReadingOptionFragment;
import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.utils.LoginUtil;
import britetec.com.xinghuo_daying.utils.ToastUtils;
import britetec.com.xinghuo_daying.view.MyViewPager;
import britetec.com.xinghuo_daying.widget.AutoScrollView;
import britetec.com.xinghuo_daying.widget.CloseSelfDialog;
import britetec.com.xinghuo_daying.widget.MyDialog;
import britetec.com.xinghuo_daying.widget.MyDialog01;

/**
 * 描述：听力详情父类
 */

public class DetailParentActivity extends GiftBaseActivity<DetailPresenter> implements DetailContract.View {


    public static String TAG = DetailParentActivity.class.getSimpleName();
    @InjectView(R.id.tv_content)
    protected TextView mTvContent;
    @InjectView(R.id.scroll_view)
    AutoScrollView mScrollView;
    @InjectView(R.id.view)
    View mView;
    @InjectView(R.id.view_shadow)
    View mViewShadow;
    @InjectView(R.id.btn_drag)
    protected Button mBtnDrag;
    @InjectView(R.id.tv_current_num)
    protected TextView mTvCurrentNum;
    @InjectView(R.id.tv_total_num)
    protected TextView mTvTotalNum;
    @InjectView(R.id.vp_question)
    protected MyViewPager mVpQuestion;
    @InjectView(R.id.ll_fragment)
    AutoLinearLayout mLlFragment;
    @InjectView(R.id.iv_back)
    ImageView mIvBack;
    @InjectView(R.id.iv_card)
    ImageView mIvCard;
    protected QuestionDetailBean mQuestionDetailBean;
    protected HistoryBean mHistoryBean;
    /**
     * Chronometer whose displayed text is the source of every saved or reported duration; initTime
     * sets its base and starts it.
     */
    protected Chronometer mCmTime;
    /**
     * Drag state for mBtnDrag: startY is the finger's y within the button at press, moveY the last
     * delta, and changeY the accumulated offset, held within 0..moveMaxHeight.
     */
    float startY = 0;
    float moveY = 0;
    int changeY = 0;
    protected String mTrainingId, id, hasHistory;
    private PopupWindow mPopupWindow;

    /**
     * Largest drag offset, measured once in onWindowFocusChanged; 0 means not measured yet.
     */
    private int moveMaxHeight;
    /**
     * Top of mView at first measure; the scroll view height is this plus changeY.
     */
    private int viewTop;
    /**
     * Set when the swipe past the last page opens the answer card, so later moves do not launch it
     * again; onStart clears it.
     */
    private boolean isOpen;
    private View mPopupWindowView;
    /**
     * Seconds spent before this session; initTime resumes the chronometer from it, and a fresh
     * start resets it to 0.
     */
    private long lastTimeBack = 0;
    public HashMap<String, String> historyMap;
    /**
     * Question id to chosen option id, rebuilt in question order by loadDetailSucc; an empty
     * string marks an unanswered question, and the map is null until the first load.
     */
    public HashMap<String, String> optionMap;
    public HashMap<String, String> optionPrefixMap = new LinkedHashMap<>();
    /**
     * Index of the visible page, kept in step by the page change listener and read by onItemSelect
     * and nextPage.
     */
    public int vpCurrentItem = 0;
    public QuestionViewpagerAdapter mViewpagerAdapter;
    protected List<QuestionBean> mQuestionBeanList = new ArrayList<>();
    protected String mReadingType = "1";
    /**
     * Set by the continue dialog: true makes setData restore the saved record, false starts over.
     */
    public boolean isLoadRecord = false;
    protected int historySeconds = 0;
    private CloseSelfDialog closeDialog;
    protected CloseSelfDialog continueDialog;
    private CloseSelfDialog selfDialog;
    /**
     * Picks the page fragment: 2 gives reading pages and 1 gives listening pages; it is also sent
     * with saves and to the answer card.
     */
    protected int mQuestionType = 1;
    protected boolean isAnalysis = false;

    PowerManager.WakeLock mWakeLock;

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void initPresenter() {
        mPresenter = new DetailPresenter();
        mPresenter.setContext(this);
        mPresenter.setView(this);
    }

    @Override
    public void initView() {
        //设置屏幕一直开启
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        initPopupWindow();
        PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // A partial wake lock keeps the CPU running while the screen may be off; onResume acquires
        // it and onPause releases it.
        mWakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "My Tag");
        mTrainingId = getIntent().getStringExtra("trainingId");
        initAdapter();
        initListener();
    }

    protected void initAdapter() {
        mViewpagerAdapter = new QuestionViewpagerAdapter(getSupportFragmentManager());
        mVpQuestion.setAdapter(mViewpagerAdapter);
    }

    @Override
    protected void initData() {
        mPresenter.requestData();
    }

    /**
     * The not-logged-in dialog only warns; the rest of setData still runs.
     */
    protected void setData() {
        if (!LoginUtil.checkLogin()) {
            showLoginDialog();
        }

        // Restore path: saved answers overwrite the blank ones by question id, and any saved key
        // not already present is appended after them in the ordered map.
        if (isLoadRecord) {
            Gson gson = new Gson();
            historyMap = gson.fromJson(mHistoryBean.optionDetails, HashMap.class);
            optionMap.putAll(historyMap);
            // Counts answered questions from the first up to the first blank. For example, 5
            // questions with the first 3 answered give i = 3, so the 4th page opens; all 5
            // answered give min(5, 4) = 4, the last page; an empty list gives 0.
            int i = 0;
            for (String key : optionMap.keySet()) {
                if (!TextUtils.isEmpty(optionMap.get(key))) {
                    i++;
                } else {
                    break;
                }
            }
            vpCurrentItem = Math.min(i, Math.max(mQuestionBeanList.size() - 1, 0));
            initTime();
        } else {
            // Fresh start: every answer is blanked and lastTimeBack goes to 0, so initTime
            // restarts the clock instead of adding saved seconds.
            for (String key : optionMap.keySet()) {
                optionMap.put(key, "");
            }
            vpCurrentItem = 0;
            lastTimeBack = 0;
            initTime();
        }
        mTvCurrentNum.setText(vpCurrentItem + 1 + "");
        mTvTotalNum.setText(mQuestionBeanList.size() + "");
        mViewpagerAdapter.notifyDataSetChanged();
        // Keeps every question's fragment attached, so paging between them does not destroy and
        // rebuild them.
        mVpQuestion.setOffscreenPageLimit(mQuestionBeanList.size() - 1);
        mVpQuestion.setCurrentItem(vpCurrentItem);
    }

    @Override
    public void loadDetailSucc() {
        // getData holds whatever the presenter loaded last; here it is read as the question
        // detail.
        if (mPresenter.getData() != null) {
            mQuestionDetailBean = (QuestionDetailBean) mPresenter.getData();
            if (mQuestionDetailBean != null && mQuestionDetailBean.questionList != null) {
                if (!TextUtils.isEmpty(mQuestionDetailBean.readingType)) {
                    mReadingType = mQuestionDetailBean.readingType;
                }
                mQuestionBeanList.clear();
                mQuestionBeanList.addAll(mQuestionDetailBean.questionList);
                // A new ordered map on each load, with one blank entry per question in list order;
                // questions with duplicate ids share one entry.
                optionMap = new LinkedHashMap<>();
                for (int i = 0; i < mQuestionBeanList.size(); i++) {
                    optionMap.put(mQuestionBeanList.get(i).id, "");
                }
                id = mQuestionDetailBean.id;
                hasHistory = mQuestionDetailBean.hasHistory;
                // With a saved record the history request is sent, yet setData still runs right
                // after with a fresh state; the history reply can later call setData again through
                // the continue dialog.
                if (TextUtils.equals(mQuestionDetailBean.hasHistory, "1")) {
                    getHistory();
                }

                setData();
            }
        }
    }

    @Override
    public void loadDetailFail(String errorCode, String errorInfo) {
        ToastUtils.show(this, errorCode + ":" + errorInfo);
        Log.e(TAG, errorCode + ":" + errorInfo);
    }

    /**
     * Sends the answers, the chronometer's seconds and the question type; the screen closes only
     * in saveHistorySucc.
     */
    private void saveHistory() {
        mPresenter.saveHistory(mTrainingId, optionMap, getDurationSeconds(), mQuestionType);
    }

    private void getHistory() {
        mPresenter.getHistory(mTrainingId);
    }

    @Override
    public void saveHistorySucc() {
        ToastUtils.show(this, "保存成功");
        finish();
    }

    @Override
    public void saveHistoryError(String errorCode, String errorInfo) {
        ToastUtils.show(this, "保存失败!");
        Log.e(TAG, "错误：" + errorCode + ":" + errorInfo);
    }

    @Override
    public void getHistorySucc() {
        if (mPresenter.getData() != null) {
            mHistoryBean = (HistoryBean) mPresenter.getData();
            if (mHistoryBean != null) {
                historySeconds = mHistoryBean.seconds;
                // Saved seconds are added to lastTimeBack so initTime resumes the clock from them;
                // only a non-empty answer record shows the continue dialog.
                lastTimeBack += historySeconds;
                if (!TextUtils.isEmpty(mHistoryBean.optionDetails)) {
                    showDialog02();
                }
            }

        } else {
            setData();
        }
    }

    @Override
    public void getHistoryError(String errorCode, String errorInfo) {
        // A failed history request falls back to a fresh start.
        setData();
        Log.e(TAG, errorCode + ":" + errorInfo);
    }

    @Override
    public void onNoConnect(String msg) {
        ToastUtils.show(this, msg);
    }


    protected void initListener() {
        mIvBack.setOnClickListener(this);
        mIvCard.setOnClickListener(this);
        mBtnDrag.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                boolean flag = false;
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN: {
                        startY = event.getY();
                    }
                    break;
                    case MotionEvent.ACTION_MOVE: {
                        moveY = event.getY() - startY;
                        // Adds this move's delta to the running offset, rounding with +0.5 before
                        // the int cast. For example, changeY 580 and moveY 40.3 give 620, which a
                        // moveMaxHeight of 600 clamps to 600.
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
                        // The fragment area is pushed down by the offset while the scroll view
                        // grows by the same amount.
                        mLlFragment.setLayoutParams(params);
                        setScrollViewHeight(viewTop + changeY);
                        flag = true;
                    }
                }
                // Only moves are consumed; the press is left to the button's own handling.
                return flag;
            }
        });
        mVpQuestion.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                mTvCurrentNum.setText(position + 1 + "");
                vpCurrentItem = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Opens the answer card when a move on the last page lies more than 100 px left of the
        // start x kept in mVpQuestion.startX, and only while isOpen is false.
        mVpQuestion.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                boolean isFlag = true;
                switch (event.getAction()) {
                    case MotionEvent.ACTION_MOVE:
                        startX = mVpQuestion.startX;
                        moveX = event.getX() - startX;
                        if (mVpQuestion.getCurrentItem() == mViewpagerAdapter.getCount() - 1 && !isOpen) {
                            if (moveX < -100) {
                                gotoAnswerCard();
                                isOpen = true;
                                break;
                            }
                        }
                    // A move that does not open the card falls through to here, returning false so
                    // the pager still scrolls.
                    default:
                        isFlag = false;
                        break;
                }
                return isFlag;
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // Exceptions from the login check or the dialog are swallowed, leaving the screen
                // open.
                try {
                    if (LoginUtil.checkLogin()) {
                        showDialog01();
                    } else {
                        finish();
                    }

                } catch (Exception e) {

                }
                break;
            case R.id.iv_card:
                gotoAnswerCard();
                break;
        }
    }

    private void showLoginDialog() {
        // An open login dialog is dismissed before the field is replaced, so the old one is not
        // left showing.
        if (selfDialog != null && selfDialog.isShowing()) {
            selfDialog.dismiss();
        }
        selfDialog = new CloseSelfDialog(this);
        selfDialog.setTitle("");
        selfDialog.setMessage("亲尚未登录，所有数据不会被保存哦~");
        selfDialog.setYesOnclickListener("登录", new CloseSelfDialog.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                LoginUtil.checkLogin(DetailParentActivity.this, true);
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

    private void initPopupWindow() {
        initPopupWindowView();
        mPopupWindow = new PopupWindow(mPopupWindowView, AutoRelativeLayout.LayoutParams.WRAP_CONTENT, AutoRelativeLayout.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
        // A background drawable is set so that touches outside the popup dismiss it.
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopupWindow.update();
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });
    }

    private void initPopupWindowView() {
        mPopupWindowView = LayoutInflater.from(this).inflate(R.layout.layout_hearing_menu, null);
        AutoRelativeLayout rl_collect = (AutoRelativeLayout) mPopupWindowView.findViewById(R.id.rl_collect);
        rl_collect.setOnClickListener(this);
        AutoRelativeLayout rl_jiu_cuo = (AutoRelativeLayout) mPopupWindowView.findViewById(R.id.rl_jiu_cuo);
        rl_jiu_cuo.setOnClickListener(this);

    }

    private void showDialog01() {
        closeDialog = new MyDialog(this);
        closeDialog.setTitle("是否保存？");
        closeDialog.setMessage("退出后系统会自动保存做题进度哦~");
        closeDialog.setYesOnclickListener("确定", new CloseSelfDialog.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                try {
                    // The save is sent before dismissing; finish comes from saveHistorySucc, so
                    // after a failed save the screen stays open.
                    saveHistory();
                    closeDialog.dismiss();
                } catch (Exception e) {

                }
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

    private void showDialog02() {
        continueDialog = new MyDialog01(this);
        continueDialog.setTitle("");
        continueDialog.setMessage("此题目尚未提交答题卡，是否继续练习？");
        continueDialog.setYesOnclickListener("继续", new CloseSelfDialog.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                try {
                    isLoadRecord = true;
                    setData();
                    continueDialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        continueDialog.setNoOnclickListener("重新做", new CloseSelfDialog.onNoOnclickListener() {
            @Override
            public void onNoClick() {
                try {
                    isLoadRecord = false;
                    setData();
                    continueDialog.dismiss();
                } catch (Exception e) {

                }
            }
        });
        // Runs after either choice or any other dismissal, so playAudio fires once the user has
        // decided; the hook is empty at this level.
        continueDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                playAudio();
            }
        });
        continueDialog.show();
    }

    protected void playAudio() {

    }


    private void setScrollViewHeight(int height) {
        AutoLinearLayout.LayoutParams params = new AutoLinearLayout.LayoutParams(
                AutoLinearLayout.LayoutParams.MATCH_PARENT,
                AutoLinearLayout.LayoutParams.MATCH_PARENT);
        params.height = height;
        mScrollView.setLayoutParams(params);
        // The shadow view's y is set to the same value as the new height.
        mViewShadow.setY(height);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mWakeLock.acquire();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mWakeLock.release();
    }


    protected void initTime() {
        // The chronometer shows now minus base, so with no saved time the base is now and the
        // display starts at 00:00.
        if (lastTimeBack == 0) {//开始计时
            mCmTime.setBase(SystemClock.elapsedRealtime());
            //开始计时
            int hour = (int) ((SystemClock.elapsedRealtime() - mCmTime.getBase()) / 1000 / 60);
            mCmTime.start();
        }

        if (lastTimeBack > 0) {//继续记时
            //设置开始计时时间
            mCmTime.setBase(SystemClock.elapsedRealtime() - lastTimeBack * 1000);
            int hour = (int) ((SystemClock.elapsedRealtime() - mCmTime.getBase()) / 1000 / 60);
            mCmTime.start();
        }
    }


    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Measured once, after layout has real sizes. For example, a fragment height of 1000 and a
        // button height of 80 give 1000 - 80 - 30 = 890 px of drag travel; a result of 0 is
        // measured again on the next focus change.
        if (moveMaxHeight == 0) {
            moveMaxHeight = mLlFragment.getMeasuredHeight() - mBtnDrag.getMeasuredHeight() - 30;
            viewTop = mView.getTop();
            setScrollViewHeight(viewTop);
        }
    }


    // 读取计时器显示的 分:秒 并换算为秒数
    public int getDurationSeconds() {
        // Reads minutes and seconds, with hours in front once past an hour: "02:05" gives 2 * 60 + 5 = 125.
        String temp[] = mCmTime.getText().toString().split(":");
        long lon3 = 0;
        for (String part : temp) {
            // Each part shifts the running total by 60, so "1:02:05" gives 3725; a non-numeric
            // part makes Long.valueOf throw.
            lon3 = lon3 * 60 + Long.valueOf(part);
        }
        return (int) lon3;
    }


    protected float startX;
    protected float moveX;

    @Override
    public void onBackPressed() {
        // Same choice as the back arrow; super is not called, so back never closes the screen
        // without this logic.
        if (LoginUtil.checkLogin()) {
            showDialog01();
        } else {
            finish();
        }
    }

    /**
     * Records the choice for the visible page, not for a page carried in the event; itemPosition
     * indexes that question's optionList.
     */
    protected void onItemSelect(final int itemPosition) {
        String questionId = mQuestionBeanList.get(vpCurrentItem).id;
        String optionId = mQuestionBeanList.get(vpCurrentItem).optionList.get(itemPosition).id;
        optionMap.put(questionId, optionId);
    }

    protected void notifyAllPage() {

    }

    /**
     * Builds one fragment per question. Analysis mode always gives analysis pages; otherwise type
     * 2 gives reading pages, type 1 listening pages, and any other type yields null.
     */
    public class QuestionViewpagerAdapter extends FragmentPagerAdapter {
        public QuestionViewpagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment = null;

            if (!isAnalysis) {
                if (mQuestionType == 2) {
                    fragment = ReadingOptionFragment.newInstance(mQuestionBeanList.get(position), mReadingType);
                } else if (mQuestionType == 1) {
                    fragment = ListeningOptionFragment.newInstance(mQuestionBeanList.get(position));
                }
            } else {
                fragment = AnalysisOptionFragment.newInstance(mQuestionBeanList.get(position), mReadingType);
            }
            return fragment;
        }

        @Override
        public int getCount() {
            return mQuestionBeanList.size();
        }
    }

    /**
     * Passes the answers map wrapped for the intent, the mode "do" or "analysis", the training id
     * and the question type.
     */
    public void gotoAnswerCard() {
        Intent intent = new Intent(this, AnswerCardActivity.class);
        if (!isAnalysis) {
            intent.putExtra("from", "do");
        } else {
            intent.putExtra("from", "analysis");
        }
        SerializableMap serializableMap = new SerializableMap();
        serializableMap.setMap(optionMap);
        intent.putExtra("serializableMap", serializableMap);
        intent.putExtra("trainingId", mTrainingId);
        intent.putExtra("questionType", mQuestionType);
        startActivity(intent);
    }

    public void nextPage() {
        // On the last page, next opens the answer card instead of moving.
        if (!(vpCurrentItem == mViewpagerAdapter.getCount() - 1)) {
            mVpQuestion.setCurrentItem(vpCurrentItem + 1);
        } else {
            gotoAnswerCard();
        }
    }

    /**
     * Sticky main-thread subscription, so a matching event posted before registration is delivered
     * on register. Dispatch is by mType, and "getSeconds" replies with an AnswerCardEvent carrying
     * the chronometer's seconds.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(QuestionEvent.DetailEvent event) {
        if (event.mType.equals("nextPage")) {
            nextPage();
        } else if (event.mType.equals("finish")) {
            finish();
        } else if (event.mType.equals("itemClick")) {
            onItemSelect(event.position);
        } else if (event.mType.equals("activityResult")) {
            mVpQuestion.setCurrentItem(event.position);
        } else if (event.mType.equals("getSeconds")) {
            QuestionEvent.AnswerCardEvent eve = new QuestionEvent.AnswerCardEvent("getSecondsSucc");
            eve.seconds = getDurationSeconds();
            EventBus.getDefault().post(eve);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Cleared so the last-page swipe can open the answer card again after returning;
        // registration is checked first because onStart runs on every return.
        isOpen = false;
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches this view from the presenter before dropping it, then unregisters from
        // EventBus.
        mPresenter.setView(null);
        mPresenter = null;
        EventBus.getDefault().unregister(this);
    }
}
