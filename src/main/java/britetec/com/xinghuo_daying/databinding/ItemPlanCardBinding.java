/*
 * Wraps the item_plan_card layout and exposes its course name text view. It keeps two bindable
 * variables: a NetCourseBean and a click listener for the card. The subclass supplies both
 * setters, which store the value and schedule a rebind. The getters return whatever was set last,
 * or null. Static overloads inflate the layout through DataBindingUtil or wrap a view already
 * inflated from it, falling back to the default component.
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
import britetec.com.xinghuo_daying.model.giftpacks.NetCourseBean;

/**
 * Views with ids and the bindable variables of item_plan_card. Concrete setters live in the
 * implementing class.
 */
public abstract class ItemPlanCardBinding extends ViewDataBinding {
    /**
     * Course name view, set once in the constructor from the subclass's mapped views so the screen
     * can fill it.
     */
    @NonNull
    public final TextView tvCourseName;
    /**
     * The course shown by the card, stored by setCourseBean.
     */
    @Bindable
    protected NetCourseBean mCourseBean;
    /**
     * Listener for a tap on the card; the subclass attaches it to the card's layout during a
     * binding pass.
     */
    @Bindable
    protected View.OnClickListener mCourseClick;

    /**
     * tvCourseName comes from slot 1 of the subclass's mapped view array.
     */
    protected ItemPlanCardBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, TextView tvCourseName) {
        super(bindingComponent, root, localFieldCount);
        this.tvCourseName = tvCourseName;
    }

    public abstract void setCourseBean(@Nullable NetCourseBean courseBean);

    @Nullable
    public NetCourseBean getCourseBean() {
        return mCourseBean;
    }

    /**
     * Passing null removes the card's click listener on the next binding pass.
     */
    public abstract void setCourseClick(@Nullable View.OnClickListener courseClick);

    @Nullable
    public View.OnClickListener getCourseClick() {
        return mCourseClick;
    }

    @NonNull
    public static ItemPlanCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemPlanCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // With attachToRoot false, root only gives layout parameters and the view is returned
        // unattached.
        return (ItemPlanCardBinding)DataBindingUtil.inflate(inflater, R.layout.item_plan_card, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemPlanCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemPlanCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return (ItemPlanCardBinding)DataBindingUtil.inflate(inflater, R.layout.item_plan_card, null, false, bindingComponent);
    }
    public static ItemPlanCardBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ItemPlanCardBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (ItemPlanCardBinding)bind(bindingComponent, view, R.layout.item_plan_card);
    }
}
