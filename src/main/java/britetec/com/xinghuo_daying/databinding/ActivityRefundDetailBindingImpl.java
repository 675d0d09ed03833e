/*
 * Connects the activity_refund_detail layout to typed fields. At construction the view tree is
 * scanned once into an 18-slot array. Those slots are cast and handed to the parent constructor,
 * and then every binding is marked dirty. The only nested binding is the title bar include in slot
 * 1, and invalidation, pending checks, the lifecycle owner and rebinding are each passed on to it.
 * No variable id is accepted, so the dirty flags track only the include and the full refresh.
 */
package britetec.com.xinghuo_daying.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * Binds activity_refund_detail. The views are found by id; the variables are kept for the screen and the included
 * bindings are rebound with this one.
 */
public class ActivityRefundDetailBindingImpl extends ActivityRefundDetailBinding  {

    /**
     * The root at slot 0 holds one include of layout_title_base, and its binding object lands in
     * slot 1 of the 18 slots.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(18);
        sIncludes.setIncludes(0, 
            new String[] {"layout_title_base"},
            new int[] {1},
            new int[] {britetec.com.xinghuo_daying.R.layout.layout_title_base});
        // Maps each view id to its slot. Slots 2 to 17 must follow the order in which the parent
        // constructor takes its LinearLayout and TextView arguments, so adding a view means
        // changing this table and that argument list together.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.ll_agree, 2);
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.ll_create, 3);
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.ll_refuse, 4);
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.ll_success, 5);
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.ll_wait, 6);
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.ll_wait_deliver, 7);
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.tv_agree, 8);
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.tv_create, 9);
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.tv_left_content, 10);
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.tv_publish, 11);
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.tv_refuse, 12);
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.tv_right_content, 13);
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.tv_success, 14);
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.tv_success1, 15);
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.tv_wait, 16);
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.tv_wait_deliver, 17);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public ActivityRefundDetailBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root's views once and returns the slot array: 0 is the root, 1 is
        // the included title binding and 2 to 17 are the views listed by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ActivityRefundDetailBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields. The include is field 0, which is why
        // onFieldChange handles only case 0.
        super(bindingComponent, root, 1
            , (britetec.com.xinghuo_daying.databinding.LayoutTitleBaseBinding) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            );
        // The root has no entry in the id table, so it is taken from slot 0. Its tag is cleared
        // and then setRootTag stores this binding on the root view.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns the flags instead of OR-ing them, so the all-ones start value becomes
                // 0x2 once the constructor runs. The include keeps its own flags, so it has to be
                // invalidated separately.
                mDirtyFlags = 0x2L;
        }
        header.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Either this binding's own flags or the include's pending state is enough to report
            // true.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (header.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable id is handled here, so every call stores nothing and returns false.
        boolean variableSet = true;
        variableSet = false;
            return variableSet;
    }


    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner on so the title include observes with the same lifecycle as this
        // screen.
        header.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 exists. A change event for all of its properties sets bit 0x1 and
        // returns true to ask for a rebind; any other field or property id returns false.
        switch (localFieldId) {
            case 0 :
                if (fieldId == britetec.com.xinghuo_daying.BR._all) {
                    synchronized(this) {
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
        // The flags are read and zeroed under the lock, so a change that arrives during binding
        // marks a fresh bit for the next pass. The only work here is rebinding the title include.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        executeBindingsOn(header);
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): header
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
