package britetec.com.xinghuo_daying.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import britetec.com.xinghuo_daying.R;

/**
 * The "report an error" dialog of the question screens: the user ticks the kinds of error and may add
 * a note. Confirm hands the ticked kinds (joined by ";", then the note after "：") to the listener, an
 * empty text when nothing is ticked; the listeners close the dialog.
 */
public class PostErrorDialog extends Dialog {
    private CheckBox[] kinds;
    private EditText etNote;
    private String noStr, yesStr;
    private onYesOnclickListener yesOnclickListener;
    private onNoOnclickListener noOnclickListener;

    public PostErrorDialog(Context context) {
        super(context, R.style.closetestDialog);
    }

    public void setYesOnclickListener(String str, onYesOnclickListener listener) {
        yesStr = str;
        yesOnclickListener = listener;
    }

    public void setNoOnclickListener(String str, onNoOnclickListener listener) {
        noStr = str;
        noOnclickListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_post_error);
        setCanceledOnTouchOutside(false);
        kinds = new CheckBox[]{
                (CheckBox) findViewById(R.id.cb_error_spelling),
                (CheckBox) findViewById(R.id.cb_error_missing),
                (CheckBox) findViewById(R.id.cb_error_disorder),
                (CheckBox) findViewById(R.id.cb_error_other)};
        etNote = (EditText) findViewById(R.id.et_error_note);
        TextView tvYes = (TextView) findViewById(R.id.tv_error_confirm);
        TextView tvNo = (TextView) findViewById(R.id.tv_error_cancel);
        tvYes.setText(yesStr);
        tvNo.setText(noStr);
        tvYes.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                if (yesOnclickListener != null) {
                    yesOnclickListener.onYesClick(content());
                }
            }
        });
        tvNo.setOnClickListener(new View.OnClickListener() {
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

    private String content() {
        StringBuilder ticked = new StringBuilder();
        for (CheckBox kind : kinds) {
            if (kind.isChecked()) {
                if (ticked.length() > 0) {
                    ticked.append(';');
                }
                ticked.append(kind.getText());
            }
        }
        String note = etNote.getText().toString().trim();
        if (ticked.length() > 0 && note.length() > 0) {
            ticked.append('：').append(note);
        }
        return ticked.toString();
    }

    public interface onYesOnclickListener {
        void onYesClick(String content);
    }

    public interface onNoOnclickListener {
        void onNoClick();
    }
}
