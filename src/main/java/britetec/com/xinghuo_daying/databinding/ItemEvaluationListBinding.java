/*
 * Declares the typed handle for the evaluation list row. It exposes the row and report containers,
 * the texts for paper name, period, learn and check-report, and one bindable evaluation item.
 * setItem is abstract, so the concrete subclass decides how an item reaches the views, and getItem
 * returns whatever is in mItem. The static factories inflate item_evaluation_list, into a parent
 * or standalone, or wrap an existing view, using the default binding component when none is given.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import britetec.com.xinghuo_daying.model.giftpacks.EvaluationItemBean;

public abstract class ItemEvaluationListBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout rlListItem;
    @NonNull
    public final RelativeLayout rlReport;
    @NonNull
    public final TextView tvCheckReport;
    @NonNull
    public final TextView tvEvaluationPeroid;
    @NonNull
    public final TextView tvLearn;
    @NonNull
    public final TextView tvPaperName;
    /**
     * Read by getItem. Nothing in this class assigns it, so its value depends on the subclass's
     * setItem.
     */
    @Bindable
    protected EvaluationItemBean mItem;

    /**
     * Views arrive in field order. With two RelativeLayouts and four TextViews, swapping
     * same-typed arguments would compile and point fields at the wrong views.
     */
    protected ItemEvaluationListBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , RelativeLayout rlListItem
        , RelativeLayout rlReport
        , TextView tvCheckReport
        , TextView tvEvaluationPeroid
        , TextView tvLearn
        , TextView tvPaperName
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rlListItem = rlListItem;
        this.rlReport = rlReport;
        this.tvCheckReport = tvCheckReport;
        this.tvEvaluationPeroid = tvEvaluationPeroid;
        this.tvLearn = tvLearn;
        this.tvPaperName = tvPaperName;
    }
    public abstract void setItem(@Nullable EvaluationItemBean Item);
    @Nullable
    public EvaluationItemBean getItem() {
        return mItem;
    }
    @NonNull
    public static ItemEvaluationListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component, so both overloads share one inflation path.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemEvaluationListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ItemEvaluationListBinding)DataBindingUtil.<ItemEvaluationListBinding>inflate(inflater, britetec.com.xinghuo_daying.R.layout.item_evaluation_list, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemEvaluationListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemEvaluationListBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Null parent and attachToRoot false: the returned root is detached and must be added by
        // the caller.
        return (ItemEvaluationListBinding)DataBindingUtil.<ItemEvaluationListBinding>inflate(inflater, britetec.com.xinghuo_daying.R.layout.item_evaluation_list, null, false, bindingComponent);
    }
    public static ItemEvaluationListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ItemEvaluationListBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Gets the binding for a view inflated from item_evaluation_list and casts it to this
        // type.
        return (ItemEvaluationListBinding)bind(bindingComponent, view, britetec.com.xinghuo_daying.R.layout.item_evaluation_list);
    }
}
