/*
 * Concrete binding for the item_special_answers row, which binds only its root layout. setIndex
 * and setModel store their values, set dirty bits 0x1 and 0x2, notify listeners under the ids
 * setVariable matches, and ask for a rebind. invalidateAll replaces the flags with 0x4.
 * executeBindings takes and clears the flags under the lock and writes no view, and the values
 * stay readable through getIndex and getModel. Neither variable is observed.
 */
package britetec.com.xinghuo_daying.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * Binds item_special_answers. The views are found by id; the variables are kept for the screen and the included
 * bindings are rebound with this one.
 */
public class ItemSpecialAnswersBindingImpl extends ItemSpecialAnswersBinding  {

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

    public ItemSpecialAnswersBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // There is one slot because only the root layout is bound.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ItemSpecialAnswersBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are 0 local fields, so no change listener is ever registered and onFieldChange has
        // no cases.
        super(bindingComponent, root, 0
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
                // 0x4 is the bit after the two variable bits. Setting it alone keeps
                // hasPendingBindings true until the first executeBindings.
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
        // Two ids are accepted, one per variable. Passing a value of another type under either id
        // throws ClassCastException at the cast.
        if (146 == variableId) {
            setIndex((java.lang.String) variable);
        }
        else if (138 == variableId) {
            setModel((britetec.com.xinghuo_daying.model.SPSubmitOptions) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setIndex(@Nullable java.lang.String Index) {
        this.mIndex = Index;
        synchronized(this) {
            // The same lock as executeBindings guards the flags, so a bit set during a rebind is
            // not lost.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(146);
        super.requestRebind();
    }
    public void setModel(@Nullable britetec.com.xinghuo_daying.model.SPSubmitOptions Model) {
        this.mModel = Model;
        synchronized(this) {
            // Uses a separate bit from setIndex, so the two changes stay distinct in the flags.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(138);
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
            // Clearing under the lock is what makes hasPendingBindings return false after a pass.
            mDirtyFlags = 0;
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): index
        flag 1 (0x2L): model
        flag 2 (0x4L): null
    flag mapping end*/
    //end
}
