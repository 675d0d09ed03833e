/*
 * Declares typed, non-null references to nineteen views of the activity_report_giftpack layout,
 * plus a bindable ReportGiftpackActivity held in mInstance for a subclass to wire to those views.
 * The static inflate and bind methods create or attach a binding through DataBindingUtil. The
 * shorter overloads fill in the default DataBindingComponent, and the ones without a parent
 * inflate with a null parent and do not attach.
 */
package britetec.com.xinghuo_daying.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zhy.autolayout.AutoRelativeLayout;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.ui.giftpack.homework.report.ReportGiftpackActivity;
import britetec.com.xinghuo_daying.widget.NoScrollGridView;

public abstract class ActivityReportGiftpackBinding extends ViewDataBinding {
    @NonNull
    public final AutoRelativeLayout activityHearingExerciseReport;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final ImageView ivCard;
    @NonNull
    public final ImageView ivCorrectColor;
    @NonNull
    public final ImageView ivErrorColor;
    @NonNull
    public final ImageView ivNotDoneColor;
    @NonNull
    public final AutoRelativeLayout rlAnalysis;
    @NonNull
    public final AutoRelativeLayout rlDegreeReport;
    @NonNull
    public final NoScrollGridView sgvReport;
    @NonNull
    public final TextView tvCorrectColor;
    @NonNull
    public final TextView tvErrorColor;
    @NonNull
    public final TextView tvHearingExerciseErrerAnalyze;
    @NonNull
    public final TextView tvNotDoneColor;
    @NonNull
    public final TextView tvReportCreate;
    @NonNull
    public final TextView tvReportRate;
    @NonNull
    public final TextView tvReportTime;
    @NonNull
    public final TextView tvSeeAnalysis;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView tvWordMasteryDegreeReport;

    /**
     * The subclass looks up each view and passes it in; localFieldCount goes to ViewDataBinding as
     * the number of observable local fields the subclass tracks.
     */
    protected ActivityReportGiftpackBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , AutoRelativeLayout activityHearingExerciseReport
        , ImageView ivBack
        , ImageView ivCard
        , ImageView ivCorrectColor
        , ImageView ivErrorColor
        , ImageView ivNotDoneColor
        , AutoRelativeLayout rlAnalysis
        , AutoRelativeLayout rlDegreeReport
        , NoScrollGridView sgvReport
        , TextView tvCorrectColor
        , TextView tvErrorColor
        , TextView tvHearingExerciseErrerAnalyze
        , TextView tvNotDoneColor
        , TextView tvReportCreate
        , TextView tvReportRate
        , TextView tvReportTime
        , TextView tvSeeAnalysis
        , TextView tvTitle
        , TextView tvWordMasteryDegreeReport
    ) {
        super(bindingComponent, root, localFieldCount);
        this.activityHearingExerciseReport = activityHearingExerciseReport;
        this.ivBack = ivBack;
        this.ivCard = ivCard;
        this.ivCorrectColor = ivCorrectColor;
        this.ivErrorColor = ivErrorColor;
        this.ivNotDoneColor = ivNotDoneColor;
        this.rlAnalysis = rlAnalysis;
        this.rlDegreeReport = rlDegreeReport;
        this.sgvReport = sgvReport;
        this.tvCorrectColor = tvCorrectColor;
        this.tvErrorColor = tvErrorColor;
        this.tvHearingExerciseErrerAnalyze = tvHearingExerciseErrerAnalyze;
        this.tvNotDoneColor = tvNotDoneColor;
        this.tvReportCreate = tvReportCreate;
        this.tvReportRate = tvReportRate;
        this.tvReportTime = tvReportTime;
        this.tvSeeAnalysis = tvSeeAnalysis;
        this.tvTitle = tvTitle;
        this.tvWordMasteryDegreeReport = tvWordMasteryDegreeReport;
    }
    /**
     * Implementations store the activity in mInstance, mark it dirty and request a rebind; null is
     * accepted.
     */
    public abstract void setInstance(@Nullable ReportGiftpackActivity Instance);
    /**
     * Returns whatever setInstance last stored, or null before it has been called.
     */
    @Nullable
    public ReportGiftpackActivity getInstance() {
        return mInstance;
    }

    @Bindable
    protected ReportGiftpackActivity mInstance;

    /**
     * attachToRoot decides whether the inflated layout is added to root; root may be null.
     */
    @NonNull
    public static ActivityReportGiftpackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Every inflate overload ends here or in the parentless variant below, and both hand the
     * layout id to DataBindingUtil, which creates the binding for that layout.
     */
    @NonNull
    public static ActivityReportGiftpackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityReportGiftpackBinding>inflate(inflater, R.layout.activity_report_giftpack, root, attachToRoot, bindingComponent);
    }
    /**
     * Inflates with no parent and without attaching, so no parent layout parameters are applied to
     * the root view.
     */
    @NonNull
    public static ActivityReportGiftpackBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityReportGiftpackBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityReportGiftpackBinding>inflate(inflater, R.layout.activity_report_giftpack, null, false, bindingComponent);
    }
    /**
     * Binds a view that already holds the inflated activity_report_giftpack layout instead of
     * inflating a new one.
     */
    public static ActivityReportGiftpackBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityReportGiftpackBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The cast holds only when the view was inflated from activity_report_giftpack; bind here
        // is the static helper of ViewDataBinding.
        return (ActivityReportGiftpackBinding)bind(bindingComponent, view, R.layout.activity_report_giftpack);
    }
}
