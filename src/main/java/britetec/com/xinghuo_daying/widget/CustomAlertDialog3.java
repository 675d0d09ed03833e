/*
 * A confirm/cancel dialog with an optional icon, inflated from dialog3 in the theme passed to the
 * constructor. Message, labels and icon resource are held in fields. Each setter writes through to
 * its view once onCreate has found it, and onCreate applies whatever was set earlier. Clicks on
 * the two buttons go to the matching abstract callback.
 */
package britetec.com.xinghuo_daying.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import britetec.com.xinghuo_daying.R;

/**
 * Confirm/cancel dialog with an icon and a message, in the theme the caller passes. Subclasses supply
 * both click actions and decide whether the dialog closes.
 */
public abstract class CustomAlertDialog3 extends AlertDialog implements View.OnClickListener {
	private TextView tv_confirm, tv_cancel, tv_message;
	private ImageView iv_icon;

	private String confirm = "确定", cancel = "取消", message = "提示信息...";
	/**
	 * Zero means no icon was set, and onCreate then keeps the image the layout defines. A
	 * setIconRes call after creation applies whatever value it is given.
	 */
	private int iconRes;

	protected CustomAlertDialog3(Context context, int theme) {
		super(context, theme);
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog3);

		iv_icon = (ImageView) findViewById(R.id.iv_icon);
		tv_confirm = (TextView) findViewById(R.id.tv_confirm);
		tv_cancel = (TextView) findViewById(R.id.tv_cancel);
		tv_message = (TextView) findViewById(R.id.tv_message);
		// Only a non-zero resource replaces the layout's image.
		if (iconRes != 0) {
			iv_icon.setImageResource(iconRes);
		}
		tv_confirm.setText(confirm);
		tv_cancel.setText(cancel);
		tv_message.setText(message);
		tv_confirm.setOnClickListener(this);
		tv_cancel.setOnClickListener(this);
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

	public void setMessage(String message) {
		this.message = message;
		if (tv_message != null) {
			tv_message.setText(message);
		}
	}

	public void setIconRes(int iconRes) {
		this.iconRes = iconRes;
		if (iv_icon != null) {
			iv_icon.setImageResource(iconRes);
		}
	}

	@Override
	@Instrumented
	public void onClick(View v) {
		VdsAgent.onClick(this, v);
		// The clicked view is compared with the bound buttons; any other view registered here does
		// nothing.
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
