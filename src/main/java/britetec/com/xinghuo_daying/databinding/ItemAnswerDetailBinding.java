/*
 * Gives typed access to the item_answer_detail layout, whose one view with an id, a RecyclerView,
 * is held in a final field set once by the constructor. The static inflate overloads create the
 * layout and its binding together, while bind attaches a binding to a view that is already
 * inflated. Every overload without a component argument passes DataBindingUtil's default component
 * to its fuller sibling.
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
import britetec.com.xinghuo_daying.R;

/**
 * Views with ids and the bindable variables of item_answer_detail. Concrete setters live in the
 * implementing class.
 */
public abstract class ItemAnswerDetailBinding extends ViewDataBinding {
    /**
     * Set once in the constructor from the view the implementing class found, and never null after
     * construction.
     */
    @NonNull
    public final RecyclerView rcvAnswerDetail;

    protected ItemAnswerDetailBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, RecyclerView rcvAnswerDetail) {
        super(bindingComponent, root, localFieldCount);
        this.rcvAnswerDetail = rcvAnswerDetail;
    }

    @NonNull
    public static ItemAnswerDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemAnswerDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ItemAnswerDetailBinding)DataBindingUtil.inflate(inflater, R.layout.item_answer_detail, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemAnswerDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent and attachToRoot false, so the caller must add the returned root to
     * a container itself.
     */
    @NonNull
    public static ItemAnswerDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return (ItemAnswerDetailBinding)DataBindingUtil.inflate(inflater, R.layout.item_answer_detail, null, false, bindingComponent);
    }
    public static ItemAnswerDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * The view must be the root of an item_answer_detail layout, since the result is cast to this
     * type.
     */
    public static ItemAnswerDetailBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (ItemAnswerDetailBinding)bind(bindingComponent, view, R.layout.item_answer_detail);
    }
}
