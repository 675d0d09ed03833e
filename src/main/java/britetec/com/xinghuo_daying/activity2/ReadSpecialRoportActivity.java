/*
 * Practice report screen for a reading exercise, opened in one of two modes chosen by the "from"
 * extra. In "do" mode it takes the training id, duration and answer map from the still-running
 * ReadSpecialProjectDetialActivity and submits them through ReportRecordHttp; in "2" mode it
 * fetches an existing report by catalogId through ReadSpecialDetialHttp. Either response lands in
 * onRequestSuccess, which stores the report map and calls initData to fill the header, the
 * numbered answer grid, the continue row and the share button. Clicks then lead to
 * ReadSpecialAnalysisActivity (all or wrong answers only) or to the next catalog.
 */
package britetec.com.xinghuo_daying.activity2;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.google.gson.Gson;
import com.britetec.baselibrary.utils.UiUtil;
import com.britetec.baselibrary.widget.NoScrollGridView;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import britetec.com.xinghuo_daying.AppHolder;
import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.base.BaseActivity;
import britetec.com.xinghuo_daying.base.MyBaseAdapter;
import britetec.com.xinghuo_daying.bean.AblityShareBean;
import britetec.com.xinghuo_daying.bean.QuestionList;
import britetec.com.xinghuo_daying.bean.ReadSpecialDetialMap;
import britetec.com.xinghuo_daying.http.ReadSpecialDetialHttp;
import britetec.com.xinghuo_daying.http.ReportRecordHttp;
import britetec.com.xinghuo_daying.utils.LoginUtil;
import britetec.com.xinghuo_daying.utils.ShareUtil;

public class ReadSpecialRoportActivity extends BaseActivity {

    //报告生成时间
    @InjectView(R.id.tv_hearing_exercise_report_time)
    TextView tvReportTime;
    //正确率
    @InjectView(R.id.tv_word_mastery_degree_num_report)
    TextView tvMasteryDegreeNum;
    //总用时
    @InjectView(R.id.tv_hearing_exercise_tatil_time)
    TextView tvExerciseTatilTime;
    @InjectView(R.id.rv_hearing_exercise_report)
    NoScrollGridView gridView;
    @InjectView(R.id.rl_analysis)
    AutoRelativeLayout rl_analysis;
    @InjectView(R.id.tv_hearing_exercise_errer_analyze)
    TextView tvErrerAnalyze;
    @InjectView(R.id.tv_hearing_exercise_all_analyze)
    TextView tvExerciseAllAnalyze;
    @InjectView(R.id.tv_ji_xu_li_xi_title)
    TextView tvJiXuLiXiTitle;
    @InjectView(R.id.tv_ji_xu_li_xi_tatil_num)
    TextView tvJiXuLiXiTatilNum;
    @InjectView(R.id.rl_ji_xu_lian_xi)
    AutoRelativeLayout rlJiXuLianXi;

    /**
     * Filled from the report in initData; the grid adapter and the error scan both read it, so
     * neither may run before a report has arrived.
     */
    private List<QuestionList> questionList;
    private ReportRecordHttp reportRecordHttp;
    /**
     * Stays null until a request succeeds; onRequestError and the share click both branch on that
     * null.
     */
    public ReadSpecialDetialMap readSpecialDetialMap;
    private ReadSpecialDetialHttp readSpecialDetialHttp;
    private Intent intent;
    /**
     * Answers submitted with the report request; in "do" mode it is replaced by the optionMap of
     * whichever fragment matches the reading type.
     */
    private Map<String, String> map = new LinkedHashMap<>();
    private String trainingType;
    private String trainingId;
    private int durationSeconds;
    private String difficultyLevel;
    /**
     * Mode switch, overwritten in onCreate with the intent extra: "do" submits fresh answers, "2"
     * loads a saved report.
     */
    private String from = "do";
    private String catalogId;
    /**
     * Holds the most recently created instance until it is destroyed; other screens reach it
     * through getInstance().
     */
    private static ReadSpecialRoportActivity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Publishes this instance for getInstance() before any other setup.
        activity = this;
        from = getIntent().getStringExtra("from");
        if (from.equals("do")) {
            trainingType = "2";
            difficultyLevel = "";
            // Reads from the detail screen's static instance, so this mode only works while that
            // screen is still alive behind this one.
            trainingId = ReadSpecialProjectDetialActivity.getInstance().getTrainingId();
            durationSeconds = ReadSpecialProjectDetialActivity.getInstance().getDurationSeconds();
            // Reading type "1", "2" or "3" selects the fragment whose answers are sent; any other
            // value keeps the empty map.
            if (ReadSpecialProjectDetialActivity.getInstance().readingType.equals("1")) {
                //上下文提示词
                map = ReadSpecialProjectDetialActivity.getInstance().wordsInContextFragment.optionMap;
            } else if (ReadSpecialProjectDetialActivity.getInstance().readingType.equals("2")) {
                //信息匹配
                map = ReadSpecialProjectDetialActivity.getInstance().informationMatchingFragment.optionMap;
            } else if (ReadSpecialProjectDetialActivity.getInstance().readingType.equals("3")) {
                //文章阅读
                map = ReadSpecialProjectDetialActivity.getInstance().articleReadFragment.optionMap;
            }
        } else if (from.equals("2")) {//练习记录模式
            catalogId = getIntent().getStringExtra("catalogId");
        }
        // Runs after the mode fields are set, because initView branches on them to choose the
        // request.
        initView();
    }

    public void initView() {
        setContentView(R.layout.activity_hearing_exercise_report);
        // Binds the annotated fields through the generated ViewInjector; it must follow
        // setContentView so the ids exist.
        ButterKnife.inject(this);
        tvErrerAnalyze.setOnClickListener(this);
        tvExerciseAllAnalyze.setOnClickListener(this);
        rlJiXuLianXi.setOnClickListener(this);
        // Only one request is sent, and its result comes back through onRequestSuccess or
        // onRequestError.
        if (from.equals("do")) {
            reportRecordHttp = new ReportRecordHttp(this, this);
            reportRecordHttp.reportRequest(trainingType, trainingId, durationSeconds, difficultyLevel, map);
        } else if (from.equals("2")) {
            readSpecialDetialHttp = new ReadSpecialDetialHttp(this, this);
            readSpecialDetialHttp.request("2", catalogId);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        title.setText("练习报告");
        // Bounds must be set explicitly because setCompoundDrawables, unlike the intrinsic-bounds
        // variant, draws nothing without them.
        Drawable drawable = getResources().getDrawable(R.mipmap.ic_share);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        rightText.setCompoundDrawables(drawable, null, null, null);
    }

    @Override
    public void onRequestSuccess(int requestCode) {
        // "do" mode accepts request code 1 and "2" mode accepts code 0; initData runs either way,
        // so any other code would find the map still null.
        if (from.equals("do")) {
            if (requestCode == 1) {
                readSpecialDetialMap = reportRecordHttp.getReadSpecialDetialMap();
            }
        } else if (from.equals("2")) {
            if (requestCode == 0) {
                readSpecialDetialMap = readSpecialDetialHttp.getReadSpecialDetialMap();
            }
        }
        initData();
    }

    @Override
    public void onRequestError(int requestCode, String errorCode, String errorInfo) {
        super.onRequestError(requestCode, errorCode, errorInfo);
        // With no report loaded, the analysis buttons are disabled and greyed; the screen then
        // shows the error and closes regardless.
        if (readSpecialDetialMap == null) {
            tvErrerAnalyze.setEnabled(false);
            tvExerciseAllAnalyze.setEnabled(false);
            rl_analysis.setBackgroundResource(R.color.bac_gray);
        }
        UiUtil.showShortToast(this, errorInfo);
        finish();
    }

    /**
     * True once any question has status 0 or 2; it gates the wrong-answer analysis and greys that
     * button when false.
     */
    private boolean hasError = false;

    public void initData() {
        tvReportTime.setText("报告生成时间:" + readSpecialDetialMap.getRpTime());
        tvMasteryDegreeNum.setText(readSpecialDetialMap.getRpRate());
        // Formats seconds as minutes and seconds with two digits each: 125 gives 125/60 = 2 →
        // "02'", then 125%60 = 5 → "05''", shown as "02'05''".
        String rpSeconds = readSpecialDetialMap.getRpSeconds() + "";
        int seconds = Integer.parseInt(rpSeconds);
        StringBuffer sb = new StringBuffer();
        int temp = seconds / 60;
        sb.append(temp < 10 ? "0" + temp + "'" : temp + "'" );
        temp = seconds % 60;
        sb.append(temp < 10 ? "0" + temp + "''" : temp + "''");
        final String time = sb.toString();
        tvExerciseTatilTime.setText("用时:" + sb);

        // Only the value "1" shows the continue-practice row, which carries the next catalog's
        // name and question count.
        if (readSpecialDetialMap.getHasNext().equals("1")) {
            rlJiXuLianXi.setVisibility(View.VISIBLE);
            tvJiXuLiXiTitle.setText(readSpecialDetialMap.getNextCatName()+"");
            tvJiXuLiXiTatilNum.setText("共" + readSpecialDetialMap.getNextCount() + "个小题");
        }
        questionList = readSpecialDetialMap.getQuestionList();
        gridView.setAdapter(new GvAdapter());
        // Stops at the first question with status 0 or 2, since one is enough to enable the
        // wrong-answer analysis.
        for (int i = 0; i < questionList.size(); i++) {
            if (questionList.get(i).getOptAnswerStatus() == 0 || questionList.get(i).getOptAnswerStatus() == 2) {
                hasError = true;
                break;
            }
        }
        if (!hasError) {
            tvErrerAnalyze.setBackgroundResource(R.color.bac_gray);
        }
        // The share listener is attached only after data arrives, yet it still checks for a loaded
        // report and a logged-in user.
        rightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
// 分享练习报告
                if (readSpecialDetialMap != null) {
                    if (LoginUtil.checkLogin(ReadSpecialRoportActivity.this, true)){
                        AblityShareBean ablityShareBean=new AblityShareBean();
                        ablityShareBean.setUserId(AppHolder.getInstance().getUser().getId());
                        ablityShareBean.setRpSeconds(time);
                        // The rate arrives with a percent sign, which is stripped before it goes
                        // into the shared payload.
                        ablityShareBean.setRpRate(readSpecialDetialMap.getRpRate().replace("%",""));
                        ablityShareBean.setRpTime(readSpecialDetialMap.getRpTime());
                        // Each question contributes only its answer status to the payload, which
                        // is serialised to JSON with Gson and URL-encoded into the share link.
                        List<AblityShareBean.QuestionListBean> questionList = new ArrayList<>();
                        List<QuestionList> questionList1 = readSpecialDetialMap.getQuestionList();
                        for (int i = 0; i < questionList1.size(); i++) {
                            QuestionList questionList2=questionList1.get(i) ;
                            AblityShareBean.QuestionListBean questionListBean=new AblityShareBean.QuestionListBean();
                            questionListBean.setStatus(questionList2.getOptAnswerStatus());
                            questionList.add(questionListBean);
                        }
                        ablityShareBean.setQuestionList(questionList);
                        Gson gson = new Gson();
                        // Correct count is derived from the rate: "80%" with 5 questions gives
                        // 80/100*5 = 4.0, shown in the text as "4.0".
                        ShareUtil.share(ReadSpecialRoportActivity.this, "我在星火英语做了" + questionList.size() + "道题，对了" + Float.parseFloat(readSpecialDetialMap.getRpRate().replace("%",""))/100*questionList.size() + "道，你来试试？", "本次练习共做" + questionList.size() + "题，正确率" + readSpecialDetialMap.getRpRate() + "，用时" + time + "，你还不戳进来看看？", R.drawable.aaa_share_icon,"http://m.report.example/share/web/practiceReport.html?value="+Uri.encode(gson.toJson(ablityShareBean)));
                    }else {
                        UiUtil.showLongToast(ReadSpecialRoportActivity.this, "您需要先登录");
                    }
                } else {
                    UiUtil.showShortToast(ReadSpecialRoportActivity.this, "正在获取数据...");
                }
            }
        });


        // Tapping a grid cell opens the full analysis starting at that question's index.
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                intent = new Intent(ReadSpecialRoportActivity.this, ReadSpecialAnalysisActivity.class);
                intent.putExtra("allOrPart", "all");
                intent.putExtra("position", position);
                startActivity(intent);
            }
        });
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Handles the three click targets registered in initView; other ids fall through to the
        // base class only.
        switch (v.getId()) {
            case R.id.tv_hearing_exercise_errer_analyze:
                //分析错题
                if (hasError) {
                    intent = new Intent(this, ReadSpecialAnalysisActivity.class);
                    intent.putExtra("allOrPart", "part");
                    startActivity(intent);
                } else {
                    Toast.makeText(this.activity, "没有错题哦", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.tv_hearing_exercise_all_analyze:
                //  全部解析
                intent = new Intent(this, ReadSpecialAnalysisActivity.class);
                intent.putExtra("allOrPart", "all");
                intent.putExtra("position", 0);
                startActivity(intent);
                break;
            // Opens the next catalog from the loaded report and closes this report so it is not
            // returned to.
            case R.id.rl_ji_xu_lian_xi:
                intent = new Intent(this, ReadSpecialProjectDetialActivity.class);
                intent.putExtra("catalogType", "2");
                intent.putExtra("catalogId", readSpecialDetialMap.getNextCatId());
                startActivity(intent);
                finish();
                break;
        }
    }

    /**
     * Returns null once the current instance has been destroyed.
     */
    public static ReadSpecialRoportActivity getInstance() {
        return activity;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears only when this is still the published instance, so destroying an older copy
        // leaves a newer one reachable.
        if (activity == this) {
            activity = null;
        }
    }


    /**
     * Grid adapter with one numbered cell per question, styled by answer status.
     */
    private class GvAdapter extends MyBaseAdapter {
        @Override
        public int getCount() {
            return questionList.size();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // Inflates once per cell and keeps the TextView in a tag so recycled cells skip
            // findViewById.
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = LayoutInflater.from(ReadSpecialRoportActivity.this).inflate(R.layout.gv_item_infomation, null);
                viewHolder.tv = (TextView) convertView.findViewById(R.id.tv_item);
                convertView.setTag(viewHolder);
            } else viewHolder = (ViewHolder) convertView.getTag();
            // Cells are numbered from 1, so position 0 shows "1".
            viewHolder.tv.setText(position + 1 + "");
            // Selected and enabled are reset first because a recycled cell keeps the state of the
            // question it showed before.
            viewHolder.tv.setSelected(false);
            viewHolder.tv.setEnabled(true);
            // Status 0 gets grey text; status 1 is marked selected and status 2 disabled, both
            // with white text.
            if (questionList.get(position).getOptAnswerStatus() == 0) {
                viewHolder.tv.setTextColor(Color.parseColor("#b6b6b6"));
            } else if (questionList.get(position).getOptAnswerStatus() == 1) {
                //答对
                viewHolder.tv.setSelected(true);
                viewHolder.tv.setTextColor(Color.WHITE);
            } else if (questionList.get(position).getOptAnswerStatus() == 2) {
                //答错
                viewHolder.tv.setEnabled(false);
                viewHolder.tv.setTextColor(Color.WHITE);
            }
            return convertView;
        }

        private class ViewHolder {
            private TextView tv;
        }
    }
}
