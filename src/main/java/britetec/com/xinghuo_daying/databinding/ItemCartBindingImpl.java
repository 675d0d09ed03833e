/*
 * Fills one item_cart row from a ResponseShoppingCar. On each dirty rebind the product name goes
 * to the name view, the price to a text view with a ¥ sign before it, and the count to another
 * text view. setData and setVariable store the object, set bit 0x1 and request a rebind, while
 * invalidateAll sets 0x2. executeBindings swaps the bits out under the lock and does nothing
 * unless one of the two was set.
 */
package britetec.com.xinghuo_daying.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * Binds one cart row: the product's name, price and count; the check box, image, name and the -/+ buttons are reached by id.
 */
public class ItemCartBindingImpl extends ItemCartBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 1, 2, 3, 5 and 7 come from these ids; slots 0, 4 and 6 are the root and the price
        // and count views, which are not in this map.
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.cb_car, 1);
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.sdv_img_cart, 2);
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.tv_name_cart, 3);
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.tv_sub, 5);
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.tv_add, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView6;

    public ItemCartBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots, indices 0 to 7, one per view including the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ItemCartBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order follows the superclass parameters, not the slot numbers: tvAdd is slot 7 and
        // tvNameCart is slot 3.
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[1]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the flags with 0x2, dropping any pending 0x1; the mask 0x3 in
                // executeBindings treats both alike.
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
        // Only BR.data is handled; a value that is not a ResponseShoppingCar fails the cast with
        // ClassCastException.
        if (britetec.com.xinghuo_daying.BR.data == variableId) {
            setData((britetec.com.xinghuo_daying.model.ResponseShoppingCar) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setData(@Nullable britetec.com.xinghuo_daying.model.ResponseShoppingCar Data) {
        this.mData = Data;
        synchronized(this) {
            // OR keeps a pending 0x2, so the flags can read 0x3.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(britetec.com.xinghuo_daying.BR.data);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // mData is read once so that all three texts come from the same object during this pass.
        britetec.com.xinghuo_daying.model.ResponseShoppingCar data = mData;
        java.lang.String value3 = null;
        java.lang.String value4 = null;
        java.lang.String value6 = null;
        // A null row, or no dirty bit, leaves all three strings null; with a dirty bit the views
        // are then cleared.
        if ((dirtyFlags & 0x3L) != 0 && data != null) {
            value3 = data.getProductName();
            // String concatenation: a price of 12.5 shows as ¥12.5.
            value4 = "¥" + data.getProductPrice();
            // A count of 3 becomes the text 3.
            value6 = String.valueOf(data.getProductNum());
        }
        if ((dirtyFlags & 0x3L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvNameCart, value3);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, value4);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, value6);
        }
    }
    /**
     * All bits are set until the constructor's invalidateAll narrows them to 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): invalidate all
    flag mapping end*/
}
