/*
 * Gives typed access to the included title bar binding and to the refresh container, list and tab
 * views of activity_net_class, with inflate and bind factories over DataBindingUtil. The
 * constructor stores each handle once, and the class declares no bindable variables. header is
 * itself a binding, so title bar views are reached as fields of header.
 */
package britetec.com.xinghuo_daying.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import britetec.com.xinghuo_daying.R;

/**
 * Views with ids and the bindable variables of activity_net_class. Concrete setters live in the
 * implementing class.
 */
public abstract class ActivityNetClassBinding extends ViewDataBinding {
    @NonNull
    public final LayoutTitleBaseBinding header;
    @NonNull
    public final SwipeRefreshLayout refresh;
    @NonNull
    public final RecyclerView rvNetClass;
    @NonNull
    public final TabLayout tlNetClass;

    /**
     * localFieldCount goes to the base class; the handles arrive from the concrete class in its
     * slot order.
     */
    protected ActivityNetClassBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, LayoutTitleBaseBinding header, SwipeRefreshLayout refresh, RecyclerView rvNetClass, TabLayout tlNetClass) {
        super(bindingComponent, root, localFieldCount);
        this.header = header;
        this.refresh = refresh;
        this.rvNetClass = rvNetClass;
        this.tlNetClass = tlNetClass;
    }

    @NonNull
    public static ActivityNetClassBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityNetClassBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The cast narrows the generic result, and the tree joins root only when attachToRoot is
        // true.
        return (ActivityNetClassBinding)DataBindingUtil.inflate(inflater, R.layout.activity_net_class, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityNetClassBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityNetClassBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Returns a detached tree with no parent.
        return (ActivityNetClassBinding)DataBindingUtil.inflate(inflater, R.layout.activity_net_class, null, false, bindingComponent);
    }
    public static ActivityNetClassBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityNetClassBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // view must be the root of an activity_net_class tree.
        return (ActivityNetClassBinding)bind(bindingComponent, view, R.layout.activity_net_class);
    }
}
