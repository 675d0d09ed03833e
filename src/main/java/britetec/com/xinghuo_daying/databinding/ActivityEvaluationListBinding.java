/*
 * Declares the typed view holder for the evaluation-list layout. Its final fields hold the
 * included title binding, the failure icon, the loading indicator, the list, the empty-state
 * container and the root container, plus the Handler variable. Instances come from the static
 * inflate or bind factories. These go through DataBindingUtil with the activity_evaluation_list
 * layout and return the generated subclass, whose constructor fills these fields.
 */
package britetec.com.xinghuo_daying.databinding;

import android.databinding.Bindable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.wang.avi.AVLoadingIndicatorView;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.ui.giftpack.evaluation.EvaluationListActivity;

public abstract class ActivityEvaluationListBinding extends android.databinding.ViewDataBinding {
    // variables
    @Bindable
    protected EvaluationListActivity mHandler;
    // setters
    public abstract void setHandler(@Nullable EvaluationListActivity Handler);
    // getters
    @Nullable
    public EvaluationListActivity getHandler() { return mHandler; }
    /**
     * This constructor is protected to allow the stub class to call it.
     */
    protected ActivityEvaluationListBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount,
        LayoutTitleBaseBinding headerGiftpacks, ImageView ivFail, AVLoadingIndicatorView pbLoading,
        RecyclerView rcvEvaluationList, RelativeLayout rlEmpty, RelativeLayout rlReportList) {
        // localFieldCount is the number of observed fields the subclass tracks. The
        // evaluation-list subclass passes 1, for the included header.
        super(bindingComponent, root, localFieldCount);
        this.headerGiftpacks = headerGiftpacks;
        // Registers the included header binding as a child, linking it to this binding's lifecycle
        // and pending-binding checks.
        setContainedBinding(this.headerGiftpacks);
        this.ivFail = ivFail;
        this.pbLoading = pbLoading;
        this.rcvEvaluationList = rcvEvaluationList;
        this.rlEmpty = rlEmpty;
        this.rlReportList = rlReportList;
    }
    @NonNull
    public final LayoutTitleBaseBinding headerGiftpacks;
    @NonNull
    public final ImageView ivFail;
    @NonNull
    public final AVLoadingIndicatorView pbLoading;
    @NonNull
    public final RecyclerView rcvEvaluationList;
    @NonNull
    public final RelativeLayout rlEmpty;
    @NonNull
    public final RelativeLayout rlReportList;
    // methods
    @NonNull
    public static ActivityEvaluationListBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the globally set default DataBindingComponent, which may be null.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityEvaluationListBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (ActivityEvaluationListBinding)android.databinding.DataBindingUtil.<ActivityEvaluationListBinding>inflate(inflater, R.layout.activity_evaluation_list, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityEvaluationListBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityEvaluationListBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the returned root is attached nowhere and gets no layout
        // params from a parent.
        return (ActivityEvaluationListBinding)android.databinding.DataBindingUtil.<ActivityEvaluationListBinding>inflate(inflater, britetec.com.xinghuo_daying.R.layout.activity_evaluation_list, null, false, bindingComponent);
    }
    public static ActivityEvaluationListBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityEvaluationListBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The view must be the root of an inflated activity_evaluation_list layout, because
        // DataBindingUtil binds it using that layout id.
        return (ActivityEvaluationListBinding)bind(bindingComponent, view, R.layout.activity_evaluation_list);
    }
}
