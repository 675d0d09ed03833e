/*
 * Displays an ability assessment report. onCreate inflates the layout, binds the views and starts
 * a capacity-details request, and the success callback stores the returned report bean and runs
 * initData. initData fills a five-axis radar chart, the per-skill seek bars, scores and analysis
 * texts, places the total score on a weighted bar, and installs the share action. A background
 * thread animates the radar by posting steps to drawHandler, which redraws the chart on the thread
 * that owns it. Sharing serialises the scores to JSON and sends them in a link, with a title
 * picked from the total score.
 */
package britetec.com.xinghuo_daying.activity2;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.britetec.baselibrary.utils.UiUtil;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.List;

import britetec.com.xinghuo_daying.AppHolder;
import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.base.BaseActivity;
import britetec.com.xinghuo_daying.bean.AblityShareBean;
import britetec.com.xinghuo_daying.bean.CapacityReportBean;
import britetec.com.xinghuo_daying.http.CapacityReportHttp;
import britetec.com.xinghuo_daying.utils.LoginUtil;
import britetec.com.xinghuo_daying.utils.ShareUtil;
import britetec.com.xinghuo_daying.view.RadarView;
import britetec.com.xinghuo_daying.widget.MySeekBar;

/**
 * 能力评估的页面
 */
public class CapacityReportDetailsActivity extends BaseActivity {

    private TextView tvRightText;
    private ImageView ivLeftIcon;
    private TextView tv_totalScore;
    private RadarView radar_view;
    private TextView iv_report_rule;
    private MySeekBar sk_hui_ci;
    private TextView tv_ci_hui_du;
    private TextView tv_ci_analyze_content;
    private TextView tv_ci_jian_yi_content;
    private MySeekBar sk_listent;
    private TextView tv_listen;
    private TextView tv_listener_content;
    private TextView tv_listener_jian_yi_content;
    private MySeekBar sk_read;
    private TextView tv_read_degree;
    private TextView tv_read_analyze_content;
    private TextView tv_read_suggest_content;
    private MySeekBar sk_writing;
    private TextView tv_writing_degree;
    private TextView tv_writing_analyze_content;
    private TextView tv_writing_suggest_content;
    private MySeekBar sk_translate;
    private TextView tv_translate_degree;
    private TextView tv_translate_analyze_content;
    private TextView tv_translate_suggest_content;
    private CapacityReportHttp capacityReportHttp;
    /**
     * Set only by a success callback with request code 2; initData reads it on every success
     * callback.
     */
    private CapacityReportBean capacityReportBean;
    private AutoRelativeLayout rl_rule_menu;
    private AutoLinearLayout ll_rule_menu;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_capacity_report_details);
        capacityReportHttp = new CapacityReportHttp(this, this);
        capacityReportHttp.requestCapacityDetails();

        initView();
        // isHasNetWork comes from BaseActivity; the request has already been started, so this
        // toast is only a notice and stops nothing.
        if (!isHasNetWork()){
            Toast toast = Toast.makeText(this, "请检查网络", Toast.LENGTH_SHORT);
            VdsAgent.showToast(toast);

        }


    }

    @Override
    public void onRequestSuccess(int requestCode) {
        super.onRequestSuccess(requestCode);
        if (requestCode == 2) {//能力评估
            capacityReportBean = capacityReportHttp.getCapacityReportBean();
        }
        // Runs for any success code; with a code other than 2 it uses whatever bean is already
        // stored.
        initData();
    }

    /**
     * 数据处理
     */
    public void initData() {
        //雷达图。
        float[] data = new float[5];
        capacityReportBean.getListenScore();
        // Listening and reading are scaled from a 248.5 maximum, and translation and writing from
        // 106.5, onto a 0–100 axis, while the word score is plotted as is; e.g. a listening score
        // of 124.25 gives 124.25 / 248.5 × 100 = 50.
        data[0] = (float) (capacityReportBean.getListenScore() / 248.5*100);
        data[1] = capacityReportBean.getWordScore();
        data[2] = (float) (capacityReportBean.getTransScore() / 106.5*100);
        data[3] = (float) (capacityReportBean.getWriteScore() / 106.5*100);
        data[4] = (float) (capacityReportBean.getReadScore() / 248.5*100);
        radar_view.setData(data);
        new Thread(){
            @Override
            public void run() {
                // Sends parts 10 down to 1 with sleeps of 15, 20, … 60 ms (s grows before each
                // sleep), about 375 ms in all, so the radar redraws in ten steps ending at part 1.
                int i = 10;
                int s = 10;
                while (i != 0){
                    // Only the number is queued here; the chart is touched in drawHandler on its
                    // own thread, not on this worker thread.
                    drawHandler.sendEmptyMessage(i);
                    i--;
                    s +=5;
                    try {
                        Thread.sleep(s);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }.start();


        //词汇
        sk_hui_ci.setMax(100);
        // Bands: 0–49.x gives 一般, 50–79.x gives 优秀 and 80–100 gives 极好. A score above 100,
        // or a negative one, leaves the text unchanged.
        float wordScore = capacityReportBean.getWordScore();
        // Progress truncates the score, e.g. 79.6 shows 79 on the bar while the band below is
        // still chosen from the float.
        sk_hui_ci.setProgress((int) capacityReportBean.getWordScore());
        //词汇程度
        if(wordScore>=0&&wordScore<50){
            tv_ci_hui_du.setText("一般");
        }else if(wordScore>=50&&wordScore<80){
            tv_ci_hui_du.setText("优秀");
        }else if(wordScore>=80&&wordScore<=100){
            tv_ci_hui_du.setText("极好");
        }

        tv_ci_analyze_content.setText(capacityReportBean.getWordAnalysis());
        tv_ci_jian_yi_content.setText(capacityReportBean.getWordSuggestion());


        // Bar maxima are whole numbers (248, 106) while the radar scales by 248.5 and 106.5;
        // progress is the score cut to int, e.g. 200.7 gives 200 on the bar but "200.7" in the
        // text.
        sk_listent.setMax(248);
        sk_listent.setProgress((int) capacityReportBean.getListenScore());
        tv_listen.setText(""+capacityReportBean.getListenScore());
        tv_listener_content.setText(capacityReportBean.getListenAnalysis());
        tv_listener_jian_yi_content.setText(capacityReportBean.getListenSuggestion());


        sk_read.setMax(248);
        sk_read.setProgress((int) capacityReportBean.getReadScore());
        tv_read_degree.setText(""+capacityReportBean.getReadScore());
        tv_read_analyze_content.setText(capacityReportBean.getReadAnalysis());
        tv_read_suggest_content.setText(capacityReportBean.getReadSuggestion());


        sk_writing.setMax(106);
        sk_writing.setProgress((int) capacityReportBean.getWriteScore());
        tv_writing_degree.setText(""+capacityReportBean.getWriteScore());
        tv_writing_analyze_content.setText(capacityReportBean.getWriteAnalysis());
        tv_writing_suggest_content.setText(capacityReportBean.getWriteSuggestion());


        sk_translate.setMax(106);
        sk_translate.setProgress((int) capacityReportBean.getTransScore());
        tv_translate_analyze_content.setText(capacityReportBean.getTransAnalysis());
        tv_translate_degree.setText(""+capacityReportBean.getTransScore());
        tv_translate_suggest_content.setText(capacityReportBean.getTransSuggestion());

        //总分
        float totalScore = capacityReportBean.getTotalScore();
        // The total is truncated, not rounded, for the text and the bar: 549.9 becomes 549, which
        // falls in the 425–549 band.
        tv_totalScore.setText("" + (int) totalScore);
        initScore((int) totalScore, view_weight1, view_weight2);


        // Installed each time initData runs, replacing any earlier listener; with no stored bean a
        // tap only shows the "fetching data" toast.
        tvRightText.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if (capacityReportBean!= null) {
                    if (LoginUtil.checkLogin(CapacityReportDetailsActivity.this, true)) {
                        AblityShareBean ablityShareBean = new AblityShareBean();
                        ablityShareBean.setUserId(AppHolder.getInstance().getUser().getId());
                        ablityShareBean.setTotalScore(capacityReportBean.getTotalScore() + "");

                        // Five entries in the order listening, reading, writing, translation,
                        // words, each with its score and the maximum used for scaling above; the
                        // word maximum is 100.
                        List<AblityShareBean.QuestionTypeDataBean> questionTypeData = new ArrayList<>();
                        AblityShareBean.QuestionTypeDataBean questionTypeDataBean = new AblityShareBean.QuestionTypeDataBean();
                        questionTypeDataBean.setType("听力");
                        questionTypeDataBean.setScore(capacityReportBean.getListenScore() + "");
                        questionTypeDataBean.setMaxScore("248.5");
                        questionTypeData.add(questionTypeDataBean);

                        AblityShareBean.QuestionTypeDataBean questionTypeDataBean2 = new AblityShareBean.QuestionTypeDataBean();
                        questionTypeDataBean2.setType("阅读");
                        questionTypeDataBean2.setScore(capacityReportBean.getReadScore() + "");
                        questionTypeDataBean2.setMaxScore("248.5");
                        questionTypeData.add(questionTypeDataBean2);

                        AblityShareBean.QuestionTypeDataBean questionTypeDataBean4 = new AblityShareBean.QuestionTypeDataBean();
                        questionTypeDataBean4.setType("写作");
                        questionTypeDataBean4.setScore(capacityReportBean.getWriteScore() + "");
                        questionTypeDataBean4.setMaxScore("106.5");
                        questionTypeData.add(questionTypeDataBean4);

                        AblityShareBean.QuestionTypeDataBean questionTypeDataBean3 = new AblityShareBean.QuestionTypeDataBean();
                        questionTypeDataBean3.setType("翻译");
                        questionTypeDataBean3.setScore(capacityReportBean.getTransScore() + "");
                        questionTypeDataBean3.setMaxScore("106.5");
                        questionTypeData.add(questionTypeDataBean3);

                        AblityShareBean.QuestionTypeDataBean questionTypeDataBean5 = new AblityShareBean.QuestionTypeDataBean();
                        questionTypeDataBean5.setType("背单词");
                        questionTypeDataBean5.setScore(capacityReportBean.getWordScore() + "");
                        questionTypeDataBean5.setMaxScore("100");
                        questionTypeData.add(questionTypeDataBean5);
                        ablityShareBean.setQuestionTypeData(questionTypeData);

                        Gson gson = new Gson();
                        // The JSON is URL-encoded with Uri.encode so it travels as the single
                        // value query parameter of the share link.
                        String s = gson.toJson(ablityShareBean);

                        ShareUtil.share(CapacityReportDetailsActivity.this, "我在晨光英语的能力等级为" + getMyTitle((int) capacityReportBean.getTotalScore()) + "，你也来试试？",getMyLevel()+"能力预估分为" + capacityReportBean.getTotalScore() + "分，你还不戳进来看看？", R.drawable.aaa_share_icon,
                                "http://share.example/share/web/abilityReport.html"
                                        + "?value=" + Uri.encode(s));
                    } else {
                        UiUtil.showLongToast(CapacityReportDetailsActivity.this, "您需要先登录");
                    }
                } else {
                    UiUtil.showShortToast(CapacityReportDetailsActivity.this, "正在获取数据...");
                }
            }
        });

    }

    /**
     * 获取等级
     */
    private String getMyLevel() {
        // Any level type other than "01" yields 六级.
        if (AppHolder.getInstance().getLevelType().equals("01")){
            return "四级";
        }else {
            return "六级";
        }

    }


    /**
     * Bands by total score: below 350, 350–424, 425–549, 550–709, and 710 or more; e.g. 500
     * returns 学民. The share text passes the truncated total.
     */
    public String getMyTitle(int totalScore) {
        if (totalScore<350) {
            return "学渣";
        } else if (totalScore<425) {
            return "学弱";
        } else if (totalScore<550) {
            return "学民";
        } else if (totalScore<710 ) {
            return "学霸";
        } else {
            return "学神";
        }
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        super.onClick(v);
        // rl_rule_menu is the rule overlay: tapping iv_report_rule shows it, and tapping it or
        // ll_rule_menu hides it. super.onClick runs first for clicks the base class handles.
        if (v == rl_rule_menu){
            rl_rule_menu.setVisibility(View.GONE);
        }
        if (v == iv_report_rule){
            rl_rule_menu.setVisibility(View.VISIBLE);
        }
        if (v == ll_rule_menu){
            rl_rule_menu.setVisibility(View.GONE);
        }

        if (v == ivLeftIcon){
            finish();
        }
        
    }

    /**
     * Created as a field initializer, so it binds to the looper of the thread that constructs the
     * activity; each message's what is the radar part to draw before the chart is invalidated.
     */
    Handler drawHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            radar_view.setPart(msg.what);
            radar_view.invalidate();
        }
    };
    /**
     * Two views whose layout weights split a row to place the total score; found in initView and
     * resized by initScore.
     */
    private View view_weight1;
    private View view_weight2;

    public void initView() {
        tvRightText = (TextView) findViewById(R.id.tvRightText);
        ivLeftIcon = (ImageView) findViewById(R.id.ivLeftIcon);
        tv_totalScore = (TextView) findViewById(R.id.tv_totalScore);
        radar_view = (RadarView) findViewById(R.id.radar_view);

        iv_report_rule = (TextView) findViewById(R.id.iv_report_rule);

        sk_hui_ci = (MySeekBar) findViewById(R.id.sk_hui_ci);
        tv_ci_hui_du = (TextView) findViewById(R.id.tv_ci_hui_du);
        tv_ci_analyze_content = (TextView) findViewById(R.id.tv_ci_analyze_content);
        tv_ci_jian_yi_content = (TextView) findViewById(R.id.tv_ci_jian_yi_content);

        sk_listent = (MySeekBar) findViewById(R.id.sk_listent);
        tv_listen = (TextView) findViewById(R.id.tv_listen);
        tv_listener_content = (TextView) findViewById(R.id.tv_listener_content);
        tv_listener_jian_yi_content = (TextView) findViewById(R.id.tv_listener_jian_yi_content);


        sk_read = (MySeekBar) findViewById(R.id.sk_read);
        tv_read_degree = (TextView) findViewById(R.id.tv_read_degree);
        tv_read_analyze_content = (TextView) findViewById(R.id.tv_read_analyze_content);
        tv_read_suggest_content = (TextView) findViewById(R.id.tv_read_suggest_content);

        sk_writing = (MySeekBar) findViewById(R.id.sk_writing);
        tv_writing_degree = (TextView) findViewById(R.id.tv_writing_degree);
        tv_writing_analyze_content = (TextView) findViewById(R.id.tv_writing_analyze_content);
        tv_writing_suggest_content = (TextView) findViewById(R.id.tv_writing_suggest_content);


        sk_translate = (MySeekBar) findViewById(R.id.sk_translate);
        tv_translate_degree = (TextView) findViewById(R.id.tv_translate_degree);
        tv_translate_analyze_content = (TextView) findViewById(R.id.tv_translate_analyze_content);
        tv_translate_suggest_content = (TextView) findViewById(R.id.tv_translate_suggest_content);

        rl_rule_menu = (AutoRelativeLayout) findViewById(R.id.rl_rule_menu);


        ll_rule_menu = (AutoLinearLayout) findViewById(R.id.ll_rule_menu);

        ivLeftIcon.setOnClickListener(this);
        iv_report_rule.setOnClickListener(this);
        rl_rule_menu.setOnClickListener(this);
        ll_rule_menu.setOnClickListener(this);

        view_weight1 = findViewById(R.id.tv_weight1);
        view_weight2 = findViewById(R.id.tv_weight2);
    }


    /**
     * The pair always sums to 8 and changes at 350, 425 and 550: up to 349 gives 1:7, 350–424
     * gives 3:5, 425–549 gives 5:3, and 550 or more gives 7:1; each equality branch matches the
     * band above it. E.g. 500 gives 5:3, so the first view takes five eighths of the width.
     */
    private void initScore(int totalScore, View view_weight1, View view_weight2) {
        float weight1 = 0;
        float weight2 = 0;
        if (totalScore <= 249) {
            weight1 = 1;
            weight2 = 7;
        } else if (totalScore < 350) {
            weight1 = 1;
            weight2 = 7;
        } else if (totalScore == 350) {
            weight1 = 3;
            weight2 = 5;
        } else if (totalScore < 425) {
            weight1 = 3;
            weight2 = 5;
        } else if (totalScore == 425) {
            weight1 = 5;
            weight2 = 3;
        } else if (totalScore < 550) {
            weight1 = 5;
            weight2 = 3;
        } else if (totalScore == 550) {
            weight1 = 7;
            weight2 = 1;
        } else if (totalScore < 710) {
            weight1 = 7;
            weight2 = 1;
        } else {
            weight1 = 7;
            weight2 = 1;
        }
        // A width of 0 with a weight lets the parent split the space by weight alone; the height
        // is 1 pixel.
        LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(0,
                1, weight1);
        LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(0,
                1, weight2);

        view_weight1.setLayoutParams(params1);
        view_weight2.setLayoutParams(params2);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // setCompoundDrawables draws with the drawable's own bounds, so they are set from its
        // minimum size first; without them the icon would have no size.
        Drawable drawable = getResources().getDrawable(R.mipmap.ic_share);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tvRightText.setCompoundDrawables(drawable, null, null, null);
    }
}
