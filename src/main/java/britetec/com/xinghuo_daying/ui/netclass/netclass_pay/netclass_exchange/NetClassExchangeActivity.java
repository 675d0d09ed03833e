/*
 * Redeems a typed code for the net class named by the "ncId" extra. Tapping exchange trims the
 * input and shows a toast if it is empty; otherwise it passes ncId and the code to the presenter.
 * On success the code goes back to the caller and the screen finishes. On error a dialog shows the
 * message. Separately, a touch-down outside a focused EditText hides the soft keyboard.
 */
package britetec.com.xinghuo_daying.ui.netclass.netclass_pay.netclass_exchange;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.Toast;

import com.growingio.android.sdk.agent.VdsAgent;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.base.BaseActivity;
import britetec.com.xinghuo_daying.databinding.ActivityNetClassExchangeBinding;
import britetec.com.xinghuo_daying.utils.LogUtils;
import britetec.com.xinghuo_daying.utils.ToastUtil;
import britetec.com.xinghuo_daying.widget.CustomAlertDialog4;

public class NetClassExchangeActivity extends BaseActivity<NetClassExchangePresenter, ActivityNetClassExchangeBinding> implements NetClassExchangeContract.View {

    private String ncId;
    /**
     * Last submitted code. It is set before the presenter call because dataResponse reads it back
     * to return it to the caller.
     */
    private String code;


    @Override
    public void initView() {
        Intent intent = getIntent();
        ncId = intent.getStringExtra("ncId");
        initEvent();
    }

    private void initEvent() {
        mViewBinding.rlBack.setOnClickListener(v -> finish());
        mViewBinding.tvExchange.setOnClickListener(v -> {
            code = mViewBinding.etExchange.getText().toString().trim();
            if (TextUtils.isEmpty(code)) {
                ToastUtil.show("请输入兑换码");
            } else {
                mPresenter.loadResultData(ncId,code);
            }

        });
    }

    @Override
    public void dataResponse(int code, String result) {
        LogUtils.e(result);
        Intent intent = new Intent();
        // this.code is the field; the int parameter named code hides it inside this method.
        intent.putExtra("code",this.code);
        // The caller receives the entered code under the key "code" with result code 0, and the
        // server result is only logged.
        setResult(0,intent);
        finish();
    }

    @Override
    public void onError(int code, String error) {
        // The icon and the second line are fixed, and the first line is the error text the
        // presenter passes, taken from the throwable's message.
        showAlertDialog(R.drawable.checkfalse,error,"检查后请重新输入");
    }


    private void showAlertDialog(int iv_icon, String message1, String message2) {
        // Anonymous subclass whose confirm button only dismisses the dialog.
        CustomAlertDialog4 dialog = new CustomAlertDialog4(this) {
            @Override
            public void onDialogConfirmClick() {
                dismiss();
            }
        };
        dialog.setConfirm("确定");
        dialog.setIv_icon(iv_icon);
        dialog.setMessage1(message1);
        dialog.setMessage2(message2);
        dialog.show();
        // GrowingIO tracking of the shown dialog
        boolean tracked = false;
        // The four class checks run in order, and the tracked flag stops later checks once one
        // matches, so the dialog is reported once at most.
        if (VdsAgent.isRightClass("britetec/com/xinghuo_daying/widget/CustomAlertDialog4", "show", "()V", "android/app/Dialog")) {
            VdsAgent.showDialog((Dialog) dialog);
            tracked = true;
        }
        if (!tracked && VdsAgent.isRightClass("britetec/com/xinghuo_daying/widget/CustomAlertDialog4", "show", "()V", "android/widget/Toast")) {
            VdsAgent.showToast((Toast) (Object) dialog);
            tracked = true;
        }
        if (!tracked && VdsAgent.isRightClass("britetec/com/xinghuo_daying/widget/CustomAlertDialog4", "show", "()V", "android/app/TimePickerDialog")) {
            VdsAgent.showDialog((TimePickerDialog) (Object) dialog);
            tracked = true;
        }
        if (!tracked && VdsAgent.isRightClass("britetec/com/xinghuo_daying/widget/CustomAlertDialog4", "show", "()V", "android/widget/PopupMenu")) {
            VdsAgent.showPopupMenu((PopupMenu) (Object) dialog);
        }
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isHideInput(v, ev)) {
                HideSoftInput(v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }


    /**
     * True only when the focused view is an EditText and the touch lies outside its window bounds.
     * For example, an EditText at (40,200) that is 300 by 80 spans x 40 to 340 and y 200 to 280. A
     * touch at (100,250) returns false, while one at (100,400) returns true. Points exactly on an
     * edge count as outside because the comparisons are strict.
     */
    private boolean isHideInput(View v, MotionEvent ev) {

        if (v != null && (v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0],
                    top = l[1],
                    bottom = top + v.getHeight(),
                    right = left + v.getWidth();
            return !(ev.getX() > left && ev.getX() < right
                    && ev.getY() > top && ev.getY() < bottom);
        }
        return false;
    }

    private void HideSoftInput(IBinder token) {
        // With no window token there is nothing to hide from, so the call is skipped.
        if (token != null) {
            InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_net_class_exchange;
    }

    @Override
    public void initData() {
    }

}
