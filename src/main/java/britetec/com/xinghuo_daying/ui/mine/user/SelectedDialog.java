/*
 * Presents a full-width dialog anchored to the bottom of the screen with camera, gallery and
 * cancel choices, and sends every tap to one listener supplied by the caller. The dialog never
 * dismisses itself, so closing it, including on cancel, is up to that listener.
 */
package britetec.com.xinghuo_daying.ui.mine.user;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import britetec.com.xinghuo_daying.R;

public class SelectedDialog extends Dialog {

    private final View.OnClickListener listener;


    public SelectedDialog(@NonNull Context context, @NonNull View.OnClickListener listener) {
        super(context);
        this.listener = listener;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_head_img);
        // All three options share the listener, which must tell them apart by the clicked view's
        // id.
        findViewById(R.id.tv_camera).setOnClickListener(listener);
        findViewById(R.id.tv_gallery).setOnClickListener(listener);
        findViewById(R.id.tv_cancel).setOnClickListener(listener);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            // Span the screen width and pin the dialog to the bottom edge, with the default window
            // background removed.
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            window.setAttributes(layoutParams);
            window.setBackgroundDrawable(null);
            window.setGravity(Gravity.BOTTOM);
        }
    }
}
