/*
 * Connects activity_pm_word_list to its binding. mapBindings fills a 3-entry array with the root
 * LinearLayout (0), the RecyclerView (1) and the included title binding (2), as the static include
 * and id tables direct, and the constructor reads its views from it. Dirty state lives in
 * mDirtyFlags under this binding's lock. invalidateAll, hasPendingBindings, setLifecycleOwner and
 * executeBindings each also call the title binding so the included layout stays in step.
 */
package britetec.com.xinghuo_daying.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * Binds activity_pm_word_list. The views are found by id; the variables are kept for the screen and the included
 * bindings are rebound with this one.
 */
public class ActivityPmWordListBindingImpl extends ActivityPmWordListBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sized 3 to match the mapBindings array; index 0, the root, holds the layout_title_base
        // include, whose binding is stored in slot 2.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"layout_title_base"},
            new int[] {2},
            new int[] {britetec.com.xinghuo_daying.R.layout.layout_title_base});
        sViewsWithIds = new android.util.SparseIntArray();
        // The RecyclerView's id goes to slot 1, where the constructor casts it.
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.rlv_word_list, 1);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public ActivityPmWordListBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root once, filling 3 slots from the static tables.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityPmWordListBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 reserves one observable slot, seen by onFieldChange as localFieldId 0; the casts rely
        // on the slot numbers from the static block.
        super(bindingComponent, root, 1
            , (android.support.v7.widget.RecyclerView) bindings[1]
            , (britetec.com.xinghuo_daying.databinding.LayoutTitleBaseBinding) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag, then setRootTag marks the root with this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x2 rather than ORing, so older bits are discarded and a full rebind is
                // pending.
                mDirtyFlags = 0x2L;
        }
        // The title binding tracks its own flags, so it is invalidated separately before the
        // rebind is requested.
        title.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending rebind in the included title counts here even if this binding's flags are 0.
        if (title.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The layout declares no variables, so setVariable answers false for any id.
        variableSet = false;
            return variableSet;
    }


    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so the included title binding observes under the same lifecycle.
        title.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is handled; other slots fall through to false.
        switch (localFieldId) {
            case 0 :
                if (fieldId == britetec.com.xinghuo_daying.BR._all) {
                    synchronized(this) {
                        // A BR._all change ORs in 0x1, keeping any pending 0x2, and true asks for
                        // a rebind; other field ids return false.
                        mDirtyFlags |= 0x1L;
                    }
                    return true;
                }
                return false;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Reading and zeroing the flags together under the lock lets changes made during this
            // pass set bits for the next one.
            mDirtyFlags = 0;
        }
        // Runs the title binding's pending bindings within this pass.
        executeBindingsOn(title);
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): title
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
