/*
 * Fills one product row from two variables: mData gives the image address, the name and an "x"
 * count label, and mShowRefund decides whether tvRefund is VISIBLE or GONE. setData sets bit 0x1,
 * setShowRefund sets 0x4, and invalidateAll sets 0x2 in mDirtyFlags. Later, executeBindings takes
 * and clears the flags under the object lock and updates only the group whose mask matches: 0x3
 * for the product views and 0x6 for the refund view. A change to one variable therefore never
 * rewrites the other's views, while invalidateAll rewrites both.
 */
package britetec.com.xinghuo_daying.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * Binds one product of an order's detail: its image, name and count; the refund button (reached by id) shows as
 * showRefund says.
 */
public class ItemOrderDetailProductBindingImpl extends ItemOrderDetailProductBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The refund view, reached by its id tv_refund, goes to slot 4, after the three views that
        // carry product values.
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.tv_refund, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final com.facebook.drawee.view.SimpleDraweeView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    /**
     * Null, the state before any call to setShowRefund, hides the refund view just as false does.
     */
    @Nullable
    private Boolean mShowRefund;

    public ItemOrderDetailProductBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: 0 the root, 1 the image, 2 the name, 3 the count and 4 the refund view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemOrderDetailProductBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 4 is handed to the parent type, which keeps it as the public tvRefund.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.facebook.drawee.view.SimpleDraweeView) bindings[1];
        // The tags served only to find the views while mapping; clearing them leaves the views'
        // tags free.
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces pending bits with 0x2, which both masks, 0x3 and 0x6, include, so the
                // next pass rewrites every view.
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
        // Two ids are accepted, BR.data and BR.showRefund; any other returns false, and a value of
        // the wrong type fails its cast.
        if (britetec.com.xinghuo_daying.BR.data == variableId) {
            setData((britetec.com.xinghuo_daying.model.Product) variable);
        }
        else if (britetec.com.xinghuo_daying.BR.showRefund == variableId) {
            setShowRefund((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setData(@Nullable britetec.com.xinghuo_daying.model.Product Data) {
        // The field is stored before bit 0x1 is set, so the pass that clears the flag reads this
        // product.
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(britetec.com.xinghuo_daying.BR.data);
        super.requestRebind();
    }

    public void setShowRefund(@Nullable Boolean ShowRefund) {
        // Sets bit 0x4, which only the 0x6 mask tests, so changing this updates visibility without
        // touching the product views.
        this.mShowRefund = ShowRefund;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(britetec.com.xinghuo_daying.BR.showRefund);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are watched, so changes inside a Product do not appear until
        // setData or invalidateAll is called again.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock keeps a concurrent setter's bit for the next
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        britetec.com.xinghuo_daying.model.Product data = mData;
        java.lang.String value1 = null;
        java.lang.String value2 = null;
        java.lang.String value3 = null;
        if ((dirtyFlags & 0x3L) != 0 && data != null) {
            value1 = data.getProductImg();
            value2 = data.getProductName();
            // The count is shown with an "x" before it: a count of 3 becomes "x3".
            value3 = "x" + data.getNum();
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // With no product, all three values are null, so the image and both texts are cleared
            // for a reused row.
            this.mboundView1.setImageURI(value1);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, value2);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, value3);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // Example: flags 0x4 & 0x6 = 0x4, nonzero, so only this line runs; Boolean.TRUE.equals
            // shows the view only for true and hides it with GONE for false or null.
            this.tvRefund.setVisibility(Boolean.TRUE.equals(mShowRefund) ? android.view.View.VISIBLE : android.view.View.GONE);
        }
    }
    /**
     * All bits start set; the constructor's invalidateAll replaces them with 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): invalidate all
        flag 2 (0x4L): showRefund
    flag mapping end*/
}
