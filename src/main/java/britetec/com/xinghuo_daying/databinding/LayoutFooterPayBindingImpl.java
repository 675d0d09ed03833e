/*
 * Holds the pay footer's three variables: a payment-method flag, a remark text and a
 * remark-visibility flag. Changes are tracked in a bit mask. Each setter stores its value, sets
 * its own bit under the object lock, announces the change and asks for a rebind, and setVariable
 * routes numeric ids to those same setters. The rebind pass takes and clears the mask, and it
 * writes nothing to the only mapped view, the root layout.
 */
package britetec.com.xinghuo_daying.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * Binds layout_footer_pay. The views are found by id; the variables are kept for the screen and the included
 * bindings are rebound with this one.
 */
public class LayoutFooterPayBindingImpl extends LayoutFooterPayBinding  {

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
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public LayoutFooterPayBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Only one slot is mapped, index 0 for the root LinearLayout, because there are no
        // included layouts and no views picked out by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private LayoutFooterPayBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable field is watched. Flipping the value inside
        // the ObservableBoolean therefore does not mark this binding dirty; only calling
        // setIsAliPay does.
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing the root's layout tag before setRootTag lets the root carry this binding
        // instead, which is how a later bind call can find it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the whole mask with bit 3, the bit tied to no variable, so
                // hasPendingBindings reports true until the next pass clears it.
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
        // Ids 259, 261 and 262 are the same ids each setter passes to notifyPropertyChanged. Any
        // other id stores nothing and returns false, and a value of the wrong type fails its cast
        // with ClassCastException.
        if (259 == variableId) {
            setIsAliPay((android.databinding.ObservableBoolean) variable);
        }
        else if (261 == variableId) {
            setRemark((java.lang.String) variable);
        }
        else if (262 == variableId) {
            setRemarkShow((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setIsAliPay(@Nullable android.databinding.ObservableBoolean IsAliPay) {
        this.mIsAliPay = IsAliPay;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(259);
        super.requestRebind();
    }
    public void setRemark(@Nullable java.lang.String Remark) {
        this.mRemark = Remark;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(261);
        super.requestRebind();
    }
    public void setRemarkShow(@Nullable java.lang.Boolean RemarkShow) {
        this.mRemarkShow = RemarkShow;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(262);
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
        // The mask is copied and zeroed under the same lock the setters use, so a bit set by a
        // setter racing with this pass is not lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): isAliPay
        flag 1 (0x2L): remark
        flag 2 (0x4L): remarkShow
        flag 3 (0x8L): null
    flag mapping end*/
    //end
}
