/*
 * Declares the handle for the included title binding of activity_setting_help, a bindable String
 * data variable, and static factories that inflate or bind that layout through DataBindingUtil.
 * The subclass supplies setData, which stores into mData and triggers a rebind. getData simply
 * reads the field back, so it returns null until setData runs.
 */
package britetec.com.xinghuo_daying.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import britetec.com.xinghuo_daying.R;

/**
 * Views with ids and the bindable variables of activity_setting_help. Concrete setters live in the
 * implementing class.
 */
public abstract class ActivitySettingHelpBinding extends ViewDataBinding {
    @NonNull
    public final LayoutTitleBaseBinding header;
    @Bindable
    protected String mData;

    protected ActivitySettingHelpBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, LayoutTitleBaseBinding header) {
        super(bindingComponent, root, localFieldCount);
        this.header = header;
    }

    /**
     * Abstract so that the implementing class can also set its dirty flag and request a rebind.
     */
    public abstract void setData(@Nullable String data);

    @Nullable
    public String getData() {
        return mData;
    }

    @NonNull
    public static ActivitySettingHelpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySettingHelpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Casts DataBindingUtil's result, which is the binding class registered for
        // activity_setting_help.
        return (ActivitySettingHelpBinding)DataBindingUtil.inflate(inflater, R.layout.activity_setting_help, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivitySettingHelpBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySettingHelpBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return (ActivitySettingHelpBinding)DataBindingUtil.inflate(inflater, R.layout.activity_setting_help, null, false, bindingComponent);
    }
    public static ActivitySettingHelpBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivitySettingHelpBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Uses the inherited ViewDataBinding.bind with this layout id to bind an existing view.
        return (ActivitySettingHelpBinding)bind(bindingComponent, view, R.layout.activity_setting_help);
    }
}
