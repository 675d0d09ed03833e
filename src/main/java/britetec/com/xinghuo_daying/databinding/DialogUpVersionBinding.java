/*
 * Gives typed access to the four text views of the dialog_up_version layout and creates the
 * binding through static factories. Each inflate and bind overload funnels into DataBindingUtil
 * with that layout id. The library builds the concrete subclass, which passes the located views
 * into the protected constructor. No bindable variables are declared, so callers apply content
 * directly on the public fields.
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
 * Version update dialog
 */
public abstract class DialogUpVersionBinding extends android.databinding.ViewDataBinding {

    @NonNull
    public final TextView tvCancel;
    @NonNull
    public final TextView tvInstall;
    @NonNull
    public final TextView tvSummary;
    @NonNull
    public final TextView tvVersion;

    /**
     * The subclass passes 0 for localFieldCount, as there are no observable variables. The four
     * views arrive already located.
     */
    protected DialogUpVersionBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, TextView tvCancel, TextView tvInstall, TextView tvSummary, TextView tvVersion) {
        super(bindingComponent, root, localFieldCount);
        this.tvCancel = tvCancel;
        this.tvInstall = tvInstall;
        this.tvSummary = tvSummary;
        this.tvVersion = tvVersion;
    }
    @NonNull
    public static DialogUpVersionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot decides whether the inflated view is added to root or only takes its layout
        // parameters from it.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DialogUpVersionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (DialogUpVersionBinding)android.databinding.DataBindingUtil.<DialogUpVersionBinding>inflate(inflater, britetec.com.xinghuo_daying.R.layout.dialog_up_version, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static DialogUpVersionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DialogUpVersionBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the caller has to add the returned root to a container.
        return (DialogUpVersionBinding)android.databinding.DataBindingUtil.<DialogUpVersionBinding>inflate(inflater, britetec.com.xinghuo_daying.R.layout.dialog_up_version, null, false, bindingComponent);
    }
    public static DialogUpVersionBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static DialogUpVersionBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Wraps an existing view instead of inflating. The view must have been inflated from
        // dialog_up_version for the cast to hold.
        return (DialogUpVersionBinding) bind(bindingComponent, view, britetec.com.xinghuo_daying.R.layout.dialog_up_version);
    }
}
