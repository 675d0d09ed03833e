/*
 * Lets the user type correct-answer counts for six CET-4 sections plus translation and writing
 * scores, checks them, and opens EstimateCET4ResultActivity with the eight numbers. onCreate binds
 * the views through ButterKnife, routes submit clicks to onClick and attaches one shared
 * TextWatcher to all eight fields. The watcher marks any field whose value exceeds its limit with
 * an inline error. onClick first requires every field to be filled, then repeats the same limit
 * checks. Only when all pass does it put the values into Intent extras, whose keys the result
 * screen reads back.
 */
package britetec.com.xinghuo_daying.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.britetec.baselibrary.utils.UiUtil;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.base.BaseActivity;

public class EstimateCET4ByHandActivity extends BaseActivity {
    /**
     * These are upper limits per field: the six ints cap question counts and the two doubles cap
     * the translation and writing scores. Both the watcher and onClick read them. The result
     * screen divides by 7, 8 and 10 as literals, so changing a limit here does not change its
     * scoring.
     */
    public static final int duanpianxinwenNum_Max = 7;
    public static final int changduihuaNum_Max = 8;
    public static final int tinglipianzhangNum_Max = 10;
    public static final int cihuilijieNum_Max = 10;
    public static final int changpianyueduNum_Max = 10;
    public static final int zixiyueduNum_Max = 10;
    public static final double fanyiScore_Max = 106;
    public static final double xiezuoScore_Max = 106;

    @InjectView(R.id.etDuanpianxinwen)
    EditText etDuanpianxinwen;
    @InjectView(R.id.etChangduihua)
    EditText etChangduihua;
    @InjectView(R.id.etTinglipianzhang)
    EditText etTinglipianzhang;
    @InjectView(R.id.etCihuilijie)
    EditText etCihuilijie;
    @InjectView(R.id.etChangpianyuedu)
    EditText etChangpianyuedu;
    @InjectView(R.id.etZixiyuedu)
    EditText etZixiyuedu;
    @InjectView(R.id.etFanyiScore)
    EditText etFanyiScore;
    @InjectView(R.id.etXiezuoScore)
    EditText etXiezuoScore;
    @InjectView(R.id.submitBtn)
    TextView submitBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_estimate_cet4_by_hand);
        // Injection must come before the listener calls below, because the fields stay null until
        // ButterKnife fills them.
        ButterKnife.inject(this);
        // Passing this routes submit clicks to the activity's own onClick override.
        submitBtn.setOnClickListener(this);
        // One watcher instance serves all eight fields, so its callback cannot tell which field
        // changed and rechecks every one.
        etDuanpianxinwen.addTextChangedListener(textWatcher);
        etChangduihua.addTextChangedListener(textWatcher);
        etCihuilijie.addTextChangedListener(textWatcher);
        etChangpianyuedu.addTextChangedListener(textWatcher);
        etZixiyuedu.addTextChangedListener(textWatcher);
        etFanyiScore.addTextChangedListener(textWatcher);
        etTinglipianzhang.addTextChangedListener(textWatcher);
        etXiezuoScore.addTextChangedListener(textWatcher);
    }

    /**
     * This is a field initialiser, so the watcher already exists when onCreate attaches it.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        // On every edit in any field, each non-empty field is parsed and compared with its limit,
        // and a value above the limit gets an error message on that field. For example, typing 8
        // into etDuanpianxinwen flags it against the limit of 7, while 7 passes. Values at or
        // below the limit are left alone, so this code never removes an error it set earlier.
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (!TextUtils.isEmpty(etDuanpianxinwen.getText().toString())) {
                if (Integer.parseInt(etDuanpianxinwen.getText().toString()) > duanpianxinwenNum_Max) {
                    etDuanpianxinwen.setError("不能超过" + duanpianxinwenNum_Max + "道");
                }
            }
            if (!TextUtils.isEmpty(etChangduihua.getText().toString())) {
                if (Integer.parseInt(etChangduihua.getText().toString()) > changduihuaNum_Max) {
                    etChangduihua.setError("不能超过" + changduihuaNum_Max + "道");
                }
            }
            if (!TextUtils.isEmpty(etTinglipianzhang.getText().toString())) {
                if (Integer.parseInt(etTinglipianzhang.getText().toString()) > tinglipianzhangNum_Max) {
                    etTinglipianzhang.setError("不能超过" + tinglipianzhangNum_Max + "道");
                }
            }
            if (!TextUtils.isEmpty(etCihuilijie.getText().toString())) {
                if (Integer.parseInt(etCihuilijie.getText().toString()) > cihuilijieNum_Max) {
                    etCihuilijie.setError("不能超过" + cihuilijieNum_Max + "道");
                }
            }
            if (!TextUtils.isEmpty(etChangpianyuedu.getText().toString())) {
                if (Integer.parseInt(etChangpianyuedu.getText().toString()) > changpianyueduNum_Max) {
                    etChangpianyuedu.setError("不能超过" + changpianyueduNum_Max + "道");
                }
            }
            if (!TextUtils.isEmpty(etZixiyuedu.getText().toString())) {
                if (Integer.parseInt(etZixiyuedu.getText().toString()) > zixiyueduNum_Max) {
                    etZixiyuedu.setError("不能超过" + zixiyueduNum_Max + "道");
                }
            }
            // The parsed int is widened to double for the comparison with 106. The cast back to
            // int makes the message read 106 rather than 106.0.
            if (!TextUtils.isEmpty(etFanyiScore.getText().toString())) {
                if (Integer.parseInt(etFanyiScore.getText().toString()) > fanyiScore_Max) {
                    etFanyiScore.setError("不能超过" + (int) fanyiScore_Max + "分");
                }
            }
            if (!TextUtils.isEmpty(etXiezuoScore.getText().toString())) {
                if (Integer.parseInt(etXiezuoScore.getText().toString()) > xiezuoScore_Max) {
                    etXiezuoScore.setError("不能超过" + (int) xiezuoScore_Max + "分");
                }
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * The analytics agent is notified first and BaseActivity handles the click next. Only a click
     * on submitBtn then runs the checks below.
     */
    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this,v);
        super.onClick(v);
        if (v == submitBtn) {
            if (v == submitBtn) {
                // Empty fields are caught first, in screen order. The first six report a missing
                // count and the last two a missing score, and the first empty field ends the click
                // after a single toast.
                if (TextUtils.isEmpty(etDuanpianxinwen.getText().toString())) {
                    UiUtil.showShortToast(this, "题数不能为空~");
                    return;
                }
                if (TextUtils.isEmpty(etChangduihua.getText().toString())) {
                    UiUtil.showShortToast(this, "题数不能为空~");
                    return;
                }
                if (TextUtils.isEmpty(etTinglipianzhang.getText().toString())) {
                    UiUtil.showShortToast(this, "题数不能为空~");
                    return;
                }
                if (TextUtils.isEmpty(etCihuilijie.getText().toString())) {
                    UiUtil.showShortToast(this, "题数不能为空~");
                    return;
                }
                if (TextUtils.isEmpty(etChangpianyuedu.getText().toString())) {
                    UiUtil.showShortToast(this, "题数不能为空~");
                    return;
                }
                if (TextUtils.isEmpty(etZixiyuedu.getText().toString())) {
                    UiUtil.showShortToast(this, "题数不能为空~");
                    return;
                }
                if (TextUtils.isEmpty(etFanyiScore.getText().toString())) {
                    UiUtil.showShortToast(this, "分数不能为空~");
                    return;
                }
                if (TextUtils.isEmpty(etXiezuoScore.getText().toString())) {
                    UiUtil.showShortToast(this, "分数不能为空~");
                    return;
                }
                // An over-limit value ends the click without a toast; the only feedback is the
                // inline error the watcher already placed on that field. Every field is non-empty
                // at this point, so these isEmpty guards always pass.
                if (!TextUtils.isEmpty(etDuanpianxinwen.getText().toString())) {
                    if (Integer.parseInt(etDuanpianxinwen.getText().toString()) > duanpianxinwenNum_Max) {
                        return;
                    }
                }
                if (!TextUtils.isEmpty(etChangduihua.getText().toString())) {
                    if (Integer.parseInt(etChangduihua.getText().toString()) > changduihuaNum_Max) {
                        return;
                    }
                }
                if (!TextUtils.isEmpty(etTinglipianzhang.getText().toString())) {
                    if (Integer.parseInt(etTinglipianzhang.getText().toString()) > tinglipianzhangNum_Max) {
                        return;
                    }
                }
                if (!TextUtils.isEmpty(etCihuilijie.getText().toString())) {
                    if (Integer.parseInt(etCihuilijie.getText().toString()) > cihuilijieNum_Max) {
                        return;
                    }
                }
                if (!TextUtils.isEmpty(etChangpianyuedu.getText().toString())) {
                    if (Integer.parseInt(etChangpianyuedu.getText().toString()) > changpianyueduNum_Max) {
                        return;
                    }
                }
                if (!TextUtils.isEmpty(etZixiyuedu.getText().toString())) {
                    if (Integer.parseInt(etZixiyuedu.getText().toString()) > zixiyueduNum_Max) {
                        return;
                    }
                }
                if (!TextUtils.isEmpty(etFanyiScore.getText().toString())) {
                    if (Integer.parseInt(etFanyiScore.getText().toString()) > fanyiScore_Max) {
                        return;
                    }
                }
                if (!TextUtils.isEmpty(etXiezuoScore.getText().toString())) {
                    if (Integer.parseInt(etXiezuoScore.getText().toString()) > xiezuoScore_Max) {
                        return;
                    }
                }
                // Each value here has passed both checks, so it is at or below its limit. The
                // extra keys must match the getIntExtra keys in EstimateCET4ResultActivity, which
                // reads 0 for any key it cannot find.
                final int duanpianxinwenNum = Integer.parseInt(etDuanpianxinwen.getText().toString());
                final int changduihuaNum = Integer.parseInt(etChangduihua.getText().toString());
                final int tinglipianzhang = Integer.parseInt(etTinglipianzhang.getText().toString());
                final int cihuilijie = Integer.parseInt(etCihuilijie.getText().toString());
                final int changpianyuedu = Integer.parseInt(etChangpianyuedu.getText().toString());
                final int zixiyuedu = Integer.parseInt(etZixiyuedu.getText().toString());
                final int fanyiScore = Integer.parseInt(etFanyiScore.getText().toString());
                final int xiezuoScore = Integer.parseInt(etXiezuoScore.getText().toString());
                Intent intent = new Intent(EstimateCET4ByHandActivity.this, EstimateCET4ResultActivity.class);
                intent.putExtra("duanpianxinwenNum", duanpianxinwenNum);
                intent.putExtra("changduihuaNum", changduihuaNum);
                intent.putExtra("tinglipianzhang", tinglipianzhang);
                intent.putExtra("cihuilijie", cihuilijie);
                intent.putExtra("changpianyuedu", changpianyuedu);
                intent.putExtra("zixiyuedu", zixiyuedu);
                intent.putExtra("fanyiScore", fanyiScore);
                intent.putExtra("xiezuoScore", xiezuoScore);
                startActivity(intent);
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // This runs on every start, so the header title is reapplied whenever the screen comes
        // back into view.
        setHeadTitle("估分神器");
    }
}
