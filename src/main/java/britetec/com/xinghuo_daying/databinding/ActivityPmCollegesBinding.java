/*
 * Exposes the activity_pm_colleges layout's RecyclerView and the binding of its included title
 * layout. It also offers static ways to inflate the layout or bind a view built from it. Every
 * inflate overload ends in DataBindingUtil.inflate with R.layout.activity_pm_colleges, and the
 * forms without a DataBindingComponent use DataBindingUtil.getDefaultComponent(). The layout
 * declares no variables, so there are no setters or getters here.
 */
package britetec.com.xinghuo_daying.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import britetec.com.xinghuo_daying.R;

/**
 * Views with ids and the bindable variables of activity_pm_colleges. Concrete setters live in the
 * implementing class.
 */
public abstract class ActivityPmCollegesBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView rlvPmColleges;
    @NonNull
    public final LayoutTitleTvSearchBinding title;

    /**
     * The views arrive already located by the subclass; localFieldCount sizes the base class's
     * observed field slots.
     */
    protected ActivityPmCollegesBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, RecyclerView rlvPmColleges, LayoutTitleTvSearchBinding title) {
        super(bindingComponent, root, localFieldCount);
        this.rlvPmColleges = rlvPmColleges;
        this.title = title;
    }

    @NonNull
    public static ActivityPmCollegesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot decides whether the new view is added to root, or whether root only
        // supplies layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityPmCollegesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityPmCollegesBinding)DataBindingUtil.inflate(inflater, R.layout.activity_pm_colleges, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityPmCollegesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityPmCollegesBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // A null parent with false returns the view unattached.
        return (ActivityPmCollegesBinding)DataBindingUtil.inflate(inflater, R.layout.activity_pm_colleges, null, false, bindingComponent);
    }
    public static ActivityPmCollegesBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityPmCollegesBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Expects a view inflated from activity_pm_colleges, since the result is cast to this
        // type.
        return (ActivityPmCollegesBinding)bind(bindingComponent, view, R.layout.activity_pm_colleges);
    }
}
