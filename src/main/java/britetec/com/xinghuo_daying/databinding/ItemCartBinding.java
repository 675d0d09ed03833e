/*
 * Declares the binding for one item_cart row. A check box, an image view, the product name and two
 * text views named add and sub are exposed by id, and the row's ResponseShoppingCar sits in mData.
 * The implementing class writes the name, price and count from that object on each rebind. The
 * static inflate and bind methods create or attach the binding, with the shorter overloads passing
 * DataBindingUtil's default component.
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

import britetec.com.xinghuo_daying.R;

/**
 * Views with ids and the bindable variables of item_cart. Concrete setters live in the
 * implementing class.
 */
public abstract class ItemCartBinding extends ViewDataBinding {
    /**
     * The check box is only exposed; no binding expression writes its checked state.
     */
    @NonNull
    public final android.widget.CheckBox cbCar;
    /**
     * Loading the image is left to the caller; rebinding never touches this view.
     */
    @NonNull
    public final com.facebook.drawee.view.SimpleDraweeView sdvImgCart;
    @NonNull
    public final android.widget.TextView tvAdd;
    @NonNull
    public final android.widget.TextView tvNameCart;
    @NonNull
    public final android.widget.TextView tvSub;
    /**
     * May be null, in which case the next rebind clears the name, price and count texts.
     */
    @Bindable
    protected britetec.com.xinghuo_daying.model.ResponseShoppingCar mData;

    /**
     * The parameter order is fixed by the implementing class, which passes bindings slots 1, 2, 7,
     * 3 and 5 here.
     */
    protected ItemCartBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, android.widget.CheckBox cbCar, com.facebook.drawee.view.SimpleDraweeView sdvImgCart, android.widget.TextView tvAdd, android.widget.TextView tvNameCart, android.widget.TextView tvSub) {
        super(bindingComponent, root, localFieldCount);
        this.cbCar = cbCar;
        this.sdvImgCart = sdvImgCart;
        this.tvAdd = tvAdd;
        this.tvNameCart = tvNameCart;
        this.tvSub = tvSub;
    }

    public abstract void setData(@Nullable britetec.com.xinghuo_daying.model.ResponseShoppingCar data);

    @Nullable
    public britetec.com.xinghuo_daying.model.ResponseShoppingCar getData() {
        return mData;
    }

    @NonNull
    public static ItemCartBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemCartBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ItemCartBinding)DataBindingUtil.inflate(inflater, R.layout.item_cart, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemCartBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemCartBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // No parent and attachToRoot false: the caller adds the returned root to a container.
        return (ItemCartBinding)DataBindingUtil.inflate(inflater, R.layout.item_cart, null, false, bindingComponent);
    }
    public static ItemCartBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ItemCartBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The view must be the root of an item_cart layout, since the result is cast to this type.
        return (ItemCartBinding)bind(bindingComponent, view, R.layout.item_cart);
    }
}
