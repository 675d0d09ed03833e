/*
 * Exposes the order-comment screen's included title bar as its own binding, together with the list
 * view, plus static factories keyed on R.layout.activity_order_comment. The inflate overloads
 * without a component fall through to the four-argument forms with DataBindingUtil's default
 * component. The bind overloads wrap a view tree that was inflated earlier instead of creating
 * one.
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
 * Views with ids and the bindable variables of activity_order_comment. Concrete setters live in the
 * implementing class.
 */
public abstract class ActivityOrderCommentBinding extends ViewDataBinding {
    @NonNull
    public final LayoutTitleBaseBinding header;
    @NonNull
    public final RecyclerView rvCommentOrder;

    /**
     * header is a separate binding for the included title layout, not a view; the subclass passes
     * it in from the slot it mapped for the include.
     */
    protected ActivityOrderCommentBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, LayoutTitleBaseBinding header, RecyclerView rvCommentOrder) {
        super(bindingComponent, root, localFieldCount);
        this.header = header;
        this.rvCommentOrder = rvCommentOrder;
    }

    @NonNull
    public static ActivityOrderCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityOrderCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil chooses the concrete binding by the layout id, and the cast assumes that
        // binding extends this class.
        return (ActivityOrderCommentBinding)DataBindingUtil.inflate(inflater, R.layout.activity_order_comment, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityOrderCommentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityOrderCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Passing null and false keeps the inflated tree unattached; add getRoot() to a parent
        // yourself.
        return (ActivityOrderCommentBinding)DataBindingUtil.inflate(inflater, R.layout.activity_order_comment, null, false, bindingComponent);
    }
    public static ActivityOrderCommentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityOrderCommentBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Reuses an existing view tree; the view's layout must be activity_order_comment for the
        // cast to hold.
        return (ActivityOrderCommentBinding)bind(bindingComponent, view, R.layout.activity_order_comment);
    }
}
