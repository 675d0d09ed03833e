/*
 * Abstract two-button dialog that shows a message and a second text line, and hands confirm and
 * cancel clicks to a subclass. Text set before onCreate is held in fields and copied into the
 * views there. setConfirm and setCancel also update views that already exist. Each show() resizes
 * the window from the device width.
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

public abstract class CustomAlertDialog1 extends AlertDialog implements
		android.view.View.OnClickListener {
	private TextView tv_confirm, tv_cancel, tv_message,tv_dongtai;

	private String title = "提示", confirm = "确定", cancel = "取消",
			message = "提示信息...", dongtai = " ";

	private Activity context;

	protected CustomAlertDialog1(Activity context) {
		super(context, R.style.myCorDialog);
		this.context = context;
	}


	/**
	 * Only setShow changes this flag; show() and dismissal leave it unchanged.
	 */
	private boolean isShow;

	public boolean isShow() {
		return isShow;
	}

	public void setShow(boolean isShow) {
		this.isShow = isShow;
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog1);

		tv_confirm = (TextView) findViewById(R.id.tv_confirm);
		tv_cancel = (TextView) findViewById(R.id.tv_cancel);
		tv_message = (TextView) findViewById(R.id.tv_message);
		tv_dongtai = (TextView)findViewById(R.id.tv_dongtai);
		tv_confirm.setText(confirm);
		tv_cancel.setText(cancel);
		tv_message.setText(message);
		tv_dongtai.setText(dongtai);
		tv_confirm.setOnClickListener(this);
		tv_cancel.setOnClickListener(this);
	}


	public void setTitle(String title) {
		this.title = title;
	}

	public void setConfirm(String confirm) {
		this.confirm = confirm;
		if (tv_confirm != null) {
			tv_confirm.setText(confirm);
		}
	}

	public void setCancel(String cancel) {
		this.cancel = cancel;
		if (tv_cancel != null) {
			tv_cancel.setText(cancel);
		}
	}

	/**
	 * Only stores the text, which reaches tv_message in onCreate. Calling this after the dialog is
	 * created does not change what is shown.
	 */
	public void setMessage(String message) {
		this.message = message;
	}
	/**
	 * Writes straight to the view, so onCreate must already have run through a first show().
	 * Before that, tv_dongtai is null.
	 */
	public void setDongtai(String dongtai) {
		tv_dongtai.setText(dongtai);
	}

	public void setDialogSize(int width, int height) {
		WindowManager.LayoutParams params = getWindow().getAttributes();
		params.width = width;
		params.height = height;
		getWindow().setAttributes(params);
	}

	@Override
	public void show() {
		super.show();
		// The size is applied after super.show(), and the height follows the width, not the screen
		// height. On a 1080 px wide device the window is 1080*4/6 = 720 wide and 1080*2/5 = 432
		// high.
		int width = DeviceUtil.getDeviceWidth(context);
		setDialogSize((width * 4) / 6, (width * 2) / 5);
	}

	@Override
	@Instrumented
	public void onClick(View v) {
		VdsAgent.onClick(this, v);
		if (v == tv_confirm) {
			onDialogConfirmClick();
		}
		if (v == tv_cancel) {
			onDialogCancelClick();
		}
	}

	public abstract void onDialogConfirmClick();

	public abstract void onDialogCancelClick();

}
