/*
 * Binds two tagged views: a root LinearLayout and one TextView. Each of the three variables sets
 * its own bit and requests a rebind. However, executeBindings reads only mCoupon, and writes it
 * when the coupon bit or the full-refresh bit 0x8 is set.
 */
package britetec.com.xinghuo_daying.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * Binds layout_footer_confirm_order: the chosen coupon goes to its text.
 */
public class LayoutFooterConfirmOrderBindingImpl extends LayoutFooterConfirmOrderBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public LayoutFooterConfirmOrderBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two tagged views fill slots 0 and 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private LayoutFooterConfirmOrderBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No fields are observed, so onFieldChange never has a change to apply.
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is in the only mask executeBindings tests.
                mDirtyFlags = 0x8L;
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
        // Ids are matched one by one; an unknown id returns false, and a value of the wrong type
        // makes the cast throw ClassCastException.
        if (258 == variableId) {
            setCoupon((java.lang.String) variable);
        }
        else if (196 == variableId) {
            setData((britetec.com.xinghuo_daying.model.ConfirmOrder) variable);
        }
        else if (141 == variableId) {
            setOrder((britetec.com.xinghuo_daying.model.RequestOrder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setCoupon(@Nullable java.lang.String Coupon) {
        this.mCoupon = Coupon;
        synchronized(this) {
            // The bit is set before the rebind request so the coming pass sees it.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(258);
        super.requestRebind();
    }
    public void setData(@Nullable britetec.com.xinghuo_daying.model.ConfirmOrder Data) {
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(196);
        super.requestRebind();
    }
    public void setOrder(@Nullable britetec.com.xinghuo_daying.model.RequestOrder Order) {
        this.mOrder = Order;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(141);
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
            // Zeroing under the lock keeps bits set by a setter during binding for the next pass.
            mDirtyFlags = 0;
        }
        // 0x9 is coupon or full refresh. For example, setData alone gives 0x2, so the text is not
        // touched, though hasPendingBindings reports true until this pass clears the bits.
        if ((dirtyFlags & 0x9L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, mCoupon);
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): coupon
        flag 1 (0x2L): data
        flag 2 (0x4L): order
        flag 3 (0x8L): null
    flag mapping end*/
    //end
}
