/*
 * Shows a one-button notice dialog, and closes the activity whether the dialog is closed with its
 * button or cancelled.
 */
package britetec.com.xinghuo_daying.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.base.BaseActivity;

public class EstimateDialogActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_estimate_dialog);
        AlertDialog ad = new AlertDialog.Builder(this).create();
        ad.setMessage("电子评估功能将于9月1日正式上线,敬请期待");
        // The button dismisses the dialog before finishing, so the dialog goes away before its
        // activity does.
        ad.setButton(DialogInterface.BUTTON_POSITIVE, "确定", new DialogInterface.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(DialogInterface dialog, int which) {
                VdsAgent.onClick(this, dialog, which);
                dialog.dismiss();
                finish();
            }
        });
        if (!(ad instanceof AlertDialog)) {
            ad.show();
        } else {
            VdsAgent.showDialog(ad);
        }
        // Cancelling with back skips the button listener, so this listener finishes too. It is
        // attached right after showing, before any user input can be handled.
        ad.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                finish();
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        setHeadTitle("自动估分");
    }
}
