/*
 * Declares the product-detail header binding: three views reached by id (a banner, a coupon
 * RecyclerView and the original-price TextView), the ProductDetail they describe, and static
 * factories that inflate or wrap the layout. The subclass supplies setData and passes the three
 * views from its mapped array, and getData returns the stored product.
 */
package britetec.com.xinghuo_daying.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.model.ProductDetail;
import ezy.ui.view.BannerView;

/**
 * Views with ids and the bindable variables of layout_header_product_detail. Concrete setters live in the
 * implementing class.
 */
public abstract class LayoutHeaderProductDetailBinding extends ViewDataBinding {
    /**
     * Set by the subclass from mapped index 1; its rebind pass writes nothing to the banner.
     */
    @NonNull
    public final BannerView bvProduct;
    @NonNull
    public final RecyclerView rvBookDetailCoupons;
    /**
     * Also written by the binding: the subclass's rebind pass sets this text to the original price
     * with a ¥ prefix.
     */
    @NonNull
    public final TextView tvOriginalPrice;
    @Bindable
    protected ProductDetail mData;

    /**
     * The view arguments arrive in the order of their mapped indexes, 1 to 3, and each is stored
     * once.
     */
    protected LayoutHeaderProductDetailBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, BannerView bvProduct, RecyclerView rvBookDetailCoupons, TextView tvOriginalPrice) {
        super(bindingComponent, root, localFieldCount);
        this.bvProduct = bvProduct;
        this.rvBookDetailCoupons = rvBookDetailCoupons;
        this.tvOriginalPrice = tvOriginalPrice;
    }

    public abstract void setData(@Nullable ProductDetail data);

    @Nullable
    public ProductDetail getData() {
        // Null until setData is called.
        return mData;
    }

    @NonNull
    public static LayoutHeaderProductDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutHeaderProductDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (LayoutHeaderProductDetailBinding)DataBindingUtil.inflate(inflater, R.layout.layout_header_product_detail, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static LayoutHeaderProductDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutHeaderProductDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Detached inflate: there is no parent and nothing is attached.
        return (LayoutHeaderProductDetailBinding)DataBindingUtil.inflate(inflater, R.layout.layout_header_product_detail, null, false, bindingComponent);
    }
    public static LayoutHeaderProductDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static LayoutHeaderProductDetailBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The layout id chooses the binding class that wraps the view.
        return (LayoutHeaderProductDetailBinding)bind(bindingComponent, view, R.layout.layout_header_product_detail);
    }
}
