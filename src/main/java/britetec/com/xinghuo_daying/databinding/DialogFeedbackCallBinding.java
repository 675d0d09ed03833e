/*
 * Holds typed references to the three text views of the dialog_feedback_call layout and offers
 * static factories that either inflate that layout or wrap a view already inflated from it. Every
 * factory ends in DataBindingUtil, which builds the concrete subclass. That subclass finds the
 * views and passes them into the protected constructor, which fills the final fields. Overloads
 * without a component use the library's default component. No bindable variables are declared, so
 * callers set content on the public fields directly.
 */
package britetec.com.xinghuo_daying.databinding;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Feedback call dialog
 */
public abstract class DialogFeedbackCallBinding extends android.databinding.ViewDataBinding {

    @NonNull
    public final TextView tvCancel;
    @NonNull
    public final TextView tvDial;
    @NonNull
    public final TextView tvMobile;

    /**
     * The subclass calls this with views it has already located. localFieldCount is the number of
     * observable variables it tracks, which is zero for this dialog.
     */
    protected DialogFeedbackCallBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, TextView tvCancel, TextView tvDial, TextView tvMobile) {
        super(bindingComponent, root, localFieldCount);
        this.tvCancel = tvCancel;
        this.tvDial = tvDial;
        this.tvMobile = tvMobile;
    }
    @NonNull
    public static DialogFeedbackCallBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot decides whether the new view is added to root or only takes its layout
        // parameters from it.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DialogFeedbackCallBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (DialogFeedbackCallBinding)android.databinding.DataBindingUtil.<DialogFeedbackCallBinding>inflate(inflater, britetec.com.xinghuo_daying.R.layout.dialog_feedback_call, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static DialogFeedbackCallBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DialogFeedbackCallBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and attachToRoot false, so the caller must add the returned root
        // view to a container itself.
        return (DialogFeedbackCallBinding)android.databinding.DataBindingUtil.<DialogFeedbackCallBinding>inflate(inflater, britetec.com.xinghuo_daying.R.layout.dialog_feedback_call, null, false, bindingComponent);
    }
    public static DialogFeedbackCallBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static DialogFeedbackCallBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Does not inflate. The view must come from dialog_feedback_call, since that layout id
        // tells the library which binding class to create.
        return (DialogFeedbackCallBinding) bind(bindingComponent, view, britetec.com.xinghuo_daying.R.layout.dialog_feedback_call);
    }
}
