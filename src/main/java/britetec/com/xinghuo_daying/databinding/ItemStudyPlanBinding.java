/*
 * Holds the tv_score text view of item_study_plan and offers static factories that either inflate
 * that layout or wrap a view that is already inflated, each returning the result cast to this
 * type. Every factory without a component argument forwards to its twin with DataBindingUtil's
 * default component. As a result, the layout id appears in only two calls: the four-argument
 * inflate with a parent and the two-argument bind.
 */
package britetec.com.xinghuo_daying.databinding;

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

/**
 * Views with ids and the bindable variables of item_study_plan. Concrete setters live in the
 * implementing class.
 */
public abstract class ItemStudyPlanBinding extends ViewDataBinding {
    /**
     * Set once by the constructor from the view that the subclass found by id, and final after
     * that.
     */
    @NonNull
    public final TextView tvScore;

    protected ItemStudyPlanBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, TextView tvScore) {
        super(bindingComponent, root, localFieldCount);
        this.tvScore = tvScore;
    }

    /**
     * Passing a parent lets the inflated root take that parent's layout params, and attachToRoot
     * true also adds the root to it as a child.
     */
    @NonNull
    public static ItemStudyPlanBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemStudyPlanBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ItemStudyPlanBinding)DataBindingUtil.inflate(inflater, R.layout.item_study_plan, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemStudyPlanBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates without a parent, so the root gets no parent layout params and is not attached
     * anywhere.
     */
    @NonNull
    public static ItemStudyPlanBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return (ItemStudyPlanBinding)DataBindingUtil.inflate(inflater, R.layout.item_study_plan, null, false, bindingComponent);
    }
    public static ItemStudyPlanBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ItemStudyPlanBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (ItemStudyPlanBinding)bind(bindingComponent, view, R.layout.item_study_plan);
    }
}
