/*
 * Abstract two-button dialog whose two radio buttons show or hide a panel, with confirm and cancel
 * clicks handed to a subclass. Button texts are kept in fields and copied into the views in
 * onCreate. Once the views exist, setConfirm and setCancel also update them directly. show() adds
 * nothing to AlertDialog's, so the window keeps its theme's size unless setDialogSize is called.
 */
package britetec.com.xinghuo_daying.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import britetec.com.xinghuo_daying.R;

public abstract class CustomAlertDialog5 extends AlertDialog implements
		android.view.View.OnClickListener {
	private TextView tv_confirm, tv_cancel;
	private String confirm = "确定", cancel = "取消",
			message = "提示信息...";
	private Context context;
	private LinearLayout ll;
	private RadioButton rb1, rb2;

	/**
	 * Uses the default dialog theme; the second constructor takes a theme resource.
	 */
	protected CustomAlertDialog5(Context context) {
		super(context);
		this.context = context;
	}

	protected CustomAlertDialog5(Context context, int theme) {
		super(context, theme);
		this.context = context;
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog5);

		tv_confirm = (TextView) findViewById(R.id.tv_confirm);
		tv_cancel = (TextView) findViewById(R.id.tv_cancel);
		ll = (LinearLayout)findViewById(R.id.ll);
		rb1 = (RadioButton)findViewById(R.id.rb1);
		rb2 = (RadioButton)findViewById(R.id.rb2);
		tv_confirm.setText(confirm);
		tv_cancel.setText(cancel);
		tv_confirm.setOnClickListener(this);
		tv_cancel.setOnClickListener(this);
		rb1.setOnClickListener(this);
		rb2.setOnClickListener(this);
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
	}

	/**
	 * Both values go straight into the window's LayoutParams, so they are pixels or constants such
	 * as MATCH_PARENT.
	 */
	public void setDialogSize(int width, int height) {
		WindowManager.LayoutParams params = getWindow().getAttributes();
		params.width = width;
		params.height = height;
		getWindow().setAttributes(params);
	}

	@Override
	public void show() {
		super.show();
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
		// rb1 takes the ll panel out of the layout with GONE, and rb2 makes it visible again.
		// Dialog.onCreate runs only on the first show, so the panel keeps its state across later
		// show() calls.
		if(v == rb1){
			ll.setVisibility(View.GONE);

		}
		if(v == rb2){
			ll.setVisibility(View.VISIBLE);
		}
	}

	public abstract void onDialogConfirmClick();

	public abstract void onDialogCancelClick();

}
