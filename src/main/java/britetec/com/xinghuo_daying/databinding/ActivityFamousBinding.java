/*
 * Exposes typed handles for the activity_famous layout: a RecyclerView, a SwipeRefreshLayout and
 * an included title bar binding, with no bindable variables. The static inflate and bind methods
 * resolve the layout as R.layout.activity_famous and cast the result to this abstract type. The
 * shorter overloads fill in the default DataBindingComponent, a null parent, or attachToRoot
 * false, and delegate to the full forms.
 */
package britetec.com.xinghuo_daying.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import britetec.com.xinghuo_daying.R;

public abstract class ActivityFamousBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView rvFamous;
    @NonNull
    public final SwipeRefreshLayout srlFamous;
    /**
     * The included title bar is held as a binding rather than as a View.
     */
    @NonNull
    public final LayoutTitleBaseBinding tlFamousTitle;

    protected ActivityFamousBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
                                    RecyclerView rvFamous, SwipeRefreshLayout srlFamous,
                                    LayoutTitleBaseBinding tlFamousTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rvFamous = rvFamous;
        this.srlFamous = srlFamous;
        this.tlFamousTitle = tlFamousTitle;
        // Links the included title binding to this parent through ViewDataBinding.
        setContainedBinding(this.tlFamousTitle);
    }

    @NonNull
    public static ActivityFamousBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityFamousBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The cast relies on DataBindingUtil mapping activity_famous to this type. With
        // attachToRoot true, the view is also added to root.
        return (ActivityFamousBinding) DataBindingUtil.<ActivityFamousBinding>inflate(inflater, R.layout.activity_famous, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityFamousBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityFamousBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // There is no parent and attachToRoot is false, so the caller must add the returned root
        // view to a hierarchy.
        return (ActivityFamousBinding) DataBindingUtil.<ActivityFamousBinding>inflate(inflater, R.layout.activity_famous, null, false, bindingComponent);
    }

    public static ActivityFamousBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityFamousBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Binds a view of activity_famous that has already been inflated.
        return (ActivityFamousBinding)bind(bindingComponent, view, R.layout.activity_famous);
    }
}
