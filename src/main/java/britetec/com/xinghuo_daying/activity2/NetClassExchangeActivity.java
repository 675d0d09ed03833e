/*
 * Screen where the user types a redemption code for a course and trades it in. Tapping the
 * exchange button sends the courseId extra and the trimmed code through NcExchangeHttp and shows
 * progress. The result comes back to onRequestSuccess under request code 18. When the status is
 * "成功" the code is returned to the calling screen and this one closes; any other status shows a
 * one-button dialog with an icon. Touch dispatch hides the soft keyboard when a press lands
 * outside the focused EditText.
 */
package britetec.com.xinghuo_daying.activity2;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.base.BaseActivity;
import britetec.com.xinghuo_daying.http.NcExchangeHttp;
import britetec.com.xinghuo_daying.widget.CustomAlertDialog4;

public class NetClassExchangeActivity extends BaseActivity implements View.OnClickListener {
    private EditText et_exchange;
    private RelativeLayout rl_back;
    private TextView tvTitle;
    private TextView tv_exchange;
    private NcExchangeHttp ncExchangeHttp = new NcExchangeHttp(this, this);
    private String status;
    private String courseId;
    private String code;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_net_class_exchange);
        initView();
        // Read after initView; if the extra is absent courseId stays null and is passed to the
        // request as is.
        courseId = getIntent().getStringExtra("courseId");
    }

    public void initView() {
        et_exchange = (EditText) findViewById(R.id.et_exchange);
        rl_back = (RelativeLayout) findViewById(R.id.rl_back);
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        tv_exchange = (TextView) findViewById(R.id.tv_exchange);
    }

    @Override
    protected void onResume() {
        super.onResume();
        rl_back.setOnClickListener(this);
        tv_exchange.setOnClickListener(this);
        // Listeners and title are set in onResume, so they are applied again each time the screen
        // comes back to the foreground.
        tvTitle.setText("兑换课程");
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        super.onClick(v);
        if (v.getId() == R.id.rl_back) {
            finish();
        } else if (v.getId() == R.id.tv_exchange) {
            // Kept in a field because it must still hold the submitted code when the success
            // callback puts it into the result intent.
            code = et_exchange.getText().toString().trim();
            // No local check runs first, so an empty code is also sent to the server.
            ncExchangeHttp.requestNcExchange(courseId, code);
            showProgress(true);
        }

    }

    @Override
    public void onRequestSuccess(int requestCode) {
        super.onRequestSuccess(requestCode);
        // Callbacks with any other request code are left to the base class only.
        if (requestCode == 18) {
            status = ncExchangeHttp.getStatus();
            // The exact server text decides the branch: "兑换码已失效" gets the expired icon, and every
            // other non-success text is shown as a mismatch.
            if (status.equals("成功")) {
                Intent intent = new Intent();
                intent.putExtra("code", code);
                // The caller gets result code 0 and must read the "code" extra from the intent.
                setResult(0, intent);
                finish();
            } else if (status.equals("兑换码已失效")) {
                showAlertDialog(R.drawable.shixiao3x, "兑换码已失效", "检查后请重新输入");
            } else {
                showAlertDialog(R.drawable.bupeipei3x, "兑换码不匹配", "检查后请重新输入");
            }
        }
    }

    /**
     * Builds a dialog whose confirm button only dismisses it; resource is the drawable id for the
     * icon, message1 the headline and message2 the hint below it.
     */
    private void showAlertDialog(int resource, String message1, String message2) {
        CustomAlertDialog4 alertDialog2 = new CustomAlertDialog4(this) {
            @Override
            public void onDialogConfirmClick() {
                dismiss();
            }
        };
        alertDialog2.setConfirm("确定");
        alertDialog2.setIv_icon(resource);
        alertDialog2.setMessage1(message1);
        alertDialog2.setMessage2(message2);
        alertDialog2.show();
    }
    /**
     * 监听系统触摸事件 判断输入法是否隐藏
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is checked, so moves and releases never hide the keyboard; the event
        // always goes on to super, so the touched view still receives it.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isHideInput(v, ev)) {
                HideSoftInput(v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * True only when the focused view is an EditText and the touch lies outside its bounds in
     * window coordinates. For example, an EditText at left 40 and top 200 that is 600 by 100 gives
     * right 640 and bottom 300; a touch at (50, 350) is outside, so hide, and (50, 250) is inside,
     * so keep. Comparisons are strict, so a touch exactly on an edge counts as outside.
     */
    private boolean isHideInput(View v, MotionEvent ev) {
        boolean shouldHide = false;
        if (v != null && (v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0], top = l[1], bottom = top + v.getHeight(), right = left
                    + v.getWidth();
            if (ev.getX() > left && ev.getX() < right && ev.getY() > top
                    && ev.getY() < bottom) {
                shouldHide = false;
            } else {
                shouldHide = true;
            }
        }
        return shouldHide;
    }

    /**
     * A null token skips the call; HIDE_NOT_ALWAYS leaves the keyboard up if it was shown with
     * SHOW_FORCED.
     */
    private void HideSoftInput(IBinder token) {
        if (token != null) {
            InputMethodManager mInputMethodManager = (InputMethodManager) this
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            mInputMethodManager.hideSoftInputFromWindow(token,
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
