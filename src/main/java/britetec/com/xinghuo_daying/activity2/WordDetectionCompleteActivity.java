/*
 * Shows the screen reached after finishing a group of words, in either a "study" or a "review"
 * mode taken from the intent's from extra. initIntent reads the extras and, in review mode, posts
 * the review result. initView inflates the layout, binds the views and calls initData, which fills
 * the labels for the mode. onClick then picks the next screen by reading those label texts back.
 * onStart sets up a share action whose text reuses the same counts. The from, wordsList, set and
 * wordsTotalNum fields are shared by all of these steps, so the order onCreate, then initView,
 * then onStart matters.
 */
package britetec.com.xinghuo_daying.activity2;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.google.gson.Gson;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.loopj.android.http.RequestParams;
import com.britetec.asynchttp.HttpRequest;
import com.britetec.asynchttp.interf.INetResult;
import com.britetec.baselibrary.utils.UiUtil;
import com.zhy.autolayout.AutoRelativeLayout;

import java.io.IOException;
import java.io.Serializable;
import java.text.NumberFormat;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONObject;

import britetec.com.xinghuo_daying.AppHolder;
import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.base.BaseActivity;
import britetec.com.xinghuo_daying.bean.AblityShareBean;
import britetec.com.xinghuo_daying.bean.WordsListBean;
import britetec.com.xinghuo_daying.utils.LoginUtil;
import britetec.com.xinghuo_daying.utils.ShareUtil;
import britetec.com.xinghuo_daying.utils.SharedPrefsUtil;

/**
 * 描述:单词模块 完成
 */

public class WordDetectionCompleteActivity extends BaseActivity {


    @InjectView(R.id.ivLeftIcon)
    ImageView ivLeftIcon;

    @InjectView(R.id.llLeftContent)
    LinearLayout llLeftContent;

    @InjectView(R.id.tvTitle)
    TextView tvTitle;

    @InjectView(R.id.tvRightText)
    TextView tvRightText;

    @InjectView(R.id.llRightContent)
    LinearLayout llRightContent;

    @InjectView(R.id.tv_word_mastery_degree)
    TextView tvWordMasteryDegree;

    @InjectView(R.id.tv_word_mastery_degree_num)
    TextView tvWordMasteryDegreeNum;

    @InjectView(R.id.rl_icon)
    AutoRelativeLayout rlIcon;


    @InjectView(R.id.tv_variety)
    TextView tvVariety;

    @InjectView(R.id.tv_property)
    TextView tvProperty;

    @InjectView(R.id.tv_review_word_num_tital)
    TextView tvReviewWordNumTital;

    @InjectView(R.id.tv_grasp_word_num_tital)
    TextView tvGraspWordNumTital;

    @InjectView(R.id.rl_fuxi_wancheng)
    AutoRelativeLayout rlFuxiWancheng;


    @InjectView(R.id.tv_left)
    TextView tvLeft;

    @InjectView(R.id.tv_right)
    TextView tvRight;

    @InjectView(R.id.tv_review_word)
    TextView tvReviewWord;

    @InjectView(R.id.tv_grasp_word)
    TextView tvGraspWord;

    @InjectView(R.id.iv_studyover)
    ImageView ivStudyover;
    /**
     * The words of the finished group. Its size is the per-session count shown on screen and
     * forwarded to the review screen.
     */
    private List<WordsListBean> wordsList;
    private String from;
    /**
     * Wrong answers collected during review. They may contain repeats, which set removes.
     */
    private List<String> errorList;
    private String groupName;
    private int totalStudyNum;
    /**
     * This field is never assigned: initData declares a local variable with the same name that
     * shadows it.
     */
    private float num;
    private String groupId;
    private Intent intent;
    private WordStudyReportHttp wordStudyReportHttp;
    private int wordsTotalNum;
    /**
     * Distinct entries of errorList, only built in review mode. Its size is the number of words
     * answered wrongly at least once.
     */
    private Set set;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initIntent must run before initView, because initData reads from, wordsList and the
        // review counts that initIntent sets.
        initIntent();
        initView();

    }
    private void initIntent() {
        intent = getIntent();
        wordsList = (List<WordsListBean>) intent.getSerializableExtra("wordsList");
        from = intent.getStringExtra("from");
        groupName = intent.getStringExtra("groupName");
        groupId = intent.getStringExtra("groupId");
        //记录该单元组已经学习
        if (from.equals("study") &&groupId!=null){
            SharedPrefsUtil.putValue(this, groupId + "" + "", true);
        }
        //复习完成时上报复习结果
        if (from.equals("review")&& groupId!=null) {
            // The activity is passed as both the context and the result listener.
            wordStudyReportHttp = new WordStudyReportHttp(this, this);
            //获得该组单词总数  total
            wordsTotalNum = SharedPrefsUtil.getValue(getBaseContext(), "reviewWordsTotalNum", -1);
            errorList = (List<String>) intent.getSerializableExtra("errorList");
            //去重 获得set
            set = new HashSet();
            // Example: errorList ["a","b","a"] gives a set of size 2, so one word missed twice
            // counts as one error.
            set.addAll(errorList);
            //请求网络，上报复习信息
            wordStudyReportHttp.request(groupId, wordsTotalNum, wordsTotalNum - set.size());
        }


    }

    /**
     * The layout must be set before ButterKnife.inject, and inject must run before initData,
     * because initData writes to the bound views.
     */
    public void initView() {
        setContentView(R.layout.detection_accomplish);
        ButterKnife.inject(this);
        initData();
    }

    /**
     * Any from value other than "study" or "review" leaves the layout's own texts in place, but
     * initListener is still called.
     */
    public void initData() {
        //通过from 加载不同数据
        if (from.equals("study")) {
            tvVariety.setText("本组单词已经全部背完啦~");
            tvProperty.setText("well done");
            tvReviewWord.setText("本次学习词汇");
            tvGraspWord.setText("累计学习词汇");
            tvLeft.setText("下一组");
            tvRight.setText("去复习");
            rlIcon.setVisibility(View.GONE);
            ivStudyover.setVisibility(View.VISIBLE);
            //一组单词的数量
            tvReviewWordNumTital.setText(wordsList.size() + "");
            //累计学习的数量
            totalStudyNum = SharedPrefsUtil.getValue(this, "historyStudyNum", 0);
            tvGraspWordNumTital.setText(totalStudyNum + "");
        } else if (from.equals("review")) {
            tvVariety.setText("本组单词全部复习完成啦~");
            tvProperty.setText("易错词已放入错题本哦~");
            tvReviewWord.setText("本次复习词汇");
            tvGraspWord.setText("熟练掌握词汇");
            tvLeft.setText("查看错词本");
            tvRight.setText("再次复习");
            //掌握比例 = 答对数 / 总数
            float num = (float) (wordsTotalNum - set.size()) / wordsTotalNum;
            //格式化成百分比
            NumberFormat nt = NumberFormat.getPercentInstance();
            //保留小数位数
            nt.setMaximumFractionDigits(2);
            // A percent format multiplies by 100. For example, 0.9 prints as "90%", and 2/3 prints
            // as about "66.67%" with at most two decimals (locale dependent).
            String result = nt.format(num);
            //显示单词掌握程度
            tvWordMasteryDegreeNum.setText(result);
            //本组复习单词数量
            tvReviewWordNumTital.setText(wordsList.size() + "");
            // This is the same correct count that initIntent reported to the server.
            tvGraspWordNumTital.setText((wordsTotalNum - set.size()) + "");
        }
        initListener();
    }

    private void initListener() {
        tvLeft.setOnClickListener(this);
        tvRight.setOnClickListener(this);
    }

    /**
     * Chooses the action by comparing the current button text with the labels initData set, so
     * changing a label in initData means changing the matching string here too.
     */
    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        Intent intent;
        switch (v.getId()) {
            case R.id.tv_left:
                if (tvLeft.getText().equals("下一组")) {
                    intent = new Intent(this, WordsListActivity.class);
                    // Stores "words" under the wrongOrWords key before opening WordsListActivity.
                    // The wrong-book branch below stores "wrong" instead.
                    SharedPrefsUtil.putValue(getBaseContext(),"wrongOrWords","words");
                    startActivity(intent);
                    finish();
                } else if (tvLeft.getText().equals("查看错词本")) {
                    // Clears the hasNewWrong flag when the user opens the wrong-word book.
                    SharedPrefsUtil.putValue(this,"hasNewWrong",false);
                    intent = new Intent(this, WordsListActivity.class);
                    SharedPrefsUtil.putValue(getBaseContext(),"wrongOrWords","wrong");
                    startActivity(intent);
                    finish();
                }
                break;
            case R.id.tv_right:
                //去复习
                if (tvRight.getText().equals("去复习")) {
                    // Going to review after a study session requires passing the login check. The
                    // "再次复习" branch below starts the same screen with identical extras without
                    // checking login.
                    if (LoginUtil.checkLogin(this, true)) {
                        intent = new Intent(this, ReviewDetectionActivity.class);
                        intent.putExtra("wordsList", (Serializable) wordsList);
                        intent.putExtra("group", "total");
                        intent.putExtra("groupName",groupName);
                        intent.putExtra("groupId",groupId);
                        intent.putExtra("from", "review");
                        startActivity(intent);
                        // Each navigation finishes this screen, so it is not left on the back
                        // stack.
                        finish();
                    }
                }
                //再次复习
                else if (tvRight.getText().equals("再次复习")) {
                    intent = new Intent(this, ReviewDetectionActivity.class);
                    intent.putExtra("wordsList", (Serializable) wordsList);
                    intent.putExtra("group", "total");
                    intent.putExtra("groupName",groupName);
                    intent.putExtra("groupId",groupId);
                    intent.putExtra("from", "review");
                    startActivity(intent);
                    finish();
                }
                break;

        }
    }

    @Override
    protected void onStart() {
        super.onStart();

        // title and rightText come from BaseActivity. Because this runs on every onStart, the
        // share listener is replaced each time the screen becomes visible.
        title.setText(groupName);
        Drawable drawable = getResources().getDrawable(R.mipmap.ic_share);
        // setCompoundDrawables draws a drawable using its bounds, so the bounds are set to its
        // intrinsic minimum size first. Without them the icon would not show.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        rightText.setCompoundDrawables(drawable, null, null, null);
        if (from.equals("study")) {
            rightText.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    if (LoginUtil.checkLogin(WordDetectionCompleteActivity.this, true)) {
                        AblityShareBean bean = new AblityShareBean();
                        bean.setUserId(AppHolder.getInstance().getUser().getId());
                        // Uses the group size and the totalStudyNum read in initData, so onStart
                        // relies on initData having already run.
                        bean.setStudyNum(wordsList.size());
                        bean.setCumulativeNum(totalStudyNum);
                        Gson gson = new Gson();
                        // The bean is serialized to JSON and URL-encoded into the value query
                        // parameter of the share link.
                        ShareUtil.share(WordDetectionCompleteActivity.this, "我在用星火英语背单词，你也来试试？", "本次学习词汇" + wordsList.size() + " 个，累计学习词汇" + totalStudyNum + "个，你还不戳进来看看？", R.drawable.aaa_share_icon, "http://m.word-app.example/share/web/studyWords.html?value=" + Uri.encode(gson.toJson(bean)));
                    } else {
                        UiUtil.showLongToast(WordDetectionCompleteActivity.this, "您需要先登录");
                    }
                }

            });
        } else if (from.equals("review")) {
            rightText.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    if (LoginUtil.checkLogin(WordDetectionCompleteActivity.this, true)) {
                        AblityShareBean bean = new AblityShareBean();
                        bean.setUserId(AppHolder.getInstance().getUser().getId());
                        // The counts are passed to the bean as strings, built by concatenating
                        // with "".
                        bean.setReviewWordsNum(wordsList.size() + "");
                        bean.setSkilledWordsNum(wordsTotalNum - set.size() + "");
                        // Integer arithmetic that divides by wordsList.size(), whereas the
                        // on-screen percentage divides by wordsTotalNum. Example: 2 * 100 / 3
                        // gives 66, truncated.
                        bean.setMasterDegree((wordsTotalNum - set.size()) * 100 / wordsList.size() + "");
                        Gson gson = new Gson();
                        ShareUtil.share(WordDetectionCompleteActivity.this, "我在用星火英语背单词，你也来试试？", "本次复习词汇" + wordsList.size() + "个，熟练掌握词汇" + (wordsTotalNum - set.size()) + "个，你还不戳进来看看？", R.drawable.aaa_share_icon, "http://m.word-app.example/share/web/reviewWords.html?value=" + Uri.encode(gson.toJson(bean)));
                    } else {
                        UiUtil.showLongToast(WordDetectionCompleteActivity.this, "您需要先登录");
                    }
                }

            });
        }
    }

    /**
     * 复习后，上报数据
     */

    private class WordStudyReportHttp extends HttpRequest {
        /**
         * Constructed in initIntent only for review mode, so request is only sent there.
         */
        public WordStudyReportHttp(Context ctx, INetResult netResult) {
            super(ctx, netResult);
        }

        /**
         * @param groupId    单元组Id
         */
        public void request(String groupId, int old_totalNum, int correctNum) {

            RequestParams params = new RequestParams();
            params.put("act", "wordStudyReport");
            // The section value and the user id both come from the AppHolder singleton at request
            // time.
            params.put("section", AppHolder.getInstance().getLevelType());
            params.put("userId", AppHolder.getInstance().getUser().getId());
            params.put("groupId", groupId);
            params.put("totalNum", old_totalNum);
            params.put("correctNum", correctNum);

            // Posted with request code 0.
            postRequest("http://dy.word-app.example/phoneMobile.do", params, 0);
        }


        /**
         * The response is not read, and nothing on this screen depends on it.
         */
        @Override
        public void onRequestSuccess(JSONObject result, int requestCode) throws IOException {

        }
    }


}
