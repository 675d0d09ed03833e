package britetec.com.xinghuo_daying.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import britetec.com.xinghuo_daying.R;

/**
 * Two-button prompt: the course players' "leave the lesson?" (leave on the left, stay on the right,
 * written as leftIconClick/rightIconClick) and the paper screen's confirm/cancel form
 * (onDialogConfirmClick on the left, onDialogCancelClick on the right). The subclass supplies the actions.
 */
public abstract class CustomAlertDialog2 extends AlertDialog implements View.OnClickListener {
	private View left, right;

	protected CustomAlertDialog2(Context context) {
		super(context, R.style.myCorDialog);
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog2);
		left = findViewById(R.id.tv_left);
		right = findViewById(R.id.tv_right);
		left.setOnClickListener(this);
		right.setOnClickListener(this);
	}

	@Override
	@Instrumented
	public void onClick(View v) {
		VdsAgent.onClick(this, v);
		if (v == left) {
			leftIconClick();
		}
		if (v == right) {
			rightIconClick();
		}
	}

	/** Left button; by default the confirm action of callers that write the confirm/cancel form. */
	public void leftIconClick() {
		onDialogConfirmClick();
	}

	/** Right button; by default the cancel action. */
	public void rightIconClick() {
		onDialogCancelClick();
	}

	public void onDialogConfirmClick() {
	}

	public void onDialogCancelClick() {
	}
}
