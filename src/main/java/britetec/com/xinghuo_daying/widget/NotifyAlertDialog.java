/*
 * A confirm/cancel prompt dialog whose confirm action each subclass supplies through
 * onDialogConfirmClick. Text set before the dialog is first shown is held in fields and copied
 * into the layout's TextViews in onCreate. show() then sizes the window from the device width.
 * Cancel only dismisses the dialog, while confirm calls the subclass and leaves the dialog open.
 */
package britetec.com.xinghuo_daying.widget;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.utils.DeviceUtil;

/**
 * 通用dialog提示
 */

public abstract class NotifyAlertDialog extends AlertDialog implements View.OnClickListener {

    /**
     * This flag is read and written only through isShow and setShow; no other method of the dialog
     * changes it.
     */
    private boolean isShow;
    private Activity context;
    private String confirm = "去设置";
    private String message = "提示信息...";
    private TextView cencel;
    private TextView tv_set_confirm;
    private TextView tv_set_messgae;

    public boolean isShow() {
        return isShow;
    }

    public void setShow(boolean show) {
        isShow = show;
    }

    protected NotifyAlertDialog(Activity context) {
        super(context, R.style.myCorDialog);    //dialog样式
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notify_dialog);
        tv_set_confirm = (TextView) findViewById(R.id.tv_set_confirm);
        cencel = (TextView) findViewById(R.id.tv_set_cencel);
        tv_set_messgae = (TextView) findViewById(R.id.tv_set_messge);

        tv_set_confirm.setText(confirm);
        tv_set_messgae.setText(message);
        tv_set_confirm.setOnClickListener(this);    //确定按钮的点击事件由外部实现，这里重写dialog的onclick
        cencel.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                //点击取消，关闭对话框
                dismiss();
            }
        });
    }

    /**
     * Called from onClick when the confirm view is tapped; the dialog stays open unless the
     * implementation dismisses it.
     */
    public abstract void onDialogConfirmClick();                    //提供给调用者用回调来实现确定按钮的点击事件

    /**
     * Before onCreate the view is null, so only the field is set and onCreate applies it; after
     * onCreate the view is updated at once.
     */
    public void setConfirm(String confirm) {
        this.confirm = confirm;
        if (tv_set_confirm != null)
            tv_set_confirm.setText(confirm);
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setDialogSize(int width, int height) {
        WindowManager.LayoutParams params = this.getWindow().getAttributes();
        params.width = width;
        params.height = height;
        this.getWindow().setAttributes(params);
    }

    @Override
    public void show() {
        // super.show() comes first because on first display it runs onCreate, which builds the
        // views before the window is resized.
        super.show();
        int width = DeviceUtil.getDeviceWidth(context);

        // Width is 4/6 and height is 2/5 of the device width, using integer division: a device
        // 1080 pixels wide gives 720 by 432.
        setDialogSize((width * 4) / 6, (width * 2) / 5);
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // The confirm view is the only view given this listener; the cancel view has its own
        // anonymous listener.
        if (v == tv_set_confirm) {
            onDialogConfirmClick();
        }
    }
}
