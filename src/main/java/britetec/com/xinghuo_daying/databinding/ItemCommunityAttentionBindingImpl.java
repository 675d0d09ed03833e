/*
 * Shows one Attention's image in the row's drawee view. setData stores the value and sets dirty
 * bit 0x1, invalidateAll sets 0x2, and each is followed by a rebind request. executeBindings swaps
 * the bits out under the lock and, if either bit is set, passes listImg to the image view. No view
 * has an id, so both views are kept in private fields.
 */
package britetec.com.xinghuo_daying.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * Binds one followed post: its image.
 */
public class ItemCommunityAttentionBindingImpl extends ItemCommunityAttentionBinding  {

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
    private final com.facebook.drawee.view.SimpleDraweeView mboundView1;

    public ItemCommunityAttentionBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: the root LinearLayout and the image view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ItemCommunityAttentionBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.facebook.drawee.view.SimpleDraweeView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // The first pass therefore always runs and sets the image, to null when no Attention has
        // been set yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Uses plain assignment, because bit 0x2 alone already triggers every write in
                // executeBindings.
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
        // Returns false for any other variable id and leaves the state untouched.
        if (britetec.com.xinghuo_daying.BR.data == variableId) {
            setData((britetec.com.xinghuo_daying.model.Attention) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setData(@Nullable britetec.com.xinghuo_daying.model.Attention Data) {
        this.mData = Data;
        synchronized(this) {
            // Earlier bits are kept; setting data twice before a pass still yields one rebind with
            // the latest value, since only mData is read.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(britetec.com.xinghuo_daying.BR.data);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so changes inside the Attention object are not picked up
        // on their own.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        britetec.com.xinghuo_daying.model.Attention data = mData;
        java.lang.String value1 = null;
        // A dirty pass with null data leaves value1 null, and the write below still happens, which
        // clears the image.
        if ((dirtyFlags & 0x3L) != 0 && data != null) {
            value1 = data.getListImg();
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.mboundView1.setImageURI(value1);
        }
    }
    /**
     * The all-ones starting value is overwritten by invalidateAll in the constructor, so the first
     * pass sees only 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): invalidate all
    flag mapping end*/
}
