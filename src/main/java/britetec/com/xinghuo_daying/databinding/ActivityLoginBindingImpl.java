/*
 * Concrete binding for the login screen: it locates ten views, holds the included title layout as
 * its own binding, and forwards invalidation, lifecycle and pending-binding checks to it. No
 * variables or expressions are bound here, so executeBindings only clears the dirty bits and runs
 * the included binding's pending work. A whole-binding change reported by the title binding sets
 * bit 0x1 through onFieldChange and onChangeTlLogin.
 */
package britetec.com.xinghuo_daying.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import britetec.com.xinghuo_daying.BR;

public class ActivityLoginBindingImpl extends ActivityLoginBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Ten slots in total; the include declared inside the root (index 0) goes into slot 1 as a
        // layout_title_base binding, which is why slot 1 is missing from sViewsWithIds.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(0, 
            new String[] {"layout_title_base"},
            new int[] {1},
            new int[] {britetec.com.xinghuo_daying.R.layout.layout_title_base});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.ivUserIcon, 2);
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.etPhoneNum, 3);
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.ivPasswordIcon, 4);
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.etPassword, 5);
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.ivCheckPassword, 6);
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.clear, 7);
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.tvForgetPasword, 8);
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.tvConfirm, 9);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityLoginBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Slot 0 is the root LinearLayout, slot 1 is the title include and slots 2–9 are the ids
        // listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityLoginBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is one observed local field, the title binding, which matches case 0 in
        // onFieldChange.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[7]
            , (android.widget.EditText) bindings[5]
            , (android.widget.EditText) bindings[3]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (britetec.com.xinghuo_daying.databinding.LayoutTitleBaseBinding) bindings[1]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // The included binding is invalidated too, so a full refresh also reaches the title
        // layout.
        tlLogin.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the title binding counts as pending here, even when this binding's own
        // flags are zero.
        if (tlLogin.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passed on so the included layout follows the same lifecycle owner.
        tlLogin.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Field 0 is the title binding; any other id reports no change.
                return onChangeTlLogin((britetec.com.xinghuo_daying.databinding.LayoutTitleBaseBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTlLogin(britetec.com.xinghuo_daying.databinding.LayoutTitleBaseBinding TlLogin, int fieldId) {
        // Only a change to the whole included binding (BR._all) marks this binding dirty; a
        // single-property change returns false and sets nothing.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The snapshot is taken only to clear the flags; no view is updated from it.
            mDirtyFlags = 0;
        }
        // Runs any pending bindings of the title binding within this pass.
        executeBindingsOn(tlLogin);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): tlLogin
        flag 1 (0x2L): null
    flag mapping end*/
}
