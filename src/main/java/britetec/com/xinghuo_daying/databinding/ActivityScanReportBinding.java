/*
 * Holds typed references to the views of the activity_scan_report layout and offers static
 * factories that either inflate that layout or attach to a view tree that is already inflated.
 * Every factory goes through DataBindingUtil with R.layout.activity_scan_report, and the library
 * returns ActivityScanReportBindingImpl. That subclass resolves the views and passes them up to
 * the constructor here. The fields are final, so the view set is fixed once the binding exists,
 * and callers reach views through these fields instead of calling findViewById.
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
import android.widget.TextView;
import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.widget.CircularProgressBar;

/**
 * Views with ids and the bindable variables of activity_scan_report. Concrete setters live in the
 * implementing class.
 */
public abstract class ActivityScanReportBinding extends ViewDataBinding {
    /**
     * Comes from slot 1 of the array that ActivityScanReportBindingImpl builds with mapBindings;
     * each following field takes the slot listed for its id in that class's sViewsWithIds.
     */
    @NonNull
    public final CircularProgressBar circularProgress;
    @NonNull
    public final RecyclerView recyclerView1;
    @NonNull
    public final RecyclerView recyclerView2;
    @NonNull
    public final RecyclerView recyclerView3;
    /**
     * This is not a view but the binding of the included layout_title_base, so the title's own
     * views are reached through it. The subclass observes it as local field 0 and rebinds it
     * together with this binding.
     */
    @NonNull
    public final LayoutTitleBaseBinding tlExamReport;
    @NonNull
    public final TextView tvName1;
    @NonNull
    public final TextView tvName2;
    @NonNull
    public final TextView tvName3;
    @NonNull
    public final TextView tvNum1;
    @NonNull
    public final TextView tvNum2;
    @NonNull
    public final TextView tvNum3;
    @NonNull
    public final TextView tvRate1;
    @NonNull
    public final TextView tvRate2;
    @NonNull
    public final TextView tvRate3;
    @NonNull
    public final TextView tvValue;

    protected ActivityScanReportBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, CircularProgressBar circularProgress, RecyclerView recyclerView1, RecyclerView recyclerView2, RecyclerView recyclerView3, LayoutTitleBaseBinding tlExamReport, TextView tvName1, TextView tvName2, TextView tvName3, TextView tvNum1, TextView tvNum2, TextView tvNum3, TextView tvRate1, TextView tvRate2, TextView tvRate3, TextView tvValue) {
        super(bindingComponent, root, localFieldCount);
        this.circularProgress = circularProgress;
        this.recyclerView1 = recyclerView1;
        this.recyclerView2 = recyclerView2;
        this.recyclerView3 = recyclerView3;
        this.tlExamReport = tlExamReport;
        this.tvName1 = tvName1;
        this.tvName2 = tvName2;
        this.tvName3 = tvName3;
        this.tvNum1 = tvNum1;
        this.tvNum2 = tvNum2;
        this.tvNum3 = tvNum3;
        this.tvRate1 = tvRate1;
        this.tvRate2 = tvRate2;
        this.tvRate3 = tvRate3;
        this.tvValue = tvValue;
    }

    /**
     * Uses the app-wide default DataBindingComponent. With attachToRoot false, root supplies only
     * layout params; with true, the inflated tree is added to root.
     */
    @NonNull
    public static ActivityScanReportBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityScanReportBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityScanReportBinding)DataBindingUtil.inflate(inflater, R.layout.activity_scan_report, root, attachToRoot, bindingComponent);
    }
    /**
     * Inflates with no parent and does not attach, so the caller must place binding.getRoot()
     * itself, for example with setContentView.
     */
    @NonNull
    public static ActivityScanReportBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityScanReportBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityScanReportBinding)DataBindingUtil.inflate(inflater, R.layout.activity_scan_report, null, false, bindingComponent);
    }
    /**
     * For a tree that is already inflated. The cast assumes the view is the root of an
     * activity_scan_report layout.
     */
    public static ActivityScanReportBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityScanReportBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityScanReportBinding)bind(bindingComponent, view, R.layout.activity_scan_report);
    }
}
