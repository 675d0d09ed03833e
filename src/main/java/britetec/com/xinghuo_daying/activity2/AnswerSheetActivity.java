/*
 * Shows the answer sheet for a listening exercise in progress as a five-column grid and handles
 * handing in. Questions, time, training id and option ids arrive as extras. Tapping a cell returns
 * its index to the caller and closes. Submitting needs a logged-in user; when any answer is blank,
 * a dialog asks for confirmation first. Both submit paths open HearingExerciseReportActivity with
 * the same three extras, then finish the exercise screen through its static instance and finish
 * this sheet.
 */
package britetec.com.xinghuo_daying.activity2;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.support.BaseQuickAdapter;
import com.chad.library.adapter.base.support.listener.OnItemClickListener;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.io.Serializable;
import java.util.List;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.adapter.ExerciseAnswerSheetAdapter;
import britetec.com.xinghuo_daying.base.BaseActivity;
import britetec.com.xinghuo_daying.bean.HearingsExerciseBean;
import britetec.com.xinghuo_daying.bean.OptionIdBean;
import britetec.com.xinghuo_daying.utils.LoginUtil;
import britetec.com.xinghuo_daying.utils.SpacesItemDecoration;
import britetec.com.xinghuo_daying.widget.CloseSelfDialog;

public class AnswerSheetActivity extends BaseActivity {

    private RecyclerView rv_answer_sheet;
    private TextView tv_submit;
    private List<HearingsExerciseBean.HearingsExerciseQuestionListBean> questionSaveBeanList;
    private String lastTime;
    private String trainingId;
    private HearingExerciseActivity exerciseActivity;
    private List<OptionIdBean> optionIdBeanList;
    private ExerciseAnswerSheetAdapter gridAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_answer_sheet);
        // getParent() is non-null only when this activity is embedded in another, and the cast
        // requires that parent to be a HearingExerciseActivity.
        exerciseActivity = (HearingExerciseActivity) getParent();
        Intent intent = getIntent();
        // The list is read from "questionSaveBeanList" and passed on unchanged to the adapter and
        // later to the report screen.
        questionSaveBeanList = (List<HearingsExerciseBean.HearingsExerciseQuestionListBean>) intent.
                getSerializableExtra("questionSaveBeanList");
        lastTime = intent.getStringExtra("lastTime");
        trainingId = intent.getStringExtra("trainingId");
        optionIdBeanList = (List<OptionIdBean>) intent.getSerializableExtra("optionId");
        initView();
        initData();
    }

    public void initData() {
        gridAdapter = new ExerciseAnswerSheetAdapter(R.layout.recycler_item_submit, questionSaveBeanList);
        rv_answer_sheet.setLayoutManager(new GridLayoutManager(this, 5));
        rv_answer_sheet.addItemDecoration(new SpacesItemDecoration(5));
        rv_answer_sheet.setHasFixedSize(true);
        rv_answer_sheet.setAdapter(gridAdapter);
        rv_answer_sheet.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                Intent intentSheet = new Intent();
                // Result code 2 with the tapped index under "selectposition" tells the caller
                // which question to show.
                intentSheet.putExtra("selectposition", i);
                setResult(2, intentSheet);
                finish();
            }
        });

        tv_submit.setOnClickListener(new View.OnClickListener() {
            private CloseSelfDialog closeSelfDialog;

            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Submitting goes on only when LoginUtil.checkLogin returns true; otherwise the
                // click does nothing more here.
                if (LoginUtil.checkLogin(AnswerSheetActivity.this, true)) {
                    // A blank answer anywhere shows a confirmation dialog, while a fully answered
                    // sheet goes straight to the report without asking.
                    if (isEmpty()) {
                        closeSelfDialog = new CloseSelfDialog(AnswerSheetActivity.this);
                        closeSelfDialog.setTitle("确认交卷？");
                        closeSelfDialog.setMessage("本次练习还有题目未作答，是否交卷？");
                        closeSelfDialog.setYesOnclickListener("交卷", new CloseSelfDialog.onYesOnclickListener() {
                            @Override
                            public void onYesClick() {
                                // The report gets the same lastTime, question list and trainingId
                                // this screen received.
                                Intent intent = new Intent(AnswerSheetActivity.this, HearingExerciseReportActivity.class);
                                intent.putExtra("lastTime", lastTime);
                                intent.putExtra("questionSaveBeanList", (Serializable) questionSaveBeanList);
                                intent.putExtra("trainingId", trainingId);
                        startActivity(intent);
                                // The exercise screen is closed through its static instance so
                                // only the report remains; the null check covers the field being
                                // unset.
                                if (HearingExerciseActivity.instance != null) {
                                    HearingExerciseActivity.instance.finish();
                                }
                        finish();
                                closeSelfDialog.dismiss();
                            }
                        });
                        closeSelfDialog.setNoOnclickListener("取消", new CloseSelfDialog.onNoOnclickListener() {
                            @Override
                            public void onNoClick() {
                                closeSelfDialog.dismiss();
                            }
                        });
                        closeSelfDialog.show();
                    } else {
                        // Same hand-in steps as the dialog's confirm button, but with no dialog to
                        // dismiss.
                        Intent intent = new Intent(AnswerSheetActivity.this, HearingExerciseReportActivity.class);
                        intent.putExtra("lastTime", lastTime);
                        intent.putExtra("questionSaveBeanList", (Serializable) questionSaveBeanList);
                        intent.putExtra("trainingId", trainingId);
                        startActivity(intent);
                        if (HearingExerciseActivity.instance != null) {
                            HearingExerciseActivity.instance.finish();
                        }
                        finish();
                    }
                }

            }
        });

    }

    public void initView() {
        rv_answer_sheet = (RecyclerView) findViewById(R.id.rv_answer_sheet);
        tv_submit = (TextView) findViewById(R.id.tv_submit);
    }

    @Override
    protected void onStart() {
        super.onStart();
        title.setText("答题卡");
    }

    private boolean isEmpty() {
        boolean isEmpty = false;
        for (int i = 0; i < questionSaveBeanList.size(); i++) {
            HearingsExerciseBean.HearingsExerciseQuestionListBean questionListBean = questionSaveBeanList.get(i);
            // trim() makes an answer made only of spaces count as unanswered; the loop stops at
            // the first blank one.
            if (TextUtils.isEmpty(questionListBean.getOptAnswer().trim())) {
                isEmpty = true;
                break;
            }

        }
        return isEmpty;
    }

}
