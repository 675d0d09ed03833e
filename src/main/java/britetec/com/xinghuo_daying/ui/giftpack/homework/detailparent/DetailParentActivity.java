/*
 * Base activity for the question-practice screens. It pages through one fragment per question,
 * records the chosen option for each question, times the session with a Chronometer, and builds
 * the payloads for saving progress and for the answer card. initView reads the intent extras,
 * creates the wake lock and attaches the pager adapter. loadDetailSucc then fills
 * mQuestionBeanList and optionMap. If a saved record exists, getHistory loads it and offers to
 * continue. setData then either restores or clears the answers and starts the timer. Fragments
 * reach the activity through EventBus events handled in onEvent, and mCmTime must be non-null
 * before setData or initTime runs.
 */
package britetec.com.xinghuo_daying.ui.giftpack.homework.detailparent;

import android.content.Context;
import android.content.Intent;
import android.databinding.ViewDataBinding;
import android.graphics.drawable.BitmapDrawable;
import android.os.PowerManager;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Chronometer;
import android.widget.PopupWindow;

import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.TRouter;
import britetec.com.xinghuo_daying.base.BaseActivity;
import britetec.com.xinghuo_daying.base.mvp.BasePresenter;
import britetec.com.xinghuo_daying.base.DataBindingFragment;
import britetec.com.xinghuo_daying.databinding.ActivityListeningQuestionBinding;
import britetec.com.xinghuo_daying.databinding.ActivityQuestionAnalysisBinding;
import britetec.com.xinghuo_daying.databinding.ActivityReadingQuestionBinding;
import britetec.com.xinghuo_daying.model.HistoryBean;
import britetec.com.xinghuo_daying.model.OptionBean;
import britetec.com.xinghuo_daying.model.QuestionBean;
import britetec.com.xinghuo_daying.model.QuestionDetailBean;
import britetec.com.xinghuo_daying.model.QuestionEvent;
import britetec.com.xinghuo_daying.model.QuitBean;
import britetec.com.xinghuo_daying.model.SubmitPaperBean;
import britetec.com.xinghuo_daying.ui.giftpack.homework.analysis.AnalysisOptionFragment;
import britetec.com.xinghuo_daying.ui.giftpack.homework.listening.ListeningOptionFragment;
import britetec.com.xinghuo_daying.ui.giftpack.homework.reading.ReadingOptionFragment;
import britetec.com.xinghuo_daying.ui.login.LoginActivity;
import britetec.com.xinghuo_daying.utils.SpUtil;
import britetec.com.xinghuo_daying.utils.ToastUtil;
import britetec.com.xinghuo_daying.widget.MyDialog;
import britetec.com.xinghuo_daying.widget.MyDialog01;
import britetec.com.xinghuo_daying.widget.slidingview.CloseSelfDialog;

public class DetailParentActivity<T extends BasePresenter, B extends ViewDataBinding> extends BaseActivity<T,B> implements DetailContract.View, View.OnClickListener{

    public String paperId;
    public String structureId;
    private long lastTimeBack = 0;
    protected Chronometer mCmTime;
    protected HistoryBean mHistoryBean;//后台记录
    private PopupWindow mPopupWindow;
    private View mPopupWindowView;

    /**
     * Maps question id to chosen option id, with an empty string for an unanswered question. It
     * stays null until loadDetailSucc builds it as a LinkedHashMap in question order.
     */
    public HashMap<String,String> optionMap; //当前选择map

    public HashMap<String,String> optionPrefixMap=new LinkedHashMap<>(); //选项前缀map
    public DetailParentActivity<T,B>.QuestionViewpagerAdapter mViewpagerAdapter;

    /**
     * Index of the question treated as current by onItemSelect and nextPage. setData sets it, but
     * nothing here moves the pager to match.
     */
    public int vpCurrentItem = 0;
    /**
     * Created in initView, acquired in onResume and released in onPause, so the two calls stay
     * paired across each resume/pause cycle.
     */
    PowerManager.WakeLock mWakeLock;
    //当前试题列表
    protected List<QuestionBean> mQuestionBeanList = new ArrayList<>();
    protected QuestionDetailBean mQuestionDetailBean;

    protected String mTrainingId;//做题id 用于提交试卷
    protected String mReadingType = "1"; //阅读理解形式 根据前后台传值定

    /**
     * Decides whether setData restores the saved answers or blanks them. The continue dialog's two
     * buttons set it to true or false.
     */
    public boolean isLoadRecord = false; //是否加载做题记录

    protected String id;//做题记录id
    protected String hasHistory;
    /**
     * Elapsed seconds stored with the saved record. setData hands it to initTime so the timer
     * resumes from that point.
     */
    protected int historySeconds = 0; //历史答题时间
    /**
     * Holds only the questions that had an answer in the saved record, keyed by question id.
     */
    public HashMap<String, String> historyMap = new LinkedHashMap<>();//后台记录
    /**
     * Selects the question fragment in the adapter: 2 builds a reading fragment and 1 builds a
     * listening fragment. It is also sent as contentType or type in the outgoing payloads.
     */
    protected int mQuestionType = 1;
    /**
     * When true, every page is an analysis fragment, and the answer card is opened with from =
     * "analysis".
     */
    protected boolean isAnalysis = false;  //是否是解析页
    private CloseSelfDialog selfDialog;



    @Override
    public int getLayoutId() {
        return 0;
    }


    @Override
    public void initData() {

    }

    public static String TAG =DetailParentActivity.class.getSimpleName();
    @Override
    protected void onResume() {
        super.onResume();
        // Keeps the CPU running while the screen is in the foreground. The lock must already
        // exist, so initView has to have run first.
        mWakeLock.acquire();
     }

    @Override
    protected void onPause() {
        super.onPause();
        mWakeLock.release(); //释放
     }

    @Override
    public void initView() {

        //保持屏幕常亮
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Builds the popup menu and wires its rows to onClick before any intent data is read.
        initPopupWindow();
        PowerManager pm = (PowerManager) this.getSystemService(Context.POWER_SERVICE);
        mWakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "My Tag");

        // The training id is later copied into the id of both the quit payload and the answer-card
        // payload.
        mTrainingId = getIntent().getStringExtra("trainingId");
        paperId = getIntent().getStringExtra("paperId");
        structureId = getIntent().getStringExtra("structureId");

        initAdapter();
        initListener();
     }

    protected void initListener() {

    }

    protected void initAdapter() {
        // The pager is looked up by binding type. Any binding that is neither reading nor
        // listening is cast to the analysis binding.
        mViewpagerAdapter = new QuestionViewpagerAdapter(getSupportFragmentManager());
        if(mViewBinding instanceof ActivityReadingQuestionBinding){
            ((ActivityReadingQuestionBinding)mViewBinding).vpQuestion.setAdapter(mViewpagerAdapter);
        }else if(mViewBinding instanceof ActivityListeningQuestionBinding){
            ((ActivityListeningQuestionBinding)mViewBinding).vpQuestion.setAdapter(mViewpagerAdapter);
        }else {
            ((ActivityQuestionAnalysisBinding)mViewBinding).vpQuestion.setAdapter(mViewpagerAdapter);
        }
    }
    protected void setData() {
        // Only warns the user; the rest of setData still runs when the user is not logged in.
        if (!SpUtil.isLogin()){
            showLoginDialog(); //显示登录弹框
        }
        if (isLoadRecord) { //加载做题记录
            // Saved answers overwrite the blank entries. A saved id that is missing from optionMap
            // is appended at the end of the map.
            optionMap.putAll(historyMap);
            // Counts the answered entries before the first empty one, in map order. Answers "a",
            // "b", "" give 2, so the pager opens on the third question. If every entry is
            // answered, it opens on the last question.
            int i = 0;
            for (String s : optionMap.keySet()) {
                if (TextUtils.isEmpty(optionMap.get(s))) {
                    break;
                }
                i++;
            }
            vpCurrentItem = Math.min(i, Math.max(mQuestionBeanList.size() - 1, 0));
            //定位到地i个试题
            lastTimeBack = historySeconds;
            initTime();

        } else {
            //每次进来时，需将map中value置为空
            for (String s : optionMap.keySet()) {
                // Only values are replaced while iterating over the key set, so the map's
                // structure never changes during the loop.
                optionMap.put(s,"");
            }
            vpCurrentItem = 0;

            // Setting zero makes initTime restart the chronometer at 00:00.
            lastTimeBack = 0;
            initTime();
        }
    }
    @Override
    public void loadDetailSucc(QuestionDetailBean questionDetailBean) {
        if (questionDetailBean != null) {
            mQuestionDetailBean = questionDetailBean;
            if (mQuestionDetailBean == null || mQuestionDetailBean.questionItemList == null) return;
            // A readingType below 1 keeps the previous value, which starts as "1".
            if (mQuestionDetailBean.readingType >= 1) {
                mReadingType = mQuestionDetailBean.readingType + "";
            }
            mQuestionBeanList.clear();
            mQuestionBeanList.addAll(questionDetailBean.questionItemList);
            //添加当前选项map
            optionMap = new LinkedHashMap<>();
            for (int i = 0; i < mQuestionBeanList.size(); i++) {
                optionMap.put(mQuestionBeanList.get(i).id, "");
            }
            id = questionDetailBean.id;
            hasHistory = questionDetailBean.hasHistory;
            if (TextUtils.equals(questionDetailBean.hasHistory, "1")) {
                // When a record exists, setData below still runs at once with the current
                // isLoadRecord. The continue dialog's choice then calls setData again to restore
                // or reset.
                getHistory();
            }
            setData();
        }
    }

    @Override
    public void saveHistorySucc() {
        ToastUtil.show("保存成功");
        // Finishes only after the save call reports success, which is what leaves the screen after
        // the save dialog.
        finish();
    }

    public QuitBean mQuitBean;//退出的做题记录

    public void saveHistory() {
        // Builds the quit record into mQuitBean without sending it. It reads mQuestionDetailBean,
        // so it must not run before a successful load.
        mQuitBean = new QuitBean();
        mQuitBean.paperId = paperId;
        mQuitBean.paperStructureId = structureId;
        // Elapsed time is taken from the chronometer's displayed text, not from a stored counter.
        mQuitBean.useTime = getDurationSeconds();
        mQuitBean.contentType = mQuestionType;

        QuestionDetailBean videoBean = new QuestionDetailBean();
        videoBean.id = mTrainingId;
        videoBean.questionNum = mQuestionDetailBean.questionNum;

        List<QuestionBean> questionItemList = new ArrayList<>();
        for (String s : optionMap.keySet()) {
            String id = optionMap.get(s);
            // Only answered questions go into the quit record. Unanswered ones are left out,
            // unlike in gotoAnswerCard.
            if (!TextUtils.isEmpty(id)) {
                QuestionBean bean = new QuestionBean();
                bean.id = s;
                bean.userOptionId = id;
                questionItemList.add(bean);
            }
        }
        videoBean.questionItemList = questionItemList;
        mQuitBean.question = videoBean;
    }

    private void getHistory() {
        if (mQuestionDetailBean.questionItemList == null || mQuestionDetailBean.questionItemList.size() <= 0) {
            return;
        }
        mHistoryBean = new HistoryBean();
        mHistoryBean.seconds = mQuestionDetailBean.useTime;
        for (int i = 0; i < mQuestionDetailBean.questionItemList.size(); i++) {
            QuestionBean data = mQuestionDetailBean.questionItemList.get(i);
            if (!TextUtils.isEmpty(data.userOptionId))
                historyMap.put(data.id, data.userOptionId);
        }
        historySeconds = mQuestionDetailBean.useTime;
        lastTimeBack += historySeconds;
        // The only caller already checks for "1", so on that path the dialog is always shown.
        if (mQuestionDetailBean.hasHistory.equals("1")) {
            showDialog02();
        }
    }

    @Override
    public void onError(int code, String msg) {
        ToastUtil.show(msg);
    }

    private CloseSelfDialog closeDialog;
    protected CloseSelfDialog continueDialog;//有未提交的做题记录时，弹这个框
    @Override
    public void onClick(View v) {
        // Clicks from the popup rows also arrive here. Ids other than these two take no action.
        switch (v.getId()) {
            case R.id.iv_back:
                try {
                    if (SpUtil.isLogin()){
                        showDialog01();
                    }else {
                        finish();
                    }
                } catch (Exception e) {
                }
                break;
            case R.id.iv_card:  //进入答题卡
                gotoAnswerCard();
                break;
        }
    }
    //登录弹框
    private void showLoginDialog(){
        // Any login dialog still showing is dismissed before it is replaced, so at most one of
        // them stays on screen.
        if (this.selfDialog != null && this.selfDialog.isShowing()) {
            this.selfDialog.dismiss();
        }
        selfDialog = new CloseSelfDialog(this);
        selfDialog.setTitle("");
        selfDialog.setMessage("亲尚未登录，所有数据不会被保存哦~");
        selfDialog.setYesOnclickListener("登录", new CloseSelfDialog.onYesOnclickListener() {
            public void onYesClick() {
                // Login state is checked again when the button is pressed, because it may have
                // changed while the dialog was open.
                if (!SpUtil.isLogin()) {
                    startActivity(new Intent(DetailParentActivity.this, LoginActivity.class));
                }
                selfDialog.dismiss();
            }
        });
        selfDialog.setNoOnclickListener("取消",
                () -> selfDialog.dismiss());
        selfDialog.show();
    }

    private void initPopupWindow() {
        initPopupWindowView();
        mPopupWindow = new PopupWindow(mPopupWindowView, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置popWindow弹出窗体可点击
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
        // 设置弹出窗体的背景
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopupWindow.update();
        mPopupWindow.setOnDismissListener(() -> {
        });
    }

    /**
     * 初始化pop布局
     */
    private void initPopupWindowView() {
        mPopupWindowView = LayoutInflater.from(this).inflate(R.layout.layout_hearing_menu, null);
        AutoRelativeLayout rlCollect = (AutoRelativeLayout) mPopupWindowView.findViewById(R.id.rl_collect);
        AutoRelativeLayout rlJiucuo = (AutoRelativeLayout) mPopupWindowView.findViewById(R.id.rl_jiu_cuo);
        rlCollect.setOnClickListener(this);
        rlJiucuo.setOnClickListener(this);
    }

    private void showDialog01() {
        closeDialog = new MyDialog(this);
        closeDialog.setTitle("是否保存？");
        closeDialog.setMessage("退出后系统会自动保存做题进度哦~");
        // Confirming only builds the quit record and closes the dialog. Leaving the screen happens
        // in saveHistorySucc.
        closeDialog.setYesOnclickListener("确定", new CloseSelfDialog.onYesOnclickListener() {
            public void onYesClick() {
                try {
                    saveHistory();
                    closeDialog.dismiss();
                }catch (Exception e){

                }
            }
        });
        closeDialog.setNoOnclickListener("取消",
                () -> closeDialog.dismiss());
        closeDialog.show();
    }

    private boolean isOpen;

    private void showDialog02() {
        continueDialog = new MyDialog01(this);
        continueDialog.setTitle("");
        continueDialog.setMessage("此题目尚未提交答题卡，是否继续练习？");
        continueDialog.setYesOnclickListener("继续", () -> {
                try {
                    isLoadRecord = true;
                    setData();
                    continueDialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
        });

        continueDialog.setNoOnclickListener("重新做", () -> {
            try {
                isLoadRecord = false;
                setData();
                continueDialog.dismiss();
            } catch (Exception e) {

            }
        });
        // However the dialog closes, playAudio(null) is called afterwards. It is a hook that does
        // nothing in this class.
        continueDialog.setOnDismissListener(dialog -> playAudio(null));
        continueDialog.show();
    }

    protected void initTime() {
        // Only values of zero or above start the chronometer. A negative lastTimeBack leaves it
        // unstarted.
        if (lastTimeBack == 0){
            mCmTime.setBase(SystemClock.elapsedRealtime());//从零开始计时
            long minutes=(SystemClock.elapsedRealtime()-mCmTime.getBase())/1000/60;
            mCmTime.start();
        }
        if (lastTimeBack > 0) {

            // Sets the base back by the elapsed time in milliseconds. For lastTimeBack = 90, the
            // base is now minus 90000 and the display starts at 01:30.
            mCmTime.setBase(SystemClock.elapsedRealtime() - lastTimeBack * 1000);
            long minutes = (SystemClock.elapsedRealtime() - mCmTime.getBase()) / 1000 / 60;
            mCmTime.start();
        }
    }

    public int getDurationSeconds() {
        // Parses the display by folding each part as seconds = seconds * 60 + part. "01:30" gives
        // 90 and "1:02:03" gives (1*60+2)*60+3 = 3723. A part that is not a number throws
        // NumberFormatException.
        String[] split = mCmTime.getText().toString().split(":");
        // 计时文本可能是 "MM:SS" 或 "H:MM:SS"
        Long seconds = 0L;
        for (String part : split) {
            seconds = seconds * 60 + Long.valueOf(part);
        }
        return new Long(seconds).intValue();
    }

    protected void playAudio(View view) {

    }


    @Override
    public void onBackPressed() {
        // Same path as the back icon: a logged-in user is asked to save, and anyone else leaves at
        // once.
        if (SpUtil.isLogin()){
            showDialog01();
        }else {
            finish();
        }
    }



    /**
     * 选中选项
     *
     * @param pos
     */
    protected void onItemSelect(int pos) {
        //记录当前试题的选中选项
        String qid = mQuestionBeanList.get(vpCurrentItem).id;
        // pos indexes the current question's option list. A later selection overwrites the earlier
        // one in optionMap.
        String optionId = mQuestionBeanList.get(vpCurrentItem).optionList.get(pos).id;
        optionMap.put(qid, optionId);
    }

    public void gotoAnswerCard() {
        HashMap<String, Object> params = new HashMap<>();
        if (!isAnalysis)
            params.put("from", "do");
        else
            params.put("from", "analysis");
        // The total is the size of the question list, while the answered count comes from
        // optionMap. With 10 questions and 7 answered, didNum is 7, notDoneNum is 3 and totalNum
        // is 10.
        int notSelect = mQuestionBeanList.size();
        int didSelect = 0;
        for (String s : optionMap.keySet()) {
            if (!TextUtils.isEmpty(optionMap.get(s))) {
                didSelect += 1;
            }
        }
        SubmitPaperBean submitPaperBean = new SubmitPaperBean();
        submitPaperBean.paperId = paperId;
        submitPaperBean.paperStructureId = structureId;
        submitPaperBean.didNum = didSelect;
        submitPaperBean.notDoneNum = notSelect - didSelect;
        submitPaperBean.totalNum = notSelect;
        QuestionDetailBean videoBean = new QuestionDetailBean();
        videoBean.id = mTrainingId;
        videoBean.type = mQuestionType + "";
        List<QuestionBean> questionItemList = new ArrayList<>();
        // Every entry is sent, unanswered ones included, with an empty userOptionId.
        for (String s : optionMap.keySet()) {
            QuestionBean bean = new QuestionBean();
            bean.id = s;
            bean.userOptionId = optionMap.get(s);
            questionItemList.add(bean);
        }
        videoBean.questionItemList = questionItemList;
        submitPaperBean.question = videoBean;
        params.put("submitPaperBean", submitPaperBean);
        // The map object itself is placed in the routing parameters alongside the summary bean.
        params.put("optionMap", optionMap);
        TRouter.go("answer_card", params);
    }

    public void nextPage() {
        // Moves the pager forward unless it is on the last page. With 5 pages and vpCurrentItem at
        // 4, the answer card opens instead.
        if (vpCurrentItem != mViewpagerAdapter.getCount() - 1) {
            if(mViewBinding instanceof ActivityListeningQuestionBinding){
                ((ActivityListeningQuestionBinding)mViewBinding).vpQuestion.setCurrentItem(vpCurrentItem + 1);
            }else{
                if (mViewBinding instanceof ActivityReadingQuestionBinding){
                    ((ActivityReadingQuestionBinding)mViewBinding).vpQuestion.setCurrentItem(vpCurrentItem + 1);
                }else{
                    ((ActivityQuestionAnalysisBinding)mViewBinding).vpQuestion.setCurrentItem(vpCurrentItem + 1);
                }
            }

        } else {
            gotoAnswerCard();
        }
    }
    protected void notifyAllPage() {
    }

    /**
     * Sticky events mean the most recent DetailEvent posted before registration is delivered when
     * this object registers. Handling runs on the main thread.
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
            // Moves the pager to the position carried by the event, picking the pager by binding
            // type as initAdapter does.
            if (mViewBinding instanceof ActivityListeningQuestionBinding) {
                ((ActivityListeningQuestionBinding) mViewBinding).vpQuestion.setCurrentItem(event.position);
            } else if (mViewBinding instanceof ActivityReadingQuestionBinding) {
                ((ActivityReadingQuestionBinding) mViewBinding).vpQuestion.setCurrentItem(event.position);
            } else {
                ((ActivityQuestionAnalysisBinding) mViewBinding).vpQuestion.setCurrentItem(event.position);
            }
        } else if (event.mType.equals("getSeconds")) {
            // Answers a seconds request by posting the current elapsed time back as an
            // AnswerCardEvent.
            QuestionEvent.AnswerCardEvent answerCardEvent = new QuestionEvent.AnswerCardEvent("getSecondsSucc");
            answerCardEvent.seconds = getDurationSeconds();
            EventBus.getDefault().post(answerCardEvent);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        isOpen = false;
        // onStart runs every time the activity becomes visible. The check prevents registering
        // twice, which EventBus rejects.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches the view from the presenter so later presenter callbacks don't reach this
        // destroyed activity. The EventBus registration from onStart is only removed here.
        mPresenter.setView(null);
        mPresenter = null;
        EventBus.getDefault().unregister(this);
    }


    public class QuestionViewpagerAdapter extends FragmentPagerAdapter {

        public QuestionViewpagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            DataBindingFragment fragment = null;
            QuestionBean questionBean = mQuestionBeanList.get(position);
            // Marks the option matching the stored userOptionId as selected before the fragment is
            // built. This changes the shared OptionBean in place.
            if (questionBean.optionList != null && questionBean.optionList.size()>0){
                for (int i = 0;i<questionBean.optionList.size();i++){
                    OptionBean optionBean = questionBean.optionList.get(i);
                    if(!TextUtils.isEmpty(questionBean.userOptionId) && TextUtils.equals(questionBean.userOptionId,optionBean.id)){
                        optionBean.isSelect=1;
                        break;
                    }
                }
            }

            // The analysis flag takes priority over the question type. For any type other than 1
            // or 2 outside analysis, no fragment is created and null is returned.
            if (!isAnalysis) {
                if (mQuestionType == 2) {//阅读
                    fragment = ReadingOptionFragment.newInstance(questionBean, mReadingType);
                } else if (mQuestionType == 1) {//听力
                    fragment = ListeningOptionFragment.newInstance(questionBean);
                }
            } else {
                fragment = AnalysisOptionFragment.newInstance(questionBean, mReadingType);
            }

            return fragment;
        }

        @Override
        public int getCount() {
            // The count is read live from the question list, so it reflects the latest
            // loadDetailSucc.
            return mQuestionBeanList.size();
        }

    }
}
