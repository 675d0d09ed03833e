/*
 * Shows one translation or writing exercise with its text, reference answer and analysis, and lets
 * the user rate its difficulty. initData reads trainingId and questionType from the launching
 * intent, picks the request action and the title, and asks the presenter for the detail. The
 * presenter calls back onShowDetail, which renders the HTML fields and restores any stored
 * difficulty. Tapping a difficulty selects it, shows the look control and reports the level. After
 * a successful report, OnReport posts "refresh" on EventBus. The isShow flag is shared by
 * showLookstatus and both toggle handlers.
 */
package britetec.com.xinghuo_daying.GiftPacks.homework.writting;

import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import org.greenrobot.eventbus.EventBus;

import britetec.com.xinghuo_daying.GiftPacks.base.GiftBaseActivity;
import britetec.com.xinghuo_daying.GiftPacks.bean.WriteTransBean;
import britetec.com.xinghuo_daying.R;

public class WriteOrTransActivity extends GiftBaseActivity<WriteOrTransPresenter> implements WriteOrTransContract.View {
    @InjectView(R.id.tv_writeortrans_easy)
    TextView tv_writeortrans_easy;
    @InjectView(R.id.tv_writeortrans_ordinary)
    TextView tv_writeortrans_ordinary;
    @InjectView(R.id.tv_writeortrans_hard)
    TextView tv_writeortrans_hard;
    @InjectView(R.id.tv_writeortrans_content)
    TextView tv_writeortrans_content;
    @InjectView(R.id.tv_writeortrans_title)
    TextView tv_writeortrans_title;
    @InjectView(R.id.tv_writeortrans_look)
    TextView tv_writeortrans_look;
    @InjectView(R.id.tv_writeortrans_unlook)
    TextView tv_writeortrans_unlook;
    @InjectView(R.id.iv_writeortans_look)
    ImageView iv_writeortans_look;
    @InjectView(R.id.rl_writeortans_look)
    RelativeLayout rl_writeortans_look;
    @InjectView(R.id.ll_look_analysis)
    LinearLayout ll_look_analysis;
    @InjectView(R.id.tv_writeortrans_fanWencontent)
    TextView tv_writeortrans_fanWencontent;
    @InjectView(R.id.tv_writeortrans_analysiscontent)
    TextView tv_writeortrans_analysiscontent;
    @InjectView(R.id.rl_look_translate_shouQi)
    RelativeLayout rl_look_translate_shouQi;

    /**
     * trainingId and questionType go into the presenter requests. strTitle and act are set only
     * for question types 3 and 4, so any other type leaves them null.
     */
    private String trainingId, questionType, strTitle, act;
    /**
     * When true, the next tap on the look row expands the analysis panel. When false, the next tap
     * collapses it.
     */
    private boolean isShow = false;

    /**
     * Called by the presenter when the detail request succeeds. Before parsing, each uppercase <P>
     * tag in the reference text is rewritten to carry a 26px line height. replace is
     * case-sensitive, so lowercase <p> tags are left as they are.
     */
    @Override
    public void onShowDetail(WriteTransBean writeTransBean) {
        tv_writeortrans_content.setText( Html.fromHtml(writeTransBean.getContent()));
        tv_writeortrans_fanWencontent.setText(Html.fromHtml(writeTransBean.getReference().replace("<P>","<P style=\"line-height:26px;\">")));
        tv_writeortrans_analysiscontent.setText(Html.fromHtml(writeTransBean.getAnalysis()));

        // Restores the stored rating. "1" to "3" select the matching label and call
        // showLookstatus. "0" only sets isShow to false. Any other string matches no case, and a
        // null level makes the switch throw NullPointerException.
        switch (writeTransBean.getDifficultyLevel()) {
            case "0":
                isShow = false;
                break;
            case "1":
                tv_writeortrans_easy.setSelected(true);
                showLookstatus();
                break;
            case "2":
                tv_writeortrans_ordinary.setSelected(true);
                showLookstatus();
                break;
            case "3":
                tv_writeortrans_hard.setSelected(true);
                showLookstatus();
                break;
        }

    }

    @Override
    public void OnReport() {
        // The event is the plain String "refresh", so EventBus delivers it to subscribers that
        // take a String.
        EventBus.getDefault().post("refresh");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_writeortrans;
    }

    @Override
    protected void initPresenter() {
        // setContext and setView give the presenter the context and the view that its success
        // callbacks call.
        mPresenter = new WriteOrTransPresenter();
        mPresenter.setContext(this);
        mPresenter.setView(this);
    }

    @Override
    protected void initView() {
        // The activity itself is the listener for all five views, and onClick dispatches on the
        // view id.
        tv_writeortrans_easy.setOnClickListener(this);
        tv_writeortrans_hard.setOnClickListener(this);
        tv_writeortrans_ordinary.setOnClickListener(this);
        rl_writeortans_look.setOnClickListener(this);
        rl_look_translate_shouQi.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        trainingId = getIntent().getStringExtra("trainingId");
        // A missing extra gives 0. Only 3 (translation) and 4 (writing) set the title, action and
        // type string, so any other value sends a null act to ShowDetail.
        switch (getIntent().getIntExtra("questionType",0)) {
            case 3:
                strTitle = "翻译详情";
                act = "translationDetail";
                questionType = "3";
                break;
            case 4:
                strTitle = "写作";
                act = "writingDetail";
                questionType = "4";
                break;
        }
        mPresenter.ShowDetail(act, trainingId);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Applies the title chosen in initData each time the activity starts. It is null when the
        // question type was neither 3 nor 4.
        title.setText(strTitle);
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        // Records the click with the analytics agent before the base class and the switch below
        // handle it.
        VdsAgent.onClick(this, view);
        super.onClick(view);
        switch (view.getId()) {
            case R.id.ivLeftIcon:
                finish();
                break;
            case R.id.tv_writeortrans_easy:
                // Each difficulty tap selects only its own label, shows the look control, and
                // reports "1", "2" or "3" together with questionType and trainingId. questionType
                // fills the presenter parameter named act.
                levelSelect(true, false, false);
                showLookstatus();
                mPresenter.Report(questionType, trainingId, "1");
                break;
            case R.id.tv_writeortrans_ordinary:
                levelSelect(false, true, false);
                showLookstatus();
                mPresenter.Report(questionType, trainingId, "2");
                break;
            case R.id.tv_writeortrans_hard:
                levelSelect(false, false, true);
                showLookstatus();
                mPresenter.Report(questionType, trainingId, "3");
                break;
            case R.id.rl_writeortans_look:
                // Taps alternate. With isShow true the panel opens with an up arrow and the flag
                // is cleared. With isShow false it closes with a down arrow and the flag is set.
                if (isShow) {
                    ll_look_analysis.setVisibility(View.VISIBLE);
                    iv_writeortans_look.setImageResource(R.mipmap.arrow_up1);
                    isShow = false;
                } else {
                    ll_look_analysis.setVisibility(View.GONE);
                    iv_writeortans_look.setImageResource(R.mipmap.arrow_down);
                    isShow = true;
                }
                break;
            case R.id.rl_look_translate_shouQi:
                // The collapse row always hides the panel and sets isShow, so the next tap on the
                // look row expands it again.
                ll_look_analysis.setVisibility(View.GONE);
                iv_writeortans_look.setImageResource(R.mipmap.arrow_down);
                isShow = true;
                break;
        }
    }

    /**
     * 更换难易度的状态
     */
    public void levelSelect(boolean easy, boolean ordinary, boolean hard) {
        // Every caller passes exactly one true, so the three labels act as a single choice.
        tv_writeortrans_easy.setSelected(easy);
        tv_writeortrans_ordinary.setSelected(ordinary);
        tv_writeortrans_hard.setSelected(hard);
    }

    /**
     * 点击后显示更换显示的状态
     */
    public void showLookstatus() {
        // Greys the look label to 0xff666666, shows the arrow and hides the unlook text. It sets
        // isShow without touching the panel's visibility, so the next tap on the look row expands
        // the analysis.
        tv_writeortrans_look.setTextColor(0xff666666);
        iv_writeortans_look.setVisibility(View.VISIBLE);
        tv_writeortrans_unlook.setVisibility(View.GONE);
        isShow = true;
    }
}
