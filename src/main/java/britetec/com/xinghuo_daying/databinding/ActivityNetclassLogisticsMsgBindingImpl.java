/*
 * Concrete data binding for the logistics-message screen, whose root LinearLayout holds an
 * included title bar plus a group of views looked up by id. The static tables tell mapBindings
 * which slot of a 10-element array each view lands in. The constructor hands those slots to the
 * superclass and calls invalidateAll to schedule a first pass. Changes reported by the included
 * title binding set dirty bit 0x1, and invalidateAll sets 0x2. executeBindings clears the flags
 * under the lock and then only re-executes the included title binding.
 */
package britetec.com.xinghuo_daying.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import britetec.com.xinghuo_daying.R;

public class ActivityNetclassLogisticsMsgBindingImpl extends ActivityNetclassLogisticsMsgBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Ten slots: index 0 is the root, 1 is the included title layout, and 2 to 9 are the views
        // registered in sViewsWithIds below.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(10);
        // Inside the root (slot 0), the include tagged "layout_title_base" is placed in slot 1 and
        // inflated from R.layout.layout_title_base.
        sIncludes.setIncludes(0, 
            new String[] {"layout_title_base"},
            new int[] {1},
            new int[] {R.layout.layout_title_base});
        // Slot numbers must agree with the casts in the private constructor, for example
        // R.id.ll_logistics goes to slot 7, which is passed as the second LinearLayout argument.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.view, 2);
        sViewsWithIds.put(R.id.ll_consigneemsg, 3);
        sViewsWithIds.put(R.id.tv_consignee, 4);
        sViewsWithIds.put(R.id.tv_address, 5);
        sViewsWithIds.put(R.id.tv_telephone, 6);
        sViewsWithIds.put(R.id.ll_logistics, 7);
        sViewsWithIds.put(R.id.tv_logistics_from, 8);
        sViewsWithIds.put(R.id.tv_logistics_num, 9);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityNetclassLogisticsMsgBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityNetclassLogisticsMsgBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count: the included title binding is the single observed field,
        // reported to onFieldChange as local id 0.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[7]
            , (britetec.com.xinghuo_daying.databinding.LayoutTitleBaseBinding) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[6]
            , (android.view.View) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment rather than OR drops any pending 0x1 bit; either non-zero value
                // makes hasPendingBindings report true.
                mDirtyFlags = 0x2L;
        }
        titleNetclassLogistics.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work pending in the included title bar counts as pending here, even when this binding's
        // own flags are zero.
        if (titleNetclassLogistics.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Every variable id is accepted and reported as handled, and nothing is stored.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        titleNetclassLogistics.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTitleNetclassLogistics((britetec.com.xinghuo_daying.databinding.LayoutTitleBaseBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitleNetclassLogistics(britetec.com.xinghuo_daying.databinding.LayoutTitleBaseBinding TitleNetclassLogistics, int fieldId) {
        // Only field id 0 marks bit 0x1 and returns true; any other field id returns false and
        // leaves the flags unchanged.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing under the lock means a change that arrives during execution sets
            // fresh bits and leads to another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        executeBindingsOn(titleNetclassLogistics);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): titleNetclassLogistics
    flag mapping end*/
}
