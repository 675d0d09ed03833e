/*
 * Declares the binding type for the item_order layout. It holds 16 view references and two
 * bindable inputs: an Order and a Boolean network flag. setData and setIsNetWork are left abstract
 * for an implementing class, and the getters return whatever those setters last stored. Static
 * inflate and bind factories create or attach a binding for item_order, with overloads that fall
 * back to DataBindingUtil's default component.
 */
package britetec.com.xinghuo_daying.databinding;

import android.databinding.Bindable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import britetec.com.xinghuo_daying.model.Order;

public abstract class ItemOrderBinding extends android.databinding.ViewDataBinding {
    // variables
    @Bindable
    protected Order mData;
    @Bindable
    protected Boolean mIsNetWork;

    // General Bindings
    @NonNull
    public final android.widget.LinearLayout llProduct;
    @NonNull
    public final android.support.v7.widget.RecyclerView recyclerView;
    @NonNull
    public final android.widget.LinearLayout rlOrderOperate;
    @NonNull
    public final android.widget.LinearLayout rlProduct;
    @NonNull
    public final android.widget.TextView tvCancelDelete;
    @NonNull
    public final android.widget.TextView tvCancelOrder;
    @NonNull
    public final android.widget.TextView tvComment;
    @NonNull
    public final android.widget.TextView tvConfirmReceive;
    @NonNull
    public final android.widget.TextView tvDeleteOrder;
    @NonNull
    public final android.widget.TextView tvExpressMessage;
    @NonNull
    public final android.widget.TextView tvLogistics;
    @NonNull
    public final android.widget.TextView tvNum;
    @NonNull
    public final android.widget.TextView tvOrderRemark;
    @NonNull
    public final android.widget.TextView tvPayNow;
    @NonNull
    public final android.widget.TextView tvRefunds;
    @NonNull
    public final android.view.View view;

    /**
     * The views are passed by position. Several of them share the TextView type, so an
     * implementing class that passes them in a different order would compile but wire the wrong
     * views, without any error.
     */
    protected ItemOrderBinding(android.databinding.DataBindingComponent bindingComponent, View root_, int localFieldCount
        , android.widget.LinearLayout llProduct
        , android.support.v7.widget.RecyclerView recyclerView
        , android.widget.LinearLayout rlOrderOperate
        , android.widget.LinearLayout rlProduct
        , android.widget.TextView tvCancelDelete
        , android.widget.TextView tvCancelOrder
        , android.widget.TextView tvComment
        , android.widget.TextView tvConfirmReceive
        , android.widget.TextView tvDeleteOrder
        , android.widget.TextView tvExpressMessage
        , android.widget.TextView tvLogistics
        , android.widget.TextView tvNum
        , android.widget.TextView tvOrderRemark
        , android.widget.TextView tvPayNow
        , android.widget.TextView tvRefunds
        , android.view.View view
        ) {
        // localFieldCount is how many observable fields the implementing class watches.
        // ViewDataBinding sizes its field listeners from it.
        super(bindingComponent, root_, localFieldCount);
        this.llProduct = llProduct;
        this.recyclerView = recyclerView;
        this.rlOrderOperate = rlOrderOperate;
        this.rlProduct = rlProduct;
        this.tvCancelDelete = tvCancelDelete;
        this.tvCancelOrder = tvCancelOrder;
        this.tvComment = tvComment;
        this.tvConfirmReceive = tvConfirmReceive;
        this.tvDeleteOrder = tvDeleteOrder;
        this.tvExpressMessage = tvExpressMessage;
        this.tvLogistics = tvLogistics;
        this.tvNum = tvNum;
        this.tvOrderRemark = tvOrderRemark;
        this.tvPayNow = tvPayNow;
        this.tvRefunds = tvRefunds;
        this.view = view;
    }
    public abstract void setData(@Nullable britetec.com.xinghuo_daying.model.Order Data);
    public abstract void setIsNetWork(@Nullable java.lang.Boolean IsNetWork);

    @Nullable
    public britetec.com.xinghuo_daying.model.Order getData() {
        return mData;
    }

    @Nullable
    public java.lang.Boolean getIsNetWork() {
        // Holds a boxed Boolean, so this can return null as well as true or false.
        return mIsNetWork;
    }

    @NonNull
    public static ItemOrderBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument form with the default component. The layout id there
        // picks item_order.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemOrderBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // With attachToRoot true, the inflated row is added to root. With false, root only
        // provides layout parameters and the caller adds the view itself.
        return android.databinding.DataBindingUtil.<ItemOrderBinding>inflate(inflater, britetec.com.xinghuo_daying.R.layout.item_order, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemOrderBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemOrderBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Passes no parent and attachToRoot false, so the returned root view is not attached to
        // any container.
        return android.databinding.DataBindingUtil.<ItemOrderBinding>inflate(inflater, britetec.com.xinghuo_daying.R.layout.item_order, null, false, bindingComponent);
    }
    public static ItemOrderBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ItemOrderBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Casts the binding that DataBindingUtil returns for the given view and the item_order
        // layout id. A view from another layout makes the cast fail.
        return (ItemOrderBinding)bind(bindingComponent, view, britetec.com.xinghuo_daying.R.layout.item_order);
    }
}
