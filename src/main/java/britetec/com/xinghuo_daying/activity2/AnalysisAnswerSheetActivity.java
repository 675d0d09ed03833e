/*
 * Shows a finished listening exercise's questions as a five-column answer sheet for review. The
 * question list arrives as a serializable extra and goes straight to AnalysisAnswerSheetAdapter.
 * The submit button is hidden, so tapping a cell is the only action: it returns that cell's index
 * to the caller and closes the sheet.
 */
package britetec.com.xinghuo_daying.activity2;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.support.BaseQuickAdapter;
import com.chad.library.adapter.base.support.listener.OnItemClickListener;

import java.util.List;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.adapter.AnalysisAnswerSheetAdapter;
import britetec.com.xinghuo_daying.base.BaseActivity;
import britetec.com.xinghuo_daying.bean.HearingsExerciseBean;
import britetec.com.xinghuo_daying.utils.SpacesItemDecoration;

public class AnalysisAnswerSheetActivity extends BaseActivity {

    private RecyclerView rv_answer_sheet;
    private TextView tv_submit;
    private List<HearingsExerciseBean.HearingsExerciseQuestionListBean> questionSaveBeanList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_answer_sheet);
        // The extra must be a serializable list stored under "questionListBeanList"; the cast is
        // unchecked, so a list of another element type only fails when an element is used.
        questionSaveBeanList = (List<HearingsExerciseBean.HearingsExerciseQuestionListBean>) getIntent().getSerializableExtra("questionListBeanList");
        initView();
        initData();
    }

    public void initData() {
        AnalysisAnswerSheetAdapter gridAdapter = new AnalysisAnswerSheetAdapter(this, R.layout.lvitem_options_03, questionSaveBeanList);
        rv_answer_sheet.setLayoutManager(new GridLayoutManager(this, 5));
        rv_answer_sheet.addItemDecoration(new SpacesItemDecoration(5));
        rv_answer_sheet.setHasFixedSize(true);
        rv_answer_sheet.setAdapter(gridAdapter);
        rv_answer_sheet.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                Intent intentSheet = new Intent();
                // The caller receives the tapped grid index under "VPposition" with result code 22
                // and can use it to jump to that question.
                intentSheet.putExtra("VPposition", i);
                setResult(22, intentSheet);
                finish();
            }
        });

    }

    public void initView() {
        rv_answer_sheet = (RecyclerView) findViewById(R.id.rv_answer_sheet);
        tv_submit = (TextView) findViewById(R.id.tv_submit);
        // Hidden because this sheet is only for reviewing answers.
        tv_submit.setVisibility(View.GONE);

    }

    @Override
    protected void onStart() {
        super.onStart();
        title.setText("答题卡");
    }

    /*判断是否有未做的题目*/
    private boolean isEmpty() {
        // Stops at the first question whose getOptAnswerStatus() is 0 and returns true; an empty
        // list gives false.
        boolean isEmpty = false;
        for (int i = 0; i < questionSaveBeanList.size(); i++) {
            HearingsExerciseBean.HearingsExerciseQuestionListBean questionListBean = questionSaveBeanList.get(i);
            if (questionListBean.getOptAnswerStatus() == 0) {
                isEmpty = true;
                break;
            }

        }
        return isEmpty;
    }


}
