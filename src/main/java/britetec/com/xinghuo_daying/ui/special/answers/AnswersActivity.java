/*
 * Shows an answer-sheet grid built from the serialized option list under the intent extra
 * "key_answers", and reports the user's choice back to the caller through activity result codes.
 * Tapping a cell returns CODE_CHECK with the tapped index. Submitting returns CODE_SUBMIT, first
 * asking for confirmation when the adapter reports an unanswered item. When the "isParsing" extra
 * is true, the submit button is hidden, so only cell taps can close the sheet with a result.
 * initData must have created mAdapter before commitAnswers runs.
 */
package britetec.com.xinghuo_daying.ui.special.answers;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;

import com.prinoro.aspect.Login;
import com.chad.library.adapter.base.support.BaseQuickAdapter;
import com.chad.library.adapter.base.support.listener.OnItemClickListener;

import java.util.ArrayList;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.base.DataBindingActivity;
import britetec.com.xinghuo_daying.databinding.ActivityAnswersBinding;
import britetec.com.xinghuo_daying.model.SPSubmitOptions;
import britetec.com.xinghuo_daying.ui.special.adapter.AnswersListAdapter;

public class AnswersActivity extends DataBindingActivity<ActivityAnswersBinding> {
    /**
     * Result codes the caller uses to tell "jump to a question" apart from "hand in the paper".
     */
    public static final int CODE_CHECK = 98;//答题卡
    public static final int CODE_SUBMIT = 99;//提交
    private ArrayList<SPSubmitOptions> answersList;
    private AnswersListAdapter mAdapter;
    private boolean isParsing = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_answers;
    }

    @Override
    public void initView() {
        isParsing = getIntent().getBooleanExtra("isParsing", false);
        if (isParsing)
            mViewBinding.tvCommitAnswer.setVisibility(View.GONE);
        mViewBinding.tlAnswer.setExit(view -> finish());
        mViewBinding.tlAnswer.setTitle("答题卡");
        // Five cells per row, so item 7 sits in row 2, column 3.
        mViewBinding.rvAnswersList.setLayoutManager(new GridLayoutManager(mContext, 5));
        mViewBinding.rvAnswersList.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The result reuses the key "key_answers", but here it carries an int position
                // rather than the input list.
                setResult(CODE_CHECK, new Intent().putExtra("key_answers", position));
                finish();
            }
        });
    }

    @Override
    public void initData() {
        // Unchecked cast of the extra; if the extra is absent, answersList is null.
        answersList = (ArrayList<SPSubmitOptions>) getIntent().getSerializableExtra("key_answers");
        mAdapter = new AnswersListAdapter(R.layout.item_special_answers, answersList);
        mViewBinding.rvAnswersList.setAdapter(mAdapter);
    }

    // 未登录时由登录切面拦截并跳转登录页
    @Login
    public void commitAnswers(View view) {
        if (mAdapter.isHaveEmpty()) {
            new AlertDialog.Builder(mContext)
                    .setTitle("确认交卷？")
                    .setMessage("本次练习还有题目未作答，是否交卷？")
                    .setPositiveButton("交卷", (dialog, which) -> {
                        // Only the result code is sent, with no Intent data, on both the confirmed
                        // and the direct submit paths.
                        setResult(CODE_SUBMIT);
                        finish();
                    })
                    .setNegativeButton("取消", (dialog, which) -> {
                        dialog.dismiss();
                    })
                    .create().show();
        } else {
            setResult(CODE_SUBMIT);
            finish();
        }
    }
}
