/*
 * A small dialog with a code field and cancel and commit buttons; it hands the trimmed code to the
 * OnCommitListener given at construction.
 */
package britetec.com.xinghuo_daying.ui.mine.coupons;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import britetec.com.xinghuo_daying.R;

public class CouponsDialog extends Dialog {

    private final OnCommitListener listener;

    public CouponsDialog(@NonNull Context context, OnCommitListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_coupons);
        EditText editText = findViewById(R.id.et_code);
        findViewById(R.id.cancel).setOnClickListener(view -> dismiss());
        // The dialog dismisses first and then reports. The code is trimmed but not checked, so an
        // empty field still reaches the listener as an empty string.
        findViewById(R.id.commit).setOnClickListener(view -> {
            dismiss();
            listener.onCommit(editText.getText().toString().trim());
        });
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            // Sets the width to 70% of the screen using integer division. A 1080 px screen gives
            // 1080 / 10 * 7 = 756, and 1085 px also gives 756 because the remainder is dropped
            // before multiplying.
            layoutParams.width = getContext().getResources().getDisplayMetrics().widthPixels / 10 * 7;
            window.setAttributes(layoutParams);
            // Removing the window background leaves only what the dialog layout itself draws.
            window.setBackgroundDrawable(null);
        }
    }

    interface OnCommitListener {
        void onCommit(String code);
    }
}
