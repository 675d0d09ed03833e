/*
 * Gives typed access to the activity_pm_search_colleges screen: its list view and the binding of
 * the search title it includes. The static inflate and bind methods are the entry points. Each one
 * ends in DataBindingUtil, which creates the concrete subclass, and that subclass fills the final
 * fields through the protected constructor. Overloads that take no DataBindingComponent pass the
 * library's default component, which may be null.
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
 * Views with ids and the bindable variables of activity_pm_search_colleges. Concrete setters live in the
 * implementing class.
 */
public abstract class ActivityPmSearchCollegesBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView rlvColleges;
    /**
     * This is a binding rather than a view, so the included title's own views and its pending work
     * are reached through it.
     */
    @NonNull
    public final LayoutPmSearchTitleBinding title;

    /**
     * localFieldCount sizes the base class's table of observed fields; the implementing subclass
     * passes 1, the slot it uses for the title.
     */
    protected ActivityPmSearchCollegesBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, RecyclerView rlvColleges, LayoutPmSearchTitleBinding title) {
        super(bindingComponent, root, localFieldCount);
        this.rlvColleges = rlvColleges;
        this.title = title;
    }

    @NonNull
    public static ActivityPmSearchCollegesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is false, root only supplies layout parameters and the view comes back
        // unattached.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityPmSearchCollegesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityPmSearchCollegesBinding)DataBindingUtil.inflate(inflater, R.layout.activity_pm_search_colleges, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityPmSearchCollegesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityPmSearchCollegesBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, so the caller places the returned root
        // view itself.
        return (ActivityPmSearchCollegesBinding)DataBindingUtil.inflate(inflater, R.layout.activity_pm_search_colleges, null, false, bindingComponent);
    }
    public static ActivityPmSearchCollegesBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityPmSearchCollegesBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Expects a view already inflated from activity_pm_search_colleges; the layout id tells
        // the library which binding class to build.
        return (ActivityPmSearchCollegesBinding)bind(bindingComponent, view, R.layout.activity_pm_search_colleges);
    }
}
