/*
 * Gives typed access to the activity_product_detail layout's RecyclerView and TabLayout and holds
 * three bindable variables: a cart count string, a ProductDetail and a Boolean. The getters read
 * the protected fields directly; the setters are abstract so the concrete binding can store the
 * value, mark it dirty and schedule a rebind. The static inflate overloads inflate this layout
 * through DataBindingUtil and cast the result, using the default DataBindingComponent when none is
 * given. The bind overloads attach to a view already inflated from the layout.
 */
package britetec.com.xinghuo_daying.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.model.ProductDetail;

/**
 * Views with ids and the bindable variables of activity_product_detail. Concrete setters live in the
 * implementing class.
 */
public abstract class ActivityProductDetailBinding extends ViewDataBinding {
    /**
     * Read from slot 1 of the concrete class's bindings array.
     */
    @NonNull
    public final RecyclerView rvBookDetail;
    /**
     * Read from slot 2 of the concrete class's bindings array.
     */
    @NonNull
    public final TabLayout tlBookDetail;
    /**
     * Nullable, so null is a valid stored value; setCartNum in the concrete binding writes it and
     * flags bit 0x1.
     */
    @Bindable
    protected String mCartNum;
    /**
     * The concrete setData stores it and flags bit 0x2.
     */
    @Bindable
    protected ProductDetail mData;
    /**
     * Boxed, so it holds null as well as true or false; the concrete setShowNum flags bit 0x4.
     */
    @Bindable
    protected Boolean mShowNum;

    /**
     * Unlike the word list bindings, no included binding is passed; the concrete class passes 0
     * for localFieldCount.
     */
    protected ActivityProductDetailBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, RecyclerView rvBookDetail, TabLayout tlBookDetail) {
        super(bindingComponent, root, localFieldCount);
        this.rvBookDetail = rvBookDetail;
        this.tlBookDetail = tlBookDetail;
    }

    /**
     * Left abstract so the implementing class can flag the value dirty, notify listeners and
     * request a rebind whenever it is stored.
     */
    public abstract void setCartNum(@Nullable String cartNum);

    @Nullable
    public String getCartNum() {
        // Returns the last value given to setCartNum, or null before any call.
        return mCartNum;
    }

    public abstract void setData(@Nullable ProductDetail data);

    @Nullable
    public ProductDetail getData() {
        // Returns the stored reference as it is, null until setData is called.
        return mData;
    }

    public abstract void setShowNum(@Nullable Boolean showNum);

    @Nullable
    public Boolean getShowNum() {
        // Null before setShowNum is called, since the field is a boxed Boolean.
        return mShowNum;
    }

    @NonNull
    public static ActivityProductDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityProductDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The cast holds because DataBindingUtil returns the binding for this layout id;
        // attachToRoot true adds the view to root.
        return (ActivityProductDetailBinding)DataBindingUtil.inflate(inflater, R.layout.activity_product_detail, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityProductDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityProductDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // No parent and attachToRoot false, so the inflated view is returned detached.
        return (ActivityProductDetailBinding)DataBindingUtil.inflate(inflater, R.layout.activity_product_detail, null, false, bindingComponent);
    }
    public static ActivityProductDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityProductDetailBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The view must have been inflated from activity_product_detail for the cast to succeed.
        return (ActivityProductDetailBinding)bind(bindingComponent, view, R.layout.activity_product_detail);
    }
}
