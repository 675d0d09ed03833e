/*
 * Shows a feedback dialog with four toggle rows, a free-text field and two buttons. Each row click
 * flips a selected state and adds or removes a fixed key in map, so map holds exactly the keys of
 * the currently selected rows. The right button passes those keys joined with ";" and the field's
 * text to the yes listener; the left button only calls the no listener. Neither button dismisses
 * the dialog itself. Labels must be set before the first show because onCreate copies them into
 * the views, while listeners are read at click time.
 */
package britetec.com.xinghuo_daying.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.qamaster.android.util.StringUtil;
import com.zhy.autolayout.AutoRelativeLayout;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import britetec.com.xinghuo_daying.R;

public class HearingJiuCuoSelfDialog extends Dialog implements  View.OnClickListener{
    private AutoRelativeLayout rl_pin_cuo, rl_que_shi, rl_hun_luan, rl_qi_ta;
    private ImageView iv_pin_xie, iv_que_shi, iv_hun_luan, iv_qi_ta;
    private EditText et_bian_ji_went_ti;


    private String titleStr;

    private String messageStr;

    /**
     * Holds the text read from the edit field on the last confirm click. It is refreshed only when
     * a yes listener is set.
     */
    private String wenti;
    private TextView tv_dialog_close_left, tv_dialog_close_right;
    private String noStr, yesStr;
    private String wentiCall = "";
    //给上面选过的答案做收集
    private Map<String, String> map = new HashMap<String, String>();


    /**
     * Either listener may stay null; a click on its button then does nothing.
     */
    private onNoOnclickListener noOnclickListener;
    private onYesOnclickListener yesOnclickListener;

    public HearingJiuCuoSelfDialog(Context context) {
        super(context, R.style.closetestDialog);
    }

    /**
     * A null label keeps the previous one. The label reaches the view only in initData during
     * onCreate, so setting it after the dialog is created changes nothing on screen.
     */
    public void setNoOnclickListener(String str, onNoOnclickListener onNoOnclickListener) {
        if (str != null) {
            noStr = str;
        }
        this.noOnclickListener = onNoOnclickListener;
    }

    public void setYesOnclickListener(String str, onYesOnclickListener onYesOnclickListener) {
        if (str != null) {
            yesStr = str;
        }
        this.yesOnclickListener = onYesOnclickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        View view = getLayoutInflater().inflate(R.layout.layout_fan_kui_dialog_close, null);
        AutoUtils.autoSize(view);
        setContentView(view);
        // Outside taps do not close the dialog; the back key still can, since cancelable stays at
        // its default.
        setCanceledOnTouchOutside(false);
        // initView must come first, because initData and initEvent both use the views it looks up.
        initView();
        initData();
        initEvent();
    }

    /**
     * 事件的监听
     */
    private void initEvent() {
        tv_dialog_close_right.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                if (HearingJiuCuoSelfDialog.this.yesOnclickListener != null) {
                    // Keys come from map.keySet(), so their order follows HashMap iteration rather
                    // than click order. For example, selecting the first and fourth rows yields
                    // the keys "1" and "0" in one ";"-joined string.
                    wenti = et_bian_ji_went_ti.getText().toString();
                    Set<String> strings = map.keySet();
                    HearingJiuCuoSelfDialog.this.yesOnclickListener.onYesClick( StringUtil.join(strings,";"), wenti);
                }
            }
        });
        tv_dialog_close_left.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                if (HearingJiuCuoSelfDialog.this.noOnclickListener != null) {
                    HearingJiuCuoSelfDialog.this.noOnclickListener.onNoClick();
                }
            }
        });
    }

    /**
     * 给试图设置数据
     */
    private void initData() {
        if (yesStr != null) {
            tv_dialog_close_right.setText(yesStr);
        }
        if (noStr != null) {
            tv_dialog_close_left.setText(noStr);
        }

    }

    /**
     * 获取布局
     */
    private void initView() {
        tv_dialog_close_left = (TextView) findViewById(R.id.tv_dialog_close_left);
        tv_dialog_close_right = (TextView) findViewById(R.id.tv_dialog_close_right);
        //布局的控件
        rl_pin_cuo = (AutoRelativeLayout) findViewById(R.id.rl_pin_cuo);
        rl_que_shi = (AutoRelativeLayout) findViewById(R.id.rl_que_shi);
        rl_hun_luan = (AutoRelativeLayout) findViewById(R.id.rl_hun_luan);
        rl_qi_ta = (AutoRelativeLayout) findViewById(R.id.rl_qi_ta);
        rl_pin_cuo.setOnClickListener(this);
        rl_que_shi.setOnClickListener(this);
        rl_hun_luan.setOnClickListener(this);
        rl_qi_ta.setOnClickListener(this);
        iv_pin_xie = (ImageView) findViewById(R.id.iv_pin_cuo);
        iv_que_shi = (ImageView) findViewById(R.id.iv_que_shi);
        iv_hun_luan = (ImageView) findViewById(R.id.iv_hun_luan);
        iv_qi_ta = (ImageView) findViewById(R.id.iv_qi_ta);
        et_bian_ji_went_ti=(EditText) findViewById(R.id.et_bian_ji_went_ti);

    }


    /**
     * 设置标题
     *
     * @param title
     */
    public void setTitle(String title) {
        this.titleStr = title;
    }

    /**
     * 设置消息
     *
     * @param message
     */
    public void setMessage(String message) {
        this.messageStr = message;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {

            // Each case flips the selection and mirrors it into map. This first row keeps its
            // state on the image iv_pin_xie, while the other three keep it on the row layout, so
            // the selected look appears on different views.
            case R.id.rl_pin_cuo:
                if (iv_pin_xie.isSelected()) {
                    map.remove("1");
                    iv_pin_xie.setSelected(false);
                } else {
                    iv_pin_xie.setSelected(true);
                    // Only the key is used; the value just repeats it.
                    map.put("1", "1");
                }
                break;
            case R.id.rl_que_shi:
                if (rl_que_shi.isSelected()) {
                    map.remove("2");
                    rl_que_shi.setSelected(false);
                } else {
                    rl_que_shi.setSelected(true);
                    map.put("2", "2");
                }
                break;
            case R.id.rl_hun_luan:
                if (rl_hun_luan.isSelected()) {
                    map.remove("3");
                    rl_hun_luan.setSelected(false);
                } else {
                    rl_hun_luan.setSelected(true);
                    map.put("3", "3");
                }
                break;
            // This last row uses key "0", not "4".
            case R.id.rl_qi_ta:
                if (rl_qi_ta.isSelected()) {
                    map.remove("0");
                    rl_qi_ta.setSelected(false);
                } else {
                    rl_qi_ta.setSelected(true);
                    map.put("0", "0");
                }
                break;
            default:
                break;
        }

    }

    public interface onNoOnclickListener {
        public void onNoClick();
    }

    public interface onYesOnclickListener {
        /**
         * selectedKeys is the ";"-joined keys of the selected rows, and problemText is the edit
         * field's text at the moment of the click.
         */
        public void onYesClick(String selectedKeys, String problemText);
    }

}
