/*
 * Fills the product-detail header from one ProductDetail: its name and two prices go to three
 * TextViews, and each price gets a ¥ prefix. Views are mapped into a six-slot array, with three
 * found by id and two by binding tag besides the root, and the id'd views are handed to the parent
 * class. setData marks bit 0 and requests a rebind, and executeBindings then reads the product
 * once and writes all three texts together.
 */
package britetec.com.xinghuo_daying.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * Binds layout_header_product_detail. The views are found by id; the variables are kept for the screen and the included
 * bindings are rebound with this one.
 */
public class LayoutHeaderProductDetailBindingImpl extends LayoutHeaderProductDetailBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Indexes 1 to 3 here must match the order of the view arguments passed to the parent
        // constructor below.
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.bv_product, 1);
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.rv_book_detail_coupons, 2);
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.tv_original_price, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public LayoutHeaderProductDetailBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: 0 is the root, 1 to 3 are the views listed in sViewsWithIds, and 4 and 5 are
        // the name and present-price TextViews found by their binding tags.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private LayoutHeaderProductDetailBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ezy.ui.view.BannerView) bindings[1]
            , (android.support.v7.widget.RecyclerView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        // The original-price view is reached by id and also receives bound text, so its layout tag
        // is cleared like the other bound views.
        this.tvOriginalPrice.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 1, which has no variable behind it, forces all three texts to be rewritten
                // on the next pass.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (196 == variableId) {
            setData((britetec.com.xinghuo_daying.model.ProductDetail) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setData(@Nullable britetec.com.xinghuo_daying.model.ProductDetail Data) {
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(196);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // mData is read once into a local, so all three texts in this pass come from the same
        // product even if setData runs during the pass.
        britetec.com.xinghuo_daying.model.ProductDetail data = mData;
        java.lang.String dataName = null;
        java.lang.String dataPresentPrice = null;
        java.lang.String dataOriginalPrice = null;
        // The test passes after setData (0x1 & 0x3 = 1) or after invalidateAll (0x2 & 0x3 = 2);
        // with a mask of 0, none of the texts is touched.
        if ((dirtyFlags & 0x3L) != 0) {
            // With no product, all three values stay null and the adapter clears any text already
            // shown.
            if (data != null) {
                dataName = data.getName();
                // A present price that prints as 12.50 becomes ¥12.50 through string
                // concatenation.
                dataPresentPrice = "¥" + data.getPresentPrice();
                dataOriginalPrice = "¥" + data.getOriginalPrice();
            }
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, dataName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, dataPresentPrice);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvOriginalPrice, dataOriginalPrice);
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
