/*
 * Declares the typed handle for the special report screen. It exposes the views of layout
 * activity_special_report as public final fields and holds two bindable data objects: a report and
 * its next-question entry. Static inflate and bind helpers go through DataBindingUtil or
 * ViewDataBinding and cast the result to this type. The setters are abstract so the subclass can
 * record the change and schedule a rebind, while the getters read back the stored fields.
 */
package britetec.com.xinghuo_daying.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import britetec.com.xinghuo_daying.model.SpSubmitResponse;

public abstract class ActivitySpecialReportBinding extends android.databinding.ViewDataBinding {

    @NonNull
    public final com.zhy.autolayout.AutoLinearLayout llBottom;
    @NonNull
    public final TextView nextModelCount;
    @NonNull
    public final TextView nextModelTitle;
    @NonNull
    public final com.zhy.autolayout.AutoRelativeLayout rlNextModel;
    @NonNull
    public final RecyclerView rvReportAnswers;
    /**
     * tlSpecialReport is the binding of an included title layout rather than a View, so the
     * title's own views are reached through it.
     */
    @NonNull
    public final britetec.com.xinghuo_daying.databinding.LayoutTitleBaseBinding tlSpecialReport;
    @NonNull
    public final TextView tvHearingExerciseAllAnalyze;
    /**
     * mNextModel and mModel are written by the subclass setters and read during its binding pass;
     * both stay null until a setter runs.
     */
    @Bindable
    protected SpSubmitResponse.NextQuestionBean mNextModel;
    @Bindable
    protected SpSubmitResponse mModel;

    /**
     * Stores views that the caller has already located; _localFieldCount tells the base class how
     * many observed-field slots to reserve.
     */
    protected ActivitySpecialReportBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , com.zhy.autolayout.AutoLinearLayout llBottom
        , TextView nextModelCount
        , TextView nextModelTitle
        , com.zhy.autolayout.AutoRelativeLayout rlNextModel
        , RecyclerView rvReportAnswers
        , britetec.com.xinghuo_daying.databinding.LayoutTitleBaseBinding tlSpecialReport
        , TextView tvHearingExerciseAllAnalyze
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.llBottom = llBottom;
        this.nextModelCount = nextModelCount;
        this.nextModelTitle = nextModelTitle;
        this.rlNextModel = rlNextModel;
        this.rvReportAnswers = rvReportAnswers;
        this.tlSpecialReport = tlSpecialReport;
        // Registers the included title binding with this binding as its container.
        setContainedBinding(this.tlSpecialReport);
        this.tvHearingExerciseAllAnalyze = tvHearingExerciseAllAnalyze;
    }
    /**
     * Abstract so the subclass can mark its dirty state and request a rebind after storing the
     * value.
     */
    public abstract void setNextModel(@Nullable britetec.com.xinghuo_daying.model.SpSubmitResponse.NextQuestionBean NextModel);
    /**
     * Returns the last value passed to setNextModel, or null if it was never called.
     */
    @Nullable
    public britetec.com.xinghuo_daying.model.SpSubmitResponse.NextQuestionBean getNextModel() {
        return mNextModel;
    }
    /**
     * Same contract as setNextModel, for the report object.
     */
    public abstract void setModel(@Nullable britetec.com.xinghuo_daying.model.SpSubmitResponse Model);
    @Nullable
    public britetec.com.xinghuo_daying.model.SpSubmitResponse getModel() {
        return mModel;
    }
    /**
     * Uses the default component from DataBindingUtil; root and attachToRoot behave as in
     * LayoutInflater.inflate.
     */
    @NonNull
    public static ActivitySpecialReportBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySpecialReportBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivitySpecialReportBinding)DataBindingUtil.<ActivitySpecialReportBinding>inflate(inflater, britetec.com.xinghuo_daying.R.layout.activity_special_report, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivitySpecialReportBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Passes a null parent and false, so the returned root view is not attached anywhere and the
     * caller must add it.
     */
    @NonNull
    public static ActivitySpecialReportBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return (ActivitySpecialReportBinding)DataBindingUtil.<ActivitySpecialReportBinding>inflate(inflater, britetec.com.xinghuo_daying.R.layout.activity_special_report, null, false, bindingComponent);
    }
    /**
     * Wraps an existing view with the default component; the view is expected to be the root of an
     * activity_special_report layout.
     */
    public static ActivitySpecialReportBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivitySpecialReportBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (ActivitySpecialReportBinding)bind(bindingComponent, view, britetec.com.xinghuo_daying.R.layout.activity_special_report);
    }
}
