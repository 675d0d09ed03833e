/*
 * Binding type for item_plan_content. It exposes the content text view and holds two bindable
 * variables: a PlanContentBean and a Boolean flag kept in mIsShow. The subclass implements both
 * setters, which store the value and schedule a rebind. The getters return the stored value, or
 * null before any set. The static overloads inflate the layout through DataBindingUtil or wrap a
 * view already inflated from it, using the default component unless one is passed.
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
import android.widget.TextView;
import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.model.giftpacks.PlanContentBean;

/**
 * Views with ids and the bindable variables of item_plan_content. Concrete setters live in the
 * implementing class.
 */
public abstract class ItemPlanContentBinding extends ViewDataBinding {
    /**
     * Content text view from slot 1 of the subclass's mapped views, set once in the constructor.
     */
    @NonNull
    public final TextView tvContent;
    /**
     * Source of the title and comment texts that the subclass writes during a binding pass.
     */
    @Bindable
    protected PlanContentBean mContentBean;
    /**
     * A boxed Boolean, so it can be null as well as true or false.
     */
    @Bindable
    protected Boolean mIsShow;

    /**
     * localFieldCount is the number of observable fields watched; tvContent comes from the
     * subclass.
     */
    protected ItemPlanContentBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, TextView tvContent) {
        super(bindingComponent, root, localFieldCount);
        this.tvContent = tvContent;
    }

    public abstract void setContentBean(@Nullable PlanContentBean contentBean);

    @Nullable
    public PlanContentBean getContentBean() {
        return mContentBean;
    }

    /**
     * Null is accepted and stored as it is.
     */
    public abstract void setIsShow(@Nullable Boolean isShow);

    @Nullable
    public Boolean getIsShow() {
        return mIsShow;
    }

    @NonNull
    public static ItemPlanContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemPlanContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ItemPlanContentBinding)DataBindingUtil.inflate(inflater, R.layout.item_plan_content, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemPlanContentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemPlanContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // No parent is given and nothing is attached, so the caller adds the returned root view
        // itself.
        return (ItemPlanContentBinding)DataBindingUtil.inflate(inflater, R.layout.item_plan_content, null, false, bindingComponent);
    }
    public static ItemPlanContentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ItemPlanContentBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (ItemPlanContentBinding)bind(bindingComponent, view, R.layout.item_plan_content);
    }
}
