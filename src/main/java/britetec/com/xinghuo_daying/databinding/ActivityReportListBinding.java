/*
 * Holds typed references to the report list's RecyclerView, its SwipeRefreshLayout and the
 * included title bar binding. The static inflate and bind factories for the activity_report_list
 * layout delegate to DataBindingUtil. The shorter overloads supply the default
 * DataBindingComponent, and the ones without a parent inflate without attaching.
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

public abstract class ActivityReportListBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView rvReportList;
    @NonNull
    public final SwipeRefreshLayout srlReportList;
    @NonNull
    public final LayoutTitleBaseBinding tlReportList;

    protected ActivityReportListBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , RecyclerView rvReportList
        , SwipeRefreshLayout srlReportList
        , LayoutTitleBaseBinding tlReportList
    ) {
        super(bindingComponent, root, localFieldCount);
        this.rvReportList = rvReportList;
        this.srlReportList = srlReportList;
        this.tlReportList = tlReportList;
        // Registers the included title binding as contained in this one, so it is treated as a
        // child of this binding rather than as a separate root.
        setContainedBinding(this.tlReportList);
    }
    @NonNull
    public static ActivityReportListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityReportListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // attachToRoot picks whether the inflated view is added to root.
        return DataBindingUtil.<ActivityReportListBinding>inflate(inflater, R.layout.activity_report_list, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityReportListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityReportListBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityReportListBinding>inflate(inflater, R.layout.activity_report_list, null, false, bindingComponent);
    }
    public static ActivityReportListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityReportListBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The cast holds only when the view was inflated from activity_report_list.
        return (ActivityReportListBinding)bind(bindingComponent, view, R.layout.activity_report_list);
    }
}
