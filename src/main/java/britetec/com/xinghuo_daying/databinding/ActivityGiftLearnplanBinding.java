/*
 * Declares typed view fields and a handler variable for the gift learn-plan layout, plus static
 * factories that inflate or bind that layout through DataBindingUtil. A concrete subclass fills
 * the final fields through the protected constructor and implements setHandler. getHandler here
 * only reads the field that subclass writes. Callers obtain an instance through inflate or bind
 * rather than by construction.
 */
package britetec.com.xinghuo_daying.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.wang.avi.AVLoadingIndicatorView;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.ui.giftpack.evaluation.EvaluationListActivity;

public abstract class ActivityGiftLearnplanBinding extends ViewDataBinding {

    /**
     * This field holds the binding of the included title layout, not a plain view.
     */
    @NonNull
    public final LayoutTitleBaseBinding headerGiftpacks;

    @NonNull
    public final ImageView ivFail;

    @NonNull
    public final AVLoadingIndicatorView pbLoading;

    @NonNull
    public final RecyclerView rcvPlan;

    @NonNull
    public final RelativeLayout rlEmpty;

    @NonNull
    public final RelativeLayout rlReportList;

    /**
     * Set by the subclass's setHandler. It stays null until that runs, and getHandler returns
     * whatever is stored.
     */
    @Bindable
    protected EvaluationListActivity mHandler;

    /**
     * _localFieldCount tells the base class how many observed fields to track. Argument order must
     * match the casts in the subclass constructor.
     */
    protected ActivityGiftLearnplanBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, LayoutTitleBaseBinding headerGiftpacks, ImageView ivFail, AVLoadingIndicatorView pbLoading, RecyclerView rcvPlan, RelativeLayout rlEmpty, RelativeLayout rlReportList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.headerGiftpacks = headerGiftpacks;
        // Registers the nested binding with this parent so the two are tied together.
        setContainedBinding(this.headerGiftpacks);
        this.ivFail = ivFail;
        this.pbLoading = pbLoading;
        this.rcvPlan = rcvPlan;
        this.rlEmpty = rlEmpty;
        this.rlReportList = rlReportList;
    }

    /**
     * Implemented by the subclass, which stores the handler.
     */
    public abstract void setHandler(@Nullable EvaluationListActivity handler);

    @Nullable
    public EvaluationListActivity getHandler() {
        return mHandler;
    }

    /**
     * Uses the default component. With attachToRoot false the view is returned unattached, and
     * root only supplies layout params.
     */
    @NonNull
    public static ActivityGiftLearnplanBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityGiftLearnplanBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The cast holds because activity_gift_learnplan is the layout this binding type is tied
        // to.
        return (ActivityGiftLearnplanBinding)DataBindingUtil.<ActivityGiftLearnplanBinding>inflate(inflater, R.layout.activity_gift_learnplan, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityGiftLearnplanBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the default component is used and the view is returned
        // unattached.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityGiftLearnplanBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // With a null parent, the XML layout params of the root are not applied until the view is
        // added to a container.
        return (ActivityGiftLearnplanBinding)DataBindingUtil.<ActivityGiftLearnplanBinding>inflate(inflater, R.layout.activity_gift_learnplan, null, false, bindingComponent);
    }

    public static ActivityGiftLearnplanBinding bind(@NonNull View view) {
        // Wraps a view that is already inflated instead of inflating a new one. The view should
        // come from activity_gift_learnplan.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityGiftLearnplanBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Delegates to the base class bind with this layout id and casts the result.
        return (ActivityGiftLearnplanBinding)bind(bindingComponent, view, R.layout.activity_gift_learnplan);
    }
}
