/*
 * A confirm/cancel dialog whose title, message, button labels and window size are held in fields.
 * Each setter stores its value and, once onCreate has found the views, also writes it to the view.
 * onCreate copies the stored values into the freshly inflated layout. onClick compares the clicked
 * view with the two buttons and calls the matching abstract callback.
 */
package britetec.com.xinghuo_daying.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import britetec.com.xinghuo_daying.R;

/**
 * Confirm/cancel dialog with a title and a message. Subclasses supply both click actions and decide
 * whether the dialog closes. Texts and size may be set before the first show.
 */
public abstract class CustomAlertDialog extends AlertDialog implements View.OnClickListener {
	private TextView tv_title, tv_confirm, tv_cancel, tv_message;

	/**
	 * These defaults are shown until a setter replaces them.
	 */
	private CharSequence title = "提示";
	private String confirm = "确定", cancel = "取消", message = "提示信息...";
	/**
	 * Zero means unset. applySize acts only when both values are positive, so otherwise the window
	 * keeps its theme and layout size.
	 */
	private int width, height;

	protected CustomAlertDialog(Context context) {
		super(context, R.style.myCorDialog);
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog);

		tv_title = (TextView) findViewById(R.id.tv_title);
		tv_confirm = (TextView) findViewById(R.id.tv_confirm);
		tv_cancel = (TextView) findViewById(R.id.tv_cancel);
		tv_message = (TextView) findViewById(R.id.tv_message);
		tv_title.setText(title);
		tv_confirm.setText(confirm);
		tv_cancel.setText(cancel);
		tv_message.setText(message);
		tv_confirm.setOnClickListener(this);
		tv_cancel.setOnClickListener(this);
		// Runs after setContentView, so a size stored before the first show takes effect now.
		applySize();
	}

	@Override
	public void setTitle(CharSequence title) {
		this.title = title;
		if (tv_title != null) {
			tv_title.setText(title);
		}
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

	/** Width and height in pixels; applied now if shown, else on the first show. */
	public void setDialogSize(int width, int height) {
		this.width = width;
		this.height = height;
		applySize();
	}

	private void applySize() {
		// A null tv_message means onCreate has not run yet; the stored size is then applied from
		// onCreate instead.
		if (width <= 0 || height <= 0 || tv_message == null || getWindow() == null) {
			return;
		}
		WindowManager.LayoutParams params = getWindow().getAttributes();
		params.width = width;
		params.height = height;
		getWindow().setAttributes(params);
	}

	@Override
	@Instrumented
	public void onClick(View v) {
		VdsAgent.onClick(this, v);
		// The two checks are independent, and any other view passed here triggers neither
		// callback.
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
