package britetec.com.xinghuo_daying.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import britetec.com.xinghuo_daying.R;

/**
 * The "leave the lesson?" prompt of the course players: leave on the left, stay on the right. The
 * subclass supplies both actions.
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

	public abstract void leftIconClick();

	public abstract void rightIconClick();
}
