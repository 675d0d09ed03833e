/*
 * Shows the report for a listening exercise and lets the user share it, continue to the next
 * catalog or open answer analysis. Intent extras pick one of three ways in. If "MUlu" equals 1,
 * the catalog report is fetched through HearingsExerciseHttp (request code 1). If an
 * "exerciseBean" extra is present, onStart renders it directly. Otherwise the user's answers in
 * "questionSaveBeanList" are posted through the inner HearingsReportHttp (request code 0).
 * onRequestSuccess routes each response to initDataCatalog or initData. Both fill the views found
 * in initView, bind the grid adapter over questionSaveBeanList and install the share handler;
 * onClick then moves to the next screen.
 */
package britetec.com.xinghuo_daying.activity2;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;
import com.britetec.asynchttp.HttpRequest;
import com.britetec.asynchttp.interf.INetResult;
import com.britetec.baselibrary.utils.UiUtil;
import com.britetec.baselibrary.widget.NoScrollGridView;
import com.zhy.autolayout.AutoRelativeLayout;

import java.io.IOException;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import britetec.com.xinghuo_daying.AppHolder;
import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.base.BaseActivity;
import britetec.com.xinghuo_daying.bean.AblityShareBean;
import britetec.com.xinghuo_daying.bean.HearingsExerciseBean;
import britetec.com.xinghuo_daying.bean.OptionIdBean;
import britetec.com.xinghuo_daying.http.HearingsExerciseHttp;
import britetec.com.xinghuo_daying.utils.LoginUtil;
import britetec.com.xinghuo_daying.utils.ShareUtil;

/**
 * 听力练习报告页面
 */

public class HearingExerciseReportActivity extends BaseActivity implements Serializable {
    private TextView tv_hearing_exercise_report_time;
    private TextView tv_word_mastery_degree_num_report;
    private TextView tv_hearing_exercise_tatil_time;
    /**
     * Time this page's views were initialised, formatted as "yyyy-MM-dd HH:mm:ss" in initView;
     * initData shows it as the report time.
     */
    private String date;
    private String trainingId;
    private NoScrollGridView rv_hearing_exercise_report;
    /**
     * Duration as a colon-separated string such as "03:25". It comes from the intent or from the
     * bean's rpSeconds. transform turns it into seconds for upload, and initData turns it into
     * 03'25'' for display.
     */
    private String lastTime;
    private String catalogId;
    private AutoRelativeLayout rl_ji_xu_lian_xi;
    private TextView tv_ji_xu_li_xi_title;
    private TextView tv_ji_xu_li_xi_tatil_num;
    /**
     * Backing list for the grid adapter and for hasWrongAnswer. It holds the intent's list on the
     * upload path and is replaced by the bean's list in initDataCatalog and onStart, so it must be
     * set before the grid lays out.
     */
    private List<HearingsExerciseBean.HearingsExerciseQuestionListBean> questionSaveBeanList;
    /**
     * Always 1 after onCreate; compared with mUlu to detect catalog mode.
     */
    private int muLu;
    /**
     * Question id to chosen answer, sent as JSON in optionDetails; a repeated id keeps only the
     * last answer.
     */
    private Map<String, String> map;
    private HearingsReportHttp hearingsReportHttp;
    /**
     * Report currently displayed. It stays null until a response arrives or onStart finds a bean,
     * and the click handlers read it at click time.
     */
    private HearingsExerciseBean hearingsReport;
    private HearingsExerciseHttp hearingsExerciseHttp;
    private TextView tv_hearing_exercise_errer_analyze;
    private TextView tv_hearing_exercise_all_analyze;
    private Intent intent1;

    private List<OptionIdBean> optionIdBeanList;
    private String format;
    private Date date1;
    private HearingsExerciseBean exerciseBean;
    private int mUlu;
    /**
     * Points at the live instance so other screens can reach it; onDestroy clears it.
     */
    public static HearingExerciseReportActivity reportActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_hearing_exercise_report);
        reportActivity = this;
        // Must be set before the mode checks below, which compare the "MUlu" extra against it.
        muLu = 1;
        Intent intent = getIntent();
        lastTime = intent.getStringExtra("lastTime");
        trainingId = intent.getStringExtra("trainingId");
        mUlu = intent.getIntExtra("MUlu", 0);
        catalogId = intent.getStringExtra("catalogId");
        optionIdBeanList = (List<OptionIdBean>) intent.getSerializableExtra("optionId");

        exerciseBean = (HearingsExerciseBean) intent.getSerializableExtra("exerciseBean");
        map = new HashMap<>();

        // Upload path: not catalog mode and no prepared report. This branch needs the
        // questionSaveBeanList extra to be present, because the loop calls size() on it.
        if (mUlu != muLu && exerciseBean == null) {
            // 获取用户选择的结果
            questionSaveBeanList = (List<HearingsExerciseBean.HearingsExerciseQuestionListBean>) intent.getSerializableExtra("questionSaveBeanList");
            for (int i = 0; i < questionSaveBeanList.size(); i++) {
                map.put(questionSaveBeanList.get(i).getId(), questionSaveBeanList.get(i).getOptAnswer());
            }
            // The activity is both context and result listener, so the parsed response comes back
            // through onRequestSuccess with code 0.
            hearingsReportHttp = new HearingsReportHttp(this, this);
            hearingsReportHttp.requestExerciseReport();

        }
        if (mUlu == muLu) {
            hearingsExerciseHttp = new HearingsExerciseHttp(this, this);
            hearingsExerciseHttp.requestExerciseContent(catalogId);
        }

        // The requests above only start here; their results are rendered later through the views
        // looked up in initView.
        initView();
    }

    //根据请求回来的数据 确定adapter
    @Override
    public void onRequestSuccess(int requestCode) {
        super.onRequestSuccess(requestCode);
        // Code 0 is the answer upload posted by HearingsReportHttp; code 1 is handled as the
        // HearingsExerciseHttp catalog response.
        if (requestCode == 0) {
            hearingsReport = hearingsReportHttp.getHearingsReport();
            initData(hearingsReport);
        }
        if (requestCode == 1) {
            hearingsReport = hearingsExerciseHttp.getHearingsExerciseBean();
            initDataCatalog();
        }
    }

    private void initDataCatalog() {
        tv_hearing_exercise_report_time.setText("报告生成时间：" + hearingsReport.getRpTime());

        String rpSeconds = hearingsReport.getRpSeconds();

        // rpSeconds must be a plain integer string, or parseInt throws NumberFormatException.
        // Example: 125 gives 2 minutes, padded to "02'", then 5 seconds, padded to "05''", so the
        // result is "02'05''". Values of 10 or more get no padding.
        int parseInt = Integer.parseInt(rpSeconds);
        StringBuffer sb = new StringBuffer();
        int temp = parseInt / 60;
        sb.append((temp < 10) ? "0" + temp + "'" : temp + "'");

        temp = parseInt % 60;
        sb.append((temp < 10) ? "0" + temp + "''" : temp + "''");

        tv_hearing_exercise_tatil_time.setText("用时：" + sb);
        // Captured as final so the share listener below can put the formatted duration into the
        // shared text and bean.
        final String time = sb.toString();

        tv_word_mastery_degree_num_report.setText(hearingsReport.getRpRate());

        hearingsReport.getHasNext();
        // A hasNext of "0" hides the continue-practice row; any other value shows the next
        // catalog's name and question count.
        if (hearingsReport.getHasNext().equals("0")) {
            rl_ji_xu_lian_xi.setVisibility(View.GONE);
        } else {
            rl_ji_xu_lian_xi.setVisibility(View.VISIBLE);
            tv_ji_xu_li_xi_title.setText(hearingsReport.getNextCatName());
            tv_ji_xu_li_xi_tatil_num.setText("共" + hearingsReport.getNextCount() + "小题");
        }
        // These three clicks are handled by the activity's onClick, which reads hearingsReport, so
        // they are wired only after it is set.
        rl_ji_xu_lian_xi.setOnClickListener(this);
        tv_hearing_exercise_errer_analyze.setOnClickListener(this);
        tv_hearing_exercise_all_analyze.setOnClickListener(this);
        // The server's question list replaces the current one, so the grid and the wrong-answer
        // check both use the catalog report's answers.
        questionSaveBeanList = hearingsReport.getHearingsExerciseQuestionListBeanList();
        ReportGridViweAdapter reportGridViweAdapter = new ReportGridViweAdapter();
        rv_hearing_exercise_report.setAdapter(reportGridViweAdapter);
        // Sharing requires login; checkLogin is called with true. The bean carries one status per
        // question, is serialised with Gson and is URL-encoded into the share link's value
        // parameter.
        rightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (hearingsReport != null) {
                    if (LoginUtil.checkLogin(HearingExerciseReportActivity.this, true)) {
                        AblityShareBean ablityShareBean = new AblityShareBean();
                        ablityShareBean.setUserId(AppHolder.getInstance().getUser().getId());
                        ablityShareBean.setRpSeconds(time);
                        ablityShareBean.setRpRate(hearingsReport.getRpRate().replace("%", ""));
                        ablityShareBean.setRpTime(hearingsReport.getRpTime());
                        List<AblityShareBean.QuestionListBean> questionList = new ArrayList<>();
                        List<HearingsExerciseBean.HearingsExerciseQuestionListBean> hearingsExerciseQuestionListBeanList = hearingsReport.getHearingsExerciseQuestionListBeanList();
                        for (int i = 0; i < hearingsReport.getHearingsExerciseQuestionListBeanList().size(); i++) {
                            HearingsExerciseBean.HearingsExerciseQuestionListBean hearingsExerciseQuestionListBean = hearingsExerciseQuestionListBeanList.get(i);
                            AblityShareBean.QuestionListBean questionListBean = new AblityShareBean.QuestionListBean();
                            questionListBean.setStatus(hearingsExerciseQuestionListBean.getOptAnswerStatus());
                            questionList.add(questionListBean);
                        }
                        ablityShareBean.setQuestionList(questionList);
                        Gson gson = new Gson();
                        // The correct count comes from the rate, not from counting answers. For
                        // "80%" over 10 questions, 80 / 100 * 10 gives the float 8.0, which
                        // appears as "8.0" in the text.
                        ShareUtil.share(HearingExerciseReportActivity.this, "我在晨曦学堂做了" + questionList.size() + "道题，对了" + Float.parseFloat(hearingsReport.getRpRate()
                                .replace("%", "")) / 100 * questionList.size() + "道，你来试试？",
                                "本次练习共做" + (questionList.size()) + "题，正确率" +
                                        hearingsReport.getRpRate() + "，用时" + time + "，你还不戳进来看看？",
                                R.drawable.aaa_share_icon,
                                "http://share.example/web/practiceReport.html?value=" + Uri.encode(gson.toJson(ablityShareBean)));
                    } else {
                        UiUtil.showLongToast(HearingExerciseReportActivity.this, "您需要先登录");
                    }
                } else {
                    UiUtil.showShortToast(HearingExerciseReportActivity.this, "正在获取数据...");
                }

            }
        });
    }

    /**
     * The parameter shadows the field. The share listener captures this parameter, while onClick
     * reads the field, so callers set both to the same bean.
     */
    private void initData(final HearingsExerciseBean hearingsReport) {


        // Shows the local time from initView rather than the report's rpTime, although the share
        // bean uses rpTime.
        tv_hearing_exercise_report_time.setText("报告生成时间：" + date);
        // For "03:25" the replacement gives "03'25", and the label appends '' to show 03'25''. The
        // share text uses the value without the trailing marks.
        final String replace = lastTime.replace(":", "'");
        tv_hearing_exercise_tatil_time.setText("用时：" + replace + "''");
        tv_word_mastery_degree_num_report.setText(hearingsReport.getRpRate());
        if (hearingsReport.getHasNext().equals("0")) {
            rl_ji_xu_lian_xi.setVisibility(View.GONE);
        } else {
            rl_ji_xu_lian_xi.setVisibility(View.VISIBLE);
            tv_ji_xu_li_xi_title.setText(hearingsReport.getNextCatName());
            tv_ji_xu_li_xi_tatil_num.setText("共" + hearingsReport.getNextCount() + "小题");
        }
        rl_ji_xu_lian_xi.setOnClickListener(this);
        tv_hearing_exercise_errer_analyze.setOnClickListener(this);
        tv_hearing_exercise_all_analyze.setOnClickListener(this);
        // Unlike initDataCatalog, this does not reset questionSaveBeanList; the adapter uses
        // whatever list onCreate or onStart stored.
        ReportGridViweAdapter reportGridViweAdapter = new ReportGridViweAdapter();
        rv_hearing_exercise_report.setAdapter(reportGridViweAdapter);
        rightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (hearingsReport != null) {
                    if (LoginUtil.checkLogin(HearingExerciseReportActivity.this, true)) {
                        AblityShareBean ablityShareBean = new AblityShareBean();
                        ablityShareBean.setUserId(AppHolder.getInstance().getUser().getId());
                        ablityShareBean.setRpSeconds(replace);
                        ablityShareBean.setRpRate(hearingsReport.getRpRate().replace("%", ""));
                        ablityShareBean.setRpTime(hearingsReport.getRpTime());
                        List<AblityShareBean.QuestionListBean> questionList = new ArrayList<>();
                        List<HearingsExerciseBean.HearingsExerciseQuestionListBean> hearingsExerciseQuestionListBeanList = hearingsReport.getHearingsExerciseQuestionListBeanList();
                        for (int i = 0; i < hearingsReport.getHearingsExerciseQuestionListBeanList().size(); i++) {
                            HearingsExerciseBean.HearingsExerciseQuestionListBean hearingsExerciseQuestionListBean = hearingsExerciseQuestionListBeanList.get(i);
                            AblityShareBean.QuestionListBean questionListBean = new AblityShareBean.QuestionListBean();
                            questionListBean.setStatus(hearingsExerciseQuestionListBean.getOptAnswerStatus());
                            questionList.add(questionListBean);
                        }
                        ablityShareBean.setQuestionList(questionList);
                        Gson gson = new Gson();
                        ShareUtil.share(HearingExerciseReportActivity.this, "我在晨曦学堂做了" + questionList.size() + "道题，对了" + Float.parseFloat(hearingsReport.getRpRate()
                                .replace("%", "")) / 100 * questionList.size() + "道，你来试试？", "本次练习共做" + questionList.size() + "题，正确率" + hearingsReport.getRpRate() + "，用时"
                                + replace + "，你还不戳进来看看？", R.drawable.aaa_share_icon, "http://share.example/web/practiceReport.html?value="
                                + Uri.encode(gson.toJson(ablityShareBean)));
                    } else {
                        UiUtil.showLongToast(HearingExerciseReportActivity.this, "您需要先登录");
                    }
                } else {
                    UiUtil.showShortToast(HearingExerciseReportActivity.this, "正在获取数据...");
                }

            }
        });
    }

    //初始化
    public void initView() {
        // Taken when the views are bound, so initData later shows the time this screen was built.
        SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        date = sDateFormat.format(new java.util.Date());
        tv_hearing_exercise_report_time = (TextView) findViewById(R.id.tv_hearing_exercise_report_time);
        tv_word_mastery_degree_num_report = (TextView) findViewById(R.id.tv_word_mastery_degree_num_report);
        tv_hearing_exercise_tatil_time = (TextView) findViewById(R.id.tv_hearing_exercise_tatil_time);
        rv_hearing_exercise_report = (NoScrollGridView) findViewById(R.id.rv_hearing_exercise_report);
        rl_ji_xu_lian_xi = (AutoRelativeLayout) findViewById(R.id.rl_ji_xu_lian_xi);
        tv_ji_xu_li_xi_title = (TextView) findViewById(R.id.tv_ji_xu_li_xi_title);
        tv_ji_xu_li_xi_tatil_num = (TextView) findViewById(R.id.tv_ji_xu_li_xi_tatil_num);
        tv_hearing_exercise_errer_analyze = (TextView) findViewById(R.id.tv_hearing_exercise_errer_analyze);
        tv_hearing_exercise_all_analyze = (TextView) findViewById(R.id.tv_hearing_exercise_all_analyze);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // Closes the running exercise screen through its static instance, then opens the next
            // catalog with catalogType "2" and closes this report, so back navigation skips both.
            case R.id.rl_ji_xu_lian_xi:
                if (HearingExerciseActivity.instance != null) {
                    HearingExerciseActivity.instance.finish();   //退出当前正在练习页面
                }
                Intent intent = new Intent(HearingExerciseReportActivity.this, HearingExerciseActivity.class);
                intent.putExtra("typeId", hearingsReport.getNextCatId());
                hearingsReport.getNextCatId();
                intent.putExtra("catalogType", "2");
                startActivity(intent);
                finish();

                break;
            // The analysis screen gets a trimmed copy of the report holding only the wrongly
            // answered questions. Each of those is marked with status 2 in place, on the same
            // objects held by questionSaveBeanList.
            case R.id.tv_hearing_exercise_errer_analyze:
                boolean hasWrong = hasWrongAnswer();
                if (hasWrong) {
                    HearingsExerciseBean hearingsExerciseBean = new HearingsExerciseBean();

                    hearingsExerciseBean.setId(hearingsReport.getId());
                    hearingsExerciseBean.setAudioUrl(hearingsReport.getAudioUrl());
                    hearingsExerciseBean.setTitle(hearingsReport.getTitle());
                    hearingsExerciseBean.setTapescripts(hearingsReport.getTapescripts());
                    hearingsExerciseBean.setTranslation(hearingsReport.getTranslation());
                    hearingsExerciseBean.setHasNext(hearingsReport.getHasNext());
                    hearingsExerciseBean.setNextCatId(hearingsReport.getNextCatId());


                    List<HearingsExerciseBean.HearingsExerciseQuestionListBean> questionListBeanList = new ArrayList<>();
                    for (int i = 0; i < questionSaveBeanList.size(); i++) {
                        HearingsExerciseBean.HearingsExerciseQuestionListBean questionListBean = questionSaveBeanList.get(i);

                        questionListBean.getOptAnswerPrefix();
                        // Same test as hasWrongAnswer, so an unanswered question, whose answer
                        // differs from the correct option, is included as wrong.
                        if (!questionListBean.getOptCorrect().equals(questionListBean.getOptAnswer())) {
                            questionListBean.setOptAnswerStatus(2);
                            questionListBeanList.add(questionListBean);
                        }
                    }
                    hearingsExerciseBean.setHearingsExerciseQuestionListBeanList(questionListBeanList);
                    intent1 = new Intent(this, WrongtopicanalysisActivity.class);
                    intent1.putExtra("hearingsReport", hearingsExerciseBean);
                    startActivity(intent1);
                    finish();
                } else {
                    Toast.makeText(this, "暂无错题哦~", Toast.LENGTH_SHORT).show();
                }

                break;
            // Passes the full report unchanged so every question can be reviewed.
            case R.id.tv_hearing_exercise_all_analyze:
                intent1 = new Intent(HearingExerciseReportActivity.this, WrongtopicanalysisActivity.class);
                intent1.putExtra("hearingsReport", hearingsReport);
                startActivity(intent1);
                finish();
                break;
        }
    }

    /**
     * Returns true as soon as one question's chosen answer differs from the
     * correct one. An unanswered question counts as a difference. An empty list returns false,
     * which leads to the "no wrong questions" toast.
     */
    private boolean hasWrongAnswer() {
        boolean hasWrong = false;
        for (int i = 0; i < questionSaveBeanList.size(); i++) {
            HearingsExerciseBean.HearingsExerciseQuestionListBean questionListBean = questionSaveBeanList.get(i);
            if (!questionListBean.getOptCorrect().equals(questionListBean.getOptAnswer())) {
                hasWrong = true;
                break;
            }

        }
        return hasWrong;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, so returning to this screen renders the prepared report again; the
        // network paths leave exerciseBean null and skip this.
        if (exerciseBean != null) {
            questionSaveBeanList = exerciseBean.getHearingsExerciseQuestionListBeanList();
            lastTime = exerciseBean.getRpSeconds();
            trainingId = exerciseBean.getId();
            hearingsReport = exerciseBean;
            initData(exerciseBean);
        }
        title.setText("练习报告");
        //添加分享按钮
        Drawable share = getResources().getDrawable(R.mipmap.ic_share);
        // setCompoundDrawables draws nothing unless the drawable has bounds, so they are set from
        // its minimum size first.
        share.setBounds(0, 0, share.getMinimumWidth(), share.getMinimumHeight());
        rightText.setCompoundDrawables(share, null, null, null);

        // Reads the same extra again into a local that shadows the field; the field is updated
        // through this.
        final HearingsExerciseBean hearingsReport = (HearingsExerciseBean) getIntent().getSerializableExtra("exerciseBean");
        if (hearingsReport != null) {
            questionSaveBeanList = hearingsReport.getHearingsExerciseQuestionListBeanList();
            lastTime = hearingsReport.getRpSeconds();
            trainingId = hearingsReport.getId();
            this.hearingsReport = hearingsReport;
            initData(hearingsReport);
        }
    }

    @Override
    public void onRequestError(int requestCode, String errorCode, String errorInfo) {
        super.onRequestError(requestCode, errorCode, errorInfo);
        // Any failed request, upload or catalog, shows the server message and closes the report.
        UiUtil.showShortToast(this, errorInfo);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (reportActivity == this) {
            reportActivity = null;
        }
    }

    //上传  作答记录
    public class HearingsReportHttp extends HttpRequest {

        public HearingsReportHttp(Context context, INetResult result) {
            super(context, result);
        }

        /**
         * Posts the answer record with act "sqReportRecord" and trainingType "1". The duration is
         * sent in seconds through transform, and the answers as a JSON tree of map. Code 0 matches
         * the upload branch in the activity's onRequestSuccess.
         */
        public void requestExerciseReport() {
            RequestParams params = new RequestParams();
            params.put("act", "sqReportRecord");
            params.put("section", AppHolder.getInstance().getLevelType());
            params.put("userId", AppHolder.getInstance().getUser().getId());
            params.put("trainingId", trainingId);
            params.put("durationSeconds", transform(lastTime));
            params.put("trainingType", "1");
            Gson gson = new Gson();
            params.put("optionDetails", gson.toJsonTree(map));
            postRequest("http://api.example/phoneMobile.do", params, 0);
        }

        private HearingsExerciseBean hearingsExerciseBean;

        @Override
        public void onRequestSuccess(JSONObject result, int requesetCode) throws IOException {
            Gson gson = new Gson();
            if (requesetCode == 0) {
                try {
                    hearingsExerciseBean = gson.fromJson(result.getString("dataMap"), new TypeToken<HearingsExerciseBean>() {
                    }.getType());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        /**
         * Private, but the enclosing activity can still call it because this is an inner class.
         */
        private HearingsExerciseBean getHearingsReport() {
            return hearingsExerciseBean;
        }
    }

    /**
     * Reads the parts as base-60 digits from the right. For "1:02:05", 5 times 1 plus 2 times 60
     * plus 1 times 3600 gives 3725, and "03:25" gives 205. The compound assignment narrows each
     * double product to int. Any part that is not an integer throws NumberFormatException.
     */
    public int transform(String currentstopTime) {

        String[] temp = currentstopTime.split(":");

        int time = 0;

        for (int i = (temp.length - 1); i >= 0; i--) {

            double y = Math.pow(60, temp.length - i - 1);

            double d = Integer.valueOf(temp[i]) * y;

            time += d;

        }

        return time;

    }

    //GridVIew 适配器
    class ReportGridViweAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // Reads the field on each call, so replacing questionSaveBeanList changes what the
            // grid shows the next time it lays out.
            return questionSaveBeanList.size();
        }

        @Override
        public Object getItem(int position) {
            return questionSaveBeanList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final ReportViewHolder reportViewHolder;
            // Reuses recycled cells through the holder stored in the tag; only new cells are
            // inflated and looked up.
            if (convertView == null) {
                reportViewHolder = new ReportViewHolder();
                convertView = LayoutInflater.from(HearingExerciseReportActivity.this).inflate(R.layout.recycler_item_submit, null);
                reportViewHolder.tv_wave = (TextView) convertView.findViewById(R.id.tv_wave);
                convertView.setTag(reportViewHolder);
            } else {
                reportViewHolder = (ReportViewHolder) convertView.getTag();
            }
            HearingsExerciseBean.HearingsExerciseQuestionListBean hearingsExerciseQuestionListBean = questionSaveBeanList.get(position);
            // 未答为灰色，答对为蓝色，答错为红色
            hearingsExerciseQuestionListBean.getOptAnswerStatus();
            final String answer = hearingsExerciseQuestionListBean.getOptAnswer();
            final String correct = hearingsExerciseQuestionListBean.getOptCorrect();
            // A null or empty answer draws the number in grey. A match with the correct option is
            // blue on white text; any other answer is red. The label is the one-based position,
            // for example index 0 shows "1".
            if (TextUtils.isEmpty(answer)) {
                reportViewHolder.tv_wave.setText((position + 1) + "");
                reportViewHolder.tv_wave.setTextColor(Color.parseColor("#b6b6b6"));
                reportViewHolder.tv_wave.setBackgroundResource(R.mipmap.circle_gray_bg);
            } else {
                if (answer.equals(correct)) {
                    reportViewHolder.tv_wave.setText((position + 1) + "");
                    reportViewHolder.tv_wave.setTextColor(Color.WHITE);
                    reportViewHolder.tv_wave.setBackgroundResource(R.mipmap.circle_blue_bg);
                } else {
                    reportViewHolder.tv_wave.setText((position + 1) + "");
                    reportViewHolder.tv_wave.setTextColor(Color.WHITE);
                    reportViewHolder.tv_wave.setBackgroundResource(R.mipmap.circle_red_bg);
                }
            }
            // Opens the analysis at this question's index through VPposition, using the full
            // report read at click time. Unlike the buttons, this screen stays open underneath.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    intent1 = new Intent(HearingExerciseReportActivity.this, WrongtopicanalysisActivity.class);
                    intent1.putExtra("hearingsReport", hearingsReport);
                    intent1.putExtra("VPposition", position);
                    startActivity(intent1);
                }
            });
            return convertView;
        }
    }

    /**
     * Caches the number label so getView avoids a findViewById on recycled cells.
     */
    class ReportViewHolder {
        private TextView tv_wave;
    }


}
