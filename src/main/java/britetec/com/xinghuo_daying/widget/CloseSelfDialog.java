/*
 * A two-button dialog whose texts and button callbacks can be set before or after it is shown.
 * Each setter stores its value in a field and calls bind. bind copies every field into the views
 * once onCreate has found them; before that it returns at once, and onCreate's own bind call
 * applies the stored values. Each button only forwards to its registered listener.
 */
package britetec.com.xinghuo_daying.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import britetec.com.xinghuo_daying.R;

/**
 * Two-button prompt (title, message, "no" on the left, "yes" on the right). Touching outside does not
 * close it; the listeners decide, usually by calling dismiss().
 */
public class CloseSelfDialog extends Dialog {
    /**
     * These views stay null until onCreate has run.
     */
    private TextView tv_title, tv_message, tv_no, tv_yes;
    private String titleStr, messageStr, noStr, yesStr;
    private onNoOnclickListener noOnclickListener;
    private onYesOnclickListener yesOnclickListener;

    public CloseSelfDialog(Context context) {
        super(context, R.style.closetestDialog);
    }

    /**
     * A null label keeps the previous text, but the listener is always replaced, even with null.
     */
    public void setNoOnclickListener(String str, onNoOnclickListener onNoOnclickListener) {
        if (str != null) {
            noStr = str;
        }
        this.noOnclickListener = onNoOnclickListener;
        bind();
    }

    public void setYesOnclickListener(String str, onYesOnclickListener onYesOnclickListener) {
        if (str != null) {
            yesStr = str;
        }
        this.yesOnclickListener = onYesOnclickListener;
        bind();
    }

    /**
     * This is an overload taking String. A call with any other CharSequence resolves to Dialog's
     * own setTitle and never reaches tv_title.
     */
    public void setTitle(String title) {
        titleStr = title;
        bind();
    }

    public void setMessage(String message) {
        messageStr = message;
        bind();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_close_self);
        setCanceledOnTouchOutside(false);
        tv_title = (TextView) findViewById(R.id.tv_dialog_close_title);
        tv_message = (TextView) findViewById(R.id.tv_dialog_close_message);
        tv_no = (TextView) findViewById(R.id.tv_dialog_close_left);
        tv_yes = (TextView) findViewById(R.id.tv_dialog_close_right);
        // Applies texts that were set before the dialog was first shown.
        bind();
        tv_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                // With no listener registered, the button does nothing when clicked.
                if (yesOnclickListener != null) {
                    yesOnclickListener.onYesClick();
                }
            }
        });
        tv_no.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                if (noOnclickListener != null) {
                    noOnclickListener.onNoClick();
                }
            }
        });
    }

    private void bind() {
        // tv_title stands in for all four views, since onCreate assigns them together.
        if (tv_title == null) {
            return;
        }
        tv_title.setText(titleStr);
        // A null or empty title hides the title line entirely instead of showing a blank one.
        tv_title.setVisibility(TextUtils.isEmpty(titleStr) ? View.GONE : View.VISIBLE);
        tv_message.setText(messageStr);
        tv_no.setText(noStr);
        tv_yes.setText(yesStr);
    }

    public interface onYesOnclickListener {
        void onYesClick();
    }

    public interface onNoOnclickListener {
        void onNoClick();
    }
}
