/*
 * Abstract binding for the activity_cache layout: it keeps the included title binding as header, a
 * RecyclerView, a TabLayout and a TextView, plus two bindable ObservableBoolean values, edit and
 * all. A subclass implements the setters and the getters return the stored fields. The static
 * inflate and bind methods go through DataBindingUtil with the activity_cache layout id and use
 * its default component when none is given.
 */
package britetec.com.xinghuo_daying.databinding;

import android.databinding.Bindable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public abstract class ActivityCacheBinding extends android.databinding.ViewDataBinding {

    // views
    @NonNull
    public final britetec.com.xinghuo_daying.databinding.LayoutTitleBaseBinding header;
    @NonNull
    public final android.support.v7.widget.RecyclerView rvCache;
    @NonNull
    public final android.support.design.widget.TabLayout tlCache;
    @NonNull
    public final android.widget.TextView tvDeleteCache;
    // variables
    @Bindable
    protected android.databinding.ObservableBoolean mEdit;
    /**
     * Both values are ObservableBoolean holders, which notify registered callbacks when their
     * value changes, so the held state can change without another setter call; either may be null.
     */
    @Bindable
    protected android.databinding.ObservableBoolean mAll;

    protected ActivityCacheBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root, int localFieldCount
        , @NonNull britetec.com.xinghuo_daying.databinding.LayoutTitleBaseBinding header
        , @NonNull android.support.v7.widget.RecyclerView rvCache
        , @NonNull android.support.design.widget.TabLayout tlCache
        , @NonNull android.widget.TextView tvDeleteCache
    ) {
        // localFieldCount comes from the subclass and sizes ViewDataBinding's table of observed
        // fields.
        super(bindingComponent, root, localFieldCount);
        this.header = header;
        // Registers header as contained by this binding, so its rebind requests are routed through
        // this one.
        setContainedBinding(this.header);
        this.rvCache = rvCache;
        this.tlCache = tlCache;
        this.tvDeleteCache = tvDeleteCache;
    }
    /**
     * Abstract: the subclass stores the holder and decides how its value reaches the views; null
     * is allowed.
     */
    public abstract void setEdit(@Nullable android.databinding.ObservableBoolean Edit);
    @Nullable
    public android.databinding.ObservableBoolean getEdit() {
        return mEdit;
    }
    public abstract void setAll(@Nullable android.databinding.ObservableBoolean All);
    @Nullable
    public android.databinding.ObservableBoolean getAll() {
        return mAll;
    }
    @NonNull
    public static ActivityCacheBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityCacheBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // With attachToRoot true the inflated tree is added to root; otherwise root only supplies
        // layout parameters.
        return android.databinding.DataBindingUtil.<ActivityCacheBinding>inflate(inflater, britetec.com.xinghuo_daying.R.layout.activity_cache, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityCacheBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityCacheBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, so the caller adds the returned root view
        // itself.
        return android.databinding.DataBindingUtil.<ActivityCacheBinding>inflate(inflater, britetec.com.xinghuo_daying.R.layout.activity_cache, null, false, bindingComponent);
    }
    public static ActivityCacheBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityCacheBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Expects view to be the root of an inflated activity_cache layout; the binding found for
        // that layout id is cast to this type.
        return (ActivityCacheBinding)bind(bindingComponent, view, britetec.com.xinghuo_daying.R.layout.activity_cache);
    }
}
