/*
 * Shows one translation exercise screen. onCreate inflates the layout and has initView store every
 * widget in a field. onClick then uses those fields to expand or collapse the "view translation"
 * section and to highlight one of three difficulty choices. initView must run before any click is
 * handled, because the handler uses the stored fields directly. The on-screen state lives only in
 * the views, and no field records which difficulty was picked.
 */
package britetec.com.xinghuo_daying.activity2;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zhy.autolayout.AutoRelativeLayout;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.base.BaseActivity;

public class TranslateExerciseActivity extends BaseActivity {

    /**
     * Each field is assigned once in initView and read only in onClick. Several fields are looked
     * up but not used again in this class.
     */
    private ImageView iv_quit_exercise; //退出按钮
    private ImageView iv_exercise_catalog; //习题目录
    private ImageView iv_exercise_collect; //收藏按钮
    private ImageView iv_more_right; //更多按钮
    private TextView tv_translate_exercise_num; //第几题
    private TextView tv_translate_exercise_total_num; //共几题
    private TextView tv_translate_exercise_title; //题目
    private TextView tv_translate_exercise_ideograph_content; //表意表形材料
    private AutoRelativeLayout rl_look_translate; //查看翻译Layout
    private View v_look_bottom; //查看翻译bottom
    private ImageView iv_look_down; //查看翻译Layout向下箭头
    private ImageView iv_look_icon; //查看翻译Layout向右箭头
    private TextView tv_can_kao_content; //参考译文
    private TextView tv_look_analysis_content; //解析
    private ImageView iv_look_video_not_url; //视频图片
    private WebView webv_video_translate; //视频
    private AutoRelativeLayout rl_look_translate_shouQi; //收起
    private TextView tv_difficulty_easy; //难度简单
    private TextView tv_difficulty_ordinary; //难度一般
    private TextView tv_difficulty_hard; //难度困难

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must run before initView: until the layout is inflated, findViewById returns null
        // and every field would stay null.
        setContentView(R.layout.activity_translate_exercise);

        initView();
        initData();
    }

    /** 初始化View **/
    public void initView() {

        // The casts must match the widget types in activity_translate_exercise. A mismatch throws
        // ClassCastException here at startup, not later on a click.
        iv_quit_exercise = (ImageView) findViewById(R.id.iv_quit_exercise);
        iv_exercise_catalog = (ImageView) findViewById(R.id.iv_exercise_catalog);
        iv_exercise_collect = (ImageView) findViewById(R.id.iv_exercise_collect);
        iv_more_right = (ImageView) findViewById(R.id.iv_more_right);
        tv_translate_exercise_num = (TextView) findViewById(R.id.tv_translate_exercise_num);
        tv_translate_exercise_total_num = (TextView) findViewById(R.id.tv_translate_exercise_total_num);
        tv_translate_exercise_title = (TextView) findViewById(R.id.tv_translate_exercise_title);
        tv_translate_exercise_ideograph_content = (TextView) findViewById(R.id.tv_translate_exercise_ideograph_content);
        rl_look_translate = (AutoRelativeLayout) findViewById(R.id.rl_look_translate);
        // No cast is needed because only setVisibility is called on this view, and that is defined
        // on View.
        v_look_bottom = findViewById(R.id.v_look_bottom);
        iv_look_down = (ImageView) findViewById(R.id.iv_look_down);
        iv_look_icon = (ImageView) findViewById(R.id.iv_look_icon);
        tv_can_kao_content = (TextView) findViewById(R.id.tv_can_kao_content);
        tv_look_analysis_content = (TextView) findViewById(R.id.tv_look_analysis_content);
        iv_look_video_not_url = (ImageView) findViewById(R.id.iv_look_video_not_url);
        webv_video_translate = (WebView) findViewById(R.id.webv_video_translate);
        rl_look_translate_shouQi = (AutoRelativeLayout) findViewById(R.id.rl_look_translate_shouQi);
        tv_difficulty_easy = (TextView) findViewById(R.id.tv_difficulty_easy);
        tv_difficulty_ordinary = (TextView) findViewById(R.id.tv_difficulty_ordinary);
        tv_difficulty_hard = (TextView) findViewById(R.id.tv_difficulty_hard);
    }

    /** 初始化Data**/
    public void initData() {

    }

    /** 点击事件 **/
    @Override
    @Instrumented
    public void onClick(View v) {
        // Every click goes first to the analytics agent, then to the base class handler, and only
        // then to the switch below. The switch ignores ids it does not list.
        VdsAgent.onClick(this, v);
        super.onClick(v);
        switch (v.getId()) {

            // Expanding hides the down arrow and the bottom view and shows the collapse row.
            // iv_look_icon is left unchanged in both this case and the collapse case.
            case R.id.rl_look_translate: //查看翻译
                iv_look_down.setVisibility(View.GONE);
                rl_look_translate_shouQi.setVisibility(View.VISIBLE);
                v_look_bottom.setVisibility(View.GONE);
                break;
            // Collapsing reverses exactly the three visibility changes of the expand case, so
            // repeated expand and collapse always returns to the same layout.
            case R.id.rl_look_translate_shouQi: //收起
                iv_look_down.setVisibility(View.VISIBLE);
                v_look_bottom.setVisibility(View.VISIBLE);
                rl_look_translate_shouQi.setVisibility(View.GONE);
                break;
            // Each difficulty case restyles all three tabs, not just the tapped one. The other two
            // get shape_tv_button_2 with #17c8ce text, and the tapped one gets shape_tv_button
            // with #ffffff text. So exactly one tab looks selected afterwards, whatever the
            // earlier state was. For example, tapping easy after hard puts hard back to the
            // unselected style.
            case R.id.tv_difficulty_easy: //难度简单
                tv_difficulty_ordinary.setBackgroundResource(R.drawable.shape_tv_button_2);
                tv_difficulty_ordinary.setTextColor(Color.parseColor("#17c8ce"));
                tv_difficulty_hard.setBackgroundResource(R.drawable.shape_tv_button_2);
                tv_difficulty_hard.setTextColor(Color.parseColor("#17c8ce"));
                tv_difficulty_easy.setBackgroundResource(R.drawable.shape_tv_button);
                tv_difficulty_easy.setTextColor(Color.parseColor("#ffffff"));
                break;
            case R.id.tv_difficulty_ordinary: //难度一般
                tv_difficulty_easy.setBackgroundResource(R.drawable.shape_tv_button_2);
                tv_difficulty_easy.setTextColor(Color.parseColor("#17c8ce"));
                tv_difficulty_hard.setBackgroundResource(R.drawable.shape_tv_button_2);
                tv_difficulty_hard.setTextColor(Color.parseColor("#17c8ce"));
                tv_difficulty_ordinary.setBackgroundResource(R.drawable.shape_tv_button);
                tv_difficulty_ordinary.setTextColor(Color.parseColor("#ffffff"));
                break;
            // The statements come in a different order here, but the result matches the other
            // cases: only the tapped tab gets the selected style.
            case R.id.tv_difficulty_hard: //难度困难
                tv_difficulty_easy.setBackgroundResource(R.drawable.shape_tv_button_2);
                tv_difficulty_easy.setTextColor(Color.parseColor("#17c8ce"));
                tv_difficulty_hard.setBackgroundResource(R.drawable.shape_tv_button);
                tv_difficulty_hard.setTextColor(Color.parseColor("#ffffff"));
                tv_difficulty_ordinary.setBackgroundResource(R.drawable.shape_tv_button_2);
                tv_difficulty_ordinary.setTextColor(Color.parseColor("#17c8ce"));
                break;

        }
    }
}
