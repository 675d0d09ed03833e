/*
 * Declares the typed handle for heard_report, which has no views with ids and one String variable,
 * name, that a subclass stores through setName. The inflate and bind overloads all go to
 * DataBindingUtil with this layout's id. The short ones add the default component and, without a
 * parent, inflate with a null parent and without attaching.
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

/**
 * Binding for heard_report: its views with ids, and its variables.
 */
public abstract class HeardReportBinding extends ViewDataBinding {
    /**
     * Last value given to setName; null until it is set.
     */
    @Bindable
    protected java.lang.String mName;

    protected HeardReportBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount) {
        // _localFieldCount tells the base class how many observable fields the subclass watches.
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setName(@Nullable java.lang.String name);

    @Nullable
    public java.lang.String getName() {
        return mName;
    }

    @NonNull
    public static HeardReportBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HeardReportBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The type argument lets the call return HeardReportBinding without a cast.
        return DataBindingUtil.<HeardReportBinding>inflate(inflater, britetec.com.xinghuo_daying.R.layout.heard_report, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static HeardReportBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HeardReportBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // No parent, so LayoutInflater does not apply the root's XML layout parameters.
        return DataBindingUtil.<HeardReportBinding>inflate(inflater, britetec.com.xinghuo_daying.R.layout.heard_report, null, false, bindingComponent);
    }

    public static HeardReportBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static HeardReportBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Binds an existing view inflated from heard_report; the cast is needed because the base
        // bind is not typed to this class.
        return (HeardReportBinding)bind(bindingComponent, view, britetec.com.xinghuo_daying.R.layout.heard_report);
    }
}
