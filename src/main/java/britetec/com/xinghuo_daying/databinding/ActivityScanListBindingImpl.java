/*
 * Binds the scan-list screen layout. The constructor maps the inflated view tree into an array,
 * hands the RecyclerView, SwipeRefreshLayout and included title binding to the base class, then
 * marks everything dirty. The binding holds no variables of its own, so its work is forwarding
 * invalidation, the lifecycle owner and rebinds to the included title binding. mDirtyFlags is read
 * and written only under the instance lock, and executeBindings clears it before running the
 * title's bindings.
 */
package britetec.com.xinghuo_daying.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import britetec.com.xinghuo_daying.BR;
import britetec.com.xinghuo_daying.R;

public class ActivityScanListBindingImpl extends ActivityScanListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The size 4 equals the count passed to mapBindings. Index 0, the root, includes
        // layout_title_base, whose binding is stored at index 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"layout_title_base"},
            new int[] {1},
            new int[] {R.layout.layout_title_base});
        sViewsWithIds = new SparseIntArray();
        // Views with ids but no expressions get fixed indices 2 and 3, so the constructor can cast
        // bindings[2] and bindings[3].
        sViewsWithIds.put(R.id.srl_scan_list, 2);
        sViewsWithIds.put(R.id.rv_scan_list, 3);
    }
    // views
    @NonNull
    private final com.zhy.autolayout.AutoLinearLayout mboundView0;

    public ActivityScanListBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityScanListBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count: the included title binding is observed as local field 0,
        // which onFieldChange handles.
        super(bindingComponent, root, 1
            , (android.support.v7.widget.RecyclerView) bindings[3]
            , (android.support.v4.widget.SwipeRefreshLayout) bindings[2]
            , (britetec.com.xinghuo_daying.databinding.LayoutTitleBaseBinding) bindings[1]
            );
        this.mboundView0 = (com.zhy.autolayout.AutoLinearLayout) bindings[0];
        // Clears the tag that was used to locate the root during mapping.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so the all-ones starting value becomes just the
                // flag 1 bit (0x2).
                mDirtyFlags = 0x2L;
        }
        // The title binding is invalidated as well, otherwise it would keep stale values after a
        // full refresh.
        tlScanList.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending for this one.
        if (tlScanList.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passed on so the included layout observes with the same owner as this binding.
        tlScanList.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTlScanList((britetec.com.xinghuo_daying.databinding.LayoutTitleBaseBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTlScanList(britetec.com.xinghuo_daying.databinding.LayoutTitleBaseBinding TlScanList, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        // A change to any property of the title binding sets flag 0 (0x1), and
                        // returning true asks for a rebind.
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
            dirtyFlags = mDirtyFlags;
            // The flags are cleared under the lock before work starts. A setter racing with this
            // pass sets fresh bits that cause another pass instead of being lost.
            mDirtyFlags = 0;
        }
        executeBindingsOn(tlScanList);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): tlScanList
        flag 1 (0x2L): null
    flag mapping end*/
}
