/*
 * Shows an answer sheet as a five-column grid, built from an ordered map of question keys to
 * chosen answers passed in through the intent, and lets the user jump back to a question or hand
 * in the work. Tapping a cell posts a sticky event with its position and closes the screen.
 * Submitting asks the answering screen for the elapsed seconds over EventBus, and the reply in
 * onSubmitEvent sends the report through the presenter. The presenter's success callback opens the
 * report screen and tells other screens to refresh and finish. In analysis mode the submit button
 * is hidden.
 */
package britetec.com.xinghuo_daying.GiftPacks.homework.answercard;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import britetec.com.xinghuo_daying.GiftPacks.adapter.AnswerCardAdapter;
import britetec.com.xinghuo_daying.GiftPacks.base.GiftBaseActivity;
import britetec.com.xinghuo_daying.GiftPacks.bean.QuestionBean;
import britetec.com.xinghuo_daying.GiftPacks.bean.SerializableMap;
import britetec.com.xinghuo_daying.GiftPacks.event.QuestionEvent;
import britetec.com.xinghuo_daying.GiftPacks.homework.report.ReportActivity;
import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.utils.LoginUtil;
import britetec.com.xinghuo_daying.utils.ToastUtils;
import britetec.com.xinghuo_daying.widget.CloseSelfDialog;

/**
 * 答题卡界面
 */
public class AnswerCardActivity extends GiftBaseActivity<AnswerCardPresenter> implements AnswerCardContract.View {


    @InjectView(R.id.iv_back)
    ImageView mIvBack;
    @InjectView(R.id.tvTitle)
    TextView mTvTitle;
    @InjectView(R.id.rv_answer_sheet)
    RecyclerView mRvAnswerSheet;
    @InjectView(R.id.tv_submit)
    TextView mTvSubmit;
    @InjectView(R.id.activity_answer_sheet)
    AutoLinearLayout mActivityAnswerSheet;
    //私有成员变量
    private AnswerCardAdapter mAdapter;
    private CloseSelfDialog closeDialog;
    private List<QuestionBean> mQuestionBeanList = new ArrayList<>();
    /**
     * Insertion-ordered map taken from the intent. An empty string value marks an unanswered
     * question, which triggers the confirm dialog on submit.
     */
    private HashMap<String, String> optionMap = new LinkedHashMap<>();
    private String from;
    private int mQuestionType = 1;
    private String mtrainingId;
    private int seconds;
    private boolean isAnalysis = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_answer_card;
    }

    @Override
    protected void initPresenter() {
        mPresenter = new AnswerCardPresenter();
        mPresenter.setContext(this);
        mPresenter.setView(this);
    }

    @Override
    public void initView() {

        // The from and serializableMap extras must be present, since both are dereferenced without
        // a null check. A from value other than do or analysis leaves isAnalysis false and the
        // submit button shown.
        from = getIntent().getStringExtra("from");
        mtrainingId = getIntent().getStringExtra("trainingId");
        mQuestionType = getIntent().getIntExtra("questionType", 1);
        SerializableMap serializableMap = (SerializableMap) getIntent().getSerializableExtra("serializableMap");
        // The cast needs the map inside SerializableMap to be a LinkedHashMap at runtime.
        optionMap = (LinkedHashMap<String, String>) serializableMap.getMap();
        if (from.equals("do")) {
            isAnalysis = false;
        } else if (from.equals("analysis")) {
            mTvSubmit.setVisibility(View.GONE);
            isAnalysis = true;
        }
        // The adapter is built after isAnalysis is set, so it receives the right mode.
        initAdapter();
        initListener();
    }

    private void initListener() {
        mRvAnswerSheet.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                // Acts on a finger lifted over a cell while the list is not scrolling. Touches that
                // land on no cell give NO_POSITION and are ignored.
                View childView = rv.findChildViewUnder(e.getX(), e.getY());
                int position = rv.getChildAdapterPosition(childView);
                if (position != RecyclerView.NO_POSITION && e.getActionMasked() == MotionEvent.ACTION_UP
                        && rv.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                    QuestionEvent.DetailEvent event = new QuestionEvent.DetailEvent("activityResult");
                    event.position = position;
                    // Posted sticky so a subscriber that registers after this post, once this
                    // screen has finished, still receives the chosen position.
                    EventBus.getDefault().postSticky(event);
                    finish();
                }
                // Returning false leaves the gesture to the RecyclerView, so scrolling keeps
                // working.
                return false;
            }

            @Override
            public void onTouchEvent(RecyclerView rv, MotionEvent e) {

            }

            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

            }
        });

        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                finish();
            }
        });

        mTvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Stops here when checkLogin reports the user is not logged in.
                if (!LoginUtil.checkLogin(AnswerCardActivity.this, true)) {
                    return;
                }
                // A single empty value is enough to ask for confirmation; otherwise the answers go
                // out directly.
                if (optionMap.containsValue("")) {
                    closeDialog = new CloseSelfDialog(AnswerCardActivity.this);
                    closeDialog.setTitle("确认交卷吗");
                    closeDialog.setMessage("本次练习还有题目未作答，是否交卷？");
                    closeDialog.setYesOnclickListener("交卷", new CloseSelfDialog.onYesOnclickListener() {
                        @Override
                        public void onYesClick() {
                            submitAnswer();
                            closeDialog.dismiss();
                        }
                    });
                    closeDialog.setNoOnclickListener("取消", new CloseSelfDialog.onNoOnclickListener() {
                        @Override
                        public void onNoClick() {
                            closeDialog.dismiss();
                        }
                    });
                    closeDialog.show();
                } else {
                    submitAnswer();
                }


            }
        });

    }

    private void initAdapter() {
        //初始化适配器
        mRvAnswerSheet.setLayoutManager(new GridLayoutManager(this, 5));
        mAdapter = new AnswerCardAdapter(optionMap, isAnalysis);
        mRvAnswerSheet.setAdapter(mAdapter);
    }

    @Override
    public void initData() {
        // requestData creates the presenter's HTTP helper that addTrainingReport needs, so this
        // must run before any submit.
        mPresenter.requestData();
    }

    /**
     * Sends no answers itself. It requests the timer value held elsewhere with a getSeconds event,
     * and the upload waits for the getSecondsSucc reply.
     */
    private void submitAnswer() {
        QuestionEvent.DetailEvent event = new QuestionEvent.DetailEvent("getSeconds");
        EventBus.getDefault().post(event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSubmitEvent(QuestionEvent.AnswerCardEvent event) {
        // Other AnswerCardEvent types are ignored.
        if (event.mType.equals("getSecondsSucc")) {
            seconds = event.seconds;
            mPresenter.addTrainingReport(mtrainingId, optionMap, seconds, mQuestionType);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        mTvTitle.setText("答题卡");
        // onStart runs on every return to the screen, and EventBus rejects registering the same
        // subscriber twice, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void addTrainingReportSucc() {
        // The report screen is started before this one finishes. The refresh string and the finish
        // event go to whichever subscribers listen for them.
        Intent intent = new Intent(this, ReportActivity.class);
        intent.putExtra("trainingId", mtrainingId);
        intent.putExtra("questionType", mQuestionType);
        startActivity(intent);
        EventBus.getDefault().post("refresh");
        finish();
        EventBus.getDefault().post(new QuestionEvent.DetailEvent("finish"));
    }

    @Override
    public void addTrainingReportError(String code, String msg) {
        // Only the message is shown; the error code is not used.
        ToastUtils.show(this, msg);
    }
}
