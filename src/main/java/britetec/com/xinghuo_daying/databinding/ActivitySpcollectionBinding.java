/*
 * Declares the handles of activity_spcollection, namely a TabLayout, an included title binding and
 * a ViewPager, plus the static factories that inflate or bind that layout. Every factory ends in
 * DataBindingUtil with R.layout.activity_spcollection and casts the result to this type. The
 * overloads lacking a DataBindingComponent pass DataBindingUtil's default.
 */
package britetec.com.xinghuo_daying.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import britetec.com.xinghuo_daying.R;

/**
 * Views with ids and the bindable variables of activity_spcollection. Concrete setters live in the
 * implementing class.
 */
public abstract class ActivitySpcollectionBinding extends ViewDataBinding {
    /**
     * A plain view handle; no binding logic touches it here.
     */
    @NonNull
    public final TabLayout tabCollection;
    /**
     * Binding of the included layout_title_base, reached as an object rather than a view.
     */
    @NonNull
    public final LayoutTitleBaseBinding tlSpCollection;
    @NonNull
    public final ViewPager vpSpCollection;

    /**
     * The parameter order must match the casts in the implementing constructor: tab, then title
     * binding, then pager.
     */
    protected ActivitySpcollectionBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, TabLayout tabCollection, LayoutTitleBaseBinding tlSpCollection, ViewPager vpSpCollection) {
        super(bindingComponent, root, localFieldCount);
        this.tabCollection = tabCollection;
        this.tlSpCollection = tlSpCollection;
        this.vpSpCollection = vpSpCollection;
    }

    @NonNull
    public static ActivitySpcollectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySpcollectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // With attachToRoot true, the root view is added to root; with false, root only supplies
        // layout parameters.
        return (ActivitySpcollectionBinding)DataBindingUtil.inflate(inflater, R.layout.activity_spcollection, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivitySpcollectionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySpcollectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // No parent and no attach, so the caller adds the returned root view.
        return (ActivitySpcollectionBinding)DataBindingUtil.inflate(inflater, R.layout.activity_spcollection, null, false, bindingComponent);
    }
    public static ActivitySpcollectionBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivitySpcollectionBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Binds an existing view of this layout rather than inflating a new one.
        return (ActivitySpcollectionBinding)bind(bindingComponent, view, R.layout.activity_spcollection);
    }
}
