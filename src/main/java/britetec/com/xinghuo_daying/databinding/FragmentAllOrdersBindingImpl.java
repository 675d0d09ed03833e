/*
 * Binds a fragment layout whose LinearLayout root holds two included layouts (an empty-orders view
 * and a no-network view), a SwipeRefreshLayout and a RecyclerView, and declares no variables. The
 * constructor has the view tree mapped into a five-slot array (slot 0 root, slots 1 and 2 the
 * included bindings, slots 3 and 4 the id'd views) and hands those to the base class. A long of
 * dirty bits, read and written only under this object's lock, records pending work: bit 0 and bit
 * 1 for the two included bindings, bit 2 for a full invalidation. Rebinding does no view work here
 * and only runs the included bindings' pending bindings.
 */
package britetec.com.xinghuo_daying.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import britetec.com.xinghuo_daying.R;

public class FragmentAllOrdersBindingImpl extends FragmentAllOrdersBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Capacity 5 matches the size of the bindings array passed to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        // Under the root (index 0) the two included layouts land in slots 1 and 2, in the same
        // order as their layout resources.
        sIncludes.setIncludes(0, 
            new String[] {"no_orders_layout", "layout_no_network_view"},
            new int[] {1, 2},
            new int[] {R.layout.no_orders_layout,
                R.layout.layout_no_network_view});
        // Views with ids take the slots after the includes, so the refresh layout is slot 3 and
        // the list is slot 4.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.srl_netclass_order, 3);
        sViewsWithIds.put(R.id.rcv_netclass_order, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentAllOrdersBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 5 must equal one more than the highest slot used above, or mapBindings has no
        // room for slot 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentAllOrdersBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed local fields: the no-orders binding is field 0 and the
        // no-network binding field 1, matching the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (britetec.com.xinghuo_daying.databinding.LayoutNoNetworkViewBinding) bindings[2]
            , (britetec.com.xinghuo_daying.databinding.NoOrdersLayoutBinding) bindings[1]
            , (android.support.v7.widget.RecyclerView) bindings[4]
            , (android.support.v4.widget.SwipeRefreshLayout) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing the root's tag removes the layout marker once the view has been mapped.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first frame binds the included layouts.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so bits 0 and 1 are dropped and the includes are
                // invalidated directly on the next lines instead.
                mDirtyFlags = 0x4L;
        }
        noOrders.invalidateAll();
        noNetwork.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work anywhere in either included binding counts as pending for this one.
        if (noOrders.hasPendingBindings()) {
            return true;
        }
        if (noNetwork.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stores nothing and reports true for every id, whatever the variable.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        // The owner is passed down so both included bindings observe with the same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        noOrders.setLifecycleOwner(lifecycleOwner);
        noNetwork.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The index here is the local field number set up by the base class, 0 or 1; any other
        // index returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeNoOrders((britetec.com.xinghuo_daying.databinding.NoOrdersLayoutBinding) object, fieldId);
            case 1 :
                return onChangeNoNetwork((britetec.com.xinghuo_daying.databinding.LayoutNoNetworkViewBinding) object, fieldId);
        }
        return false;
    }
    // field id 0 means the whole included binding changed
    private boolean onChangeNoOrders(britetec.com.xinghuo_daying.databinding.NoOrdersLayoutBinding NoOrders, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0 (0x1) is the no-orders flag from the mapping below; the no-network
                    // handler sets bit 1 (0x2).
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeNoNetwork(britetec.com.xinghuo_daying.databinding.LayoutNoNetworkViewBinding NoNetwork, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing under the lock means a change arriving during binding sets
            // fresh bits for the next pass rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // No-orders runs before no-network; each executes only if it has pending work.
        executeBindingsOn(noOrders);
        executeBindingsOn(noNetwork);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): noOrders
        flag 1 (0x2L): noNetwork
        flag 2 (0x4L): null
    flag mapping end*/
}
