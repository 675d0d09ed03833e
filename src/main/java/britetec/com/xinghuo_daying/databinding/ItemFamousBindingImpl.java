/*
 * Binds two variables, a title string and a click listener, each with its own dirty bit so a pass
 * rewrites only what changed. The title uses 0x1 and contentClick uses 0x2, while invalidateAll
 * sets 0x4, which touches both. The two setters store into mTitle and mContentClick, which the
 * parent class declares, and then request a rebind. executeBindings swaps the bits out under the
 * lock and applies each value whose own bit, or the invalidate bit, is set. The image view found
 * by id is never written here.
 */
package britetec.com.xinghuo_daying.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * Binds item_famous: the title goes to the item's text, contentClick to a tap on the whole item.
 */
public class ItemFamousBindingImpl extends ItemFamousBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Both views get their slots from their ids; only the root LinearLayout has no id, and it
        // takes slot 0.
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.sdv_famous_item, 1);
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.tv_famous_item, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public ItemFamousBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root, the image view and the text view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemFamousBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 1 and 2 are handed to the parent, which keeps them; executeBindings later reaches
        // the text view as tvFamousItem.
        super(bindingComponent, root, 0
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is a third bit beyond the two variable bits, so it is set alone and both
                // masks below include it.
                mDirtyFlags = 0x4L;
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
        // Each accepted id routes to one typed setter; a value of the wrong type makes the cast
        // throw ClassCastException.
        if (98 == variableId) {
            setTitle((java.lang.String) variable);
        }
        else if (59 == variableId) {
            setContentClick((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setTitle(@Nullable java.lang.String Title) {
        this.mTitle = Title;
        synchronized(this) {
            // Only the title bit is added, so the next pass leaves the click listener alone unless
            // it is dirty too.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(98);
        super.requestRebind();
    }
    public void setContentClick(@Nullable android.view.View.OnClickListener ContentClick) {
        this.mContentClick = ContentClick;
        synchronized(this) {
            // Bit 0x2 is separate from the title bit, so a pass caused only by this setter does
            // not touch the text.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(59);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields are observed, so the empty switch never matches and false is returned.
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
        java.lang.String title = mTitle;
        android.view.View.OnClickListener contentClick = mContentClick;

        // 0x5 means title or invalidate-all. For example, after only setContentClick the flags are
        // 0x2, and 0x2 & 0x5 = 0, so the text is skipped.
        if ((dirtyFlags & 0x5L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvFamousItem, title);
        }
        // 0x6 means contentClick or invalidate-all; with flags 0x2, 0x2 & 0x6 = 0x2, so the
        // listener is set.
        if ((dirtyFlags & 0x6L) != 0) {

            // A null listener is passed through like any other value.
            this.mboundView0.setOnClickListener(contentClick);
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): title
        flag 1 (0x2L): contentClick
        flag 2 (0x4L): null
    flag mapping end*/
    //end
}
