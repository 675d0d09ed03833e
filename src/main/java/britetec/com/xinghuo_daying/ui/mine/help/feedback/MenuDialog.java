/*
 * The dialog builds its view from the call layout binding when it is created. The dial button
 * reads whatever number tvMobile shows at tap time, and both buttons close the dialog.
 */
package britetec.com.xinghuo_daying.ui.mine.help.feedback;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;

import britetec.com.xinghuo_daying.databinding.DialogFeedbackCallBinding;
import britetec.com.xinghuo_daying.utils.SystemUtils;

/**
 * The call menu of the common problem screen: the service number, a button that opens the dialler
 * with it, and cancel.
 */
public class MenuDialog extends Dialog {

    public MenuDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A transparent window background lets only the layout's own shape show, without the
        // default dialog frame.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        DialogFeedbackCallBinding binding = DialogFeedbackCallBinding.inflate(LayoutInflater.from(getContext()));
        setContentView(binding.getRoot());
        binding.tvDial.setOnClickListener(v -> {
            SystemUtils.oneDial(getContext(), binding.tvMobile.getText().toString());
            // Closing after handing off to the dialler keeps the menu from still covering the
            // screen on return.
            dismiss();
        });
        binding.tvCancel.setOnClickListener(v -> dismiss());
    }
}
