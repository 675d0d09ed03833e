/*
 * Holds the three bound parts of activity_scan_video_list, a RecyclerView, a SwipeRefreshLayout
 * and the included title binding, and offers static factories that inflate or bind that layout.
 * All factories pass R.layout.activity_scan_video_list to DataBindingUtil, which produces
 * ActivityScanVideoListBindingImpl. That subclass maps the views and calls the protected
 * constructor here with them.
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
 * Views with ids and the bindable variables of activity_scan_video_list. Concrete setters live in the
 * implementing class.
 */
public abstract class ActivityScanVideoListBinding extends ViewDataBinding {
    /**
     * Filled from slot 1 of the array in ActivityScanVideoListBindingImpl; srlScanVideoList comes
     * from slot 2.
     */
    @NonNull
    public final RecyclerView rvScanVideoList;
    @NonNull
    public final SwipeRefreshLayout srlScanVideoList;
    /**
     * Binding of the included layout_title_base from slot 3, rather than a view; the subclass
     * observes it as local field 0.
     */
    @NonNull
    public final LayoutTitleBaseBinding tiScanVideoList;

    protected ActivityScanVideoListBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, RecyclerView rvScanVideoList, SwipeRefreshLayout srlScanVideoList, LayoutTitleBaseBinding tiScanVideoList) {
        super(bindingComponent, root, localFieldCount);
        this.rvScanVideoList = rvScanVideoList;
        this.srlScanVideoList = srlScanVideoList;
        this.tiScanVideoList = tiScanVideoList;
    }

    /**
     * Uses the default DataBindingComponent; attachToRoot decides whether the new tree is added to
     * root or root only supplies layout params.
     */
    @NonNull
    public static ActivityScanVideoListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityScanVideoListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityScanVideoListBinding)DataBindingUtil.inflate(inflater, R.layout.activity_scan_video_list, root, attachToRoot, bindingComponent);
    }
    /**
     * No parent and no attaching; the caller adds binding.getRoot() itself.
     */
    @NonNull
    public static ActivityScanVideoListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityScanVideoListBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityScanVideoListBinding)DataBindingUtil.inflate(inflater, R.layout.activity_scan_video_list, null, false, bindingComponent);
    }
    /**
     * For a tree already inflated from activity_scan_video_list; the cast depends on that.
     */
    public static ActivityScanVideoListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityScanVideoListBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityScanVideoListBinding)bind(bindingComponent, view, R.layout.activity_scan_video_list);
    }
}
