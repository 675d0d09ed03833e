/*
 * A dialog that collects a redeem code. Commit dismisses the dialog, trims the text and passes it
 * to the listener given at construction, unless the text is empty. Cancel only dismisses. Once
 * attached, the dialog sets its width to 70% of the screen and clears the window background.
 */
package britetec.com.xinghuo_daying.ui.mine.pay;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import britetec.com.xinghuo_daying.R;

public class ExchangeDialog extends Dialog {
    private final OnCommitListener listener;

    public ExchangeDialog(@NonNull Context context, OnCommitListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_pay_exchange);
        final EditText editText = findViewById(R.id.et_code);
        findViewById(R.id.cancel).setOnClickListener(v -> {
            dismiss();
        });
        findViewById(R.id.commit).setOnClickListener(v -> {
            // The dialog is dismissed before the text is checked, so an empty entry still closes
            // it and the listener is not called.
            dismiss();
            final String text = editText.getText().toString().trim();
            if (TextUtils.isEmpty(text)) {
                return;
            }
            listener.onCommit(text);
        });
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        final Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            // The division by 10 is done first, in integers: 1080 pixels gives 108 × 7 = 756, and
            // 1085 also gives 756 because the remainder is dropped before multiplying.
            lp.width = getContext().getResources().getDisplayMetrics().widthPixels / 10 * 7;
            window.setAttributes(lp);
            window.setBackgroundDrawable(null);
        }
    }

    /**
     * This interface is package-private, so only classes in this package, such as PayActivity, can
     * implement it.
     */
    interface OnCommitListener {
        void onCommit(String code);
    }
}
