/*
 * Declares the typed handle for the history screen of layout activity_sphistory. It exposes a
 * RecyclerView, a SwipeRefreshLayout and two included layout bindings (a title and an empty view),
 * plus one bindable ObservableBoolean that controls whether the empty view shows. The static
 * inflate and bind helpers go through DataBindingUtil or ViewDataBinding and cast to this type.
 * The setter is abstract so the subclass can register the observable.
 */
package britetec.com.xinghuo_daying.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableBoolean;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class ActivitySphistoryBinding extends android.databinding.ViewDataBinding {

    /**
     * evSpHistory and tlSpHistory are bindings of included layouts, not views; their roots and
     * children are reached through them.
     */
    @NonNull
    public final britetec.com.xinghuo_daying.databinding.LayoutEmptyViewBinding evSpHistory;
    @NonNull
    public final RecyclerView rvSpHistoryList;
    @NonNull
    public final SwipeRefreshLayout srvHistory;
    @NonNull
    public final britetec.com.xinghuo_daying.databinding.LayoutTitleBaseBinding tlSpHistory;
    /**
     * Kept as an ObservableBoolean so the subclass can react to changes of its value, not only to
     * replacing the object.
     */
    @Bindable
    protected ObservableBoolean mShowEmpty;

    protected ActivitySphistoryBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , britetec.com.xinghuo_daying.databinding.LayoutEmptyViewBinding evSpHistory
        , RecyclerView rvSpHistoryList
        , SwipeRefreshLayout srvHistory
        , britetec.com.xinghuo_daying.databinding.LayoutTitleBaseBinding tlSpHistory
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.evSpHistory = evSpHistory;
        // Registers both included bindings with this binding as their container.
        setContainedBinding(this.evSpHistory);
        this.rvSpHistoryList = rvSpHistoryList;
        this.srvHistory = srvHistory;
        this.tlSpHistory = tlSpHistory;
        setContainedBinding(this.tlSpHistory);
    }
    /**
     * Abstract so the subclass can register the observable for change callbacks before storing it.
     */
    public abstract void setShowEmpty(@Nullable android.databinding.ObservableBoolean ShowEmpty);
    /**
     * Returns the last observable passed to setShowEmpty, or null if none was set.
     */
    @Nullable
    public android.databinding.ObservableBoolean getShowEmpty() {
        return mShowEmpty;
    }
    /**
     * Default-component overload; root and attachToRoot work as in LayoutInflater.inflate.
     */
    @NonNull
    public static ActivitySphistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySphistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivitySphistoryBinding)DataBindingUtil.<ActivitySphistoryBinding>inflate(inflater, britetec.com.xinghuo_daying.R.layout.activity_sphistory, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivitySphistoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent, so the caller must attach the returned root view.
     */
    @NonNull
    public static ActivitySphistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return (ActivitySphistoryBinding)DataBindingUtil.<ActivitySphistoryBinding>inflate(inflater, britetec.com.xinghuo_daying.R.layout.activity_sphistory, null, false, bindingComponent);
    }
    public static ActivitySphistoryBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Wraps an existing view, expected to be the root of activity_sphistory, using the given
     * component.
     */
    public static ActivitySphistoryBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (ActivitySphistoryBinding)bind(bindingComponent, view, britetec.com.xinghuo_daying.R.layout.activity_sphistory);
    }
}
