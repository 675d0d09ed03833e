/*
 * Subclass of ViewDataBinding for activity_address that exposes the included title header, the
 * list and its swipe-to-refresh container as final fields. The static inflate and bind overloads
 * all go through DataBindingUtil, using the default component unless one is passed, and cast the
 * result to this type.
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

/**
 * Views with ids and the bindable variables of activity_address. Concrete setters live in the
 * implementing class.
 */
public abstract class ActivityAddressBinding extends ViewDataBinding {
    @NonNull
    public final LayoutTitleBaseBinding header;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SwipeRefreshLayout refresh;

    /**
     * localFieldCount is the number of observable fields the implementation watches; the
     * implementation passes 1, for the header.
     */
    protected ActivityAddressBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, LayoutTitleBaseBinding header, RecyclerView recyclerView, SwipeRefreshLayout refresh) {
        super(bindingComponent, root, localFieldCount);
        this.header = header;
        this.recyclerView = recyclerView;
        this.refresh = refresh;
    }

    @NonNull
    public static ActivityAddressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // root supplies layout parameters and, when attachToRoot is true, becomes the parent of
        // the new view.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityAddressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityAddressBinding)DataBindingUtil.inflate(inflater, R.layout.activity_address, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityAddressBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityAddressBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching; the caller adds the root view itself.
        return (ActivityAddressBinding)DataBindingUtil.inflate(inflater, R.layout.activity_address, null, false, bindingComponent);
    }
    /**
     * Wraps a view already inflated from activity_address instead of inflating a new one.
     */
    public static ActivityAddressBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityAddressBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityAddressBinding)bind(bindingComponent, view, R.layout.activity_address);
    }
}
