/*
 * A one-button notice inflated from dialog4 in a fixed theme, with an icon and two message lines
 * held in fields. Setters write through once onCreate has found the views, and values set earlier
 * are applied when onCreate runs. The constructor accepts only an Activity, not any Context.
 */
package britetec.com.xinghuo_daying.widget;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import britetec.com.xinghuo_daying.R;

/**
 * A notice with an icon, two message lines and one confirm button. The subclass decides what the
 * confirm click does.
 */
public abstract class CustomAlertDialog4 extends AlertDialog implements View.OnClickListener {
	private ImageView iv_icon;
	private TextView tv_confirm, tv_message1, tv_message2;

	/**
	 * Both message lines default to empty, so a line never set shows no text.
	 */
	private String confirm = "确定", message1 = "", message2 = "";
	private int iconRes;

	protected CustomAlertDialog4(Activity context) {
		super(context, R.style.myCorDialog);
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog4);
		iv_icon = (ImageView) findViewById(R.id.iv_icon);
		tv_confirm = (TextView) findViewById(R.id.tv_confirm);
		tv_message1 = (TextView) findViewById(R.id.tv_message1);
		tv_message2 = (TextView) findViewById(R.id.tv_message2);
		// A zero icon keeps the image the layout defines.
		if (iconRes != 0) {
			iv_icon.setImageResource(iconRes);
		}
		tv_confirm.setText(confirm);
		tv_message1.setText(message1);
		tv_message2.setText(message2);
		tv_confirm.setOnClickListener(this);
	}

	public void setConfirm(String confirm) {
		this.confirm = confirm;
		if (tv_confirm != null) {
			tv_confirm.setText(confirm);
		}
	}

	/**
	 * Stores the resource for onCreate, or sets it straight away if the view already exists.
	 */
	public void setIv_icon(int iconRes) {
		this.iconRes = iconRes;
		if (iv_icon != null) {
			iv_icon.setImageResource(iconRes);
		}
	}

	public void setMessage1(String message1) {
		this.message1 = message1;
		if (tv_message1 != null) {
			tv_message1.setText(message1);
		}
	}

	public void setMessage2(String message2) {
		this.message2 = message2;
		if (tv_message2 != null) {
			tv_message2.setText(message2);
		}
	}

	@Override
	@Instrumented
	public void onClick(View v) {
		VdsAgent.onClick(this, v);
		// Only the confirm button is wired to this listener, so this is the one case handled.
		if (v == tv_confirm) {
			onDialogConfirmClick();
		}
	}

	public abstract void onDialogConfirmClick();
}
