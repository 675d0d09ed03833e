/*
 * Builds its view in code in onCreate from the texts stored beforehand: a centred message, then a
 * row holding the optional cancel button and the confirm button. The setters only store fields and
 * nothing re-reads them after onCreate has built the views, so they must be called before the
 * dialog is first shown.
 */
package britetec.com.xinghuo_daying.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A message with a confirm button and, when a cancel text is set, a cancel button. Subclasses say what confirm
 * does; cancel closes the dialog unless overridden.
 */
public abstract class MessageDialog extends Dialog {

    private String message;
    /**
     * Confirm label used when setConfirm is never called.
     */
    private String confirm = "确定";
    /**
     * Null means the dialog gets no cancel button.
     */
    private String cancel;

    public MessageDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public abstract void onDialogConfirmClick();

    /**
     * Subclasses that override this must call dismiss themselves if the dialog should close.
     */
    public void onDialogCancelClick() {
        dismiss();
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setConfirm(String confirm) {
        this.confirm = confirm;
    }

    public void setCancel(String cancel) {
        this.cancel = cancel;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context context = getContext();
        // 16dp in pixels, truncated: density 2 gives 32px on every side.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(padding, padding, padding, padding);
        root.setBackgroundColor(0xFFFFFFFF);

        TextView messageView = new TextView(context);
        messageView.setGravity(Gravity.CENTER);
        messageView.setText(message);
        root.addView(messageView);

        LinearLayout buttons = new LinearLayout(context);
        buttons.setGravity(Gravity.CENTER);
        buttons.setPadding(0, padding, 0, 0);
        // Added first, so cancel sits to the left of confirm.
        if (cancel != null) {
            buttons.addView(button(context, cancel, v -> onDialogCancelClick()));
        }
        buttons.addView(button(context, confirm, v -> onDialogConfirmClick()));
        root.addView(buttons);
        setContentView(root);
    }

    private static TextView button(Context context, String text, View.OnClickListener listener) {
        TextView button = new TextView(context);
        // 12dp at the sides and half that above and below: density 3 gives 36px and 18px.
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        button.setPadding(padding, padding / 2, padding, padding / 2);
        button.setText(text);
        button.setOnClickListener(listener);
        return button;
    }
}
