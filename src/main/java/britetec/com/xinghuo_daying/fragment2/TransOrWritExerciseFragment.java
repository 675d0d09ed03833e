/*
 * Shows one translation or writing exercise and lets a logged-in user rate its difficulty.
 * onViewCreated reads the arguments, binds the views, creates both http helpers and asks for the
 * detail named by type. onRequestSuccess with code 0 stores the loaded map, clears the three
 * difficulty views, fills the screen through initData and passes the collect flag to the host
 * activity. A difficulty tap marks that view, sends a report through ReportRecordHttp and asks the
 * host for the next exercise. The host must be TransOrWritExerciseActivity, which also reads and
 * sets the collect flag through the accessors.
 */
package britetec.com.xinghuo_daying.fragment2;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.activity2.TransOrWritExerciseActivity;
import britetec.com.xinghuo_daying.base.BaseFragment;
import britetec.com.xinghuo_daying.bean.TransOrWritExerciseMap;
import britetec.com.xinghuo_daying.http.ReportRecordHttp;
import britetec.com.xinghuo_daying.http.TransOrWritExerciseHttp;
import britetec.com.xinghuo_daying.utils.LoginUtil;
import britetec.com.xinghuo_daying.widget.AutoScrollView;

public class TransOrWritExerciseFragment extends BaseFragment {
    /**
     * The first row expands the answer area and the second collapses it; both go through onClick.
     */
    private AutoRelativeLayout rl_look_translate, rl_look_translate_shouQi;
    /**
     * Block whose visibility the two rows above switch.
     */
    private AutoLinearLayout ll_look_analysis;
    /**
     * The three difficulty views act as one choice group through their selected state, which
     * onClick and initData set together.
     */
    private TextView tv_translate_exercise_total_num, tv_translate_exercise_num, tv_stem,
            tv_translate_exercise_title, tv_can_kao_content, tv_look_analysis_content,
            tv_translate_exercise_ideograph_content, tv_difficulty_hard, tv_difficulty_ordinary, tv_difficulty_easy, tv_look_analysis;
    private AutoScrollView content;
    /**
     * iv_look_down is shown while the answer area is collapsed and hidden while it is open.
     */
    private ImageView iv_look_down, iv_look_icon, iv_look_video_not_url;
    private View v_look_bottom;
    /**
     * Sends the detail request; its result is read back in onRequestSuccess.
     */
    private TransOrWritExerciseHttp transOrWritExerciseHttp;
    /**
     * Sends the chosen difficulty level for the current exercise.
     */
    private ReportRecordHttp reportRecordHttp;
    /**
     * Null until the first successful load; getIsCollect is the only member that checks for this.
     */
    private TransOrWritExerciseMap transOrWritExerciseMap;
    /**
     * Cast from getActivity in onCreate, so hosting this fragment in any other activity throws
     * ClassCastException.
     */
    private TransOrWritExerciseActivity mActivity;
    /**
     * "3" loads the translation detail and "4" the writing detail; any other value sends no
     * request.
     */
    private String type;
    /**
     * entryType and entryId are passed unchanged to the detail request.
     */
    private String entryType;
    private String entryId;


    /**
     * All three values are strings in the arguments, and they are read in onViewCreated.
     */
    public static TransOrWritExerciseFragment newInstance(String type, String entryType, String entryId) {
        Bundle args = new Bundle();
        args.putString("type", type);
        args.putString("entryType", entryType);
        args.putString("entryId", entryId);
        TransOrWritExerciseFragment fragment = new TransOrWritExerciseFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = (TransOrWritExerciseActivity) getActivity();
    }

    public String getIsCollect() {
        // Returns "0" before any exercise has loaded, so the host can ask at any time.
        return transOrWritExerciseMap != null ? transOrWritExerciseMap.getIsCollect() : "0";
    }

    public String getCollId() {
        // Needs the exercise to be loaded; before that the map is null.
        return transOrWritExerciseMap.getId();
    }

    public void setIsCollect(String tag) {
        // Changes only the local map; no request is sent from here.
        transOrWritExerciseMap.setIsCollect(tag);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_translate_exercise, container, false);
    }

    /**
     * Called only from onClick after the login check, with "1", "2" or "3" for easy, ordinary and
     * hard.
     */
    private void createReport(String difficultyLevel) {
        // Reports the exercise id with the chosen level, then asks the host to advance. If the
        // report call throws, next() is skipped and the user is told.
        try {
            reportRecordHttp.reportRequest(type,
                    transOrWritExerciseMap.getId(), 0, difficultyLevel, null);
            // Runs straight after reportRequest returns, inside the same try, so it is skipped
            // only if that call throws.
            mActivity.next();
        } catch (Exception e) {
            Toast.makeText(mActivity, "提交失败，请重试", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Needs the arguments set by newInstance; they are read here rather than in onCreate.
        type = getArguments().getString("type");
        entryType = getArguments().getString("entryType");
        entryId = getArguments().getString("entryId");
        // The views are bound before the request starts, so onRequestSuccess can fill them.
        initView(view);
        transOrWritExerciseHttp = new TransOrWritExerciseHttp(mActivity, this);
        reportRecordHttp = new ReportRecordHttp(mActivity, this);
        // The type string picks the detail name sent to the server.
        if (type.equals("3")) {
            transOrWritExerciseHttp.request("sqTranslationDetail", entryType, entryId);
        } else if (type.equals("4")) {
            transOrWritExerciseHttp.request("sqWritingDetail", entryType, entryId);
        }
    }

    private void initData() {
        if (type.equals("3")) {
            tv_stem.setText("翻译");
        } else if (type.equals("4")) {
            tv_stem.setText("写作");
        }
        // For example, currentNum 3 and totalNum 10 show "3" and "/10".
        tv_translate_exercise_num.setText(transOrWritExerciseMap.getCurrentNum() + "");
        tv_translate_exercise_total_num.setText("/" + transOrWritExerciseMap.getTotalNum());
        // The title view is made visible only for a non-empty title; otherwise it keeps its layout
        // visibility.
        if (!transOrWritExerciseMap.getTitle().equals("")) {
            tv_translate_exercise_title.setVisibility(View.VISIBLE);
            tv_translate_exercise_title.setText(Html.fromHtml(transOrWritExerciseMap.getTitle()));
        }
        tv_translate_exercise_ideograph_content.setText(Html.fromHtml(transOrWritExerciseMap.getContent()));
        tv_can_kao_content.setText(Html.fromHtml(transOrWritExerciseMap.getReference()));
        // A null or empty analysis hides both the label and the content.
        if (transOrWritExerciseMap.getAnalysis() == null || transOrWritExerciseMap.getAnalysis().equals("")) {
            tv_look_analysis_content.setVisibility(View.GONE);
            tv_look_analysis.setVisibility(View.GONE);
        }
        if (transOrWritExerciseMap.getAnalysis() != null) {
            // String.replace is case-sensitive, so only uppercase <P> tags get the line-height
            // style; lowercase <p> is left as it is.
            String html = transOrWritExerciseMap.getAnalysis().replace("<P>", "<P style=\"line-height:26px;\">");
            tv_look_analysis_content.setText(Html.fromHtml(html));
        }
        //难度
        if (transOrWritExerciseMap.getHasReport().equals("1")) {
            // The earlier rating is restored only when hasReport is "1"; for example, level "2"
            // selects ordinary, and any other level selects none.
            if (transOrWritExerciseMap.getDifficultyLevel().equals("1")) {
                tv_difficulty_easy.setSelected(true);
            } else if (transOrWritExerciseMap.getDifficultyLevel().equals("2")) {
                tv_difficulty_ordinary.setSelected(true);
            } else if (transOrWritExerciseMap.getDifficultyLevel().equals("3")) {
                tv_difficulty_hard.setSelected(true);
            }
        }
    }

    /**
     * Binds every view and registers this fragment as the click listener, so BaseFragment has to
     * implement View.OnClickListener.
     */
    private void initView(View view) {
        tv_stem = (TextView) view.findViewById(R.id.tv_stem);
        content = (AutoScrollView) view.findViewById(R.id.scrollview);
        tv_translate_exercise_num = (TextView) view.findViewById(R.id.tv_translate_exercise_num);
        tv_translate_exercise_total_num = (TextView) view.findViewById(R.id.tv_translate_exercise_total_num);
        tv_translate_exercise_title = (TextView) view.findViewById(R.id.tv_translate_exercise_title);
        tv_translate_exercise_ideograph_content = (TextView) view.findViewById(R.id.tv_translate_exercise_ideograph_content);
        rl_look_translate = (AutoRelativeLayout) view.findViewById(R.id.rl_look_translate);
        ll_look_analysis = (AutoLinearLayout) view.findViewById(R.id.ll_look_analysis);
        v_look_bottom = view.findViewById(R.id.v_look_bottom);
        iv_look_down = (ImageView) view.findViewById(R.id.iv_look_down);
        iv_look_icon = (ImageView) view.findViewById(R.id.iv_look_icon);
        tv_can_kao_content = (TextView) view.findViewById(R.id.tv_can_kao_content);
        tv_look_analysis_content = (TextView) view.findViewById(R.id.tv_look_analysis_content);
        iv_look_video_not_url = (ImageView) view.findViewById(R.id.iv_look_video_not_url);
        rl_look_translate_shouQi = (AutoRelativeLayout) view.findViewById(R.id.rl_look_translate_shouQi);
        //难度
        tv_difficulty_easy = (TextView) view.findViewById(R.id.tv_difficulty_easy);
        tv_difficulty_ordinary = (TextView) view.findViewById(R.id.tv_difficulty_ordinary);
        tv_difficulty_hard = (TextView) view.findViewById(R.id.tv_difficulty_hard);
        tv_look_analysis = (TextView) view.findViewById(R.id.tv_look_analysis);

        // Only these two rows and the three difficulty views are routed to onClick.
        rl_look_translate.setOnClickListener(this);
        rl_look_translate_shouQi.setOnClickListener(this);
        //难度
        tv_difficulty_easy.setOnClickListener(this);
        tv_difficulty_ordinary.setOnClickListener(this);
        tv_difficulty_hard.setOnClickListener(this);
    }

    @Override
    public void onRequestSuccess(int requestCode) {
        switch (requestCode) {
            case 0:
                transOrWritExerciseMap = transOrWritExerciseHttp.getTransOrWritExerciseMap();
                // Clearing all three first keeps an earlier exercise's rating from staying on
                // screen; initData then selects one again only if hasReport is "1".
                tv_difficulty_ordinary.setSelected(false);
                tv_difficulty_easy.setSelected(false);
                tv_difficulty_hard.setSelected(false);
                initData();
                // Passes the collect flag string to the host activity.
                mActivity.upData(transOrWritExerciseMap.getIsCollect());
                break;
        }
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        // The GrowingIO agent records the click first, and super.onClick then lets BaseFragment
        // handle its own ids.
        VdsAgent.onClick(this, v);
        super.onClick(v);
        switch (v.getId()) {
            // Collapses the answer area: shows the down arrow and the bottom view, and hides the
            // analysis block.
            case R.id.rl_look_translate_shouQi:
                iv_look_down.setVisibility(View.VISIBLE);
                v_look_bottom.setVisibility(View.VISIBLE);
                ll_look_analysis.setVisibility(View.GONE);
                break;
            // Expands the answer area, the reverse of the case above.
            case R.id.rl_look_translate:
                iv_look_down.setVisibility(View.GONE);
                v_look_bottom.setVisibility(View.GONE);
                ll_look_analysis.setVisibility(View.VISIBLE);
                break;
            //难度
            case R.id.tv_difficulty_easy:
                // Only when checkLogin returns true is the level marked and reported; otherwise
                // nothing changes here. The two cases below follow the same pattern with the other
                // levels.
                if (LoginUtil.checkLogin(mActivity, true)) {
                    tv_difficulty_easy.setSelected(true);
                    tv_difficulty_ordinary.setSelected(false);
                    tv_difficulty_hard.setSelected(false);
                    createReport("1");
                }
                break;
            case R.id.tv_difficulty_ordinary:
                if (LoginUtil.checkLogin(mActivity, true)) {
                    tv_difficulty_ordinary.setSelected(true);
                    tv_difficulty_easy.setSelected(false);
                    tv_difficulty_hard.setSelected(false);
                    createReport("2");
                }
                break;
            case R.id.tv_difficulty_hard:
                if (LoginUtil.checkLogin(mActivity, true)) {
                    tv_difficulty_hard.setSelected(true);
                    tv_difficulty_ordinary.setSelected(false);
                    tv_difficulty_easy.setSelected(false);
                    createReport("3");
                }
                break;
        }
    }
}
