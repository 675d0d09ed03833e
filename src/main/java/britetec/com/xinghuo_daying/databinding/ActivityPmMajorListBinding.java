/*
 * Exposes the activity_pm_major_list layout's RecyclerView and the binding of its included title
 * layout. It also offers static ways to inflate the layout or bind a view built from it. Every
 * inflate overload ends in DataBindingUtil.inflate with R.layout.activity_pm_major_list, and the
 * forms without a DataBindingComponent use DataBindingUtil.getDefaultComponent(). The layout has
 * no variables, so this type has no setters or getters.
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
 * Views with ids and the bindable variables of activity_pm_major_list. Concrete setters live in the
 * implementing class.
 */
public abstract class ActivityPmMajorListBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView rlvPmMajors;
    @NonNull
    public final LayoutTitleTvSearchBinding title;

    /**
     * Views come in already located; localFieldCount sizes the base class's observed field slots.
     */
    protected ActivityPmMajorListBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, RecyclerView rlvPmMajors, LayoutTitleTvSearchBinding title) {
        super(bindingComponent, root, localFieldCount);
        this.rlvPmMajors = rlvPmMajors;
        this.title = title;
    }

    @NonNull
    public static ActivityPmMajorListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot chooses between adding the view to root and only using root for layout
        // parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityPmMajorListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityPmMajorListBinding)DataBindingUtil.inflate(inflater, R.layout.activity_pm_major_list, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityPmMajorListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityPmMajorListBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Null parent and false: the result is not attached to any parent.
        return (ActivityPmMajorListBinding)DataBindingUtil.inflate(inflater, R.layout.activity_pm_major_list, null, false, bindingComponent);
    }
    public static ActivityPmMajorListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityPmMajorListBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Expects a view inflated from activity_pm_major_list, since the result is cast to this
        // type.
        return (ActivityPmMajorListBinding)bind(bindingComponent, view, R.layout.activity_pm_major_list);
    }
}
