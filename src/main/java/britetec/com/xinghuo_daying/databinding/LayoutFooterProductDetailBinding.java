/*
 * Declares the product-detail footer binding: a public reference to the comment RecyclerView, a
 * stored ProductDetail, and static factories that inflate the layout or wrap an existing view. The
 * factories return the concrete subclass, whose setData fills mData; getData only reads it back.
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
import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.model.ProductDetail;

/**
 * Views with ids and the bindable variables of layout_footer_product_detail. Concrete setters live in the
 * implementing class.
 */
public abstract class LayoutFooterProductDetailBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView rvBookDetailComment;
    @Bindable
    protected ProductDetail mData;

    protected LayoutFooterProductDetailBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, RecyclerView rvBookDetailComment) {
        super(bindingComponent, root, localFieldCount);
        // The RecyclerView comes from the subclass's mapped view array, so it is assigned once
        // here and stays final.
        this.rvBookDetailComment = rvBookDetailComment;
    }

    public abstract void setData(@Nullable ProductDetail data);

    @Nullable
    public ProductDetail getData() {
        // Returns the last value given to setData, or null before the first call.
        return mData;
    }

    @NonNull
    public static LayoutFooterProductDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the app-wide default DataBindingComponent, which is null when none has
        // been set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutFooterProductDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (LayoutFooterProductDetailBinding)DataBindingUtil.inflate(inflater, R.layout.layout_footer_product_detail, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static LayoutFooterProductDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutFooterProductDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // A null parent with attachToRoot false returns a detached view tree, so the caller must
        // add getRoot() to a parent itself.
        return (LayoutFooterProductDetailBinding)DataBindingUtil.inflate(inflater, R.layout.layout_footer_product_detail, null, false, bindingComponent);
    }
    public static LayoutFooterProductDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static LayoutFooterProductDetailBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The layout id tells the library which binding class to create around the given view,
        // which must have been inflated from this layout.
        return (LayoutFooterProductDetailBinding)bind(bindingComponent, view, R.layout.layout_footer_product_detail);
    }
}
