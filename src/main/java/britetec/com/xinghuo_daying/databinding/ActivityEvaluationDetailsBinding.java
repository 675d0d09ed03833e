/*
 * Declares the binding type for the evaluation details layout. It exposes the loading indicator
 * and its container, a RecyclerView, an ImageView and a TextView as final fields, and it has one
 * bindable click listener, toTop, whose setter a concrete subclass supplies. The static inflate
 * and bind overloads reach DataBindingUtil with R.layout.activity_evaluation_details and use the
 * default component when none is passed.
 */
package britetec.com.xinghuo_daying.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wang.avi.AVLoadingIndicatorView;

public abstract class ActivityEvaluationDetailsBinding extends ViewDataBinding {
    @Bindable
    protected View.OnClickListener mToTop;

    @NonNull
    public final ImageView fabNewType;
    @NonNull
    public final AVLoadingIndicatorView pbLoading;
    @NonNull
    public final RecyclerView rcvReport;
    @NonNull
    public final RelativeLayout rlLoading;
    @NonNull
    public final TextView tvReportProceed;

    /**
     * The views arrive already located by the subclass, and unlike the submit binding there is no
     * included binding to register.
     */
    protected ActivityEvaluationDetailsBinding(DataBindingComponent _bindingComponent, View _root,
            int _localFieldCount, ImageView fabNewType, AVLoadingIndicatorView pbLoading,
            RecyclerView rcvReport, RelativeLayout rlLoading, TextView tvReportProceed) {
        super(_bindingComponent, _root, _localFieldCount);
        this.fabNewType = fabNewType;
        this.pbLoading = pbLoading;
        this.rcvReport = rcvReport;
        this.rlLoading = rlLoading;
        this.tvReportProceed = tvReportProceed;
    }
    /**
     * The concrete binding must store the value in mToTop for getToTop to return it.
     */
    public abstract void setToTop(@Nullable View.OnClickListener ToTop);

    @Nullable
    public View.OnClickListener getToTop() {
        // Returns null until a listener has been set.
        return mToTop;
    }

    @NonNull
    public static ActivityEvaluationDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityEvaluationDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ActivityEvaluationDetailsBinding>inflate(inflater, britetec.com.xinghuo_daying.R.layout.activity_evaluation_details, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityEvaluationDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityEvaluationDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates detached, with no parent and attachToRoot false, so the caller must add the
        // root view itself.
        return android.databinding.DataBindingUtil.<ActivityEvaluationDetailsBinding>inflate(inflater, britetec.com.xinghuo_daying.R.layout.activity_evaluation_details, null, false, bindingComponent);
    }
    public static ActivityEvaluationDetailsBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityEvaluationDetailsBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Binds an already inflated view, and the cast assumes that view was inflated from
        // activity_evaluation_details.
        return (ActivityEvaluationDetailsBinding)bind(bindingComponent, view, britetec.com.xinghuo_daying.R.layout.activity_evaluation_details);
    }
}
