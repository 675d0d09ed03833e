/*
 * Lists the questions passed under the "list" extra and returns the tapped one to the caller,
 * choosing the result code by whether that question is finished. An unfinished question yields
 * CODE_LOAD_DETAIL and a finished one yields CODE_LOAD_REPORT. Both carry the question object and
 * its index. Leaving by the back key or the toolbar exit returns 999 with no data, so the caller
 * can tell a plain exit from a selection.
 */
package britetec.com.xinghuo_daying.ui.special.list;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.chad.library.adapter.base.support.BaseQuickAdapter;
import com.chad.library.adapter.base.support.listener.OnItemClickListener;

import java.util.ArrayList;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.base.DataBindingActivity;
import britetec.com.xinghuo_daying.databinding.ActivitySpquestionListBinding;
import britetec.com.xinghuo_daying.model.SPQuestions;
import britetec.com.xinghuo_daying.ui.special.adapter.SPQuestionListAdapter;

public class SPQuestionListActivity extends DataBindingActivity<ActivitySpquestionListBinding> {
    public static final int CODE_LOAD_DETAIL = 88;//打开练习页面
    public static final int CODE_LOAD_REPORT = 89;//打开报告页面
    /**
     * Public and filled in initData; the click listener indexes it by adapter position, so both
     * must hold the same list.
     */
    public ArrayList<SPQuestions> questionsList;
    private SPQuestionListAdapter mAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_spquestion_list;
    }

    @Override
    public void onBackPressed() {
        // Same code as the toolbar exit, so both ways out look identical to the caller.
        setResult(999);
        finish();
    }

    @Override
    public void initView() {
        mViewBinding.tlSpQuestionList.setExit(view -> {
            setResult(999);
            finish();
        });
        mViewBinding.tlSpQuestionList.setTitle("目录");
        mViewBinding.rvSpQuestionList.setLayoutManager(new LinearLayoutManager(mContext));
        initEvent();
    }

    private void initEvent() {
        mViewBinding.rvSpQuestionList.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only an isFinish value of 0 counts as unfinished; any other value, such as 1,
                // opens the report instead.
                if (questionsList.get(position).getIsFinish() == 0) {
                    setResult(CODE_LOAD_DETAIL, new Intent()
                            .putExtra("question", questionsList.get(position))
                            .putExtra("position", position));
                } else {
                    setResult(CODE_LOAD_REPORT, new Intent()
                            .putExtra("question", questionsList.get(position))
                            .putExtra("position", position));
                }
                finish();
            }
        });
    }

    @Override
    public void initData() {
        questionsList = (ArrayList<SPQuestions>) getIntent().getSerializableExtra("list");
        mAdapter = new SPQuestionListAdapter(R.layout.item_spquestion_list, questionsList);
        mViewBinding.rvSpQuestionList.setAdapter(mAdapter);
    }
}
