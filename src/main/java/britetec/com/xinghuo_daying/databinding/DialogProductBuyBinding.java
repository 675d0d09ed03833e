/*
 * Abstract binding for the dialog_product_buy layout, exposing four views that have ids plus two
 * bindable variables, a ProductDetail and a RequestShoppingCar. The getters read the protected
 * fields directly. The setters are abstract so the subclass can register observers on the new
 * value, raise its dirty bit and schedule a rebind. Static inflate and bind overloads all go
 * through DataBindingUtil with the dialog_product_buy layout id, using the library's default
 * component unless one is given.
 */
package britetec.com.xinghuo_daying.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import britetec.com.xinghuo_daying.model.ProductDetail;
import britetec.com.xinghuo_daying.model.RequestShoppingCar;

public abstract class DialogProductBuyBinding extends android.databinding.ViewDataBinding {

    /**
     * Drives the product name, price and cover image in the subclass. A null value sets the name
     * and cover to null.
     */
    @Bindable
    protected ProductDetail mData;
    /**
     * Drives the quantity text and whether tvReduceNum is enabled.
     */
    @Bindable
    protected RequestShoppingCar mCar;
    @NonNull
    public final ImageView ivCancel;
    @NonNull
    public final TextView tvAddNum;
    @NonNull
    public final TextView tvConfirm;
    @NonNull
    public final TextView tvReduceNum;
    @Nullable
    public ProductDetail getData() {
        return mData;
    }

    /**
     * Overrides must both store the value and trigger a rebind. Assigning mData alone would leave
     * the views unchanged.
     */
    public abstract void setData(@Nullable ProductDetail data);

    @Nullable
    public RequestShoppingCar getCar() {
        return mCar;
    }

    public abstract void setCar(@Nullable RequestShoppingCar car);

    /**
     * The subclass passes 2 for localFieldCount, one slot each for data and car.
     */
    protected DialogProductBuyBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, ImageView ivCancel, TextView tvAddNum, TextView tvConfirm, TextView tvReduceNum) {
        super(bindingComponent, root, localFieldCount);
        this.ivCancel = ivCancel;
        this.tvAddNum = tvAddNum;
        this.tvConfirm = tvConfirm;
        this.tvReduceNum = tvReduceNum;
    }
    @NonNull
    public static DialogProductBuyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot decides whether the inflated view is added to root or only takes its layout
        // parameters from it.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DialogProductBuyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (DialogProductBuyBinding)android.databinding.DataBindingUtil.<DialogProductBuyBinding>inflate(inflater, britetec.com.xinghuo_daying.R.layout.dialog_product_buy, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static DialogProductBuyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DialogProductBuyBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Uses no parent and attachToRoot false, so the caller adds the returned root to its
        // container.
        return (DialogProductBuyBinding)android.databinding.DataBindingUtil.<DialogProductBuyBinding>inflate(inflater, britetec.com.xinghuo_daying.R.layout.dialog_product_buy, null, false, bindingComponent);
    }
    public static DialogProductBuyBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static DialogProductBuyBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Wraps an existing view instead of inflating. The view must have been inflated from
        // dialog_product_buy for the cast to hold.
        return (DialogProductBuyBinding) bind(bindingComponent, view, britetec.com.xinghuo_daying.R.layout.dialog_product_buy);
    }
}
