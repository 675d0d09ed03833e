/*
 * Typed access to activity_change_pwd. Only the title include's binding is exposed as a field, and
 * the ChangePwd model is the bindable variable that the three password fields read and write. All
 * factories go through DataBindingUtil with R.layout.activity_change_pwd and cast the result.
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
import britetec.com.xinghuo_daying.model.ChangePwd;

/**
 * Views with ids and the bindable variables of activity_change_pwd. Concrete setters live in the
 * implementing class.
 */
public abstract class ActivityChangePwdBinding extends ViewDataBinding {
    /**
     * Binding of the included title layout. The subclass invalidates and executes it together with
     * this binding.
     */
    @NonNull
    public final LayoutTitleBaseBinding header;
    /**
     * Set only through setChange and may be null. While it is null, the fields are given null text
     * and edits are not stored.
     */
    @Bindable
    protected ChangePwd mChange;

    /**
     * Only the header is passed up. The three edit texts stay private in the subclass.
     */
    protected ActivityChangePwdBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, LayoutTitleBaseBinding header) {
        super(bindingComponent, root, localFieldCount);
        this.header = header;
    }

    public abstract void setChange(@Nullable ChangePwd change);

    @Nullable
    public ChangePwd getChange() {
        return mChange;
    }

    @NonNull
    public static ActivityChangePwdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Uses root for layout params, and attaches the root view to it only when attachToRoot is
     * true.
     */
    @NonNull
    public static ActivityChangePwdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityChangePwdBinding)DataBindingUtil.inflate(inflater, R.layout.activity_change_pwd, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityChangePwdBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent, so the caller attaches the returned root view.
     */
    @NonNull
    public static ActivityChangePwdBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityChangePwdBinding)DataBindingUtil.inflate(inflater, R.layout.activity_change_pwd, null, false, bindingComponent);
    }
    public static ActivityChangePwdBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Binds an existing view of activity_change_pwd. The cast depends on the layout mapping to
     * this binding type.
     */
    public static ActivityChangePwdBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityChangePwdBinding)bind(bindingComponent, view, R.layout.activity_change_pwd);
    }
}
