/*
 * Exposes the activity_pm_major layout's RadioGroup, its RecyclerView and the binding of its
 * included title. It also offers static ways to inflate the layout or bind a view built from it.
 * Every inflate overload ends in DataBindingUtil.inflate with R.layout.activity_pm_major, and the
 * forms without a DataBindingComponent use DataBindingUtil.getDefaultComponent(). No variables are
 * declared, so all state lives in the views.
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
import android.widget.RadioGroup;
import britetec.com.xinghuo_daying.R;

/**
 * Views with ids and the bindable variables of activity_pm_major. Concrete setters live in the
 * implementing class.
 */
public abstract class ActivityPmMajorBinding extends ViewDataBinding {
    @NonNull
    public final RadioGroup rgMajor;
    @NonNull
    public final RecyclerView rlvMajor;
    @NonNull
    public final LayoutTitleTvSearchBinding title;

    /**
     * Arguments come in the order the subclass maps them: the radio group, then the list, then the
     * title binding.
     */
    protected ActivityPmMajorBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, RadioGroup rgMajor, RecyclerView rlvMajor, LayoutTitleTvSearchBinding title) {
        super(bindingComponent, root, localFieldCount);
        this.rgMajor = rgMajor;
        this.rlvMajor = rlvMajor;
        this.title = title;
    }

    @NonNull
    public static ActivityPmMajorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root only lends layout parameters; with true, the new view is
        // added to it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityPmMajorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityPmMajorBinding)DataBindingUtil.inflate(inflater, R.layout.activity_pm_major, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityPmMajorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityPmMajorBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Null parent and false: the inflated tree is returned without a parent.
        return (ActivityPmMajorBinding)DataBindingUtil.inflate(inflater, R.layout.activity_pm_major, null, false, bindingComponent);
    }
    public static ActivityPmMajorBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityPmMajorBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The view must come from activity_pm_major, since the result is cast to this type.
        return (ActivityPmMajorBinding)bind(bindingComponent, view, R.layout.activity_pm_major);
    }
}
