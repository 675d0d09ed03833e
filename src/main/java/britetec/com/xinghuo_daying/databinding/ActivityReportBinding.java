/*
 * Declares typed handles to the views of the report layout, two of which are included layouts held
 * as bindings, plus one boxed Boolean variable. The constructor stores each argument and registers
 * both includes as contained bindings. The static methods inflate R.layout.activity_report or
 * attach to an existing view through DataBindingUtil, using the default component unless one is
 * passed.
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
 * Binding for activity_report: its views with ids, and its variables.
 */
public abstract class ActivityReportBinding extends ViewDataBinding {
    /**
     * A widget from the app's own package, taken from the layout as is.
     */
    @NonNull
    public final britetec.com.xinghuo_daying.widget.CircularProgressBar circularProgress;

    @NonNull
    public final android.widget.TextView hint;

    /**
     * The empty-state area is an include, so it is held as its binding object rather than as a
     * view.
     */
    @NonNull
    public final britetec.com.xinghuo_daying.databinding.LayoutUndataBinding llEmpty;

    @NonNull
    public final android.support.v7.widget.RecyclerView rvReport;

    /**
     * The title bar is also an include, held as its binding.
     */
    @NonNull
    public final britetec.com.xinghuo_daying.databinding.LayoutTitleBaseBinding tlReport;

    @NonNull
    public final android.widget.TextView tvHistory;

    @NonNull
    public final android.widget.TextView tvShare;

    @NonNull
    public final android.widget.TextView tvShare1;

    @NonNull
    public final android.widget.TextView tvValue;

    /**
     * A boxed Boolean can be null as well as true or false, so code that reads getIsShow must
     * handle null before unboxing it.
     */
    @Bindable
    protected java.lang.Boolean mIsShow;

    /**
     * The arguments must come in the same order as the fields; _localFieldCount is passed straight
     * to the parent.
     */
    protected ActivityReportBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, britetec.com.xinghuo_daying.widget.CircularProgressBar circularProgress, android.widget.TextView hint, britetec.com.xinghuo_daying.databinding.LayoutUndataBinding llEmpty, android.support.v7.widget.RecyclerView rvReport, britetec.com.xinghuo_daying.databinding.LayoutTitleBaseBinding tlReport, android.widget.TextView tvHistory, android.widget.TextView tvShare, android.widget.TextView tvShare1, android.widget.TextView tvValue) {
        super(_bindingComponent, _root, _localFieldCount);
        this.circularProgress = circularProgress;
        this.hint = hint;
        this.llEmpty = llEmpty;
        // setContainedBinding registers the include as a child of this binding. Each include is
        // registered right after it is stored, before the next field is set.
        setContainedBinding(this.llEmpty);
        this.rvReport = rvReport;
        this.tlReport = tlReport;
        // Same registration for the title include.
        setContainedBinding(this.tlReport);
        this.tvHistory = tvHistory;
        this.tvShare = tvShare;
        this.tvShare1 = tvShare1;
        this.tvValue = tvValue;
    }

    public abstract void setIsShow(@Nullable java.lang.Boolean isShow);

    @Nullable
    public java.lang.Boolean getIsShow() {
        return mIsShow;
    }

    @NonNull
    public static ActivityReportBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflates through the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityReportBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The explicit type argument lets the result come back typed, without a cast.
        return DataBindingUtil.<ActivityReportBinding>inflate(inflater, britetec.com.xinghuo_daying.R.layout.activity_report, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityReportBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityReportBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, so the caller must add the root view
        // itself.
        return DataBindingUtil.<ActivityReportBinding>inflate(inflater, britetec.com.xinghuo_daying.R.layout.activity_report, null, false, bindingComponent);
    }

    public static ActivityReportBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityReportBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The layout id tells the library which binding class to build for view.
        return (ActivityReportBinding)bind(bindingComponent, view, britetec.com.xinghuo_daying.R.layout.activity_report);
    }
}
