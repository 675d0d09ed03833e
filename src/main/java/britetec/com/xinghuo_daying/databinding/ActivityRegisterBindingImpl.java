/*
 * Builds the register screen's binding from an 8-slot scan of the view tree. It passes the six
 * views and the title include to the parent in a fixed order and then marks everything dirty. The
 * title include is kept in step with this binding on every call. The image variable is stored and
 * announced, and it raises its own dirty bit, while field 0 tracks the include.
 */
package britetec.com.xinghuo_daying.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * Binds activity_register. The views are found by id; the variables are kept for the screen and the included
 * bindings are rebound with this one.
 */
public class ActivityRegisterBindingImpl extends ActivityRegisterBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Eight slots: 0 is the root, 1 to 5 and 7 are views found by id, and 6 is the title
        // include.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, 
            new String[] {"layout_title_base"},
            new int[] {6},
            new int[] {britetec.com.xinghuo_daying.R.layout.layout_title_base});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.etCode, 1);
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.etPassword, 2);
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.etPhoneNum, 3);
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.ivCheckPassword, 4);
        // The view with id checkNum fills slot 5, which the constructor passes on as llCheckNum.
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.checkNum, 5);
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.tvGetCode, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public ActivityRegisterBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 8 must equal the size of the IncludedLayouts and the highest slot plus one, or
        // later casts read the wrong slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityRegisterBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot order here must match both the id table and the parent constructor's parameter
        // list. For example, slot 6 must be the LayoutTitleBaseBinding.
        super(bindingComponent, root, 1
            , (android.widget.EditText) bindings[1]
            , (android.widget.EditText) bindings[2]
            , (android.widget.EditText) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (britetec.com.xinghuo_daying.databinding.LayoutTitleBaseBinding) bindings[6]
            , (android.widget.TextView) bindings[7]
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
                // Only the full-refresh bit 0x4 is set here. Bits 0x1 and 0x2 are raised later by
                // field changes and by setImage.
                mDirtyFlags = 0x4L;
        }
        tlRegister.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work inside the include counts too, even when this binding's own flags are zero.
        if (tlRegister.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 71 is the same id that setImage passes to notifyPropertyChanged. Any other id leaves
        // variableSet false.
        if (71 == variableId) {
            // The cast throws ClassCastException if the value is neither an ImageView nor null.
            setImage((android.widget.ImageView) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the view, sets bit 0x2 under the lock, notifies observers of id 71 and schedules a
     * rebind, in that order.
     */
    public void setImage(@Nullable android.widget.ImageView Image) {
        this.mImage = Image;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(71);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        tlRegister.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the title include. Only its all-properties event sets bit 0x1 and
        // returns true.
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
        long dirtyFlags = 0;
        // The read and the clear happen in one locked step, so a setImage call on another thread
        // either lands before this step or raises a new bit for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        executeBindingsOn(tlRegister);
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): tlRegister
        flag 1 (0x2L): image
        flag 2 (0x4L): null
    flag mapping end*/
    //end
}
