/*
 * A dialog whose views exist only after onCreate. The setters therefore store values in fields,
 * and bind() copies them to the views, returning early while the views are still missing. onCreate
 * calls bind() once after finding the views, so values set before show() appear when it opens. A
 * tap on the cancel text passes through the VdsAgent click hook, then reaches the abstract
 * onDialogCancelClick.
 */
package britetec.com.xinghuo_daying.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import britetec.com.xinghuo_daying.R;

/**
 * The picture upload's progress dialog: a message, a progress area (bar and percent, shown or hidden
 * by setCanVisable) and a cancel line whose tap the subclass handles. Values may be set before show().
 */
public abstract class UploadDialog extends Dialog {
    private TextView tvMessage, tvPercent, tvCancel;
    private ProgressBar pbUpload;
    private View llProgress;
    /**
     * The defaults are an empty message and the standard cancel label, used if no setter runs
     * before the dialog is created.
     */
    private String message = "", cancel = "取消";
    private double progress;
    private int progressVisibility = View.VISIBLE;

    protected UploadDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_upload);
        tvMessage = (TextView) findViewById(R.id.tv_upload_message);
        tvPercent = (TextView) findViewById(R.id.tv_upload_percent);
        tvCancel = (TextView) findViewById(R.id.tv_upload_cancel);
        pbUpload = (ProgressBar) findViewById(R.id.pb_upload);
        llProgress = findViewById(R.id.ll_upload_progress);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                // Reports the click to the GrowingIO agent before the subclass handles it.
                VdsAgent.onClick(this, v);
                onDialogCancelClick();
            }
        });
        bind();
    }

    public void setMessage(String message) {
        this.message = message;
        bind();
    }

    public void setCancel(String cancel) {
        this.cancel = cancel;
        bind();
    }

    /** The percentage done, 0 to 100. */
    public void setProgress(double progress) {
        this.progress = progress;
        bind();
    }

    /** Shows (View.VISIBLE) or hides (View.GONE) the progress area. */
    public void setCanVisable(int visibility) {
        this.progressVisibility = visibility;
        bind();
    }

    private void bind() {
        // tvMessage is null until onCreate runs. All the views are found together there, so
        // checking one is enough.
        if (tvMessage == null) {
            return;
        }
        tvMessage.setText(message);
        tvCancel.setText(cancel);
        // Both the bar and the text truncate the value: 42.9 shows as 42 and "42%".
        pbUpload.setProgress((int) progress);
        tvPercent.setText((int) progress + "%");
        llProgress.setVisibility(progressVisibility);
    }

    public abstract void onDialogCancelClick();
}
