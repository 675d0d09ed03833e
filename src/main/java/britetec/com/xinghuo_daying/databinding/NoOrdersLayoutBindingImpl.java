/*
 * Applies one click listener to the root RelativeLayout of the no-orders layout. setNoOrderClick
 * stores the listener, sets bit 0x1 and requests a rebind. executeBindings then clears the mask
 * under the lock and sets the listener when that bit or the full-refresh bit 0x2 is set. The image
 * and message views are found by id and receive no values.
 */
package britetec.com.xinghuo_daying.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class NoOrdersLayoutBindingImpl extends NoOrdersLayoutBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Both views have ids but no binding expressions, so they are placed in slots 1 and 2 by
        // resource id.
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.iv_no_orders, 1);
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.tv_msg, 2);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public NoOrdersLayoutBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots are mapped, with the root RelativeLayout at 0, which is the view that
        // receives the listener.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private NoOrdersLayoutBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-refresh bit, and the single mask in executeBindings includes it.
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
        // Only id 72 is accepted; any other id returns false, and a non-listener value throws
        // ClassCastException.
        if (72 == variableId) {
            setNoOrderClick((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setNoOrderClick(@Nullable android.view.View.OnClickListener NoOrderClick) {
        this.mNoOrderClick = NoOrderClick;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(72);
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
            // The copy and the clear happen together under the lock, so a setter that runs
            // mid-pass sets its bit again for the next pass.
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener noOrderClick = mNoOrderClick;
        // 0x3 is 0x1 | 0x2. Right after construction only 0x2 is set, and 0x2 & 0x3 is nonzero, so
        // the listener, null until set, is assigned to the root.
        if ((dirtyFlags & 0x3L) != 0) {

            this.mboundView0.setOnClickListener(noOrderClick);
        }
    }
    /**
     * The all-ones start value is replaced by 0x2 in the constructor's invalidateAll call.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): noOrderClick
        flag 1 (0x2L): null
    flag mapping end*/
}
