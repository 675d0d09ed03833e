/*
 * Lets the user enter correct-answer counts for six sections plus translation and writing scores,
 * checks them, and hands them to EstimateCET6ResultActivity. onCreate binds the eight fields and
 * the submit button, then attaches one shared TextWatcher that puts an inline error on any field
 * over its limit while typing. A click on submit first requires every field to be filled, showing
 * a toast for the first empty one. It then requires every value to be within its limit before
 * parsing all eight and starting the result screen with them as int extras.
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

public class EstimateCET6ByHandActivity extends BaseActivity {
    @InjectView(R.id.etJianghua)
    EditText etJianghua;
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
    /**
     * Upper bounds per field: question counts for six sections, and points for translation and
     * writing. The watcher's error text and the submit checks both use these values. The result
     * screen divides by matching counts (10, 8, 7, 10, 10, 10).
     */
    public static final int jianghuaNum_Max = 10;
    public static final int changduihuaNum_Max = 8;
    public static final int tinglipianzhangNum_Max = 7;
    public static final int cihuilijieNum_Max = 10;
    public static final int changpianyueduNum_Max = 10;
    public static final int zixiyueduNum_Max = 10;
    /**
     * Declared as double, so the parsed int is widened to double when compared. The error text
     * casts back to int so it prints 106 rather than 106.0.
     */
    public static final double fanyiScore_Max = 106d;
    public static final double xiezuoScore_Max = 106d;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.inject, since inject looks the views up in it.
        setContentView(R.layout.activity_estimate_cet6_by_hand);
        ButterKnife.inject(this);
        submitBtn.setOnClickListener(this);
        // One watcher instance serves all eight fields. It already exists here because field
        // initializers run when the activity is constructed, before onCreate.
        etJianghua.addTextChangedListener(textWatcher);
        etChangduihua.addTextChangedListener(textWatcher);
        etCihuilijie.addTextChangedListener(textWatcher);
        etChangpianyuedu.addTextChangedListener(textWatcher);
        etZixiyuedu.addTextChangedListener(textWatcher);
        etFanyiScore.addTextChangedListener(textWatcher);
        etTinglipianzhang.addTextChangedListener(textWatcher);
        etXiezuoScore.addTextChangedListener(textWatcher);
    }

    @Override
    protected void onStart() {
        super.onStart();
        setHeadTitle("估分神器");
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        super.onClick(v);
        // Emptiness is checked field by field in this fixed order, so only the first empty field
        // gets a toast. The six section fields report a missing count; the last two report a
        // missing score.
        if (v == submitBtn) {
            if (TextUtils.isEmpty(etJianghua.getText().toString())) {
                UiUtil.showShortToast(EstimateCET6ByHandActivity.this, "题数不能为空~");
            } else if (TextUtils.isEmpty(etChangduihua.getText().toString())) {
                UiUtil.showShortToast(EstimateCET6ByHandActivity.this, "题数不能为空~");
            } else if (TextUtils.isEmpty(etTinglipianzhang.getText().toString())) {
                UiUtil.showShortToast(EstimateCET6ByHandActivity.this, "题数不能为空~");
            } else if (TextUtils.isEmpty(etCihuilijie.getText().toString())) {
                UiUtil.showShortToast(EstimateCET6ByHandActivity.this, "题数不能为空~");
            } else if (TextUtils.isEmpty(etChangpianyuedu.getText().toString())) {
                UiUtil.showShortToast(EstimateCET6ByHandActivity.this, "题数不能为空~");
            } else if (TextUtils.isEmpty(etZixiyuedu.getText().toString())) {
                UiUtil.showShortToast(EstimateCET6ByHandActivity.this, "题数不能为空~");
            } else if (TextUtils.isEmpty(etFanyiScore.getText().toString())) {
                UiUtil.showShortToast(EstimateCET6ByHandActivity.this, "分数不能为空~");
            } else if (TextUtils.isEmpty(etXiezuoScore.getText().toString())) {
                UiUtil.showShortToast(EstimateCET6ByHandActivity.this, "分数不能为空~");
            } else if (TextUtils.isEmpty(etJianghua.getText().toString()) || Integer.parseInt(etJianghua.getText().toString()) <= jianghuaNum_Max) {
                if (TextUtils.isEmpty(etChangduihua.getText().toString()) || Integer.parseInt(etChangduihua.getText().toString()) <= changduihuaNum_Max) {
                    if (TextUtils.isEmpty(etTinglipianzhang.getText().toString()) || Integer.parseInt(etTinglipianzhang.getText().toString()) <= tinglipianzhangNum_Max) {
                        if (TextUtils.isEmpty(etCihuilijie.getText().toString()) || Integer.parseInt(etCihuilijie.getText().toString()) <= cihuilijieNum_Max) {
                            if (TextUtils.isEmpty(etChangpianyuedu.getText().toString()) || Integer.parseInt(etChangpianyuedu.getText().toString()) <= changpianyueduNum_Max) {
                                if (TextUtils.isEmpty(etZixiyuedu.getText().toString()) || Integer.parseInt(etZixiyuedu.getText().toString()) <= zixiyueduNum_Max) {
                                    if (TextUtils.isEmpty(etFanyiScore.getText().toString()) || Integer.parseInt(etFanyiScore.getText().toString()) <= fanyiScore_Max) {
                                        if (TextUtils.isEmpty(etXiezuoScore.getText().toString()) || Integer.parseInt(etXiezuoScore.getText().toString()) <= xiezuoScore_Max) {
                                            // All eight values are known to be within range at
                                            // this point; they are parsed again here for the
                                            // extras.
                                            int jianghuaNum = Integer.parseInt(etJianghua.getText().toString());
                                            int changduihuaNum = Integer.parseInt(etChangduihua.getText().toString());
                                            int tinglipianzhang = Integer.parseInt(etTinglipianzhang.getText().toString());
                                            int cihuilijie = Integer.parseInt(etCihuilijie.getText().toString());
                                            int changpianyuedu = Integer.parseInt(etChangpianyuedu.getText().toString());
                                            int zixiyuedu = Integer.parseInt(etZixiyuedu.getText().toString());
                                            int fanyiScore = Integer.parseInt(etFanyiScore.getText().toString());
                                            int xiezuoScore = Integer.parseInt(etXiezuoScore.getText().toString());
                                            // These extra keys must match the ones
                                            // EstimateCET6ResultActivity reads, where a missing
                                            // key reads as 0.
                                            Intent intent = new Intent(EstimateCET6ByHandActivity.this, EstimateCET6ResultActivity.class);
                                            intent.putExtra("jianghuaNum", jianghuaNum);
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
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * A text change in any of the eight fields re-checks all of them, not only the one being
     * edited, and calls setError on each field currently above its maximum. Empty fields are
     * skipped by the isEmpty guard before parsing. Example: typing 9 into etChangduihua shows its
     * error, since 9 > 8.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (!TextUtils.isEmpty(etJianghua.getText().toString()) && Integer.parseInt(etJianghua.getText().toString()) > jianghuaNum_Max) {
                etJianghua.setError("不能超过" + jianghuaNum_Max + "道");
            }
            if (!TextUtils.isEmpty(etChangduihua.getText().toString()) && Integer.parseInt(etChangduihua.getText().toString()) > changduihuaNum_Max) {
                etChangduihua.setError("不能超过" + changduihuaNum_Max + "道");
            }
            if (!TextUtils.isEmpty(etTinglipianzhang.getText().toString()) && Integer.parseInt(etTinglipianzhang.getText().toString()) > tinglipianzhangNum_Max) {
                etTinglipianzhang.setError("不能超过" + tinglipianzhangNum_Max + "道");
            }
            if (!TextUtils.isEmpty(etCihuilijie.getText().toString()) && Integer.parseInt(etCihuilijie.getText().toString()) > cihuilijieNum_Max) {
                etCihuilijie.setError("不能超过" + cihuilijieNum_Max + "道");
            }
            if (!TextUtils.isEmpty(etChangpianyuedu.getText().toString()) && Integer.parseInt(etChangpianyuedu.getText().toString()) > changpianyueduNum_Max) {
                etChangpianyuedu.setError("不能超过" + changpianyueduNum_Max + "道");
            }
            if (!TextUtils.isEmpty(etZixiyuedu.getText().toString()) && Integer.parseInt(etZixiyuedu.getText().toString()) > zixiyueduNum_Max) {
                etZixiyuedu.setError("不能超过" + zixiyueduNum_Max + "道");
            }
            if (!TextUtils.isEmpty(etFanyiScore.getText().toString()) && Integer.parseInt(etFanyiScore.getText().toString()) > fanyiScore_Max) {
                etFanyiScore.setError("不能超过" + (int) fanyiScore_Max + "分");
            }
            if (!TextUtils.isEmpty(etXiezuoScore.getText().toString()) && Integer.parseInt(etXiezuoScore.getText().toString()) > xiezuoScore_Max) {
                etXiezuoScore.setError("不能超过" + (int) xiezuoScore_Max + "分");
            }
        }

        // The interface requires this callback and the one below; both are left empty, and all
        // checking happens in onTextChanged.
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };
}
