/*
 * Implements the estimate submit binding, which declares no variables, so its work is limited to
 * locating views and forwarding to the included title binding. The constructor maps three slots,
 * keeps the root layout and requests a full bind. Invalidation, pending checks, lifecycle
 * ownership and binding execution all also act on tlEstimateSubmit. The WebView is only located
 * and is never bound here.
 */
package britetec.com.xinghuo_daying.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

public class ActivityEstimateSubmitBindingImpl extends ActivityEstimateSubmitBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are three slots: slot 0 is the root, which includes layout_title_base into slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"layout_title_base"},
            new int[] {1},
            new int[] { britetec.com.xinghuo_daying.R.layout.layout_title_base});
        // The WebView has no binding expression, so it is found by its id and placed in slot 2.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(britetec.com.xinghuo_daying.R.id.wv_estimate, 2);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;

    public ActivityEstimateSubmitBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityEstimateSubmitBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (britetec.com.xinghuo_daying.databinding.LayoutTitleBaseBinding) bindings[1]
            , (android.webkit.WebView) bindings[2]
            );
        // Slot 0, the root RelativeLayout, is kept and its tag cleared once mapping is done.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 marks a full invalidation. The only other bit used here is 0x1, which
                // the title binding sets.
                mDirtyFlags = 0x2L;
        }
        tlEstimateSubmit.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (tlEstimateSubmit.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // With no declared variables nothing is stored, and true is returned for every id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the lifecycle owner on so the included title binding observes with the same
        // owner.
        tlEstimateSubmit.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTlEstimateSubmit((britetec.com.xinghuo_daying.databinding.LayoutTitleBaseBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Field id 0 sets bit 0x1, which only keeps hasPendingBindings true until the next pass clears
     * it.
     */
    private boolean onChangeTlEstimateSubmit(britetec.com.xinghuo_daying.databinding.LayoutTitleBaseBinding TlEstimateSubmit, int fieldId) {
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
        // Flags are cleared under the lock but never tested, because no view here depends on a
        // variable. Only the title binding's pending work runs.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        executeBindingsOn(tlEstimateSubmit);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): tlEstimateSubmit
        flag 1 (0x2L): null
    flag mapping end*/
}
