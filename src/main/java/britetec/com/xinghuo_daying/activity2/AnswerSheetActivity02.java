/*
 * Answer sheet for reading practice, working in one of two modes picked by the "from" extra. In
 * "do" mode it takes the live option map and page view from the fragment that
 * ReadSpecialProjectDetialActivity uses for the current readingType, lists the answers in map
 * order and notes whether any is blank. In "analysis" mode it takes the question data and page
 * view from ReadSpecialAnalysisActivity and hides submit. Tapping a cell turns the shared page
 * view to that position and closes the sheet. Submitting opens ReadSpecialRoportActivity and
 * closes both this sheet and the detail screen.
 */
package britetec.com.xinghuo_daying.activity2;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.adapter.RvAdapter;
import britetec.com.xinghuo_daying.base.BaseActivity;
import britetec.com.xinghuo_daying.bean.QuestionList;
import britetec.com.xinghuo_daying.utils.LoginUtil;
import britetec.com.xinghuo_daying.view.MyViewPager;
import britetec.com.xinghuo_daying.widget.CloseSelfDialog;

public class AnswerSheetActivity02 extends BaseActivity {

    private RecyclerView recyclerView;
    private TextView tvSubmit;
    private String from;

    private List<QuestionList> questionList = new ArrayList<>();
    /**
     * In "do" mode this empty map is replaced by the fragment's own map, so both screens read the
     * same answers; the LinkedHashMap keeps list order equal to insertion order.
     */
    private Map<String, String> optionMap = new LinkedHashMap<>();
    private List<String> list = new ArrayList<>();
    private RvAdapter rvAdapter;
    private ReadSpecialAnalysisActivity analysisActivity;
    private MyViewPager viewPager;
    private CloseSelfDialog closeDialog;
    private boolean hasEmpty = false;
    private ReadSpecialProjectDetialActivity detialActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_answer_sheet);

        from = getIntent().getStringExtra("from");
        // "from" must be present; any value other than "do" or "analysis" leaves the map, lists
        // and page view at their defaults.
        if (from.equals("do")) {
            detialActivity = ReadSpecialProjectDetialActivity.getInstance();
            // readingType "1", "2" and "3" pick the words-in-context, information-matching and
            // article-reading fragments; any other value keeps the empty map, so the list stays
            // empty and hasEmpty stays false.
            if (detialActivity.readingType.equals("1")) {
                optionMap = detialActivity.wordsInContextFragment.optionMap;
                viewPager = detialActivity.wordsInContextFragment.getViewPager();
            } else if (detialActivity.readingType.equals("2")) {
                optionMap = detialActivity.informationMatchingFragment.optionMap;
                viewPager = detialActivity.informationMatchingFragment.getViewPager();
            } else if (detialActivity.readingType.equals("3")) {
                optionMap = detialActivity.articleReadFragment.optionMap;
                viewPager = detialActivity.articleReadFragment.getViewPager();
            }
            // For example, a map holding "A" and then "" gives list ["A", ""] and sets hasEmpty,
            // which later triggers the confirmation dialog.
            for (String key : optionMap.keySet()) {
                list.add(optionMap.get(key));
                if (optionMap.get(key).equals("")) {
                    hasEmpty = true;
                }
            }
        } else if (from.equals("analysis")) {
            analysisActivity = ReadSpecialAnalysisActivity.getInstance();
            questionList = analysisActivity.datas;
            viewPager = analysisActivity.readSpecialAnalysisFragment.getViewPager();
        }

        initView();
        initData();

    }

    public void initView() {
        recyclerView = (RecyclerView) findViewById(R.id.rv_answer_sheet);
        tvSubmit = (TextView) findViewById(R.id.tv_submit);
        // Analysis mode is review only, so the submit button is hidden.
        if (from.equals("analysis")) {
            tvSubmit.setVisibility(View.GONE);

        }
    }

    public void initData() {

        recyclerView.setLayoutManager(new GridLayoutManager(this, 5));
        // The adapter gets both data sources and the mode string, so one adapter serves both
        // modes.
        recyclerView.setAdapter(rvAdapter = new RvAdapter(getBaseContext(), from, list, questionList, optionMap));

        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if (LoginUtil.checkLogin(AnswerSheetActivity02.this, true)) {
                    // Blank answers ask for confirmation before handing in; otherwise the report
                    // opens at once with the same "from" value.
                    if (hasEmpty) {
                        closeDialog = new CloseSelfDialog(AnswerSheetActivity02.this);
                        closeDialog.setTitle("确认交卷吗");
                        closeDialog.setMessage("本次练习还有题目未作答，是否交卷？");
                        closeDialog.setYesOnclickListener("交卷", new CloseSelfDialog.onYesOnclickListener() {
                            @Override
                            public void onYesClick() {
                                Intent intent = new Intent(AnswerSheetActivity02.this, ReadSpecialRoportActivity.class);
                                intent.putExtra("from", from);
                                startActivity(intent);
                                closeDialog.dismiss();
                                finish();
                                // detialActivity is assigned only in "do" mode, and the submit
                                // button this listener belongs to is hidden in "analysis" mode.
                                detialActivity.finish();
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
                        Intent intent = new Intent(AnswerSheetActivity02.this, ReadSpecialRoportActivity.class);
                        intent.putExtra("from", from);
                        startActivity(intent);
                        finish();
                        detialActivity.finish();
                    }
                }
            }
        });

        rvAdapter.setOnItemClickLitener(new RvAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                // viewPager is the page view the other screen's fragment is showing, so the jump
                // is already done there when this sheet closes; the position is used directly as
                // the page index.
                viewPager.setCurrentItem(position);
                finish();
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        title.setText("答题卡");
    }
}
