/*
 * Shows an answer sheet grid built from the option map passed in and lets the user jump back to a
 * question. When opened to do the paper, it also submits the answers. Submitting is a round trip
 * over EventBus: a "getSeconds" event asks for elapsed time, a "getSecondsSucc" reply puts that
 * time into the paper, and the paper goes to the presenter. On success the presenter opens the
 * report and posts refresh and finish events. The bus registration made in onStart is what lets
 * the seconds reply reach this screen.
 */
package britetec.com.xinghuo_daying.ui.giftpack.homework.answercard;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.Toast;

import com.prinoro.apt.Extra;
import com.growingio.android.sdk.agent.VdsAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.TRouter;
import britetec.com.xinghuo_daying.base.BaseActivity;
import britetec.com.xinghuo_daying.databinding.ActivityAnswerCardBinding;
import britetec.com.xinghuo_daying.model.QuestionBean;
import britetec.com.xinghuo_daying.model.QuestionEvent;
import britetec.com.xinghuo_daying.model.ReadingReportBean;
import britetec.com.xinghuo_daying.model.SubmitPaperBean;
import britetec.com.xinghuo_daying.ui.giftpack.homework.answercard.adapter.AnswerCardAdapter;
import britetec.com.xinghuo_daying.utils.SpUtil;
import britetec.com.xinghuo_daying.utils.ToastUtil;
import britetec.com.xinghuo_daying.widget.slidingview.CloseSelfDialog;

public class AnswerCardActivity extends BaseActivity<AnswerCardPresenter, ActivityAnswerCardBinding> implements AnswerCardContract.View {
    /**
     * The paper sent on submit; its useTime is overwritten with the seconds from the reply.
     */
    @Extra("submitPaperBean")
    public SubmitPaperBean submitPaperBean;
    /**
     * The same map feeds the grid adapter and the submit check, where an empty-string value counts
     * as an unanswered question.
     */
    @Extra("optionMap")
    public HashMap<String, String> optionMap;

    private List<QuestionBean> mQuestionBeanList = new ArrayList<>();
    private AnswerCardAdapter mAdapter;
    private CloseSelfDialog closeDialog;
    /**
     * True hides the submit button, and the adapter receives the flag when it is built.
     */
    private boolean isAnalysis = false;//解析提交卷子

    @Extra("from")
    public String from;
    /**
     * Last elapsed time received from the bus, copied into the paper before upload.
     */
    private int seconds;

    @Override
    public void initView() {
        // A value other than "do" or "analysis" leaves isAnalysis false and the submit button
        // visible, the same as "do".
        if (from.equals("do")){
            isAnalysis = false;
        }else if (from.equals("analysis")){
            mViewBinding.tvSubmit.setVisibility(View.GONE);
            isAnalysis = true;
        }

        // isAnalysis must be settled before initAdapter, because the adapter takes the flag at
        // construction.
        initAdapter();
        initListener();
    }

    private void initListener() {
        // Acts on a finger lifted over a cell while the list is not scrolling, then closes the
        // card. The position is posted sticky so the question screen still gets it if it registers
        // later. Returning false leaves normal scrolling untouched.
        mViewBinding.rvAnswerSheet.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                View view = rv.findChildViewUnder(e.getX(), e.getY());
                // A touch over empty space finds no child and gives NO_POSITION, which the check
                // below ignores.
                int itemPosition = rv.getChildAdapterPosition(view);
                if (itemPosition != RecyclerView.NO_POSITION && e.getActionMasked() == MotionEvent.ACTION_UP
                        && rv.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                    QuestionEvent.DetailEvent event = new QuestionEvent.DetailEvent("activityResult");
                    event.position = itemPosition;
                    EventBus.getDefault().postSticky(event);
                    finish();
                }
                return false;
            }

            @Override
            public void onTouchEvent(RecyclerView rv, MotionEvent e) {
            }

            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

            }
        });
        mViewBinding.ivBack.setOnClickListener(v -> finish());
        mViewBinding.tvSubmit.setOnClickListener(v -> {
            // Guests are sent to the login route and nothing is submitted.
            if (SpUtil.isLogin()){
                // A single empty value, for example one skipped question out of ten, brings up the
                // confirmation. A map with no empty values submits at once.
                if (optionMap.containsValue("")){
                    // Each click creates a new dialog; the field holds the latest one so both
                    // button callbacks can dismiss it.
                    closeDialog = new CloseSelfDialog(this);
                    closeDialog.setTitle("确认交卷吗");
                    closeDialog.setMessage("本次练习还有题目未作答，确认提交吗？");
                    // Confirm starts the submission and then closes the dialog; cancel only closes
                    // it.
                    closeDialog.setYesOnclickListener("提交", () -> {
                        submitAnswer();
                        closeDialog.dismiss();
                    });
                    closeDialog.setNoOnclickListener("取消", () -> {
                        closeDialog.dismiss();
                    });
                    closeDialog.show();
                    // GrowingIO tracking of the shown dialog
                    boolean tracked = false;
                    if (VdsAgent.isRightClass("britetec/com/xinghuo_daying/widget/slidingview/CloseSelfDialog", "show", "()V", "android/app/Dialog")) {
                        VdsAgent.showDialog((Dialog) closeDialog);
                        tracked = true;
                    }
                    if (!tracked && VdsAgent.isRightClass("britetec/com/xinghuo_daying/widget/slidingview/CloseSelfDialog", "show", "()V", "android/widget/Toast")) {
                        VdsAgent.showToast((Toast) (Object) closeDialog);
                        tracked = true;
                    }
                    if (!tracked && VdsAgent.isRightClass("britetec/com/xinghuo_daying/widget/slidingview/CloseSelfDialog", "show", "()V", "android/app/TimePickerDialog")) {
                        VdsAgent.showDialog((TimePickerDialog) (Object) closeDialog);
                        tracked = true;
                    }
                    if (!tracked && VdsAgent.isRightClass("britetec/com/xinghuo_daying/widget/slidingview/CloseSelfDialog", "show", "()V", "android/widget/PopupMenu")) {
                        VdsAgent.showPopupMenu((PopupMenu) (Object) closeDialog);
                    }
                }else {
                    submitAnswer();
                }
            }else {
                TRouter.go("login");
            }
        });
    }

    private void initAdapter() {
        mViewBinding.rvAnswerSheet.setLayoutManager(new GridLayoutManager(this, 5));
        mAdapter = new AnswerCardAdapter(optionMap, isAnalysis);
        mViewBinding.rvAnswerSheet.setAdapter(mAdapter);
    }

    @Override
    public void initData(){

    }
    /**
     * Does not upload anything itself; it asks whichever subscriber holds the timer for the
     * elapsed seconds. If nothing on the bus replies, no report is sent.
     */
    private void submitAnswer() {
        QuestionEvent.DetailEvent event = new QuestionEvent.DetailEvent("getSeconds");
        EventBus.getDefault().post(event);
    }

    /**
     * Delivered on the main thread; events of any other type are ignored. The seconds become the
     * paper's useTime before the report request goes out.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSubmitEvent(QuestionEvent.AnswerCardEvent events) {
        if (events.mType.equals("getSecondsSucc")){
            seconds = events.seconds;
            submitPaperBean.useTime = seconds;
            mPresenter.addTrainingReport(submitPaperBean);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        mViewBinding.tvTitle.setText("答题卡");
        // onStart can run many times for one instance, and EventBus rejects a second registration
        // of the same subscriber, hence the check.
        if (!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Registration lasts until destroy, so a seconds reply still arrives while the screen is
        // stopped.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void addTrainingReportSucc(ReadingReportBean bean) {
        // The report route gets the new report id, the paper's question type and a fixed type of
        // 1.
        HashMap map = new HashMap<>();
        map.put("contentId", bean.id);
        map.put("questionType", submitPaperBean.question.type);
        map.put("type", 1);
        TRouter.go("report_giftpack", map);
        // The report opens first. A plain "refresh" string goes to string subscribers, and a
        // "finish" DetailEvent goes to listening screens after this one has finished.
        EventBus.getDefault().post("refresh");
        finish();
        EventBus.getDefault().post(new QuestionEvent.DetailEvent("finish"));
    }

    @Override
    public void addTrainingReportError(String code, String error) {
        ToastUtil.show(error);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_answer_card;
    }

    @Override
    public void onError(int code, String msg) {
        // Presenter failures use the same toast path, with the numeric code turned into a string.
        addTrainingReportError(String.valueOf(code), msg);
    }
}
