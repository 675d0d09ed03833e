/*
 * Dialog that announces a new version, with its summary and a button that opens the app's store
 * page. Version.getIsForce() decides the whole behaviour: at 1 the dialog can't be cancelled and
 * the cancel button is hidden. Only a value of 0 lets the back key close it.
 */
package britetec.com.xinghuo_daying.ui.mine.help.about;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Process;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.model.Version;

/**
 * 升级提示Dialog
 */
public class UpVersionDialog extends Dialog {

    /**
     * This file is stored at construction, but none of the dialog's code reads it.
     */
    private final File mFile;
    private Version mVersion;

    public UpVersionDialog(@NonNull Context context,File file,Version version) {
        super(context);
        mFile = file;
        mVersion = version;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window background is made transparent so that only the layout's own drawn shape
        // shows.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        setContentView(R.layout.dialog_up_version);
        TextView tv_version = (TextView) findViewById(R.id.tv_version);
        TextView tv_summary = (TextView) findViewById(R.id.tv_summary);
        TextView tv_cancel = (TextView) findViewById(R.id.tv_cancel);
        TextView tv_install = (TextView) findViewById(R.id.tv_install);
        // In forced mode, setCancelable(false) blocks back and outside touches, and hiding the
        // cancel button removes the last way to dismiss the dialog.
        if(mVersion.getIsForce()==1){
            setCancelable(false);
            tv_cancel.setVisibility(View.GONE);
        }else{
            setCancelable(true);
            tv_cancel.setVisibility(View.VISIBLE);
        }
        tv_summary.setText(mVersion.getSummary());
        // The version number sits between two string resources, which supply the text before and
        // after it.
        tv_version.setText(getContext().getResources().getString(R.string.up_version_1) + mVersion.getVersion() + getContext().getResources().getString(R.string.up_version_2));
        tv_cancel.setOnClickListener(v -> {
            if (mVersion.getIsForce() == 1) {
                // When the update is forced, cancelling ends the app's process instead of only
                // closing the dialog.
                Process.killProcess(Process.myPid());
            }
            dismiss();
        });
        tv_install.setOnClickListener(v -> {
            String pkgName = getContext().getPackageName();
            // The install button opens the store page for this package but does not dismiss the
            // dialog, so it stays open when the user returns.
            Uri uri = Uri.parse("market://details?id=" + pkgName);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            try {
                getContext().startActivity(intent);
            } catch (ActivityNotFoundException ex) {
                // "Couldn't find market"
                ex.printStackTrace();
                Toast.makeText(getContext(),"请手动打开应用市场升级！！！",Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back closes the dialog only when isForce is exactly 0, so any value other than 0 or 1
        // blocks back even though the dialog was made cancelable.
        if (mVersion.getIsForce() == 0) {
            super.onBackPressed();
        }
    }


}
